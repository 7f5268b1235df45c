/*
 * Generic pager for the older lists. The constructor wires the list to a fresh adapter and
 * registers this object as its listener, and loadData() starts a PageTask. That task runs fetch,
 * items and store off the main thread, then onPostExecute hands the rows and a last-page flag to
 * the list. page and loading are read and written only in loadData and onPostExecute.
 */
package com.brivovik.dat.utils.endless;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.brivovik.dat.R;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.EndlessListener;
import com.brivovik.dat.webservice.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives an EndlessLV of the older list screens: asks the server for page 1, 2, ... as the list
 * is scrolled to its end, until a page comes back shorter than the page size. Each page's items
 * are stored (store, on the background thread) before they are shown.
 */
public abstract class EndlessPageLoader<E, P extends BaseResponse> implements EndlessListener {

	private final EndlessLV<E> list;
	private final EndlessAdapter<E> adapter;
	private final View progress;
	private final View empty;
	/**
	 * Next page to request; it advances after every completed request, a failed one included.
	 */
	private int page = Constants.WS_DEFAULT_PAGINA;
	/**
	 * True from loadData until onPostExecute, so a second call meanwhile cannot start an
	 * overlapping request for the same page.
	 */
	private boolean loading;

	public EndlessPageLoader(Context context, EndlessLV<E> list, int rowLayout, View progress, View empty) {
		this.list = list;
		this.progress = progress;
		this.empty = empty;
		this.adapter = new EndlessAdapter<E>(context, new ArrayList<E>(), rowLayout);
		list.setLoadingView(R.layout.loading_layout);
		list.setAdapter(adapter);
		list.setListener(this);
		list.activatePagination();
	}

	public EndlessAdapter<E> getAdapter() {
		return adapter;
	}

	/** Fetches one page from the server (background thread). */
	protected abstract P fetch(int page);

	/** The items of a fetched page; null when the request failed. */
	protected abstract List<E> items(P response);

	/** Stores a fetched page's items (background thread). */
	protected abstract void store(List<E> items);

	@Override
	public void loadData() {
		if (loading) {
			return;
		}
		loading = true;
		new PageTask().execute(page);
	}

	private class PageTask extends AsyncTask<Integer, Void, List<E>> {

		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after
		 * doInBackground has returned.
		 */
		private boolean finished;

		@Override
		protected void onPreExecute() {
			// The full-screen progress shows only while the adapter is still empty; later pages
			// rely on the list's loading row.
			if (adapter.getCount() == 0 && progress != null) {
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected List<E> doInBackground(Integer... params) {
			P response = fetch(params[0]);
			List<E> result = response != null ? items(response) : null;
			// A failed request (null response or null items) counts as the end: an empty page is
			// returned with finished set.
			if (result == null) {
				finished = true;
				return new ArrayList<E>();
			}
			// Lists without paging report no page size; a page shorter than the size is the last.
			finished = response.getResults_per_page() <= 0
					|| result.size() < response.getResults_per_page()
					|| result.isEmpty();
			// Example: with results_per_page 20, a page of 20 items keeps paging and a page of 7
			// ends it. The items are stored before onPostExecute hands them to the list.
			store(result);
			return result;
		}

		@Override
		protected void onPostExecute(List<E> result) {
			loading = false;
			// Incremented after a failed request as well.
			page++;
			list.addNewData(result, finished);
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			if (empty != null) {
				// Checked after addNewData has received the new rows, so the empty view reflects
				// the adapter as it stands after this page.
				empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		}
	}
}
