/*
 * Caches the title, body and date views of a plain text row, found once so binding can set them
 * directly.
 */
package com.brivovik.dat.tablero;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivovik.dat.R;

public class TableroViewHolder extends RecyclerView.ViewHolder{
	
	TextView titulo;
	TextView cuerpo;
	TextView fecha;

	public TableroViewHolder(View itemView) {
		super(itemView);
		titulo = (TextView) itemView.findViewById(R.id.txt_notificacion_titulo);
		cuerpo = (TextView) itemView.findViewById(R.id.txt_notificacion_cuerpo);
		fecha = (TextView) itemView.findViewById(R.id.txt_notificacion_fecha);
	}
}
