/*
 * Extends ListView to request more data when the user scrolls to the end. The view is its own
 * scroll listener. When the last visible row reaches the item count and pagination is on, it shows
 * the loading footer, marks itself as loading and calls the listener's loadData. addNewData later
 * removes the footer, appends the items and clears the loading flag, and an isFinished flag set by
 * the caller stops further requests.
 */
package com.brivovik.dat.utils.endless;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brivovik.dat.utils.EndlessListener;

import java.util.List;

public class EndlessLV<E> extends ListView implements AbsListView.OnScrollListener{

    private EndlessListener listener;
    private View footer;
    private EndlessAdapter<E> adapter;
    /**
     * Blocks repeated loadData calls while a batch is outstanding; only addNewData clears it.
     */
    private boolean isLoading;
    private boolean isFinished = false;
    private boolean isPaginated = false;

    public EndlessLV(Context context) {
        super(context);
        this.setOnScrollListener(this);
    }

    public EndlessLV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);
    }

    public EndlessLV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnScrollListener(this);
    }

    public void setListener(EndlessListener listener){
        this.listener = listener;
    }

    public void activatePagination(){
        isPaginated = true;
    }

    public void desactivatePagination(){
        isPaginated = false;
    }

    public boolean isPaginated(){ return isPaginated; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if(this.getAdapter() == null || this.getAdapter().getCount() == 0) return;
        // check if we reached the bottom of the list
        int l = firstVisibleItem + visibleItemCount;
        // With firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15, l is 15 and a load
        // starts.
        if (l >= totalItemCount) {
            // reached end of list
            if(!isLoading && !isFinished && isPaginated) {
                this.addFooterView(footer);
                isLoading = true;
                // listener must be set by this point, or this call throws NullPointerException.
                listener.loadData();
            }
        }
    }

    public void setLoadingView(int resId){
        LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(resId, null);
        // Added right after inflation; setAdapter removes it again, so it then shows only while a
        // load runs.
        this.addFooterView(footer);
    }

    public void setAdapter(EndlessAdapter<E> adapter){
        super.setAdapter(adapter);
        this.adapter = adapter;
        this.removeFooterView(footer);
    }

    public void addNewData(List<E> data){
        this.removeFooterView(footer);
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        isLoading = false;
    }

    public void addNewData(List<E> data, boolean finished){
        // Pass true with the last batch so that reaching the end no longer triggers loadData.
        isFinished = finished;
        addNewData(data);
    }

    public void replaceAllData(List<E> data, boolean finished){
        isFinished = finished;
        adapter.clear();
        addNewData(data);
    }

    public void removeAllData(){
        // Leaves isFinished and isLoading unchanged.
        adapter.clear();
    }

    /**
     * Returns the listener given to setListener(EndlessListener), or null if none was set.
     */
    public EndlessListener setListener(){
        return listener;
    }
}
