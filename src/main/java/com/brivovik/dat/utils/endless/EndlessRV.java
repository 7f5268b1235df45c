/*
 * Gives a RecyclerView laid out by a StaggeredGridLayoutManager the same load-on-scroll behaviour.
 * An inner scroll listener watches positions, and at the end of the list it asks the
 * RecyclerAdapter to add its footer, marks a load as running and calls the listener's loadData.
 * addNewData removes the footer, appends the new Especie items and clears the loading flag, and
 * replaceAllData clears the adapter first.
 */
package com.brivovik.dat.utils.endless;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.brivovik.dat.objects.Especie;
import com.brivovik.dat.utils.EndlessListener;
import com.brivovik.dat.utils.RecyclerAdapter;

import java.util.List;

public class EndlessRV<E> extends RecyclerView {

    private EndlessListener listener;
    private RecyclerAdapter adapter;
    private boolean isLoading;
    private boolean isFinished = false;
    private boolean isPaginated = false;
    /**
     * Created together with the view and registered by every constructor, so scrolling is watched
     * from the start.
     */
    private EndlessRV<E>.RecyclerScrollListener scrollListener = new RecyclerScrollListener();
    private StaggeredGridLayoutManager mLayoutManager;

    public EndlessRV(Context context) {
        super(context);
        this.addOnScrollListener(scrollListener);
    }

    public EndlessRV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addOnScrollListener(scrollListener);
    }

    public EndlessRV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.addOnScrollListener(scrollListener);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Because of this cast, any layout manager other than StaggeredGridLayoutManager throws
        // ClassCastException; onScrolled needs this type for findFirstVisibleItemPositions.
        mLayoutManager = (StaggeredGridLayoutManager)layout;
    }

    public void setListener(EndlessListener listener){
        this.listener = listener;
    }

    public EndlessListener getListener() { return listener;}

    public void activatePagination(){
        isPaginated = true;
    }

    public void desactivatePagination(){
        isPaginated = false;
    }

    public boolean isPaginated(){ return isPaginated; }

    public void setLoadingView(int resId){
        // resId is not used because the adapter supplies the footer, so setAdapter must have run
        // first.
        adapter.addFooter();
    }

    public void setAdapter(RecyclerAdapter adapter){
        super.setAdapter(adapter);
        this.adapter = adapter;
        // Starts without the footer, which is added only when a load begins.
        adapter.removeFooter();
    }

    /**
     * Takes Especie items whatever E is.
     */
    public void addNewData(List<Especie> data){
        adapter.removeFooter();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        isLoading = false;
    }

    public void addNewData(List<Especie> data, boolean finished){
        isFinished = finished;
        addNewData(data);
    }

    public void replaceAllData(List<Especie> data, boolean finished){
        isFinished = finished;
        adapter.clear();
        addNewData(data);
    }

    public void removeAllData(){
        adapter.clear();
    }

    private class RecyclerScrollListener extends OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Requires setLayoutManager to have been called, since mLayoutManager is null
            // otherwise.
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int[] pastVisiblesItems = mLayoutManager.findFirstVisibleItemPositions(null);
            // Only the first span's first visible position is used; with 6 children shown from
            // position 8 in a list of 14, l is 14 and a load starts.
            int firstVisibleItem = pastVisiblesItems[0];

            if(EndlessRV.this.getAdapter() == null || EndlessRV.this.getAdapter().getItemCount() == 0) return;
            // check if we reached the bottom of the list
            int l = firstVisibleItem + visibleItemCount;
            if (l >= totalItemCount) {
                // reached end of list
                if(!isLoading && !isFinished && isPaginated) {
                    adapter.addFooter();
                    isLoading = true;
                    listener.loadData();
                }

            }
        }
    }

}
