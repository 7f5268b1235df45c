/*
 * Hosts a GalleryFragment in the layout's frame container and listens on the activity's fragment
 * manager for results published under INTERNAL_GALLERY_FRAGMENT_RESULT_KEY, which a
 * CallbackHandler bound to this activity handles. onCreate registers that listener first. It then
 * inflates and checks the layout, installs the toolbar as the action bar with no title or up
 * arrow, and finally swaps a new GalleryFragment into the container with INTENT_SHOWING_PREVIEW
 * set to false. Going back applies custom transition resources to the close.
 */
package com.brivovik.dat.chat;

import kotlin.jvm.internal.Intrinsics;

import app.layouts.SelectGalleryBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import app.gallery.GalleryFragment;
import app.parcel.BaseFragment;
import app.transport.CallbackHandler;

import androidx.appcompat.app.AppCompatActivity;

public final class SelectChatGalleryImageActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Assigned once in onCreate after the container, toolbar and text view are found; the binding
     * keeps only the root and the toolbar.
     */
    public SelectGalleryBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so that these enter and exit animation resources
        // override the default closing transition.
        overridePendingTransition(2130771997, 2130772021);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this activity as lifecycle owner, results under this key reach the handler while
        // the activity is at least started, and the fragment manager drops the listener when the
        // activity is destroyed.
        getSupportFragmentManager().setFragmentResultListener("INTERNAL_GALLERY_FRAGMENT_RESULT_KEY", this, new CallbackHandler(15, this));

        View inflate = getLayoutInflater().inflate(2131493119, null, false);
        // i tracks the id being looked up, so the exception at the end names the first required
        // view that is absent. The TextView is only checked for presence and is not passed to the
        // binding.
        int i = 2131296666;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131296666);
        if (frameLayout != null) {
            i = 2131297262;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297262);
            if (toolbar != null) {
                i = 2131297265;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297265);
                if (textView != null) {
                    this.binding = new SelectGalleryBinding((LinearLayout) inflate, toolbar);
                    setContentView((LinearLayout) inflate);
                    SelectGalleryBinding selectGalleryBinding = this.binding;
                    if (selectGalleryBinding != null) {
                        setSupportActionBar((Toolbar) selectGalleryBinding.toolbar);
                        // getSupportActionBar returns the toolbar-backed bar installed just above;
                        // checkNotNull throws NullPointerException if it is null.
                        ActionBar actionBar = getSupportActionBar();
                        Intrinsics.checkNotNull(actionBar);
                        actionBar.setDisplayShowTitleEnabled(false);
                        ActionBar actionBar2 = getSupportActionBar();
                        Intrinsics.checkNotNull(actionBar2);
                        actionBar2.setDisplayHomeAsUpEnabled(false);
                        ActionBar actionBar3 = getSupportActionBar();
                        Intrinsics.checkNotNull(actionBar3);
                        actionBar3.setDisplayShowHomeEnabled(true);
                        BaseFragment galleryFragment = new GalleryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("INTENT_SHOWING_PREVIEW", false);
                        // Arguments are set before the transaction is committed, so the fragment
                        // has them when it is created.
                        galleryFragment.setArguments(bundle);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction fragmentTransactionCompat = fragmentManager.beginTransaction();
                        // Runs on every onCreate, including recreation, so whatever fragment
                        // already sits in the container is replaced by a fresh GalleryFragment.
                        fragmentTransactionCompat.replace(2131296666, galleryFragment, null);
                        // commit is asynchronous; the fragment is attached when the manager next
                        // executes its pending transactions.
                        fragmentTransactionCompat.commit();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the resource name of the id
        // left in i goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
