/*
 * Caches the views of one list row with an image and its loading spinner plus title, body and
 * date, looked up once when the holder is built.
 */
package com.brivovik.dat.tablero;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovik.dat.R;

public class TableroImageViewHolder extends RecyclerView.ViewHolder{
	
	ImageView image;
	TextView titulo;
	TextView cuerpo;
	TextView fecha;
	ProgressBar progress;
	
	public TableroImageViewHolder(View itemView) {
		super(itemView);
		image = (ImageView) itemView.findViewById(R.id.img_notificacion);
		titulo = (TextView) itemView.findViewById(R.id.txt_notificacion_titulo);
		cuerpo = (TextView) itemView.findViewById(R.id.txt_notificacion_cuerpo);
		// This date view uses txt_notificacion_fecha, unlike the centre-row holders, which use
		// notificaction_date.
		fecha = (TextView) itemView.findViewById(R.id.txt_notificacion_fecha);
		progress = (ProgressBar) itemView.findViewById(R.id.progress_img);
	}
}
