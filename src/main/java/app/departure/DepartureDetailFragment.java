/*
 * Shows one Departure, passed in the fragment arguments, as a detail screen. onCreate reads the
 * parcel, onCreateView inflates the layout and builds a DepartureBinding by hand, and
 * onViewCreated fills every field, wires the click listeners and sets up the image gallery. The
 * binding and departure fields are shared by all later methods, so onCreate and onCreateView must
 * both have run before any rendering; reading either field while it is null throws
 * UninitializedPropertyAccessException. Gallery taps reach onImageClick, which opens a full-screen
 * image gallery, and updateDescriptionToggle applies the expanded flag to the travel program text.
 * Opening the screen while notifications are unavailable also bumps a stored counter, and on its
 * third count a delayed runnable is posted on MainActivity.
 */
package app.departure;

import app.parcel.DimensionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;
import app.adapter.MultiTypeAdapter;
import app.home.MainActivityRunnable;
import app.place.ui.ImageClickListener;
import app.place.ui.SpacingItemDecoration;
import app.posts.HtmlUtils;
import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.review.CollapsingToolbarListener;
import views.DepartureBinding;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.util.BitmapDescriptors;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.trip.Departure;
import com.brivovik.dat.models.trip.TripImage;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

/**
 * Implements ImageClickListener so that image taps can be delivered back to this fragment through
 * onValueSelected.
 */
public final class DepartureDetailFragment extends BaseFragment implements ImageClickListener {
    /**
     * Assigned only in onCreateView, after every required child view has been found; every other
     * method null-checks it and throws if the view was never created.
     */
    public DepartureBinding binding;

    /**
     * Filled in onCreate from the INTENT_DEPARTURE argument and not reassigned by this class's
     * methods; every rendering step and onImageClick read it.
     */
    public Departure departure;

    /**
     * Whether the travel program is shown in full. It starts false, so the first
     * updateDescriptionToggle call collapses the text. updateDescriptionToggle only reads this
     * flag, so any code that flips it must call that method again for the change to show.
     */
    public boolean expanded;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this the fragment does not receive onOptionsItemSelected, which is where the
        // toolbar's home button is handled.
        setHasOptionsMenu(true);

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments, and checkNotNull throws if the INTENT_DEPARTURE key is absent, so a missing
        // departure fails here instead of partway through rendering.
        Bundle args = requireArguments();
        Parcelable parcelable = args.getParcelable("INTENT_DEPARTURE");
        Intrinsics.checkNotNull(parcelable);
        this.departure = (Departure) parcelable;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds no menu items; it only checks that both parameters are non-null.
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required child
     * in a fixed, nested order and builds the binding only if every one is present. The collapsing
     * toolbar, the inner RelativeLayout and the NestedScrollView are checked for presence but are
     * not kept in the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131492931, viewGroup, false);
        // Before each lookup, missingId is set to the id about to be searched. When a lookup
        // returns null, control falls out of the nesting with missingId still naming that first
        // missing view.
        int missingId = 2131296358;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131296358);
        if (appBarLayout != null) {
            missingId = 2131296443;
            if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131296443)) != null) {
                missingId = 2131296496;
                ImageView headerImage = (ImageView) ViewBindings.findChildViewById(inflate, 2131296496);
                if (headerImage != null) {
                    missingId = 2131296497;
                    if (((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296497)) != null) {
                        missingId = 2131296533;
                        TextView dateText = (TextView) ViewBindings.findChildViewById(inflate, 2131296533);
                        if (dateText != null) {
                            missingId = 2131296551;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(inflate, 2131296551);
                            if (descriptionText != null) {
                                missingId = 2131296856;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(inflate, 2131296856);
                                if (nameText != null) {
                                    missingId = 2131296868;
                                    if (((NestedScrollView) ViewBindings.findChildViewById(inflate, 2131296868)) != null) {
                                        missingId = 2131297023;
                                        TextView priceText = (TextView) ViewBindings.findChildViewById(inflate, 2131297023);
                                        if (priceText != null) {
                                            missingId = 2131297074;
                                            RecyclerView galleryList = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297074);
                                            if (galleryList != null) {
                                                missingId = 2131297130;
                                                TextView viewMoreText = (TextView) ViewBindings.findChildViewById(inflate, 2131297130);
                                                if (viewMoreText != null) {
                                                    missingId = 2131297262;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297262);
                                                    if (toolbar != null) {
                                                        missingId = 2131297265;
                                                        TextView labelText = (TextView) ViewBindings.findChildViewById(inflate, 2131297265);
                                                        if (labelText != null) {
                                                            missingId = 2131297279;
                                                            TextView includedText = (TextView) ViewBindings.findChildViewById(inflate, 2131297279);
                                                            if (includedText != null) {
                                                                missingId = 2131297280;
                                                                LinearLayout includedLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297280);
                                                                if (includedLayout != null) {
                                                                    missingId = 2131297281;
                                                                    TextView notIncludedText = (TextView) ViewBindings.findChildViewById(inflate, 2131297281);
                                                                    if (notIncludedText != null) {
                                                                        missingId = 2131297282;
                                                                        LinearLayout notIncludedLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297282);
                                                                        if (notIncludedLayout != null) {
                                                                            missingId = 2131297283;
                                                                            TextView programText = (TextView) ViewBindings.findChildViewById(inflate, 2131297283);
                                                                            if (programText != null) {
                                                                                missingId = 2131297284;
                                                                                LinearLayout programLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297284);
                                                                                if (programLayout != null) {
                                                                                    missingId = 2131297290;
                                                                                    TextView typeText = (TextView) ViewBindings.findChildViewById(inflate, 2131297290);
                                                                                    if (typeText != null) {
                                                                                        missingId = 2131297300;
                                                                                        ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(inflate, 2131297300);
                                                                                        if (typeIcon != null) {
                                                                                            missingId = 2131297354;
                                                                                            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297354);
                                                                                            if (actionLayout != null) {
                                                                                                // The inflated root itself becomes the binding's
                                                                                                // root, so the layout's top element must be a
                                                                                                // RelativeLayout or this cast throws
                                                                                                // ClassCastException.
                                                                                                RelativeLayout root = (RelativeLayout) inflate;
                                                                                                this.binding = new DepartureBinding(root, appBarLayout, headerImage, dateText, descriptionText, nameText, priceText, galleryList, viewMoreText, toolbar, labelText, includedText, includedLayout, notIncludedText, notIncludedLayout, programText, programLayout, typeText, typeIcon, actionLayout);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null. The stored id is turned into its
        // resource name so that the exception message identifies the missing view.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Handles only the home button, and only while the host is MainActivity and reports this
     * fragment as the current one; in that case it navigates back and returns true to consume the
     * event. Any other item, host or state returns false, so other handlers can take the event.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        FragmentActivity host = getHostActivity();
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null && mainActivity.isCurrentFragment(this) && menuItem.getItemId() == android.R.id.home) {
            FragmentActivity currentHost = getHostActivity();
            MainActivity currentActivity = currentHost instanceof MainActivity ? (MainActivity) currentHost : null;
            if (currentActivity != null) {
                currentActivity.navigateBack();
            }
            // The home press is consumed even if the second host lookup finds no MainActivity and
            // no navigation happens.
            return true;
        }
        return false;
    }

    /**
     * Renders the departure in a fixed order. Everything after the toolbar setup needs a non-null
     * Context, so when there is no context only the toolbar is configured.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity host = getHostActivity();
        // Toolbar setup needs an AppCompatActivity host; with any other host it is skipped, but
        // the rest of the screen still renders.
        AppCompatActivity baseActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
        if (baseActivity != null) {
            DepartureBinding departureBinding = this.binding;
            if (departureBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DimensionUtils.setupToolbar(baseActivity, departureBinding.toolbar, true);
        }
        Context context = getContext();
        if (context != null) {
            // The BooleanRef and IntRef are mutable cells handed to CollapsingToolbarListener, so
            // it can keep state between app bar offset callbacks; they start at true and -1.
            Ref.BooleanRef booleanRef = new Ref.BooleanRef();
            booleanRef.element = true;
            Ref.IntRef intRef = new Ref.IntRef();
            intRef.element = -1;
            DepartureBinding departureBinding2 = this.binding;
            if (departureBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding2.appBarLayout.addOnOffsetChangedListener(new CollapsingToolbarListener(intRef, this, context, booleanRef, 2));
            // Glide shows the placeholder drawable in the header image while departure.getImage()
            // loads into it.
            RequestManager requestManager = Glide.with(context);
            Departure departure = this.departure;
            if (departure == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            RequestBuilder requestBuilder = (RequestBuilder) requestManager.load(departure.getImage()).placeholder(context.getDrawable(2131165444));
            DepartureBinding departureBinding3 = this.binding;
            if (departureBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            requestBuilder.into(departureBinding3.headerImage);
            DepartureBinding departureBinding4 = this.binding;
            if (departureBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The header image, the view-more label and the action layout each get a
            // DepartureClickListener bound to this fragment. The three listeners differ only in
            // their second argument: 0, 1 and 2.
            DepartureClickListener headerClickListener = new DepartureClickListener(this, 0);
            departureBinding4.headerImage.setOnClickListener(headerClickListener);
            DepartureBinding departureBinding5 = this.binding;
            if (departureBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Departure departure2 = this.departure;
            if (departure2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // Locale.ROOT makes the upper-casing independent of the device locale, so the same
            // name always produces the same capitals.
            String upperCase = departure2.getName().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            departureBinding5.nameText.setText(upperCase);
            DepartureBinding departureBinding6 = this.binding;
            if (departureBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Departure departure3 = this.departure;
            if (departure3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            departureBinding6.dateText.setText(departure3.getDateRangeText());
            DepartureBinding departureBinding7 = this.binding;
            if (departureBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Departure departure4 = this.departure;
            if (departure4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // Only an exact, case-sensitive "Resort" selects the first icon; any other type,
            // including null (which areEqual accepts), gets the second icon.
            departureBinding7.typeIcon.setImageResource(Intrinsics.areEqual(departure4.getType(), "Resort") ? 2131165450 : 2131165449);
            DepartureBinding departureBinding8 = this.binding;
            if (departureBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Departure departure5 = this.departure;
            if (departure5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            departureBinding8.typeText.setText(departure5.getType());
            DepartureBinding departureBinding9 = this.binding;
            if (departureBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Departure departure6 = this.departure;
            if (departure6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // Formats the price with the device's default locale but always in euros, with at most
            // two decimals. For example, 1234.5 in an English (US) locale becomes €1,234.50.
            // Grouping and symbol placement follow the locale; only the currency is fixed.
            double price = departure6.getPrice();
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
            Intrinsics.checkNotNullExpressionValue(currencyInstance, "getCurrencyInstance(...)");
            currencyInstance.setMaximumFractionDigits(2);
            currencyInstance.setCurrency(Currency.getInstance("EUR"));
            String format = currencyInstance.format(price);
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            departureBinding9.priceText.setText(format);
            Departure departure7 = this.departure;
            if (departure7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // getDescription must not be null here, because its length is read. An empty
            // description hides the TextView (8 is View.GONE) instead of leaving blank space; a
            // non-empty one is rendered as HTML.
            if (departure7.getDescription().length() > 0) {
                DepartureBinding departureBinding10 = this.binding;
                if (departureBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Departure departure8 = this.departure;
                if (departure8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("departure");
                    throw null;
                }
                departureBinding10.descriptionText.setText(HtmlUtils.fromHtml(departure8.getDescription()));
            } else {
                DepartureBinding departureBinding11 = this.binding;
                if (departureBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                departureBinding11.descriptionText.setVisibility(8);
            }
            Departure departure9 = this.departure;
            if (departure9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // A non-empty travel program is rendered as HTML and then set to the current expanded
            // state, which starts collapsed. An empty program hides the whole program block.
            if (departure9.getTravelProgram().length() > 0) {
                DepartureBinding departureBinding12 = this.binding;
                if (departureBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Departure departure10 = this.departure;
                if (departure10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("departure");
                    throw null;
                }
                departureBinding12.programText.setText(HtmlUtils.fromHtml(departure10.getTravelProgram()));
                updateDescriptionToggle();
            } else {
                DepartureBinding departureBinding14 = this.binding;
                if (departureBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                departureBinding14.programLayout.setVisibility(8);
            }
            DepartureBinding departureBinding15 = this.binding;
            if (departureBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The view-more listener is attached whether or not the program block was hidden
            // above.
            departureBinding15.viewMoreText.setOnClickListener(new DepartureClickListener(this, 1));
            Departure departure11 = this.departure;
            if (departure11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            String travelIncluded = departure11.getTravelIncluded();
            // Unlike the description and the program, this text may be null. Null or empty hides
            // includedLayout; otherwise the getter is read again, checked for null and rendered as
            // HTML.
            if (travelIncluded == null || travelIncluded.length() == 0) {
                DepartureBinding departureBinding16 = this.binding;
                if (departureBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                departureBinding16.includedLayout.setVisibility(8);
            } else {
                DepartureBinding departureBinding17 = this.binding;
                if (departureBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Departure departure12 = this.departure;
                if (departure12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("departure");
                    throw null;
                }
                String travelIncluded2 = departure12.getTravelIncluded();
                Intrinsics.checkNotNull(travelIncluded2);
                departureBinding17.includedText.setText(HtmlUtils.fromHtml(travelIncluded2));
            }
            Departure departure13 = this.departure;
            if (departure13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            String travelNotIncluded = departure13.getTravelNotIncluded();
            // Same rule as the included list: null or empty hides notIncludedLayout, and anything
            // else is shown as HTML.
            if (travelNotIncluded == null || travelNotIncluded.length() == 0) {
                DepartureBinding departureBinding18 = this.binding;
                if (departureBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                departureBinding18.notIncludedLayout.setVisibility(8);
            } else {
                DepartureBinding departureBinding19 = this.binding;
                if (departureBinding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Departure departure14 = this.departure;
                if (departure14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("departure");
                    throw null;
                }
                String travelNotIncluded2 = departure14.getTravelNotIncluded();
                Intrinsics.checkNotNull(travelNotIncluded2);
                departureBinding19.notIncludedText.setText(HtmlUtils.fromHtml(travelNotIncluded2));
            }
            DepartureBinding departureBinding20 = this.binding;
            if (departureBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup.LayoutParams layoutParams = departureBinding20.galleryList.getLayoutParams();
            Departure departure15 = this.departure;
            if (departure15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // The gallery height follows the image count. More than two images give 250; zero, one
            // or two give 125. Each value is passed through DimensionUtils.applyDimension with
            // unit 1 before being stored. For example, 3 images give 250 and 2 images give 125.
            layoutParams.height = (int) DimensionUtils.applyDimension(1, departure15.getImages().size() > 2 ? 250 : 125);
            DepartureBinding departureBinding21 = this.binding;
            if (departureBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding21.galleryList.setLayoutParams(layoutParams);
            Departure departure16 = this.departure;
            if (departure16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // Orientation 0 is horizontal, so the span count is the number of rows the images fill
            // while the list scrolls sideways. The count uses the same rule as the height: 3
            // images give two rows, 0 to 2 give one row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, departure16.getImages().size() > 2 ? 2 : 1, 0, false);
            DepartureBinding departureBinding22 = this.binding;
            if (departureBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding22.galleryList.setLayoutManager(layoutManager);
            DepartureBinding departureBinding23 = this.binding;
            if (departureBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Departure departure17 = this.departure;
            if (departure17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            // The spacing decoration receives a span count computed by the same more-than-two rule
            // as the layout manager, together with gap sizes of 16 and 12 converted the same way
            // as the height.
            int size = departure17.getImages().size() > 2 ? 2 : 1;
            int horizontalSpacing = (int) DimensionUtils.applyDimension(1, 16);
            int verticalSpacing = (int) DimensionUtils.applyDimension(1, 12);
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(size, horizontalSpacing, verticalSpacing);
            RecyclerView recyclerView = departureBinding23.galleryList;
            recyclerView.addItemDecoration(spacingItemDecoration);
            Departure departure18 = this.departure;
            if (departure18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            Iterable images = departure18.getImages();
            // Only the URL strings are passed on, in the departure's image order. onImageClick
            // rebuilds the list in the same order, so a given position refers to the same image in
            // both places.
            ArrayList<String> imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
            for (Object image : images) {
                imageUrls.add(((TripImage) image).getUrl());
            }
            // The adapter gets the context, the URLs and this fragment itself.
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(context, imageUrls, this);
            DepartureBinding departureBinding24 = this.binding;
            if (departureBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding24.galleryList.setAdapter(multiTypeAdapter);
            DepartureBinding departureBinding25 = this.binding;
            if (departureBinding25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding25.actionLayout.setOnClickListener(new DepartureClickListener(this, 2));
            // Views are counted only while notifications cannot be shown: on API 33 and above
            // without the POST_NOTIFICATIONS grant (0 is PERMISSION_GRANTED), or whenever
            // notifications are disabled for the app. When either condition holds, the stored
            // TRIP_VIEWED_COUNTER goes up by one.
            if ((Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                long viewedCount = context.getSharedPreferences("DIVEAPP_PREFS", 0).getLong("TRIP_VIEWED_COUNTER", 0L) + 1;
                SharedPreferences.Editor edit = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
                edit.putLong("TRIP_VIEWED_COUNTER", viewedCount);
                edit.apply();
                // apply() updates the in-memory preferences at once, so this re-read already sees
                // the new count. Because the check is equality, the runnable is scheduled only on
                // the view that moves the counter from 2 to 3; later views reach 4 and beyond and
                // skip it. The runnable runs on the main looper after 3000 ms, and only when the
                // host is MainActivity.
                if (context.getSharedPreferences("DIVEAPP_PREFS", 0).getLong("TRIP_VIEWED_COUNTER", 0L) == 3) {
                    FragmentActivity currentHost = getHostActivity();
                    MainActivity mainActivity = currentHost instanceof MainActivity ? (MainActivity) currentHost : null;
                    if (mainActivity != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityRunnable(mainActivity, 2), 3000L);
                    }
                }
            }
        }
    }

    /**
     * ImageClickListener callback; the position is passed unchanged to onImageClick.
     */
    @Override
    public final void onValueSelected(int position) {
        onImageClick(position);
    }

    /**
     * Opens ZoomableImageGallery over all of the departure's images, starting at the given
     * position, which indexes the URL list built here in getImages order. Nothing happens unless
     * the host is MainActivity, which also serves as the Intent's context and applies the
     * transition.
     */
    public final void onImageClick(int position) {
        FragmentActivity host = getHostActivity();
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
            Intent intent = new Intent(mainActivity, (Class<?>) ZoomableImageGallery.class);
            Departure departure = this.departure;
            if (departure == null) {
                Intrinsics.throwUninitializedPropertyAccessException("departure");
                throw null;
            }
            Iterable images = departure.getImages();
            ArrayList<String> imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
            for (Object image : images) {
                String url = ((TripImage) image).getUrl();
                imageUrls.add(url);
            }
            // The URL list is copied into a new ArrayList before being put under
            // INTENT_IMAGES_ARRAY. INTENT_NEEDS_AUTH is always false when the gallery is opened
            // from this screen.
            intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", new ArrayList<>(imageUrls));
            intent.putExtra("INTENT_IMAGE_POSITION", position);
            intent.putExtra("INTENT_NEEDS_AUTH", false);
            startActivity(intent);
            // overridePendingTransition must come right after startActivity to replace the default
            // animation for that launch.
            mainActivity.overridePendingTransition(2130771997, 2130771998);
        }
    }

    /**
     * Applies the expanded flag to the program text without changing the flag. When expanded,
     * every line is shown with no ellipsis and the toggle reads "Ver menos". When collapsed, the
     * text is capped at 8 lines with an ellipsis at the end and the toggle reads "Ver más". It
     * reads binding, so it can only run after onCreateView.
     */
    public final void updateDescriptionToggle() {
        if (this.expanded) {
            DepartureBinding departureBinding = this.binding;
            if (departureBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding.viewMoreText.setText("Ver menos");
            DepartureBinding departureBinding2 = this.binding;
            if (departureBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding2.programText.setMaxLines(Integer.MAX_VALUE);
            DepartureBinding departureBinding3 = this.binding;
            if (departureBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            departureBinding3.programText.setEllipsize(null);
            return;
        }
        DepartureBinding departureBinding4 = this.binding;
        if (departureBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        departureBinding4.viewMoreText.setText("Ver más");
        DepartureBinding departureBinding5 = this.binding;
        if (departureBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        departureBinding5.programText.setMaxLines(8);
        DepartureBinding departureBinding6 = this.binding;
        if (departureBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        departureBinding6.programText.setEllipsize(TextUtils.TruncateAt.END);
    }
}
