/*
 * Orders list items of six model types for sorting, choosing the rule from the type code passed to
 * the constructor. compare checks the class of the left item and hands both items to the matching
 * helper. That helper either subtracts distances, or prices for Oferta, or puts featured items
 * ahead of the rest.
 */
package com.brivovik.dat.utils.endless;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Camara;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Oferta;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.objects.Tienda;

import java.util.Comparator;

public class EndlessComparator implements Comparator<Object> {

    /**
     * These codes are public and not final; the constructor accepts any int, and any value a
     * helper does not test for falls back to ordering by the featured flag.
     */
    public static int TYPE_DISTANCIA = 0;
    public static int TYPE_DESTACADO = 1;
    public static int TYPE_PRECIO = 2;

    private int type;

    public EndlessComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        int result = 0;


        // rhs is cast to the class of lhs, so comparing two different model types throws
        // ClassCastException; an lhs of none of these classes yields 0.
        if(lhs instanceof Agencia)
            result = compareAgencia((Agencia) lhs, (Agencia)rhs);
        else if(lhs instanceof Centro)
            result = compareCentros((Centro) lhs, (Centro)rhs);
        else if(lhs instanceof Tienda)
            result = compareTiendas((Tienda) lhs, (Tienda)rhs);
        else if(lhs instanceof Oferta)
            result = compareOferta((Oferta) lhs, (Oferta)rhs);
        else if(lhs instanceof Camara)
            result = compareCamara((Camara) lhs, (Camara)rhs);
        else if (lhs instanceof PecioPunto)
            result = comparePecioPunto((PecioPunto) lhs, (PecioPunto) rhs);

        return result;
    }

    private int compareAgencia(Agencia lhs, Agencia rhs){
        // By default lhs sorts after rhs; items with the same featured flag compare as equal.
        int result = 1;

        // Sorts by ascending distance, with the raw difference cast to int; for fractional
        // distances such as 120.7 and 50.2 the result is 70, and a gap under one unit gives 0.
        if(type == TYPE_DISTANCIA)
            result = (int) (lhs.getDistanceInMeters()-rhs.getDistanceInMeters());
        else{
            // True when both items or neither are featured; any destacado value other than 1
            // counts as not featured.
            if((lhs.getDestacado() == 1) == (rhs.getDestacado() == 1))
                result = 0;
            else if(lhs.getDestacado() ==1)
                result = -1;
        }
        return result;
    }


    private int compareCentros(Centro lhs, Centro rhs){
        int result = 1;

        if(type == TYPE_DISTANCIA)
            result = (int) (lhs.getDistanceInMeters()-rhs.getDistanceInMeters());
        else{
            if((lhs.getDestacado() == 1) == (rhs.getDestacado() == 1))
                result = 0;
            else if(lhs.getDestacado() ==1)
                result = -1;
        }
        return result;
    }

    private int compareTiendas(Tienda lhs, Tienda rhs){
        int result = 1;

        if(type == TYPE_DISTANCIA)
            result = (int) (lhs.getDistanceInMeters()-rhs.getDistanceInMeters());
        else{
            if((lhs.getDestacado() == 1) == (rhs.getDestacado() == 1))
                result = 0;
            else if(lhs.getDestacado() ==1)
                result = -1;
        }
        return result;
    }

    private int compareOferta(Oferta lhs, Oferta rhs){
        int result = 1;

        // Offers are ordered by price only under TYPE_PRECIO, and TYPE_DISTANCIA falls to the
        // featured rule here, while the other helpers ignore TYPE_PRECIO.
        if(type == TYPE_PRECIO)
            result = (int) (lhs.getPrecio_actual() - rhs.getPrecio_actual());
        else{
            if((lhs.getDestacado() == 1) == (rhs.getDestacado() == 1))
                result = 0;
            else if(lhs.getDestacado() ==1)
                result = -1;
        }
        return result;
    }

    private int compareCamara(Camara lhs, Camara rhs){
        int result = 1;

        if(type == TYPE_DISTANCIA)
            result = (int) (lhs.getDistanceInMeters()-rhs.getDistanceInMeters());
        else{
            if((lhs.getDestacado() == 1) == (rhs.getDestacado() == 1))
                result = 0;
            else if(lhs.getDestacado() ==1)
                result = -1;
        }
        return result;
    }

    private int comparePecioPunto(PecioPunto lhs, PecioPunto rhs) {
        int result = 1;

        if(type == TYPE_DISTANCIA)
            result = (int) (lhs.getDistanceInMeters()-rhs.getDistanceInMeters());
        else{
            // PecioPunto exposes a boolean flag, so it is compared directly rather than against 1.
            if(lhs.isDestacado() == rhs.isDestacado())
                result = 0;
            else if(lhs.isDestacado())
                result = -1;
        }
        return result;
    }
}
