/*
 * Caches the views of one list row that shows a notification image with its loading spinner, a
 * title, body and date, and a centre section with image and name.
 */
package com.brivovik.dat.tablero;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovik.dat.R;

public class TableroImageNotificacionesViewHolder extends RecyclerView.ViewHolder{
	
	ImageView image;
	TextView titulo;
	TextView cuerpo;
	TextView fecha;
	ProgressBar progress;
	ImageView centerImage;
	TextView centerName;
	LinearLayout notificationCenter;
	
	/**
	 * Looks each view up once. An id missing from the inflated layout leaves that field null.
	 */
	public TableroImageNotificacionesViewHolder(View itemView) {
		super(itemView);
		image = (ImageView) itemView.findViewById(R.id.img_notificacion);
		centerImage = (ImageView) itemView.findViewById(R.id.notificaction_center_image);
		titulo = (TextView) itemView.findViewById(R.id.txt_notificacion_titulo);
		cuerpo = (TextView) itemView.findViewById(R.id.txt_notificacion_cuerpo);
		fecha = (TextView) itemView.findViewById(R.id.notificaction_date);
		centerName = (TextView) itemView.findViewById(R.id.notification_center_name);
                notificationCenter = (LinearLayout) itemView.findViewById(R.id.notification_center);
		progress = (ProgressBar) itemView.findViewById(R.id.progress_img);
	}
}
