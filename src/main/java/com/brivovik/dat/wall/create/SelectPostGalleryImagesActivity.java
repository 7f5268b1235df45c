/*
 * Hosts a GalleryFragment in a frame container under a toolbar. When the menu item handled in
 * onOptionsItemSelected is chosen, it opens CreatePostActivity with the selected paths. The
 * fragment is added with its class name as the tag, and onOptionsItemSelected finds it by that
 * same tag to read getSelectedAdapter().getSelectedPaths(). CreatePostActivity is started through
 * imagePickerLauncher, so its result returns to a CallbackHandler built from this activity. The
 * forward launch and back presses each set their own transition animations.
 */
package com.brivovik.dat.wall.create;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import app.gallery.GalleryFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.transport.CallbackHandler;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import pages.SelectPostGalleryBinding;

// バインディングを"binding"フィールドに持つ
public final class SelectPostGalleryImagesActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    public SelectPostGalleryBinding binding;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher imagePickerLauncher = (ActivityResultLauncher) this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackHandler(5, this)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト生成
        View view = this.getLayoutInflater().inflate(2131493123, null, false);
        // missingId names the view being looked up, so a failure reports the right resource; the
        // frame and the text view are only checked, and only the toolbar and root go into the
        // binding.
        int missingId = 2131296666;
        if ((FrameLayout) ViewBindings.findChildViewById(view, 2131296666) != null) {
            missingId = 2131297262;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
            if (toolbar != null) {
                missingId = 2131297265;
                if ((TextView) ViewBindings.findChildViewById(view, 2131297265) != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new SelectPostGalleryBinding(3, toolbar, root);
                    setContentView(root);

                    // ツールバー設定
                    setSupportActionBar((Toolbar) this.binding.toolbar);
                    androidx.appcompat.app.ActionBar actionBar;

                    actionBar = getSupportActionBar();
                    assert actionBar != null;
                    actionBar.setDisplayShowTitleEnabled(false);

                    actionBar = getSupportActionBar();
                    assert actionBar != null;
                    // The up arrow is not shown here, and onOptionsItemSelected below has no
                    // android.R.id.home branch.
                    actionBar.setDisplayHomeAsUpEnabled(false);

                    actionBar = getSupportActionBar();
                    assert actionBar != null;
                    actionBar.setDisplayShowHomeEnabled(true);

                    // フラグメントを作って
                    GalleryFragment fragment = new GalleryFragment();

                    // オプションを渡す
                    Bundle configuration = new Bundle();
                    configuration.putBoolean("INTENT_SHOWING_PREVIEW", true);

                    // コンフィグ渡して
                    fragment.setArguments(configuration);

                    // フラグメントを追加
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // replace removes any fragment already in the container; the class-name tag is
                    // the key that onOptionsItemSelected searches for.
                    transaction.replace(2131296666, fragment, GalleryFragment.class.getName());
                    // commit() schedules the transaction, so the fragment can be found by tag only
                    // after the transaction has run.
                    transaction.commit();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    // メニュー項目をインフレート
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(2131623953, menu);
        return true;

    }

    // メニュー項目がクリックされたとき
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        if (i == 2131296485) {

            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(GalleryFragment.class.getName());
            // The instanceof check gives null when no fragment has that tag or it is another type,
            // and null skips the launch.
            GalleryFragment galleryFragment = (fragment instanceof GalleryFragment) ? (GalleryFragment) fragment : null;


            // With zero selected paths nothing happens; three selected paths go as a three-item
            // string list under "IMAGES_ARRAY_INTENT", the key CreatePostActivity reads.
            if (galleryFragment != null &&
                    galleryFragment.getSelectedAdapter().getSelectedPaths().size() > 0) {

                Intent nextActivity = new Intent(this, CreatePostActivity.class)
                        .putStringArrayListExtra(
                                "IMAGES_ARRAY_INTENT",
                                galleryFragment.getSelectedAdapter().getSelectedPaths()
                        );

                this.imagePickerLauncher.launch(nextActivity);
                // Set after launch so that this pair of animations replaces the default open
                // transition.
                super.overridePendingTransition(2130772019, 2130772022);

            }

        }

        // The superclass result is returned whether or not the launch happened.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Called right after super.onBackPressed, so this pair of animations replaces the default
        // exit transition.
        this.overridePendingTransition(2130771997, 2130772021);

    }

}
