/*
 * Shows a GalleryFragment with previews enabled inside a layout bound by hand, whose toolbar
 * serves as the action bar. The fragment is added with its class name as tag. The menu's back item
 * uses that tag to find the fragment again, reads the images its selected adapter holds and
 * returns them as the result before closing.
 */
package com.brivovik.dat.market.edit;

import views.ProductCategoryListBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.R;

import androidx.appcompat.app.AppCompatActivity;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.gallery.GalleryFragment;

public final class SelectProductGalleryImagesActivity extends AppCompatActivity {
    public ProductCategoryListBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the two animation resources passed here replace the
        // default closing transition; both handled menu items end up here.
        overridePendingTransition(2130771997, 2130772021);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is later cast to LinearLayout, so the layout's root
        // must be one.
        View view = getLayoutInflater().inflate(2131493124, null, false);
        // Bind the layout by hand; a missing child view fails with its resource name.
        int missingId = R.id.components;
        // missingId always holds the id being looked up, so when a check fails the exception names
        // the first missing view; for example, with the components frame present but no toolbar,
        // it names the toolbar's id.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.components) != null) {
            missingId = 2131297262;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
            if (toolbar != null) {
                missingId = 2131297265;
                if ((TextView) ViewBindings.findChildViewById(view, 2131297265) != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new ProductCategoryListBinding(root, toolbar);
                    setContentView(root);
                    ProductCategoryListBinding viewBinding = this.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    setSupportActionBar(viewBinding.toolbar);
                    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(actionBar);
                    actionBar.setDisplayShowTitleEnabled(false);
                    androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
                    Intrinsics.checkNotNull(actionBar2);
                    actionBar2.setDisplayHomeAsUpEnabled(false);
                    androidx.appcompat.app.ActionBar actionBar3 = getSupportActionBar();
                    Intrinsics.checkNotNull(actionBar3);
                    actionBar3.setDisplayShowHomeEnabled(true);
                    BaseFragment galleryFragment = new GalleryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("INTENT_SHOWING_PREVIEW", true);
                    galleryFragment.setArguments(bundle);
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // Replacing into the components frame with the class-name tag is what lets
                    // onOptionsItemSelected look the fragment up later.
                    transaction.replace(R.id.components, galleryFragment, GalleryFragment.class.getName());
                    transaction.commit();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning true makes the inflated menu show; its back item produces the result below.
        getMenuInflater().inflate(2131623956, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.back) {
            androidx.fragment.app.Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(GalleryFragment.class.getName());
            GalleryFragment galleryFragment = findFragmentByTag instanceof GalleryFragment ? (GalleryFragment) findFragmentByTag : null;
            // When no gallery fragment is found, the back item neither sets a result nor closes
            // the screen.
            if (galleryFragment != null) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("SELECTED_IMAGES_RESULT_KEY", galleryFragment.getSelectedAdapter().getSelectedImages());
                // -1 is Activity.RESULT_OK; the list travels under SELECTED_IMAGES_RESULT_KEY, and
                // onBackPressed then closes the screen.
                setResult(-1, intent);
                onBackPressed();
            }
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Both handled items still fall through to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }
}
