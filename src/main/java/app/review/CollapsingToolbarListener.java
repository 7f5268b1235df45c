/*
 * Switches a collapsing app bar between two looks for one of seven detail screens, and the type
 * field picks which screen. On each offset callback it works out how far the bar still is from
 * full collapse. It does this with a total scroll range that is measured once and cached in the
 * shared int holder. Within the threshold it writes the screen's title into the toolbar and tints
 * the navigation icon black. Once outside the threshold, and only if the boolean holder says the
 * collapsed look is on, it blanks the title, tints the icon white and clears the flag. The two
 * profile screens also show or hide a header frame.
 */
package app.review;

import app.core.PostsBinding;
import com.brivovik.dat.databinding.FragmentDetailPoiBinding;

import views.FragmentHost;
import views.DepartureBinding;
import views.FragmentSearchBinding;
import views.ProfileBinding;
import views.AnimalDetailBinding;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.BlendModeColorFilterCompat;

import androidx.core.graphics.BlendModeCompat;

import app.parcel.BaseFragment;
import app.place.ui.PoiDetailFragment;
import app.departure.DepartureDetailFragment;
import app.departure.TripDetailFragment;
import app.clicks.UserProfileFragment;
import app.profile2.ProfessionalProfileFragment;
import app.ui.category.AnimalDetailFragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.trip.Departure;
import com.brivovik.dat.models.trip.Destination;
import com.brivovik.dat.models.user.AnyUser;

import java.util.Locale;

/**
 * Shows the title and tints the navigation icon once the app bar is collapsed,
 * and clears them again when it expands. {@code type} selects the screen served.
 */
public final class CollapsingToolbarListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Picks the branch of onOffsetChanged and the class that owner is cast to. The mapping is 0
     * ProductDetailFragment, 1 PoiDetailFragment, 2 DepartureDetailFragment, 3 TripDetailFragment,
     * 4 UserProfileFragment, 5 ProfessionalProfileFragment, and any other value
     * AnimalDetailFragment.
     */
    public final int type;
    /**
     * Cached total scroll range of the app bar, where -1 means not yet measured. Because it is a
     * Ref, its value survives across callbacks and is also seen by the code that created it.
     */
    public final Ref.IntRef state;
    /**
     * Must be an instance of the class that type selects, or the cast in onOffsetChanged throws
     * ClassCastException on the first callback.
     */
    public final BaseFragment owner;
    /**
     * Used only to resolve the black and white tint colours.
     */
    public final Context context;
    /**
     * True while the collapsed look is applied. It gates the expanded branch, so that branch runs
     * once per return from collapse rather than on every offset event.
     */
    public final Ref.BooleanRef holder;

    /**
     * Arguments arrive in a different order from the fields: range holder, owner, context, flag
     * holder, then type. If the range holder does not start at -1, its value is used as the range
     * as is and the app bar is never measured.
     */
    public CollapsingToolbarListener(Ref.IntRef intRef, BaseFragment obj, Context context2, Ref.BooleanRef booleanRef, int i) {
        this.type = i;
        this.state = intRef;
        this.owner = obj;
        this.context = context2;
        this.holder = booleanRef;
    }

    /**
     * AppBarLayout reports offset as 0 when fully expanded and as minus the total scroll range
     * when fully collapsed. So the range plus the offset is the distance still left before full
     * collapse. With a range of 400, offset 0 gives 400 and takes the expanded path, while offset
     * -380 gives 20, which is within 32 and applies the collapsed look.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Every case repeats the same steps against its own binding: measure once, compute the
        // remaining distance, then apply or undo the collapsed look.
        switch (type) {
            case 0: {
                // The range is read only on the first callback and reused after that. A null
                // appBarLayout at that moment makes checkNotNull throw; later callbacks never
                // touch the argument.
                if (state.element == -1) {
                    Integer totalScrollRange = appBarLayout != null ? Integer.valueOf(appBarLayout.getTotalScrollRange()) : null;
                    Intrinsics.checkNotNull(totalScrollRange);
                    state.element = totalScrollRange.intValue();
                }
                // Distance in pixels left to scroll before the bar is fully collapsed.
                int totalOffset = state.element + offset;
                ProductDetailFragment obj = (ProductDetailFragment) owner;
                Context context2 = context;
                Ref.BooleanRef holder = this.holder;
                // The collapsed branch is not gated by holder, so it rewrites the title and tint
                // on every callback while within 32 pixels of collapse.
                if (totalOffset <= 32) {
                    FragmentHost fragmentHost = obj.binding;
                    if (fragmentHost == null) {
                        // Kotlin lateinit check: this throws UninitializedPropertyAccessException
                        // naming the property, so the throw null after it is never reached. The
                        // binding is re-read and checked again before each use below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Product product = obj.product;
                    if (product == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("product");
                        throw null;
                    }
                    String name = product.getName();
                    // Shows the product name in the toolbar text view while the bar is collapsed.
                    fragmentHost.userName.setText(name);
                    FragmentHost fragmentHost2 = obj.binding;
                    if (fragmentHost2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A toolbar without a navigation icon returns null here, and only the tint is
                    // then skipped.
                    Drawable navigationIcon = fragmentHost2.toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        // SRC_IN keeps the icon's alpha shape and replaces its colour with the
                        // given one, so the icon shows solid black against the collapsed bar.
                        int color = context2.getColor(R.color.black);
                        BlendModeCompat mode = BlendModeCompat.SRC_IN;
                        navigationIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode));
                    }
                    // Marks the collapsed look as applied so that the next callback outside the
                    // threshold undoes it.
                    holder.element = true;
                } else if (holder.element) {
                    FragmentHost fragmentHost3 = obj.binding;
                    if (fragmentHost3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Clearing writes a single space rather than an empty string.
                    fragmentHost3.userName.setText(" ");
                    FragmentHost fragmentHost4 = obj.binding;
                    if (fragmentHost4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon2 = fragmentHost4.toolbar.getNavigationIcon();
                    if (navigationIcon2 != null) {
                        // White is restored on expand, the reverse of the black tint applied on
                        // collapse.
                        int color2 = context2.getColor(R.color.white);
                        BlendModeCompat mode2 = BlendModeCompat.SRC_IN;
                        navigationIcon2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color2, mode2));
                    }
                    // Reset so that further expanded offsets do nothing until the bar collapses
                    // again.
                    holder.element = false;
                }
                // Each case handles the whole event and returns; there is no fall-through between
                // cases.
                return;
            }
            // Same flow as case 0 for PoiDetailFragment, with the title taken from the fragment's
            // name field and written to toolbarTitle.
            case 1: {
                if (state.element == -1) {
                    Integer totalScrollRange = appBarLayout != null ? Integer.valueOf(appBarLayout.getTotalScrollRange()) : null;
                    Intrinsics.checkNotNull(totalScrollRange);
                    state.element = totalScrollRange.intValue();
                }
                // Same remaining-distance calculation, using the range cached by whichever
                // callback first measured it.
                int totalOffset = state.element + offset;
                PoiDetailFragment obj = (PoiDetailFragment) (Object) owner;
                Context context2 = context;
                Ref.BooleanRef holder = this.holder;
                if (totalOffset <= 32) {
                    FragmentDetailPoiBinding postsBinding = obj.binding;
                    if (postsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // name is a lateinit string on the fragment; if it is unset, this throws
                    // before any view is changed.
                    String name = obj.name;
                    if (name == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("name");
                        throw null;
                    }
                    ((TextView) postsBinding.toolbarTitle).setText(name);
                    FragmentDetailPoiBinding postsBinding2 = obj.binding;
                    if (postsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Here the toolbar is reached through a cast on the binding field rather than
                    // a typed field.
                    Drawable navigationIcon = ((Toolbar) postsBinding2.toolbar).getNavigationIcon();
                    if (navigationIcon != null) {
                        int color = context2.getColor(R.color.black);
                        BlendModeCompat mode = BlendModeCompat.SRC_IN;
                        navigationIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode));
                    }
                    // Marks the collapsed look as on for this screen.
                    holder.element = true;
                } else if (holder.element) {
                    FragmentDetailPoiBinding postsBinding3 = obj.binding;
                    if (postsBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) postsBinding3.toolbarTitle).setText(" ");
                    FragmentDetailPoiBinding postsBinding4 = obj.binding;
                    if (postsBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon2 = ((Toolbar) postsBinding4.toolbar).getNavigationIcon();
                    if (navigationIcon2 != null) {
                        int color2 = context2.getColor(R.color.white);
                        BlendModeCompat mode2 = BlendModeCompat.SRC_IN;
                        navigationIcon2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color2, mode2));
                    }
                    holder.element = false;
                }
                return;
            }
            // Same flow for DepartureDetailFragment, except that the departure name is upper-cased
            // before it is shown in labelText.
            case 2: {
                if (state.element == -1) {
                    Integer totalScrollRange = appBarLayout != null ? Integer.valueOf(appBarLayout.getTotalScrollRange()) : null;
                    Intrinsics.checkNotNull(totalScrollRange);
                    state.element = totalScrollRange.intValue();
                }
                // Remaining distance, compared against the same 32 pixel threshold as cases 0 and
                // 1.
                int totalOffset = state.element + offset;
                DepartureDetailFragment obj = (DepartureDetailFragment) owner;
                Context context2 = context;
                Ref.BooleanRef holder = this.holder;
                if (totalOffset <= 32) {
                    DepartureBinding departureBinding = obj.binding;
                    if (departureBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Departure departure = obj.departure;
                    if (departure == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("departure");
                        throw null;
                    }
                    // Locale.ROOT makes the upper-casing independent of the device language. For
                    // example, a lower-case i always becomes I.
                    String upperCase = departure.getName().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    departureBinding.labelText.setText(upperCase);
                    DepartureBinding departureBinding2 = obj.binding;
                    if (departureBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon = departureBinding2.toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        int color = context2.getColor(R.color.black);
                        BlendModeCompat mode = BlendModeCompat.SRC_IN;
                        navigationIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode));
                    }
                    // Collapsed look on; only the next expanded callback clears it.
                    holder.element = true;
                } else if (holder.element) {
                    DepartureBinding departureBinding3 = obj.binding;
                    if (departureBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    departureBinding3.labelText.setText(" ");
                    DepartureBinding departureBinding4 = obj.binding;
                    if (departureBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon2 = departureBinding4.toolbar.getNavigationIcon();
                    if (navigationIcon2 != null) {
                        int color2 = context2.getColor(R.color.white);
                        BlendModeCompat mode2 = BlendModeCompat.SRC_IN;
                        navigationIcon2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color2, mode2));
                    }
                    holder.element = false;
                }
                return;
            }
            // Same flow for TripDetailFragment, showing the destination title in infoText.
            case 3: {
                if (state.element == -1) {
                    Integer totalScrollRange = appBarLayout != null ? Integer.valueOf(appBarLayout.getTotalScrollRange()) : null;
                    Intrinsics.checkNotNull(totalScrollRange);
                    state.element = totalScrollRange.intValue();
                }
                int totalOffset = state.element + offset;
                TripDetailFragment obj = (TripDetailFragment) owner;
                Context context2 = context;
                Ref.BooleanRef holder = this.holder;
                if (totalOffset <= 32) {
                    FragmentSearchBinding fragmentSearchBinding = obj.binding;
                    if (fragmentSearchBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // destination must be set on the fragment before the bar first comes within 32
                    // pixels of collapse, or this throws.
                    Destination destination = obj.destination;
                    if (destination == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("destination");
                        throw null;
                    }
                    String title = destination.getTitle();
                    ((TextView) fragmentSearchBinding.infoText).setText(title);
                    FragmentSearchBinding fragmentSearchBinding2 = obj.binding;
                    if (fragmentSearchBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon = ((Toolbar) fragmentSearchBinding2.toolbar).getNavigationIcon();
                    if (navigationIcon != null) {
                        int color = context2.getColor(R.color.black);
                        BlendModeCompat mode = BlendModeCompat.SRC_IN;
                        navigationIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode));
                    }
                    // Collapsed look recorded for the trip screen.
                    holder.element = true;
                } else if (holder.element) {
                    FragmentSearchBinding fragmentSearchBinding3 = obj.binding;
                    if (fragmentSearchBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) fragmentSearchBinding3.infoText).setText(" ");
                    FragmentSearchBinding fragmentSearchBinding4 = obj.binding;
                    if (fragmentSearchBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon2 = ((Toolbar) fragmentSearchBinding4.toolbar).getNavigationIcon();
                    if (navigationIcon2 != null) {
                        int color2 = context2.getColor(R.color.white);
                        BlendModeCompat mode2 = BlendModeCompat.SRC_IN;
                        navigationIcon2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color2, mode2));
                    }
                    holder.element = false;
                }
                return;
            }
            // The threshold is 0 here instead of 32, so the profile look switches only at full
            // collapse. With a range of 400 that means an offset of exactly -400.
            case 4: {
                if (state.element == -1) {
                    Integer totalScrollRange = appBarLayout != null ? Integer.valueOf(appBarLayout.getTotalScrollRange()) : null;
                    Intrinsics.checkNotNull(totalScrollRange);
                    state.element = totalScrollRange.intValue();
                }
                int totalOffset = state.element + offset;
                // owner must be a UserProfileFragment when type is 4.
                UserProfileFragment obj = (UserProfileFragment) owner;
                Context context2 = context;
                Ref.BooleanRef holder = this.holder;
                if (totalOffset <= 0) {
                    ProfileBinding profileBinding = obj.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // user must be set before full collapse; the toolbar shows its display name.
                    AnyUser anyUser = obj.user;
                    if (anyUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    String displayName = anyUser.getDisplayName();
                    ((TextView) profileBinding.toolbarTitle).setText(displayName);
                    ProfileBinding profileBinding2 = obj.binding;
                    if (profileBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon = profileBinding2.toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        int color = context2.getColor(R.color.black);
                        BlendModeCompat mode = BlendModeCompat.SRC_IN;
                        navigationIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode));
                    }
                    // Visibility 0 is View.VISIBLE, so the header frame appears together with the
                    // collapsed title.
                    ProfileBinding profileBinding3 = obj.binding;
                    if (profileBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) profileBinding3.headerFrame).setVisibility(0);
                    // Title, tint and header are all on; the flag lets the next expanded callback
                    // reverse all three.
                    holder.element = true;
                } else if (holder.element) {
                    ProfileBinding profileBinding4 = obj.binding;
                    if (profileBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) profileBinding4.toolbarTitle).setText(" ");
                    ProfileBinding profileBinding5 = obj.binding;
                    if (profileBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon2 = profileBinding5.toolbar.getNavigationIcon();
                    if (navigationIcon2 != null) {
                        int color2 = context2.getColor(R.color.white);
                        BlendModeCompat mode2 = BlendModeCompat.SRC_IN;
                        navigationIcon2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color2, mode2));
                    }
                    // Visibility 4 is View.INVISIBLE, which hides the frame but keeps its space in
                    // the layout.
                    ProfileBinding profileBinding6 = obj.binding;
                    if (profileBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) profileBinding6.headerFrame).setVisibility(4);
                    holder.element = false;
                }
                return;
            }
            // Identical to case 4 but for ProfessionalProfileFragment, using the same
            // ProfileBinding type and the same threshold of 0.
            case 5: {
                if (state.element == -1) {
                    Integer totalScrollRange = appBarLayout != null ? Integer.valueOf(appBarLayout.getTotalScrollRange()) : null;
                    Intrinsics.checkNotNull(totalScrollRange);
                    state.element = totalScrollRange.intValue();
                }
                int totalOffset = state.element + offset;
                ProfessionalProfileFragment obj = (ProfessionalProfileFragment) owner;
                Context context2 = context;
                Ref.BooleanRef holder = this.holder;
                // Only full collapse applies the professional profile look.
                if (totalOffset <= 0) {
                    ProfileBinding profileBinding = obj.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AnyUser anyUser = obj.user;
                    if (anyUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    String displayName = anyUser.getDisplayName();
                    profileBinding.toolbarTitle.setText(displayName);
                    ProfileBinding profileBinding2 = obj.binding;
                    if (profileBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon = profileBinding2.toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        int color = context2.getColor(R.color.black);
                        BlendModeCompat mode = BlendModeCompat.SRC_IN;
                        navigationIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode));
                    }
                    ProfileBinding profileBinding3 = obj.binding;
                    if (profileBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) profileBinding3.headerFrame).setVisibility(0);
                    // Flag set after the header is shown, as in case 4.
                    holder.element = true;
                } else if (holder.element) {
                    ProfileBinding profileBinding4 = obj.binding;
                    if (profileBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding4.toolbarTitle.setText(" ");
                    ProfileBinding profileBinding5 = obj.binding;
                    if (profileBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon2 = profileBinding5.toolbar.getNavigationIcon();
                    if (navigationIcon2 != null) {
                        int color2 = context2.getColor(R.color.white);
                        BlendModeCompat mode2 = BlendModeCompat.SRC_IN;
                        navigationIcon2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color2, mode2));
                    }
                    ProfileBinding profileBinding6 = obj.binding;
                    if (profileBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) profileBinding6.headerFrame).setVisibility(4);
                    holder.element = false;
                }
                return;
            }
            // Any type outside 0 to 5 lands here and treats owner as AnimalDetailFragment. The
            // toolbar is titled with the animal's name.
            default: {
                if (state.element == -1) {
                    Integer totalScrollRange = appBarLayout != null ? Integer.valueOf(appBarLayout.getTotalScrollRange()) : null;
                    Intrinsics.checkNotNull(totalScrollRange);
                    state.element = totalScrollRange.intValue();
                }
                // Remaining distance, compared against 32 as in the non-profile cases.
                int totalOffset = state.element + offset;
                AnimalDetailFragment obj = (AnimalDetailFragment) owner;
                Context context2 = context;
                Ref.BooleanRef holder = this.holder;
                if (totalOffset <= 32) {
                    AnimalDetailBinding alertKinds = obj.binding;
                    if (alertKinds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // listBiologyAnimal holds a single BiologyAnimal; if it is unset, this throws
                    // before the title changes.
                    BiologyAnimal biologyAnimal = obj.listBiologyAnimal;
                    if (biologyAnimal == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listBiologyAnimal");
                        throw null;
                    }
                    String name = biologyAnimal.getName();
                    alertKinds.toolbarTitle.setText(name);
                    AnimalDetailBinding alertKinds2 = obj.binding;
                    if (alertKinds2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon = alertKinds2.toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        int color = context2.getColor(R.color.black);
                        BlendModeCompat mode = BlendModeCompat.SRC_IN;
                        navigationIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode));
                    }
                    // Collapsed look on for the animal screen.
                    holder.element = true;
                } else if (holder.element) {
                    AnimalDetailBinding alertKinds3 = obj.binding;
                    if (alertKinds3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    alertKinds3.toolbarTitle.setText(" ");
                    AnimalDetailBinding alertKinds4 = obj.binding;
                    if (alertKinds4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable navigationIcon2 = alertKinds4.toolbar.getNavigationIcon();
                    if (navigationIcon2 != null) {
                        int color2 = context2.getColor(R.color.white);
                        BlendModeCompat mode2 = BlendModeCompat.SRC_IN;
                        navigationIcon2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color2, mode2));
                    }
                    holder.element = false;
                }
                return;
            }
        }
    }
}
