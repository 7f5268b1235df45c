/*
 * Shows the device's images in a four-column grid and, when the arguments ask for it, a pager of
 * selected images. onCreate reads the preview flag. onCreateView wraps the layout's recycler and
 * pager in binding. onViewCreated creates the pager adapter, then checks the image-read
 * permission: it calls loadImages at once only when the permission is granted, and otherwise shows
 * a rationale dialog or launches the request. SelectionClickListener later reads and changes
 * galleryAdapter, selectedAdapter and selectedViewPager.
 */
package app.gallery;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;

import app.binding.PoiMapDialogFragment;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AlertDialog;

import app.click.DismissClickListener;

import app.review.DialogClickListener;

import app.profile.SpacingDecoration;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import app.transport.CallbackHandler;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.category.CategoryAdapter;

import java.util.ArrayList;

import app.chat.ChatScrollListener;

public final class GalleryFragment extends BaseFragment
{
    public PoiMapDialogFragment binding;
    public CategoryAdapter galleryAdapter;
    public ViewPager selectedViewPager;
    public ImagePagerAdapter selectedAdapter;

    /**
     * registerForActivityResult must be called before the fragment is started, hence the field
     * initializer; the result goes to the CallbackHandler given this fragment.
     */
    public final ActivityResultLauncher permissionLauncher =
        (ActivityResultLauncher) registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new CallbackHandler(16, this));

    public boolean multiSelect = true;
    /**
     * Read from the arguments in onCreate; it decides the pager's visibility, whether the grid
     * gets a scroll listener, and whether SelectionClickListener posts a fragment result.
     */
    public boolean showPreview;
    public boolean pendingLoad;

    public void loadImages()
    {
        Context context = getContext();
        // A null context means the fragment is not attached, and then nothing is bound or loaded.
        if (context != null)
        {
            selectedViewPager = (ViewPager) binding.viewPager;

            selectedViewPager.setVisibility(
                showPreview
                    ? View.VISIBLE
                    : View.GONE);

            // Passes the adapter created in onViewCreated, so that step must run before loadImages
            // or the pager gets null.
            selectedViewPager.setAdapter(getSelectedAdapter());

            RecyclerView recycler =
                (RecyclerView) binding.recyclerView;

            recycler.setLayoutManager(
                new GridLayoutManager(context, 4));

            recycler.addItemDecoration(new SpacingDecoration(context));

            if (showPreview)
                recycler.addOnScrollListener(new ChatScrollListener(2, this));

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // Only the _ID column is fetched, with no filter and no sort order, so rows arrive in
            // the provider's default order.
            Cursor cursor =
                context.getContentResolver()
                    .query(
                        uri,
                        new String[] { MediaStore.Images.Media._ID },
                        null,
                        null,
                        null);

            ArrayList<Uri> list = new ArrayList<>();

            if (cursor != null)
            {
                // Newest images first
                while (cursor.moveToNext())
                {
                    long id = cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Images.Media._ID));

                    // Appends the id as a path segment under the images collection URI, so id 42
                    // becomes that URI followed by /42.
                    Uri full =
                        Uri.withAppendedPath(uri, "" + id);

                    // Inserting at index 0 reverses the cursor order: ids read as 5, 9, 12 end up
                    // as 12, 9, 5.
                    list.add(0, full);
                }

                cursor.close();
            }

            // The adapter keeps this fragment as its host, which SelectionClickListener casts back
            // to GalleryFragment.
            galleryAdapter =
                new CategoryAdapter(context, list, this);

            recycler.setAdapter(galleryAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle args = getArguments();

        // False when there are no arguments or the key is absent, since getBoolean defaults to
        // false.
        showPreview =
            args != null &&
                args.getBoolean("INTENT_SHOWING_PREVIEW");
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        View v = inflater.inflate(
            2131492980,
            container,
            false);

        // id always holds the id being looked up, so the exception below names whichever view was
        // missing.
        int id = 2131296667;

        RecyclerView rv = (RecyclerView)
            ViewBindings.findChildViewById(v, id);

        if (rv != null)
        {
            id = 2131297134;

            ViewPager vp = (ViewPager)
                ViewBindings.findChildViewById(v, id);

            if (vp != null)
            {
                binding = new PoiMapDialogFragment(
                    (ConstraintLayout) v,
                    rv,
                    vp,
                    7);

                return v;
            }
        }

        throw new NullPointerException(
            "Missing required view with ID: " +
                v.getResources().getResourceName(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        FragmentActivity activity = getActivity();

        if (activity != null)
        {
            // Created before any path here can call loadImages, which attaches it to the pager.
            selectedAdapter =
                new ImagePagerAdapter(activity);

            String permission;
            // API 33 and later use READ_MEDIA_IMAGES for images; older releases use
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= 33)
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            else
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;

            if (ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED)
            {
                loadImages();
            }
            else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            {
                // Shown when the user has declined before; the positive button's listener receives
                // this fragment and the permission.
                AlertDialog.Builder b =
                    new AlertDialog.Builder(activity);

                b
                    .setTitle(getString(2131886453));

                b
                    .setMessage(getString(2131886451));

                b.setPositiveButton(
                    getString(2131886108),
                    new DialogClickListener(4, this, permission));

                b.setNegativeButton(
                    getString(2131886146),
                    new DismissClickListener(22));

                b.create().show();
            }
            else
            {
                // No rationale is needed, so the request goes out directly and its outcome arrives
                // through permissionLauncher's callback.
                permissionLauncher.launch(new String[]{ permission });
            }
        }
    }

    public ImagePagerAdapter getSelectedAdapter()
    {
        return selectedAdapter;
    }
}
