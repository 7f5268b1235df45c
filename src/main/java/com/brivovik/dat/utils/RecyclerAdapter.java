/*
 * Feeds a staggered-grid RecyclerView with a list of species, optionally wrapped by a search
 * header at position 0 and a loading footer after the last item. The int flags isHeader and
 * isFooter hold 0 or 1 and are added to the list size to give the row count. getItemViewType maps
 * each position to header, footer or item, and onBindViewHolder shifts positions back by the
 * header flag to index the list. Tapping an item opens the species detail screen with that
 * species' id. clear and addAll change the list without notifying, while the header and footer
 * methods do notify.
 */
package com.brivovik.dat.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivovik.dat.R;
import com.brivovik.dat.biologia.DetalleEspecie;
import com.brivovik.dat.objects.Especie;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	/**
	 * View type codes are header 0, item 1 and footer 2; onCreateViewHolder throws for any other
	 * value.
	 */
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_FOOTER = 2;
	private static final int TYPE_HEADER = 0;

    private List<Especie> list;
    private Context ctx;
    /**
     * These flags hold 0 or 1 so they can be added straight into counts and positions. Only
     * addHeader/removeHeader and addFooter/removeFooter change them.
     */
    private int isHeader;
    private int isFooter;

    public RecyclerAdapter(List<Especie> myDataset, Context context) {
        list = myDataset;
        this.isFooter = 0;
        this.isHeader = 0;
        this.ctx = context;
    }

    @Override
    public int getItemCount() {
        // Example: 10 species with both header and footer gives 12 rows, with the header at 0,
        // species at 1 to 10 and the footer at 11.
        return isHeader + list.size() +isFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
    	
    	RecyclerView.ViewHolder holder;

		if (viewType == TYPE_ITEM){
			 View view = LayoutInflater.from(parent.getContext())
		                .inflate(R.layout.especie_list_item, parent, false);

            DisplayMetrics display_metrics = parent.getResources().getDisplayMetrics();
            int ancho = display_metrics.widthPixels;

            ImageView image_view = (ImageView) view.findViewById(R.id.img_avatar_especie_list_item);
            // The image height is half the screen width, for example 540 px on a 1080 px wide
            // screen. It is set once at creation, and binding never changes it.
            image_view.getLayoutParams().height = ancho/2;


            // The id passed on a click is whatever onBindViewHolder last stored in this holder, so
            // a recycled row opens the species it currently shows.
            RecyclerViewHolder onclick = new RecyclerViewHolder(view, new RecyclerViewHolder.OnClickEspecie() {
                @Override
                public void itemClicked(View v, int idEspecie) {
                    Intent detalleEspecie = new Intent(ctx, DetalleEspecie.class);
                    detalleEspecie.putExtra(Constants.ID_ESPECIE, idEspecie);
                    ctx.startActivity(detalleEspecie);
                }
            });

            holder = onclick;
		}
		else if(viewType == TYPE_FOOTER){
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.loading_layout, parent, false);
			
            // -2 is WRAP_CONTENT for both width and height. Using the staggered grid's own
            // LayoutParams type lets onBindViewHolder cast them and set full span.
            view.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(-2, -2));
            holder = new VHFooterHeader(view);
            
		}
		else if (viewType == TYPE_HEADER){
			 View view = LayoutInflater.from(parent.getContext())
		                .inflate(R.layout.buscador_especies, parent, false);
			 
            view.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(-2, -2));
            holder = new VHFooterHeader(view);
		}else{
            // This is reached only if getItemViewType returns a value other than the three type
            // codes.
            throw new RuntimeException("There is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
		}
    	
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The header is tested first because the header holder is also a VHFooterHeader; full span
        // stretches it across every column.
        if (position == 0 && isHeader == 1) {
            //El estilo del header lo ponemos justo cuando aparece para distintos casos
            //como añadir el header, borrarlo o ir hacia arriba con el swipe del recyclerview
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) ((VHFooterHeader) holder).base.getLayoutParams();
            params.setFullSpan(true);
        }
        else if(holder instanceof RecyclerViewHolder)
        {
            int fixedPosition;
            if (isHeader == 1) {
                // Subtract the header row so list index 0 lines up with adapter position 1. For
                // example, position 5 with a header reads list.get(4).
                fixedPosition = position - 1;

            } else {
                fixedPosition = position;
            }


			Especie item = list.get(fixedPosition);
			((RecyclerViewHolder) holder).setIdEspecie(item.getId());
			((RecyclerViewHolder) holder).getTxt().setText(item.getNombre());
            ((RecyclerViewHolder) holder).getImg().setImageDrawable(null);
            // Only the first photo URL is shown, so getUrlFotos() must hold at least one entry or
            // get(0) throws.
            ImageLoader.getInstance().displayImage(item.getUrlFotos().get(0), ((RecyclerViewHolder) holder).getImg(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // The view passed to the listener is the ImageView given to displayImage, and
                    // findViewById returns the view itself when its own id matches. A light grey
                    // background shows while loading.
                    view.findViewById(R.id.img_avatar_especie_list_item).setBackgroundResource(R.color.light_gray);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ImageView ImageFailed = (ImageView) view.findViewById(R.id.img_avatar_especie_list_item);
                    ImageFailed.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // The drawable was cleared before loading, so after a failure this placeholder
                    // background is what appears.
                    view.findViewById(R.id.img_avatar_especie_list_item).setBackgroundResource(R.drawable.img_no_foto_agencias);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The white background replaces the grey loading colour only when a bitmap
                    // actually arrived.
                    if (loadedImage != null) {
                        view.findViewById(R.id.img_avatar_especie_list_item).setBackgroundColor(Color.WHITE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
		}
		else if (holder instanceof VHFooterHeader) {
            //El estilo del footer lo ponemos en todos los casos excepto cuando es header,
            //ya que puede estar tanto al final como a mitad de lista
            if (position != 0) {
                // A footer at position 0 without a header, which is the footer of an empty list,
                // skips this branch and gets no full span.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) ((VHFooterHeader) holder).base.getLayoutParams();
                params.setFullSpan(true);
            }
        }
    }


	@Override
	public int getItemViewType(int position) {
		int type;

		//Si el header esta puesto position == 0 significa que es el header
		if(isHeader == 1 && position == 0){ 
        type = TYPE_HEADER;
		}
        //Cuando hay header position > list.size() significa que es el footer
        //Si no hay header position == lista.size es el footer
        else if((isHeader == 1 && position > list.size()) || (isHeader == 0 && position == list.size())) {
			// With a header and 10 items the footer is position 11; without a header it is
			// position 10. When isFooter is 0, getItemCount never reaches that position, so this
			// test never fires.
			type = TYPE_FOOTER;
        } else {
            type = TYPE_ITEM;
        }
        return type;
	}

    /**
     * Removing from the end keeps indices valid. The list is the same object given to the
     * constructor, so the caller's list empties too, and no notify call is made.
     */
    public void clear() {
        int size = this.list.size();
        for (int i = size-1; i >=0; i--) {
            this.list.remove(i);
        }
    }

    /**
     * Appends to that same shared list without notifying, so the caller has to tell the
     * RecyclerView about the new rows.
     */
    public void addAll (List<Especie> data){
        list.addAll(data);
    }

    public void addFooter(){
    	this.isFooter = 1;
        // The footer comes after the header and all items, so its position is list.size() +
        // isHeader; for example, 10 items with a header puts it at 11.
        notifyItemInserted(list.size() + isHeader);
    }

    public void removeFooter(){
    	this.isFooter = 0;
        // The same position formula is used here, so the list must still have the size it had when
        // the footer was added, or a different row is reported removed.
        notifyItemRemoved(list.size() + isHeader);
    }

    public void addHeader(){
         this.isHeader = 1;
        // The header always takes position 0, so every item shifts down by one.
        notifyItemInserted(0);
    }

    public void removeHeader(){
         this.isHeader = 0;
        notifyItemRemoved(0);
    }

    private class VHFooterHeader extends RecyclerView.ViewHolder{

        public LinearLayout base;

        public VHFooterHeader(View itemView) {
            super(itemView);
            // The header and footer layouts are cast to LinearLayout, so their root views must be
            // LinearLayouts or this throws ClassCastException.
            this.base = (LinearLayout) itemView;
        }
    }
}
