/*
 * Handles a tap on a gallery image: mode 0 removes uri from adapter.state, and any other mode adds
 * it. Both paths then update the fragment's pager adapter, notify its observers, move the pager
 * and refresh the grid adapter. The casts require adapter.state to be an ArrayList of Uri and
 * adapter.host to be a GalleryFragment, or they throw.
 */
package app.gallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.ui.category.CategoryAdapter;

import java.util.ArrayList;

import kotlin.Pair;

public final class SelectionClickListener implements View.OnClickListener
{
    public final int mode;
    public final CategoryAdapter adapter;
    public final Uri uri;

    public SelectionClickListener(CategoryAdapter adapter, Uri uri, int mode)
    {
        this.mode = mode;
        this.adapter = adapter;
        this.uri = uri;
    }

    private void removeImage(View view)
    {
        Uri uri = this.uri;

        // indexOf and remove act on the first equal entry; an absent uri gives -1 and removes
        // nothing.
        int lastIndex =
            ((ArrayList<Uri>) adapter.state).indexOf(uri);

        ((ArrayList<Uri>) adapter.state).remove(uri);

        GalleryFragment fragment =
            (GalleryFragment) adapter.host;

        Context context =
            fragment.getContext();

        if (context != null)
        {
            // Read before the adapter is swapped so the page the user was on can be restored.
            int pos =
                fragment.selectedViewPager.getCurrentItem();

            // A fresh pager adapter, filled below from a copy of fragment.galleryAdapter.state.
            fragment.selectedAdapter =
                new ImagePagerAdapter(context);

            ArrayList<Uri> list =
                new ArrayList<>();

            list.addAll(
                (ArrayList<Uri>) fragment.galleryAdapter
                    .state
            );

            ImagePagerAdapter pagerAdapter =
                fragment.getSelectedAdapter();

            pagerAdapter.uris = list;

            // Tell the pager and its observers that the items changed
            synchronized (pagerAdapter)
            {
                DataSetObserver observer = pagerAdapter.observer;
                if (observer != null)
                    observer.onChanged();
            }

            pagerAdapter.observable.notifyChanged();

            // Old page views are cleared before the new adapter is attached.
            fragment.selectedViewPager
                .removeAllViews();

            fragment.selectedViewPager
                .setAdapter(fragment.getSelectedAdapter());

            // Example with [a, b, c]: viewing b at 1 and removing it gives lastIndex 1, so the
            // pager stays at 1 and shows c; removing a while viewing c at 2 gives lastIndex 0,
            // below pos, so pos becomes 1, still c. An empty list leaves the pager unmoved.
            if (pos == lastIndex)
            {
                if (list.size() > 0)
                {
                    if (lastIndex > list.size())
                    {
                        fragment.selectedViewPager
                            .setCurrentItem(list.size(),
                                false);
                    }
                    else
                    {
                        fragment.selectedViewPager
                            .setCurrentItem(lastIndex,
                                false);
                    }
                }
            }
            else
            {
                if (lastIndex < pos)
                    pos--;

                fragment.selectedViewPager
                    .setCurrentItem(pos,
                        false);
            }
        }

        adapter.refresh();
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {

        case 0:
            removeImage(v);
            return;

        default:
        {
            // Duplicates are not checked, so tapping twice adds uri twice.
            Uri uri = this.uri;

            ((ArrayList<Uri>) adapter.state).add(uri);

            GalleryFragment fragment =
                (GalleryFragment) adapter.host;

            ImagePagerAdapter pagerAdapter =
                fragment.getSelectedAdapter();

            pagerAdapter.uris.add(uri);

            // Tell the pager and its observers that the items changed
            synchronized (pagerAdapter)
            {
                DataSetObserver observer = pagerAdapter.observer;
                if (observer != null)
                    observer.onChanged();
            }

            pagerAdapter.observable.notifyChanged();

            // The index equals the count, one past the last page; ViewPager clamps it, so the
            // newly added image is shown.
            fragment.selectedViewPager
                .setCurrentItem(fragment.getSelectedAdapter().uris.size());

            // Report the picked image to the parent when no preview is shown
            if (fragment.isAdded() && !fragment.showPreview)
            {
                // Without a preview, each pick goes straight to the parent fragment as a URI
                // string.
                Bundle bundle = BundleKt.bundleOf(
                    new Pair<>("SELECTED_IMAGE_RESULT_KEY", uri.toString()));

                fragment.getParentFragmentManager()
                    .setFragmentResult("INTERNAL_GALLERY_FRAGMENT_RESULT_KEY", bundle);
            }

            adapter.refresh();
            return;
        }
        }
    }
}
