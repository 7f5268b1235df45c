/*
 * Settings screen fragment. onCreateView inflates the layout and fills an ItemModel with its
 * switches, rows, separator and toolbar; onViewCreated then shapes the screen around the current
 * user in UserSession. The ratings row stays for professionals and for particulars whose ratings
 * are available, and the chats row stays only for professionals. Each kept switch is preset from
 * the user and gets a SettingsSwitchListener that posts the change to the server. The RPGD, terms
 * and about rows navigate through LegalLinkListener kinds 0, 1 and 2. onViewCreated requires
 * binding to be set and UserSession to hold a user.
 */
package app.account;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.posts.DebouncedClickListener;
import app.session.UserSession;
import androidx.appcompat.app.AppCompatActivity;
import views.ItemModel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment {
    /**
     * Written once in onCreateView. Almost every later access in onViewCreated throws the
     * uninitialized-property error if it is still null.
     */
    public ItemModel binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DimensionUtils.checkNotNullPair(menu, "menu", inflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root.
        View viewInflate = inflater.inflate(2131492922, container, false);
        // i tracks the ID being checked. The lookups run in this order: chatSwitch, chatsLayout,
        // gotoAbout, the numeric ID, ratingSwitch, ratingsLayout, rpgdLayout, separator1, tc,
        // toolbar, toolbarTitle. The first one missing is the one named in the exception.
        int i = R.id.chatSwitch;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(viewInflate, R.id.chatSwitch);
        if (switchMaterial != null) {
            i = R.id.chatsLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.chatsLayout);
            if (linearLayout != null) {
                i = R.id.gotoAbout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.gotoAbout);
                if (linearLayout2 != null) {
                    i = 2131296886;
                    // This LinearLayout and the toolbar title must exist, but neither is kept in
                    // the ItemModel.
                    if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296886)) != null) {
                        i = R.id.ratingSwitch;
                        SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(viewInflate, R.id.ratingSwitch);
                        if (switchMaterial2 != null) {
                            i = R.id.ratingsLayout;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ratingsLayout);
                            if (linearLayout3 != null) {
                                i = R.id.rpgdLayout;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.rpgdLayout);
                                if (linearLayout4 != null) {
                                    i = R.id.separator1;
                                    View viewG = ViewBindings.findChildViewById(viewInflate, R.id.separator1);
                                    if (viewG != null) {
                                        i = R.id.tc;
                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.tc);
                                        if (linearLayout5 != null) {
                                            i = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, R.id.toolbar);
                                            if (toolbar != null) {
                                                i = R.id.toolbarTitle;
                                                if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.toolbarTitle)) != null) {
                                                    LinearLayout linearLayout6 = (LinearLayout) viewInflate;
                                                    ItemModel itemModel = new ItemModel();
                                                    itemModel.chatSwitch = switchMaterial;
                                                    itemModel.chatsLayout = linearLayout;
                                                    // The gotoAbout row is stored as aboutLayout and the
                                                    // tc row as termsLayout; onViewCreated uses these
                                                    // field names.
                                                    itemModel.aboutLayout = linearLayout2;
                                                    itemModel.ratingSwitch = switchMaterial2;
                                                    itemModel.ratingsLayout = linearLayout3;
                                                    itemModel.rpgdLayout = linearLayout4;
                                                    itemModel.separator = viewG;
                                                    itemModel.termsLayout = linearLayout5;
                                                    itemModel.toolbar = toolbar;
                                                    this.binding = itemModel;
                                                    Intrinsics.checkNotNullExpressionValue(linearLayout6, "getRoot(...)");
                                                    return linearLayout6;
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
        // For example, if ratingSwitch is absent, every earlier lookup succeeded, i equals
        // R.id.ratingSwitch, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity hostActivityE = getHostActivity();
        MainActivity mainActivity = hostActivityE instanceof MainActivity ? (MainActivity) hostActivityE : null;
        // Only the matching item, on the top fragment of a MainActivity, is consumed; anything
        // else returns false so other handlers can see it.
        if (mainActivity == null || !mainActivity.isTopFragment(this) || item.getItemId() != 16908332) {
            return false;
        }
        FragmentActivity hostActivityE2 = getHostActivity();
        MainActivity mainActivity2 = hostActivityE2 instanceof MainActivity ? (MainActivity) hostActivityE2 : null;
        if (mainActivity2 == null) {
            return true;
        }
        mainActivity2.popToCurrentTag();
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity hostActivityE = getHostActivity();
        // Only a MainActivity host gets the toolbar. A null binding here skips this block quietly
        // instead of throwing, as the later accesses do.
        AppCompatActivity toolbarHost = hostActivityE instanceof MainActivity ? (MainActivity) hostActivityE : null;
        if (toolbarHost != null) {
            ItemModel itemModel = this.binding;
            if (itemModel != null) {
                toolbarHost.setSupportActionBar((Toolbar) itemModel.toolbar);
                ActionBar actionBar = toolbarHost.getSupportActionBar();
                // checkNotNull throws if setSupportActionBar did not leave an action bar in place.
                Intrinsics.checkNotNull(actionBar);
                actionBar.show();
                ActionBar actionBar2 = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar2);
                actionBar2.setDisplayHomeAsUpEnabled(true);
                ActionBar actionBar3 = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar3);
                actionBar3.show();
            }
        }
        UserSession userSession = UserSession.INSTANCE;
        // checkNotNull throws when UserSession has no current user, so this screen cannot be shown
        // without one.
        AnyUser user = userSession.getCurrentUser();
        Intrinsics.checkNotNull(user);
        // Ratings stay for professionals and for particulars that allow them
        boolean z = true;
        // z starts true and turns false only for a non-professional whose particular reports
        // ratings unavailable. It is reused below to decide the separator.
        if (user.getUserType() != AnyUser.UserType.PROFESSIONAL) {
            AnyUser user2 = userSession.getCurrentUser();
            Intrinsics.checkNotNull(user2);
            Particular particular = user2.getParticular();
            // A non-professional user must have a non-null particular here, or checkNotNull
            // throws.
            Intrinsics.checkNotNull(particular);
            if (!particular.isRatingsAvailable()) {
                z = false;
            }
        }
        // When ratings are not allowed, the row's visibility is set to 8 and no listener is
        // attached to its switch.
        if (!z) {
            ItemModel itemModel2 = this.binding;
            if (itemModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LinearLayout) itemModel2.ratingsLayout).setVisibility(8);
        } else {
            // The listener is attached before setChecked. When the stored value differs from the
            // switch's inflated state, presetting it fires SettingsSwitchListener kind 0 and sends
            // a request.
            ItemModel itemModel3 = this.binding;
            if (itemModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwitchMaterial) itemModel3.ratingSwitch).setOnCheckedChangeListener(new SettingsSwitchListener(0, this));
            ItemModel itemModel4 = this.binding;
            if (itemModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AnyUser user3 = userSession.getCurrentUser();
            Intrinsics.checkNotNull(user3);
            ((SwitchMaterial) itemModel4.ratingSwitch).setChecked(user3.isRatingsEnabled());
        }
        UserSession userSession2 = UserSession.INSTANCE;
        AnyUser user4 = userSession2.getCurrentUser();
        Intrinsics.checkNotNull(user4);
        // The chats row depends only on the user type: every non-professional gets visibility 8
        // here.
        if (user4.getUserType() != AnyUser.UserType.PROFESSIONAL) {
            ItemModel itemModel5 = this.binding;
            if (itemModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LinearLayout) itemModel5.chatsLayout).setVisibility(8);
        } else {
            // Same order as for ratings: listener kind 1 first, then setChecked, so a preset that
            // changes the switch also posts to the server.
            ItemModel itemModel6 = this.binding;
            if (itemModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwitchMaterial) itemModel6.chatSwitch).setOnCheckedChangeListener(new SettingsSwitchListener(1, this));
            ItemModel itemModel7 = this.binding;
            if (itemModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AnyUser user5 = userSession2.getCurrentUser();
            Intrinsics.checkNotNull(user5);
            Professional professional = user5.getProfessional();
            // A professional user must have a non-null professional part, or checkNotNull throws.
            Intrinsics.checkNotNull(professional);
            ((SwitchMaterial) itemModel7.chatSwitch).setChecked(professional.isChatsEnabled());
            // z is already true for professionals, so it ends up true exactly when the ratings row
            // was kept. For example, a particular with ratings available keeps z true and a
            // visible separator, while one without them ends with z false.
            z = true;
        }
        // The separator gets visibility 0 when z is true, and 8 otherwise.
        ItemModel itemModel8 = this.binding;
        if (itemModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((View) itemModel8.separator).setVisibility(z ? 0 : 8);
        // Each navigation row gets its LegalLinkListener kind through a DebouncedClickListener: 0
        // for RPGD, 1 for terms, 2 for about.
        ItemModel itemModel9 = this.binding;
        if (itemModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) itemModel9.rpgdLayout).setOnClickListener(new DebouncedClickListener(new LegalLinkListener(this, 0)));
        ItemModel itemModel10 = this.binding;
        if (itemModel10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) itemModel10.termsLayout).setOnClickListener(new DebouncedClickListener(new LegalLinkListener(this, 1)));
        ItemModel itemModel11 = this.binding;
        if (itemModel11 != null) {
            ((LinearLayout) itemModel11.aboutLayout).setOnClickListener(new DebouncedClickListener(new LegalLinkListener(this, 2)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
