/*
 * A LinearLayout that inflates five section rows (user, places, trips, insurances, more) and
 * highlights the section held in selectedSection. It does so by tinting that section's icon and
 * showing its indicator, after resetting the tint on all icons and hiding all indicators. The
 * constructor picks the first section from the user type stored in preferences, wires each row to
 * a NavigationItemClickListener with index 0 to 4, and sets the user icon from the current session
 * user. It also registers two FunctionReference callbacks, naming updateUserLayoutData and
 * updateConnectionStatus, on the shared UserSession and ConnectionState lists, and posts a
 * MenuBadgeUpdater to the main looper. Attach and detach keep those registrations in step with the
 * view's time on screen.
 */
package com.brivovik.dat.common;

import views.MenuItemBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import app.adapter.FunctionReference;
import app.navigation.MenuBadgeUpdater;
import app.navigation.NavigationItemClickListener;
import app.session.ConnectionState;
import app.session.UserSession;

import app.startup.IllegalPlaceTypeException;

import kotlin.enums.EnumEntries;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.models.user.AnyUser;

public final class NavigationMenu extends LinearLayout {
    public static final int NO_FLAGS = 0;
    /**
     * Final and set once in the constructor, after all seventeen child lookups succeed;
     * applySelectedSection reads it on every redraw.
     */
    public final MenuItemBinding itemBinding;
    /**
     * Stays null until setListener is called; setListener accepts only non-null values.
     */
    public NavigationListener listener;
    /**
     * Section drawn as highlighted. The constructor sets it from the stored user type before the
     * first draw, and setSelectedSection replaces it later; a null here would make
     * applySelectedSection throw at ordinal().
     */
    public MenuSection selectedSection;
    /**
     * Kept as fields so that the very instances added to the shared lists can be passed to
     * contains, remove and add on later attach and detach.
     */
    private final FunctionReference userCallback;
    private final FunctionReference connectionCallback;

    public NavigationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Temporary value only; it is overwritten from the preferences lookup before anything
        // draws.
        this.selectedSection = MenuSection.CUSTOM_USER_FRAGMENT;
        UserSession session = UserSession.INSTANCE;
        session.getClass();
        // This view registers with process-wide singletons; it unregisters when detached from the
        // window and registers again when attached.
        this.userCallback = new FunctionReference(0, this, NavigationMenu.class, "updateUserLayoutData", "updateUserLayoutData()V", 0, 9);
        // Added during construction, before the view is attached, so the contains check in
        // onAttachedToWindow is what keeps the first attach from adding a second copy.
        UserSession.callbacks.add(this.userCallback);
        ConnectionState.INSTANCE.getClass();
        this.connectionCallback = new FunctionReference(0, this, NavigationMenu.class, "updateConnectionStatus", "updateConnectionStatus()V", 0, 10);
        // Same pattern as the user callback: added now, removed on detach, added back on attach
        // when absent.
        ConnectionState.listeners.add(this.connectionCallback);
        // Mode 0 is Context.MODE_PRIVATE. getString returns null when no user type has been stored
        // yet.
        String text = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("CURRENT_USER_TYPE", null);
        // Starts at MORE_FRAGMENT and is switched to CUSTOM_USER_FRAGMENT below unless the stored
        // type is PROFESSIONAL.
        MenuSection section = MenuSection.MORE_FRAGMENT;
        AnyUser.UserType[] values = AnyUser.UserType.values();
        AnyUser.UserType type = null;
        int length = values.length;
        int i = 0;
        // Linear search for the UserType whose getText equals the stored string, stopping at the
        // first match. areEqual is null-safe, so a null or unknown string runs off the end and
        // leaves type null.
        while (true) {
            if (i < length) {
                AnyUser.UserType character = values[i];
                if (Intrinsics.areEqual(character.getText(), text)) {
                    type = character;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // Example: text matching PROFESSIONAL keeps MORE_FRAGMENT, while PARTICULAR, an unknown
        // string or no stored value all give CUSTOM_USER_FRAGMENT.
        if (type != AnyUser.UserType.PROFESSIONAL) {
            section = MenuSection.CUSTOM_USER_FRAGMENT;
        }
        this.selectedSection = section;
        // Inflated with this view as parent, so the root gets LinearLayout layout params, but
        // attachToRoot is false, so it is added explicitly on the next line.
        View inflate = LayoutInflater.from(context).inflate(2131493052, this, false);
        addView(inflate);
        // i2 is updated to each id just before its lookup, so when a lookup returns null the
        // exception at the end of the constructor names exactly that view.
        int i2 = 2131296476;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296476);
        if (textView != null) {
            i2 = 2131296528;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296528);
            if (imageView != null) {
                i2 = 2131296529;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296529);
                if (relativeLayout != null) {
                    i2 = 2131296530;
                    View indicator = ViewBindings.findChildViewById(inflate, 2131296530);
                    if (indicator != null) {
                        i2 = 2131296710;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296710);
                        if (imageView2 != null) {
                            i2 = 2131296711;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296711);
                            if (relativeLayout2 != null) {
                                i2 = 2131296712;
                                View indicator2 = ViewBindings.findChildViewById(inflate, 2131296712);
                                if (indicator2 != null) {
                                    i2 = 2131296826;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296826);
                                    if (imageView3 != null) {
                                        i2 = 2131296827;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296827);
                                        if (relativeLayout3 != null) {
                                            i2 = 2131296828;
                                            View indicator3 = ViewBindings.findChildViewById(inflate, 2131296828);
                                            if (indicator3 != null) {
                                                i2 = 2131296935;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296935);
                                                if (textView2 != null) {
                                                    i2 = 2131297000;
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131297000);
                                                    if (imageView4 != null) {
                                                        i2 = 2131297001;
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297001);
                                                        if (relativeLayout4 != null) {
                                                            i2 = 2131297003;
                                                            View indicator4 = ViewBindings.findChildViewById(inflate, 2131297003);
                                                            if (indicator4 != null) {
                                                                i2 = 2131297286;
                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, 2131297286);
                                                                if (imageView5 != null) {
                                                                    i2 = 2131297287;
                                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297287);
                                                                    if (relativeLayout5 != null) {
                                                                        i2 = 2131297288;
                                                                        View indicator5 = ViewBindings.findChildViewById(inflate, 2131297288);
                                                                        if (indicator5 != null) {
                                                                            LinearLayout root = (LinearLayout) inflate;
                                                                            // The seventeen views are passed in the order they
                                                                            // were looked up.
                                                                            this.itemBinding = new MenuItemBinding(textView, imageView, relativeLayout, indicator, imageView2, relativeLayout2, indicator2, imageView3, relativeLayout3, indicator3, textView2, imageView4, relativeLayout4, indicator4, imageView5, relativeLayout5, indicator5);
                                                                            // First draw, made before any click listener exists,
                                                                            // using the section chosen from preferences.
                                                                            applySelectedSection();
                                                                            MenuItemBinding binding = this.itemBinding;
                                                                            if (binding == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                                                                throw null;
                                                                            }
                                                                            ((RelativeLayout) binding.userRow).setOnClickListener(new NavigationItemClickListener(this, 0));
                                                                            MenuItemBinding binding2 = this.itemBinding;
                                                                            if (binding2 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                                                                throw null;
                                                                            }
                                                                            ((RelativeLayout) binding2.placesRow).setOnClickListener(new NavigationItemClickListener(this, 1));
                                                                            MenuItemBinding binding3 = this.itemBinding;
                                                                            if (binding3 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                                                                throw null;
                                                                            }
                                                                            ((RelativeLayout) binding3.tripsRow).setOnClickListener(new NavigationItemClickListener(this, 2));
                                                                            MenuItemBinding binding4 = this.itemBinding;
                                                                            if (binding4 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                                                                throw null;
                                                                            }
                                                                            ((RelativeLayout) binding4.insurancesRow).setOnClickListener(new NavigationItemClickListener(this, 3));
                                                                            MenuItemBinding binding5 = this.itemBinding;
                                                                            if (binding5 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                                                                throw null;
                                                                            }
                                                                            ((RelativeLayout) binding5.moreRow).setOnClickListener(new NavigationItemClickListener(this, 4));
                                                                            MenuItemBinding binding6 = this.itemBinding;
                                                                            if (binding6 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                                                                throw null;
                                                                            }
                                                                            // Needs UserSession to hold a current user:
                                                                            // checkNotNull throws NullPointerException when
                                                                            // getCurrentUser returns null.
                                                                            AnyUser user = session.getCurrentUser();
                                                                            Intrinsics.checkNotNull(user);
                                                                            AnyUser.UserType userType = user.getUserType();
                                                                            int iconRes;
                                                                            // Only PARTICULAR and PROFESSIONAL have an icon; any
                                                                            // other type throws IllegalPlaceTypeException, and a
                                                                            // null type throws NullPointerException at the
                                                                            // switch.
                                                                            switch (userType) {
                                                                                case PARTICULAR:
                                                                                    iconRes = 2131165497;
                                                                                    break;
                                                                                case PROFESSIONAL:
                                                                                    iconRes = 2131165501;
                                                                                    break;
                                                                                default:
                                                                                    throw new IllegalPlaceTypeException();
                                                                            }
                                                                            // The icon image depends only on the user type and
                                                                            // is set once here; later redraws change only its
                                                                            // tint.
                                                                            binding6.userIcon.setImageResource(iconRes);
                                                                            Looper mainLooper = Looper.getMainLooper();
                                                                            // Posted instead of run inline, so MenuBadgeUpdater
                                                                            // runs on a later pass of the main loop, after the
                                                                            // constructor has returned and the view is fully
                                                                            // built.
                                                                            new Handler(mainLooper).post(new MenuBadgeUpdater(this, 0));
                                                                            return;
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
        // Reached only when one of the seventeen lookups returned null; the resource name of the
        // id left in i2 goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * Redraws the whole menu from selectedSection in two passes. First, every icon gets the
     * unselected colour and every indicator is set to GONE. Then only the selected section's icon
     * gets the selected colour and its indicator becomes VISIBLE. Because all five are reset
     * first, no earlier highlight survives: moving from TRIPS_FRAGMENT to PLACES_FRAGMENT leaves
     * the trips row in the unselected state. Any section change must go through here to keep the
     * rows consistent.
     */
    public final void applySelectedSection() {
        MenuItemBinding binding = this.itemBinding;
        if (binding != null) {
            // PorterDuff SRC_IN keeps each icon's shape (its alpha) and paints it entirely in the
            // given colour.
            binding.userIcon.setColorFilter(getContext().getColor(2131034852), PorterDuff.Mode.SRC_IN);
            MenuItemBinding binding2 = this.itemBinding;
            if (binding2 != null) {
                ((ImageView) binding2.placesIcon).setColorFilter(getContext().getColor(2131034852), PorterDuff.Mode.SRC_IN);
                MenuItemBinding binding3 = this.itemBinding;
                if (binding3 != null) {
                    ((ImageView) binding3.tripsIcon).setColorFilter(getContext().getColor(2131034852), PorterDuff.Mode.SRC_IN);
                    MenuItemBinding binding4 = this.itemBinding;
                    if (binding4 != null) {
                        binding4.insurancesIcon.setColorFilter(getContext().getColor(2131034852), PorterDuff.Mode.SRC_IN);
                        MenuItemBinding binding5 = this.itemBinding;
                        if (binding5 != null) {
                            ((ImageView) binding5.moreIcon).setColorFilter(getContext().getColor(2131034852), PorterDuff.Mode.SRC_IN);
                            MenuItemBinding binding6 = this.itemBinding;
                            if (binding6 != null) {
                                // 8 is View.GONE, so a hidden indicator takes no layout space; the
                                // 0 used in the second pass is View.VISIBLE.
                                binding6.userIndicator.setVisibility(8);
                                MenuItemBinding binding7 = this.itemBinding;
                                if (binding7 != null) {
                                    binding7.placesIndicator.setVisibility(8);
                                    MenuItemBinding binding8 = this.itemBinding;
                                    if (binding8 != null) {
                                        binding8.tripsIndicator.setVisibility(8);
                                        MenuItemBinding binding9 = this.itemBinding;
                                        if (binding9 != null) {
                                            binding9.insurancesIndicator.setVisibility(8);
                                            MenuItemBinding binding10 = this.itemBinding;
                                            if (binding10 != null) {
                                                binding10.moreIndicator.setVisibility(8);
                                                // Dispatch is by ordinal, so reordering or inserting
                                                // MenuSection constants changes which row each value
                                                // highlights.
                                                MenuSection section = this.selectedSection;
                                                int ordinal = section.ordinal();
                                                String str = "itemBinding";
                                                if (ordinal == 0) {
                                                    MenuItemBinding binding11 = this.itemBinding;
                                                    if (binding11 != null) {
                                                        // The selected colour overwrites the unselected tint
                                                        // from the first pass; the return after showing the
                                                        // indicator ends the redraw.
                                                        binding11.userIcon.setColorFilter(getContext().getColor(2131034915), PorterDuff.Mode.SRC_IN);
                                                        MenuItemBinding binding12 = this.itemBinding;
                                                        if (binding12 != null) {
                                                            binding12.userIndicator.setVisibility(0);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                } else if (ordinal == 1) {
                                                    MenuItemBinding binding13 = this.itemBinding;
                                                    if (binding13 != null) {
                                                        ((ImageView) binding13.placesIcon).setColorFilter(getContext().getColor(2131034915), PorterDuff.Mode.SRC_IN);
                                                        MenuItemBinding binding12 = this.itemBinding;
                                                        if (binding12 != null) {
                                                            binding12.placesIndicator.setVisibility(0);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                } else if (ordinal == 2) {
                                                    MenuItemBinding binding14 = this.itemBinding;
                                                    if (binding14 != null) {
                                                        ((ImageView) binding14.tripsIcon).setColorFilter(getContext().getColor(2131034915), PorterDuff.Mode.SRC_IN);
                                                        MenuItemBinding binding12 = this.itemBinding;
                                                        if (binding12 != null) {
                                                            binding12.tripsIndicator.setVisibility(0);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                } else if (ordinal == 3) {
                                                    MenuItemBinding binding15 = this.itemBinding;
                                                    if (binding15 != null) {
                                                        binding15.insurancesIcon.setColorFilter(getContext().getColor(2131034915), PorterDuff.Mode.SRC_IN);
                                                        MenuItemBinding binding12 = this.itemBinding;
                                                        if (binding12 != null) {
                                                            binding12.insurancesIndicator.setVisibility(0);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                } else if (ordinal == 4) {
                                                    MenuItemBinding binding16 = this.itemBinding;
                                                    if (binding16 != null) {
                                                        ((ImageView) binding16.moreIcon).setColorFilter(getContext().getColor(2131034915), PorterDuff.Mode.SRC_IN);
                                                        MenuItemBinding binding12 = this.itemBinding;
                                                        if (binding12 != null) {
                                                            binding12.moreIndicator.setVisibility(0);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                } else {
                                                    // Reached only by an ordinal above 4, meaning a
                                                    // MenuSection constant that has no row in this
                                                    // layout.
                                                    throw new IllegalPlaceTypeException();
                                                }
                                            } else {
                                                // The trailing else branches belong to the null
                                                // checks of the first pass; each throws
                                                // UninitializedPropertyAccessException naming
                                                // itemBinding.
                                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
            throw null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs after the constructor's own registration on first attach, and again after every
        // detach.
        super.onAttachedToWindow();
        // The contains checks let this run on every attach without adding a second copy, whether
        // the callback was removed on detach or is still present from the constructor.
        if (!UserSession.callbacks.contains(this.userCallback)) {
            UserSession.callbacks.add(this.userCallback);
        }
        if (!ConnectionState.listeners.contains(this.connectionCallback)) {
            ConnectionState.listeners.add(this.connectionCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the shared singletons stop holding and calling into this view
        // while it is off-window; otherwise the lists would keep a reference to a detached menu.
        UserSession.callbacks.remove(this.userCallback);
        ConnectionState.listeners.remove(this.connectionCallback);
        super.onDetachedFromWindow();
    }

    /** Stores the section as selected and redraws the rows, without notifying the listener. */
    public final void setSelectedSection(MenuSection section) {
        // Rejects a null section with an exception before anything changes.
        Intrinsics.checkNotNullParameter(section, "section");
        this.selectedSection = section;
        applySelectedSection();
    }

    public final void setListener(NavigationListener listener) {
        // Replaces any earlier listener; only one is held at a time.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Declaration order matters: applySelectedSection and the row indices in the constructor both
     * map positions 0 to 4 to the user, places, trips, insurances and more rows.
     */
    public enum MenuSection {
        CUSTOM_USER_FRAGMENT,
        PLACES_FRAGMENT,
        TRIPS_FRAGMENT,
        INSURANCES_FRAGMENT,
        MORE_FRAGMENT;

        /**
         * Built once from values(); getEntries returns it as a list in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
