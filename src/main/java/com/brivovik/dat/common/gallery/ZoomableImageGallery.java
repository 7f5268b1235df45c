/*
 * Shows the image strings passed in the launching Intent in a swipeable ViewPager2, opening on a
 * requested page. onCreate reads three extras, builds the binding by hand and hands the images and
 * an auth flag to a LogbookAdapter. onBackPressed adds a custom exit transition.
 */
package com.brivovik.dat.common.gallery;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.LogbookAdapter;

import binding.GalleryBinding;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public final class ZoomableImageGallery extends AppCompatActivity {

    /**
     * Assigned once in onCreate, after the pager lookup succeeds.
     */
    public GalleryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<String> mImages;
        int mPosition;
        //어댑터에 넘길 값(mNeedsAuth) default true
        boolean mNeedsAuth;

        ArrayList<String> serializableExtra = getIntent().getStringArrayListExtra("INTENT_IMAGES_ARRAY");
        // A missing images extra becomes an empty list rather than null, so the adapter always
        // receives a list.
        if (serializableExtra == null) {
            serializableExtra = new ArrayList<>();
        }
        mImages = serializableExtra;
        // Falls back to the first page when the extra is absent; the index is passed to
        // setCurrentItem as given.
        mPosition = getIntent().getIntExtra("INTENT_IMAGE_POSITION", 0);
        //어댑터에 넘길 값(mNeedsAuth)
        mNeedsAuth = getIntent().getBooleanExtra("INTENT_NEEDS_AUTH", true);

        View view = getLayoutInflater().inflate(2131493145, null, false);
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131297338);
        // The screen cannot work without the pager, so this reports the missing view's resource
        // name instead of going on with null.
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131297338)));
        }
        RelativeLayout root = (RelativeLayout) view;
        GalleryBinding binding = new GalleryBinding();
        binding.pager = pager;
        this.binding = binding;
        setContentView(root);

        ((ViewPager2) binding.pager).setAdapter(new LogbookAdapter(this, mImages, mNeedsAuth));
        ((ViewPager2) binding.pager).setCurrentItem(mPosition);
    }

    @Override
    public void onBackPressed() {
        // The transition is set after super, so it applies when this activity closes.
        super.onBackPressed();

        //애니메이션 적용
        overridePendingTransition(2130771997, 2130771998);
    }
}
