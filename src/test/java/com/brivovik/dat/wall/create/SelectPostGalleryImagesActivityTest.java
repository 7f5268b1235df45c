/*
 * Runs the first step of a new post. A ContentProvider registered under the MediaStore authority
 * answers every query with one picture id. The gallery fragment loads that picture into its grid,
 * a click on the thumbnail selects it, and the menu action starts CreatePostActivity with the
 * picture's content URI. The grid is measured and laid out by hand because a RecyclerView creates
 * no child views until layout.
 */
package com.brivovik.dat.wall.create;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.gallery.GalleryFragment;

/** The new post's first step: the device's pictures in a grid, one picked, "next" opens the post form with it. */
@RunWith(RobolectricTestRunner.class)
public class SelectPostGalleryImagesActivityTest {

    /** The device's picture store with one picture (id 7). */
    public static class DevicePictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a JPEG type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns no URI, and delete and update both report 0
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPictureGoesToTheNewPostForm() throws Exception {
        // The permission is granted before the activity starts, so the gallery can query images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registers DevicePictures under MediaStore.AUTHORITY, so media queries reach it instead
        // of the framework's store.
        Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
        SelectPostGalleryImagesActivity pick = Robolectric.buildActivity(SelectPostGalleryImagesActivity.class).setup().get();
        // The fragment is looked up by its class name, used as the tag.
        GalleryFragment gallery = (GalleryFragment) pick.getSupportFragmentManager().findFragmentByTag(GalleryFragment.class.getName());
        // The gallery loads asynchronously. The wait ends when the adapter holds the single row
        // the provider returns.
        assertTrue(await(() -> gallery != null && gallery.galleryAdapter != null && gallery.galleryAdapter.getItemCount() == 1));
        RecyclerView grid = (RecyclerView) gallery.binding.recyclerView;
        // An exact 1080 x 1920 measure and layout are forced so that the first thumbnail's view
        // exists to be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        ((app.gallery.ThumbnailViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).binding.image.performClick();
        // One click on the thumbnail puts exactly one picture in the selected adapter.
        assertEquals(1, gallery.getSelectedAdapter().getCount());
        shadowOf(pick).clickMenuItem(2131296485);
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), next.getComponent().getClassName());
        // The picked picture is passed on as EXTERNAL_CONTENT_URI with the provider's id 7
        // appended.
        assertEquals(Collections.singletonList(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7").toString()),
                next.getStringArrayListExtra("IMAGES_ARRAY_INTENT"));
    }
}
