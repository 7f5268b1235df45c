/*
 * Holds one species row's image and name views plus the species id last bound to it. A click
 * anywhere on the row calls the supplied listener with that id. The listener is called without a
 * null check, so it must be non-null before any click.
 */
package com.brivovik.dat.utils;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovik.dat.R;

public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
	
	private OnClickEspecie listener;
	private int idEspecie;
	private ImageView img ;
	private TextView txt ;

	public RecyclerViewHolder(View itemView, OnClickEspecie listener) {
		super(itemView);
		this.img = (ImageView) itemView.findViewById(R.id.img_avatar_especie_list_item);
		this.txt = (TextView)itemView.findViewById(R.id.txt_nombre_especie_list_item);
		this.listener = listener;
		itemView.setOnClickListener(this);
	}
	
	public int getIdEspecie() {
		return idEspecie;
	}

	public void setIdEspecie(int idEspecie) {
		// Must be set on every bind, since the holder is reused for different species.
		this.idEspecie = idEspecie;
	}
	
	public ImageView getImg() {
		return img;
	}

	public void setImg(ImageView img) {
		this.img = img;
	}

	public TextView getTxt() {
		return txt;
	}

	public void setTxt(TextView txt) {
		this.txt = txt;
	}

	@Override
	public void onClick(View v) {
		listener.itemClicked(v, this.idEspecie);
	}
	
	public interface OnClickEspecie{
		void itemClicked(View v,int idEspecie);
	}

}
