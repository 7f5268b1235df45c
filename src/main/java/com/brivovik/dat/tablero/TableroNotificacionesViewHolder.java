/*
 * Caches the views of one text-only notification row: title, body and date, plus a centre section
 * with image and name, all found once in the constructor.
 */
package com.brivovik.dat.tablero;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovik.dat.R;

public class TableroNotificacionesViewHolder extends RecyclerView.ViewHolder{
	
	TextView titulo;
	TextView cuerpo;
	TextView fecha;
    ImageView centerImage;
    TextView centerName;
    LinearLayout notificationCenter;

	public TableroNotificacionesViewHolder(View itemView) {
		super(itemView);
		titulo = (TextView) itemView.findViewById(R.id.txt_notificacion_titulo);
		cuerpo = (TextView) itemView.findViewById(R.id.txt_notificacion_cuerpo);
		// The date and centre ids match those of TableroImageNotificacionesViewHolder, so each row
		// layout needs them for these fields to be non-null.
		fecha = (TextView) itemView.findViewById(R.id.notificaction_date);
        centerImage = (ImageView) itemView.findViewById(R.id.notificaction_center_image);
        centerName = (TextView) itemView.findViewById(R.id.notification_center_name);
        notificationCenter = (LinearLayout) itemView.findViewById(R.id.notification_center);
	}
}
