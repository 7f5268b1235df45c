package app.gallery;

import app.widget.ClickHandler;

import app.recycler.BaseViewHolder;

/**
 * A pager page holder that keeps a typed reference to its page view.
 */
public class PreviewViewHolder extends BaseViewHolder
{
    public final ClickHandler view;

    public PreviewViewHolder(ClickHandler view)
    {
        super(view);
        this.view = view;
    }
}
