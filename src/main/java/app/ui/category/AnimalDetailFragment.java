/*
 * Shows the detail screen for one animal passed in the fragment arguments. onCreate reads the
 * animal, onCreateView inflates and binds the layout, and onViewCreated sets up the toolbar, a
 * collapsing-header listener and a horizontal photo list before requesting the animal by id from
 * the server. These calls must run in that order: binding is set only in onCreateView and
 * listBiologyAnimal only in onCreate, and reading either earlier throws. CallbackHandler and
 * ResponseCallback, both built with this fragment, receive the request's outcome. Image taps
 * arrive in onValueSelected, which opens a full-screen gallery of selectedAnimal's media URLs, and
 * showUserScreen swaps in a profile screen chosen by user type.
 */
package app.ui.category;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.MultiTypeAdapter;

import app.place.ui.ImageClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;

import app.productfilter.SpacingItemDecoration;
import app.review.CollapsingToolbarListener;
import app.transport.CallbackHandler;
import kotlin.NoWhenBranchMatchedException;
import app.util.BitmapDescriptors;
import app.clicks.UserProfileFragment;
import app.profile2.ProfessionalProfileFragment;
import app.feed.RequestEnqueuer;
import api.ApiEndpoint;
import bindings.MediaRowBinding;
import views.AnimalDetailBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;
import config.ApiConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The fragment passes itself to the images adapter in onViewCreated, and onValueSelected is its
 * ImageClickListener entry point for photo taps.
 */
public final class AnimalDetailFragment extends BaseFragment implements AnimalFragmentHost, ImageClickListener {
    /**
     * Holds the animal taken from the arguments; this class uses only its id, as the animal_id
     * query value of the request.
     */
    public BiologyAnimal listBiologyAnimal;
    /**
     * Public, and never assigned by this class, so it must hold a value before any image is
     * tapped; otherwise onValueSelected throws.
     */
    public BiologyAnimal selectedAnimal;
    /**
     * Created in onViewCreated with an empty list, and only when a context is available; until
     * then it is null.
     */
    public MultiTypeAdapter imagesAdapter;
    /**
     * Assigned in onCreateView; every later read checks it and throws an uninitialized-property
     * exception if onCreateView has not run.
     */
    public AnimalDetailBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the options-menu callbacks, without which onOptionsItemSelected would never be
        // called for this fragment.
        setHasOptionsMenu(true);
        // The argument under "INTENT_BIOLOGY_ANIMAL" is mandatory: a missing or null value fails
        // checkNotNull here and the fragment cannot be created.
        BiologyAnimal animal = (BiologyAnimal) requireArguments().getParcelable("INTENT_BIOLOGY_ANIMAL");
        Intrinsics.checkNotNull(animal);
        this.listBiologyAnimal = animal;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only verifies that both parameters are non-null; no menu items are inflated, so the menu
        // gains nothing from this fragment.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        View inflate = inflater.inflate(2131492897, container, false);
        // Each required view is looked up in turn; i keeps the id to report if one is missing.
        int i = 2131296358;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, i);
        // A null at any level skips every deeper lookup and falls through to the throw after the
        // nested blocks, so one absent view fails the whole inflation.
        if (appBarLayout != null) {
            i = 2131296430;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = 2131296443;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, i);
                if (collapsingToolbarLayout != null) {
                    i = 2131296444;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        i = 2131296488;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView3 != null) {
                            i = 2131296497;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
                            if (relativeLayout != null) {
                                i = 2131296575;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView4 != null) {
                                    i = 2131296594;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                    if (linearLayout != null) {
                                        i = 2131296598;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                        if (linearLayout2 != null) {
                                            i = 2131296599;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                            if (textView5 != null) {
                                                i = 2131296623;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                if (textView6 != null) {
                                                    i = 2131296632;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                    if (textView7 != null) {
                                                        i = 2131296673;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                        if (textView8 != null) {
                                                            i = 2131296697;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                            if (linearLayout3 != null) {
                                                                i = 2131296698;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                if (textView9 != null) {
                                                                    i = 2131296856;
                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                    if (textView10 != null) {
                                                                        i = 2131296868;
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, i);
                                                                        if (nestedScrollView != null) {
                                                                            i = 2131296922;
                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                                            if (linearLayout4 != null) {
                                                                                i = 2131296923;
                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                if (textView11 != null) {
                                                                                    i = 2131296962;
                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (textView12 != null) {
                                                                                        i = 2131296995;
                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                        if (textView13 != null) {
                                                                                            i = 2131297040;
                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                            if (textView14 != null) {
                                                                                                i = 2131297074;
                                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                                                                                                if (recyclerView != null) {
                                                                                                    i = 2131297196;
                                                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                    if (textView15 != null) {
                                                                                                        i = 2131297206;
                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                        if (textView16 != null) {
                                                                                                            i = 2131297229;
                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                            if (textView17 != null) {
                                                                                                                i = 2131297262;
                                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, i);
                                                                                                                if (toolbar != null) {
                                                                                                                    i = 2131297265;
                                                                                                                    TextView textView18 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                                    if (textView18 != null) {
                                                                                                                        i = 2131297322;
                                                                                                                        TextView textView19 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                                        if (textView19 != null) {
                                                                                                                            i = 2131297325;
                                                                                                                            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(inflate, i);
                                                                                                                            if (circleImageView != null) {
                                                                                                                                i = 2131297326;
                                                                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                                                                                                if (linearLayout5 != null) {
                                                                                                                                    i = 2131297339;
                                                                                                                                    // The comment bar is fetched as a plain View and
                                                                                                                                    // then wrapped by MediaRowBinding.bind, which
                                                                                                                                    // resolves that row's own child views.
                                                                                                                                    View commentBarView = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                    if (commentBarView != null) {
                                                                                                                                        MediaRowBinding commentBar = MediaRowBinding.bind(commentBarView);
                                                                                                                                        // The inflated root is cast to CoordinatorLayout;
                                                                                                                                        // the binding keeps it as its root and it is also
                                                                                                                                        // the view this method returns.
                                                                                                                                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                                                                                                                                        // Argument order must match AnimalDetailBinding's
                                                                                                                                        // constructor; many arguments share the TextView
                                                                                                                                        // type, so a swapped pair still compiles but binds
                                                                                                                                        // the wrong view.
                                                                                                                                        this.binding = new AnimalDetailBinding(root, appBarLayout, textView, textView2, textView3, textView4, linearLayout, linearLayout2, textView5, textView6, textView7, textView8, linearLayout3, textView9, textView10, linearLayout4, textView11, textView12, textView13, textView14, recyclerView, textView15, textView16, textView17, toolbar, textView18, textView19, circleImageView, linearLayout5, commentBar);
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
        // Reached only when some lookup returned null; for example, if every view before the
        // toolbar is found but the toolbar is not, i holds the toolbar's id and its resource name
        // goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Replaces the current screen with a profile screen picked from the user's type; both branches
     * do nothing when the host activity is not a MainActivity.
     */
    public final void showUserScreen(AnyUser user) {
        // A null user, or a null user type, throws NullPointerException at this switch before any
        // branch runs.
        switch (user.getUserType()) {
            // Private users get a UserProfileFragment whose argument Bundle carries the user under
            // "INTENT_PARTICULAR_USER".
            case PARTICULAR:
                FragmentActivity host = this.getActivity();
                MainActivity activity;
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    final UserProfileFragment fragment = new UserProfileFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("INTENT_PARTICULAR_USER", user);
                    fragment.setArguments(bundle);
                    final int defaultFlags = MainActivity.DEFAULT_FLAGS;
                    activity.replaceCurrentFragment(fragment, null);
                    return;
                }
                break;
            // Professional users get a ProfessionalProfileFragment; the user goes under
            // "INTENT_PROFESSIONAL_USER" through DimensionUtils.putParcelableArgument instead of a
            // local Bundle.
            case PROFESSIONAL:
                FragmentActivity host2 = this.getActivity();
                MainActivity activity2;
                if (host2 instanceof MainActivity) {
                    activity2 = (MainActivity) host2;
                } else {
                    activity2 = null;
                }
                if (activity2 != null) {
                    final ProfessionalProfileFragment fragment2 = new ProfessionalProfileFragment();
                    DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", user, fragment2);
                    final int defaultFlags2 = MainActivity.DEFAULT_FLAGS;
                    activity2.replaceCurrentFragment(fragment2, null);
                }
                break;
            // Any other user type value throws NoWhenBranchMatchedException rather than silently
            // staying on this screen.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only one fixed item id is handled; any other returns false, so the selection continues
        // on to other handlers.
        if (item.getItemId() != 16908332) return false;

        // The host is kept only if it is a MainActivity, since popToCurrentTag is defined there;
        // any other host is set to null.
        FragmentActivity hostActivity = this.getActivity();
        if (hostActivity instanceof MainActivity) {

        } else {
            hostActivity = null;
        }
        if (hostActivity != null) {
            ((MainActivity)hostActivity).popToCurrentTag();
        }
        // Returns true even when the host is not a MainActivity, so the matching item is consumed
        // although no navigation happens.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity host = getActivity();
        AppCompatActivity toolbarHost;
        // Toolbar wiring needs an AppCompatActivity host; with any other host this step is skipped
        // and the rest of the setup still runs.
        if (host instanceof AppCompatActivity) {
            toolbarHost = (AppCompatActivity) host;
        } else {
            toolbarHost = null;
        }
        if (toolbarHost != null) {
            AnimalDetailBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DimensionUtils.setupToolbar(toolbarHost, binding.toolbar, true);
        }
        // Without a context the whole list setup is skipped, leaving imagesAdapter null and the
        // photo recycler without an adapter.
        Context context = getContext();
        if (context != null) {
            // Kotlin Ref holders let the listener below change these captured values between
            // callbacks; they start at true and -1.
            final Ref.BooleanRef booleanRef = new Ref.BooleanRef();
            booleanRef.element = true;
            final Ref.IntRef intRef = new Ref.IntRef();
            intRef.element = -1;
            AnimalDetailBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final CollapsingToolbarListener collapsingToolbarListener = new CollapsingToolbarListener(intRef, this, context, booleanRef, 6);
            // AppBarLayout calls this listener each time its vertical offset changes while the
            // header collapses or expands.
            binding.appBar.addOnOffsetChangedListener(collapsingToolbarListener);
            // The adapter starts empty, and this fragment is passed as its third argument.
            this.imagesAdapter = new MultiTypeAdapter(context, new ArrayList(), this);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Orientation 0 is horizontal and reverseLayout is false, so photos scroll sideways in
            // normal order.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            binding.photoRecycler.setLayoutManager(layoutManager);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The values 16 and 12 go through DimensionUtils.applyDimension with unit code 1, then
            // are cast to int for SpacingItemDecoration, so any fractional part is dropped.
            final float largeSpacing = DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
            final float smallSpacing = DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue());
            final SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration((int) largeSpacing, (int) smallSpacing);
            binding.photoRecycler.addItemDecoration(spacingItemDecoration);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final RecyclerView rvDetailBiologyPhoto = binding.photoRecycler;
            final MultiTypeAdapter mImagesAdapter = this.imagesAdapter;
            if (mImagesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImagesAdapter");
                throw null;
            }
            rvDetailBiologyPhoto.setAdapter(mImagesAdapter);
        }

        final Context requestContext = this.getContext();
        if (requestContext != null) {
            // A MainActivity host shows its loading indicator before the request is queued; other
            // hosts get no indicator.
            host = this.getActivity();
            if (host instanceof MainActivity) {

            } else {
                host = null;
            }
            if (host != null) {
                ((MainActivity)host).showLoading();
            }
            // requestRef starts empty and is handed to RequestEnqueuer before the request exists;
            // it is filled only after the request is queued, so anything reading it must run after
            // this method returns.
            final Ref.ObjectRef requestRef = new Ref.ObjectRef();
            final BiologyAnimal listBiologyAnimal = this.listBiologyAnimal;
            // Throws only if onCreate has not stored the animal from the arguments.
            if (listBiologyAnimal == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listBiologyAnimal");
                throw null;
            }

            final long id = listBiologyAnimal.getId();
            // The response listener and the error callback are both built around this fragment;
            // their numeric first arguments are passed on as they stand.
            final CallbackHandler listener = new CallbackHandler(11, this);
            final ResponseCallback errorListener = new ResponseCallback(1, this);
            final RequestEnqueuer requestEnqueuer = new RequestEnqueuer(requestContext, requestRef, 14);
            final ApiEndpoint endpoint = ApiEndpoint.GET_BIOLOGY_ANIMAL;
            // <scheme>://<authority>/<base path>/api/v1/<endpoint>?animal_id=<id>
            final Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
            // Scheme and authority come from ApiConfig; encodedAuthority takes the authority as
            // already encoded, so it is not escaped again.
            builder.scheme(ApiConfig.scheme);
            builder.encodedAuthority(ApiConfig.authority);
            // Base path segments are appended in array order; an empty array puts api/v1 directly
            // after the authority.
            final String[] pathSegments = ApiConfig.pathSegments;
            final int length = pathSegments.length;
            for (int i = 0; i < length; ++i) {
                builder.appendPath(pathSegments[i]);
            }
            builder.appendPath("api");
            builder.appendPath("v1");
            builder.appendPath(BitmapDescriptors.getEndpointName(endpoint));
            // For an id of 42 the URL ends in /api/v1/, then the endpoint name, then
            // ?animal_id=42.
            builder.appendQueryParameter("animal_id", String.valueOf(id));
            final String string = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            // The request gets method code 0, the built URL and a null body; the error path wraps
            // errorListener and requestEnqueuer in ApiErrorListener together with the endpoint
            // name.
            final ApiRequest jsonObjectRequest = new ApiRequest(requestContext, 0, true, string, null, listener, new ApiErrorListener(requestContext, BitmapDescriptors.getEndpointName(endpoint), errorListener, requestEnqueuer));
            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(requestContext)).add(jsonObjectRequest);
            requestRef.element = jsonObjectRequest;
        }
    }

    @Override
    public final void onValueSelected(int position) {
        // The gallery opens only when the host is a MainActivity; with any other host the tap is
        // ignored.
        FragmentActivity host = this.getActivity();
        if (host instanceof MainActivity) {
        }
        else {
            host = null;
        }
        final MainActivity mainActivity = (MainActivity)host;
        if (mainActivity != null) {
            final Intent intent = new Intent(mainActivity, ZoomableImageGallery.class);
            final BiologyAnimal selectedAnimal = this.selectedAnimal;
            // selectedAnimal must be set before an image is tapped; a null value throws here.
            Intrinsics.checkNotNull(selectedAnimal);
            final Iterable<Media> medias = selectedAnimal.getMedias();
            // collectionSizeOrDefault presizes the list to the media count when getMedias returns
            // a Collection, and to 10 otherwise.
            final Collection<String> urls = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(medias, 10));
            // Every media URL must be non-null: a single null URL throws, and no gallery opens. No
            // media at all yields an empty list, but the gallery is still started.
            for (final Media media : medias) {
                final String url = media.getUrl();
                Intrinsics.checkNotNull(url);
                urls.add(url);
            }
            intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", new ArrayList<>(urls));
            // position is passed as given; it is not checked against the size of the URL list.
            intent.putExtra("INTENT_IMAGE_POSITION", position);
            this.startActivity(intent);
            // Called after startActivity so that the two animation resources replace the default
            // transition for this launch.
            mainActivity.overridePendingTransition(2130771997, 2130771998);
        }

    }
}
