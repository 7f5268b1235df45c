/*
 * RecyclerView holder whose item view is a single ZoomImageView, kept in view for binding.
 */
package app.gallery;

import app.zoom.ZoomImageView;

import androidx.recyclerview.widget.RecyclerView;

public class PreviewViewHolder extends RecyclerView.ViewHolder
{
    public final ZoomImageView view;

    public PreviewViewHolder(ZoomImageView view)
    {
        super(view);
        this.view = view;
    }
}
