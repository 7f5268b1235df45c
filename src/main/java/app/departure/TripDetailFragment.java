/*
 * Shows a single Destination: hero image, title, HTML description, a grid of images, an embedded
 * map, and buttons for directions and a WhatsApp message. onCreate reads the destination from the
 * arguments, onCreateView binds the views, and onViewCreated fills them in and attaches
 * TripActionListener instances for each action. When notifications are not available, views are
 * counted in shared preferences, and on the third counted view a MainActivity runnable is posted.
 * Image clicks come back through onValueSelected to open the gallery, and map touches through
 * onMapTouch.
 */
package app.departure;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.trip.Destination;
import com.brivovik.dat.models.trip.TripImage;
import com.brivovik.dat.utils.ScrollableSupportMapFragment;

import java.util.ArrayList;
import java.util.Iterator;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import app.adapter.MultiTypeAdapter;

import kotlin.collections.CollectionsKt;

import app.home.MainActivityRunnable;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.place.ui.ImageClickListener;
import app.place.ui.MapReadyCallback;
import app.place.ui.SpacingItemDecoration;

import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.posts.MapTouchListener;

import app.review.CollapsingToolbarListener;

import androidx.appcompat.app.AppCompatActivity;

import views.FragmentSearchBinding;

public final class TripDetailFragment extends BaseFragment implements ImageClickListener, MapTouchListener {

    // FIELD
    public FragmentSearchBinding binding;

    /**
     * Set once in onCreate from a required argument, so it is non-null from then on;
     * TripActionListener reads it on each click.
     */
    public Destination destination;

    // CREATE
    @Override // app.parcel.BaseFragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the toolbar's home clicks.
        setHasOptionsMenu(true);

        // requireArguments throws when the fragment was created without arguments.
        Bundle arguments = requireArguments();

        Parcelable parcelable = arguments.getParcelable("INTENT_DESTINATION");

        // Throws when INTENT_DESTINATION is absent, rather than failing later on the cast.
        Intrinsics.checkNotNull(parcelable);

        this.destination = (Destination) parcelable;
    }

    // INIT
    @Override // app.parcel.BaseFragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only checks its parameters; this fragment inflates no menu items.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override // app.parcel.BaseFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View rootView = inflater.inflate(2131492949, container, false);

        // i always holds the id being looked up, so the error after the nested checks names the
        // first child that was not found.
        int i = 2131296358;

        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, 2131296358);

        if (appBarLayout != null) {

            i = 2131296443;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, 2131296443);
            if (collapsingToolbarLayout != null) {

                i = 2131296496;
                ImageView heroImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131296496);

                if (heroImageView != null) {

                    i = 2131296497;
                    RelativeLayout heroContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296497);

                    if (heroContainer != null) {

                        i = 2131296551;
                        TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131296551);

                        if (descriptionTextView != null) {

                            i = 2131296766;
                            FrameLayout mapFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296766);

                            if (mapFrameLayout != null) {

                                i = 2131296767;
                                RelativeLayout mapContainerRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296767);

                                if (mapContainerRelativeLayout != null) {

                                    i = 2131296856;
                                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131296856);

                                    if (titleTextView != null) {

                                        i = 2131296868;
                                        NestedScrollView searchScreenRoot = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131296868);

                                        if (searchScreenRoot != null) {

                                            i = 2131297074;
                                            RecyclerView imagesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297074);

                                            if (imagesRecyclerView != null) {

                                                i = 2131297099;
                                                CardView mapCardView = (CardView) ViewBindings.findChildViewById(rootView, 2131297099);

                                                if (mapCardView != null) {

                                                    i = 2131297262;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131297262);

                                                    if (toolbar != null) {

                                                        i = 2131297265;
                                                        TextView infoTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131297265);

                                                        if (infoTextView != null) {

                                                            i = 2131297354;
                                                            LinearLayout whatsappLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297354);

                                                            if (whatsappLinearLayout != null) {

                                                                i = 2131297355;
                                                                TextView whatsappTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131297355);

                                                                if (whatsappTextView != null) {

                                                                    RelativeLayout root = (RelativeLayout) rootView;
                                                                    // Several looked-up views, such as the collapsing
                                                                    // toolbar and the map frame, must exist but are not
                                                                    // kept in the binding.
                                                                    FragmentSearchBinding searchBinding = new FragmentSearchBinding();
                                                                    searchBinding.appBar = appBarLayout;
                                                                    searchBinding.heroImage = heroImageView;
                                                                    searchBinding.descriptionText = descriptionTextView;
                                                                    searchBinding.titleText = titleTextView;
                                                                    searchBinding.imagesRecycler = imagesRecyclerView;
                                                                    searchBinding.mapCard = mapCardView;
                                                                    searchBinding.toolbar = toolbar;
                                                                    searchBinding.infoText = infoTextView;
                                                                    searchBinding.whatsappButton = whatsappLinearLayout;
                                                                    searchBinding.whatsappText = whatsappTextView;
                                                                    this.binding = searchBinding;
                                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                    return root;

                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }

                    }
                }

            }
        }

        // Resolves the missing id to its resource name for the exception message.
        String resName = rootView.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override // app.parcel.BaseFragment
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Returns true only when the host is MainActivity, this fragment is its top fragment and
        // the item is home. In every other case it returns false, so other handlers can take the
        // item.
        boolean isMainActivityClickHome = false;

        FragmentActivity host1 = getActivity();
        MainActivity activity1 = host1 instanceof MainActivity ? (MainActivity) host1 : null;

        if (activity1 != null && activity1.isTopFragment(this) && item.getItemId() == android.R.id.home) {

            FragmentActivity host2 = getActivity();
            MainActivity activity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;

            if (activity2 != null) {
                activity2.popToCurrentTag();
            }

            isMainActivityClickHome = true;
        }

        return isMainActivityClickHome;
    }

    @Override // app.parcel.BaseFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        FragmentActivity host = getActivity();
        // The toolbar is installed only when the host is an AppCompatActivity.
        AppCompatActivity toolbarHost = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;

        if (toolbarHost != null) {
            Toolbar toolbar = (Toolbar) this.binding.toolbar;
            DimensionUtils.setupToolbar(toolbarHost, toolbar, true);
        }

        Context context = getContext();

        if (context != null) {

            // The Ref holders give the collapsing listener mutable state that lasts across offset
            // callbacks, starting at true and -1.
            Ref.BooleanRef onCollapsedStateChanged = new Ref.BooleanRef();
            onCollapsedStateChanged.element = true;

            Ref.IntRef previousOffset = new Ref.IntRef();
            previousOffset.element = -1;

            CollapsingToolbarListener collapsingCallback =
                    new CollapsingToolbarListener(previousOffset, this, context, onCollapsedStateChanged, 3);

            ((AppBarLayout) this.binding.appBar).addOnOffsetChangedListener(collapsingCallback);

            RequestManager requestManager = Glide.with(context);

            Destination destination = this.destination;

            // Glide shows the placeholder drawable until the hero image loads.
            RequestBuilder requestBuilder = (RequestBuilder)
                    requestManager.load(destination.getImage()).placeholder(context.getDrawable(2131165444));

            requestBuilder.into((ImageView) this.binding.heroImage);


            // Action 0 opens the hero image in the gallery.
            TripActionListener heroImageClickListener = new TripActionListener(this, 0);
            ((ImageView) this.binding.heroImage).setOnClickListener(heroImageClickListener);

            destination = this.destination;

            ((TextView) this.binding.titleText).setText(
                    destination.getDestinationName()
            );

            destination = this.destination;

            // The description is HTML and is converted to a Spanned, so its markup renders as
            // styled text.
            Spanned fromHtmlDescription = HtmlUtils.fromHtmlText(destination.getDescription());
            ((TextView) this.binding.descriptionText).setText(fromHtmlDescription);

            ViewGroup.LayoutParams layoutParams = ((RecyclerView) this.binding.imagesRecycler).getLayoutParams();
            destination = this.destination;

            // Height is 250 before conversion when there are more than two images, otherwise 125,
            // including when there are none. For example, 3 images give 250 and room for two rows;
            // 2 images give 125.
            int imageHeightVariable = (int) DimensionUtils.applyDimension(1,
                    Float.valueOf(
                            !destination.getImages().isEmpty() ?
                                    (destination.getImages().size() > 2 ? 250 : 125) : 125
                    ));

            layoutParams.height = imageHeightVariable;
            ((RecyclerView) this.binding.imagesRecycler).setLayoutParams(layoutParams);

            // Orientation 0 is horizontal, so the span count is the number of rows. For example, 5
            // images give 2 rows scrolling sideways, while 1 or 2 images give a single row.
            int spanCount = 1;
            destination = this.destination;

            if (!destination.getImages().isEmpty()) {
                destination = this.destination;

                if (destination.getImages().size() > 2) {
                    spanCount = 2;
                }
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount, 0, false);
            ((RecyclerView) this.binding.imagesRecycler).setLayoutManager(gridLayoutManager);

            destination = this.destination;

            // Repeats the same rule as the span count, so the spacing decoration lays out the same
            // number of rows.
            int spanCountOne = !destination.getImages().isEmpty() && destination.getImages().size() > 2 ? 2 : 1;
            int verticalSpacing = (int) DimensionUtils.applyDimension(1, Float.valueOf(16));
            int horizontalSpacing = (int) DimensionUtils.applyDimension(1, Float.valueOf(12));

            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(spanCountOne, verticalSpacing, horizontalSpacing);
            ((RecyclerView) this.binding.imagesRecycler).addItemDecoration(itemDecoration);

            destination = this.destination;

            Iterable<TripImage> images = destination.getImages();
            // collectionSizeOrDefault uses the collection's size as the initial capacity, or 10
            // when the size is not known.
            ArrayList<String> imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));

            Iterator<TripImage> iterator = images.iterator();

            while (iterator.hasNext()) {
                String imageUrl = iterator.next().getImageUrl();
                imageUrls.add(imageUrl);
            }

            // This fragment is passed as the click listener, so a tapped image calls
            // onValueSelected with its index.
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(context, imageUrls, this);
            ((RecyclerView) this.binding.imagesRecycler).setAdapter(multiTypeAdapter);

            MapReadyCallback mapReadyCallback = new MapReadyCallback(1, this, context);

            ScrollableSupportMapFragment mapFragment = new ScrollableSupportMapFragment();
            // mapOverlay is set to this fragment so the map fragment can call onMapTouch;
            // getMapAsync delivers the map to mapReadyCallback once it is ready.
            mapFragment.mapOverlay = this;
            mapFragment.getMapAsync(mapReadyCallback);

            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.getClass();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            int mapContainerId = 2131296766;

            ScrollableSupportMapFragment fragment = mapFragment;
            String tag = null;
            // Places the map into the frame that onCreateView required; commit is asynchronous, so
            // the map fragment is attached later on the main thread.
            transaction.replace(mapContainerId, fragment, tag);
            transaction.commit();

            // The directions listener is wrapped in a debouncing listener before it is set on the
            // card.
            TripActionListener directionsClickListener = new TripActionListener(this, 1);
            ((CardView) this.binding.mapCard).setOnClickListener(
                    new DebouncedClickListener(directionsClickListener));

            destination = this.destination;
            ((TextView) this.binding.whatsappText).setText(StringFormatter.concat("Quiero ir a ", destination.getDestinationName()));
            ((LinearLayout) this.binding.whatsappButton).setOnClickListener(new TripActionListener(this, 2));

            // The view count that triggers the MainActivity runnable.
            int TRIP_VIEWED_COUNTER = 3;

            // Only counts views while notifications are not allowed
            if (!(Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) && NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return;
            }

            final String TRIP_VIEWED_COUNTER_KEY = "TRIP_VIEWED_COUNTER";
            final String PREFS_NAME = "DIVEAPP_PREFS";

            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
            // Reads the stored count and adds 1; apply updates the in-memory value at once and
            // writes to disk later, so the read below already sees the new count.
            long tripViewedCounter = context.getSharedPreferences(PREFS_NAME, 0).getLong(TRIP_VIEWED_COUNTER_KEY, 0L) + 1L;

            editor.putLong(TRIP_VIEWED_COUNTER_KEY, tripViewedCounter);
            editor.apply();

            long counter = context.getSharedPreferences(PREFS_NAME, 0).getLong(TRIP_VIEWED_COUNTER_KEY, 0L);

            // Only an exact match fires. Views 1 and 2 do nothing, view 3 posts the runnable, and
            // views 4 and later do nothing.
            if (counter == TRIP_VIEWED_COUNTER) {
                FragmentActivity host1 = getActivity();
                MainActivity activity = host1 instanceof MainActivity ? (MainActivity) host1 : null;

                if (activity != null) {
                    // Posted on the main looper with a 3000 ms delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityRunnable(activity, 2), 3000L);
                }
            }
        }
    }

    // ACTIONS

    @Override // app.posts.MapTouchListener
    public final void onMapTouch() {
        ((RecyclerView) this.binding.imagesRecycler).requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Opens the gallery on every image of the destination, starting at the tapped index;
     * INTENT_NEEDS_AUTH is false. Nothing happens when the host is not MainActivity.
     */
    @Override // app.place.ui.ImageClickListener
    public final void onValueSelected(int index) {
        FragmentActivity host = getActivity();

        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;

        if (activity != null) {
            Intent intent = new Intent(activity, ZoomableImageGallery.class);
            Iterable items = this.destination.getImages();

            ArrayList imageUrls;

            // The capacity is the image count when known, otherwise 10.
            imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

            for (Object element : items) {
                TripImage image = (TripImage) element;
                imageUrls.add(image.getImageUrl());
            }

            intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", new ArrayList<>(imageUrls));
            intent.putExtra("INTENT_IMAGE_POSITION", index);
            intent.putExtra("INTENT_NEEDS_AUTH", false);
            startActivity(intent);
            // Applies the same transition animations as the hero image action in
            // TripActionListener.
            activity.overridePendingTransition(2130771997, 2130771998);
        }
    }
}
