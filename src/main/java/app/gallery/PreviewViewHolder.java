package app.gallery;

import app.widget.ClickHandler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pager page holder that keeps a typed reference to its page view.
 */
public class PreviewViewHolder extends RecyclerView.ViewHolder
{
    public final ClickHandler view;

    public PreviewViewHolder(ClickHandler view)
    {
        super(view);
        this.view = view;
    }
}
