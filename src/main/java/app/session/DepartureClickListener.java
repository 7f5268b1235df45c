/*
 * Serves as one listener object for several jobs, with the constructor's kind choosing the branch.
 * As a Volley response listener it turns a JSON reply into an AnyUser or a Follow and updates the
 * UserSession singleton. As a tab-configuration strategy it sets each tab's icon from ContentTab.
 * As a Glide Headers source it returns request headers from ApiRequest. The interface method
 * decides which switch is consulted, and the kind decides the branch inside it.
 */
package app.session;

import app.feed.AnyUserDeserializer;

import app.network.ApiRequest;


import app.followers.ContentTab;

import app.home.FunctionHandler;

import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.material.tabs.TabLayout;



import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.Response;

import com.bumptech.glide.load.model.Headers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Follow;
import com.brivovik.dat.models.user.OAuth;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.json.JSONObject;

public final class DepartureClickListener implements Response.Listener, Headers, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Kinds 0, 1, 10 and 12 have their own response handling and 11 has its own tab handling; any
     * other value falls to the default branches.
     */
    public final int kind;
    public final Context context;

    public DepartureClickListener(Context context, int type) {
        this.kind = type;
        this.context = context;
    }

    @Override
    public void onResponse(Object obj) {
        int i = this.kind;
        JSONObject jsonObject = (JSONObject) obj;
        // Kinds 0 and 1 act alike. The reply becomes a fresh AnyUser, which is stored as the
        // current user while keeping the OAuth already in UserSession.oauth; a null reply fails in
        // checkNotNull before parsing.
        switch (i) {
            case 0:
                Intrinsics.checkNotNull(jsonObject);
                AnyUser newUser = new AnyUser(jsonObject);
                OAuth oAuth = UserSession.oauth;
                FunctionHandler functionHandler = new FunctionHandler(6);
                UserSession.INSTANCE.getClass();
                UserSession.setUser(context, newUser, oAuth, functionHandler);
                break;
            case 1:
                Intrinsics.checkNotNull(jsonObject);
                AnyUser newUser2 = new AnyUser(jsonObject);
                OAuth oAuth2 = UserSession.oauth;
                FunctionHandler functionHandler2 = new FunctionHandler(6);
                UserSession.INSTANCE.getClass();
                UserSession.setUser(context, newUser2, oAuth2, functionHandler2);
                break;
            // Changes the cached current user in place (5 followers becomes 4), then stores that
            // same object again with a null OAuth. A current user must exist, or checkNotNull
            // throws.
            case 10:
                UserSession userSession = UserSession.INSTANCE;
                userSession.getClass();
                Context context = this.context;
                AnyUser anyUser = userSession.getCurrentUser();
                Intrinsics.checkNotNull(anyUser);
                anyUser.setFollowersNumber(anyUser.getFollowersNumber() - 1);
                AnyUser anyUser2 = userSession.getCurrentUser();
                Intrinsics.checkNotNull(anyUser2);
                UserSession.setUser(context, anyUser2, null, new FunctionHandler(6));
                break;
            case 12:
                // Follow replies are mapped from snake_case JSON keys onto the model's fields, and
                // nested users go through AnyUserDeserializer. The JSONObject is turned back into
                // text because Gson reads strings, not org.json objects.
                GsonBuilder jsonBuilder = new GsonBuilder();
                FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingPolicy);
                jsonBuilder.setFieldNamingPolicy(namingPolicy);
                jsonBuilder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(23));
                Follow follow = (Follow) jsonBuilder.create().fromJson(jsonObject.toString(), Follow.class);
                // ACCEPTED adds a follower, and any status with no matching test leaves the counts
                // alone. The public check runs for every status other than ACCEPTED and DELETED,
                // before the CANCELLED test, so getFollowed().getParticular() must be non-null for
                // those statuses.
                if (follow.getStatus() == AnyUser.FollowingStatus.ACCEPTED) {
                    UserSession.INSTANCE.addFollower(this.context);
                } else if (follow.getStatus() == AnyUser.FollowingStatus.DELETED || (follow.getFollowed().getParticular().isPublic() && follow.getStatus() == AnyUser.FollowingStatus.CANCELLED)) {
                    UserSession.INSTANCE.removeFollower(this.context);
                }
                break;
            default:
                // Parses like kind 12 but with AnyUserDeserializer(25), and only DELETED removes a
                // follower; a cancelled follow changes nothing here.
                GsonBuilder jsonBuilder2 = new GsonBuilder();
                FieldNamingPolicy namingPolicy2 = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingPolicy2);
                jsonBuilder2.setFieldNamingPolicy(namingPolicy2);
                jsonBuilder2.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(25));
                Follow follow2 = (Follow) jsonBuilder2.create().fromJson(jsonObject.toString(), Follow.class);
                if (follow2.getStatus() == AnyUser.FollowingStatus.ACCEPTED) {
                    UserSession.INSTANCE.addFollower(this.context);
                } else if (follow2.getStatus() == AnyUser.FollowingStatus.DELETED) {
                    UserSession.INSTANCE.removeFollower(this.context);
                }
                break;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab imageTarget, int position) {
        // Both branches pick the first ContentTab whose getType() equals the position. Constant
        // ordinal 0 gets its icon unchanged, ordinal 1 gets a dimmed icon, and a later constant
        // throws NoWhenBranchMatchedException. A position that no constant matches throws
        // NoSuchElementException.
        switch (this.kind) {
            case 11:
                ContentTab[] values = ContentTab.values();
                for (ContentTab categoryListFragment : values) {
                    if (categoryListFragment.getType() == position) {
                        int ordinal = categoryListFragment.ordinal();
                        if (ordinal == 0) {
                            Drawable drawable = this.context.getDrawable(2131165667);
                            Intrinsics.checkNotNull(drawable);
                            imageTarget.setIcon(drawable);
                        } else if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            Drawable drawable2 = this.context.getDrawable(2131165657);
                            Intrinsics.checkNotNull(drawable2);
                            // Alpha 102 on the 0–255 scale leaves this icon at about 40% opacity.
                            drawable2.setAlpha(102);
                            imageTarget.setIcon(drawable2);
                        }
                        // Returning here ends the scan at the first match, so later constants with
                        // the same type value are never reached.
                        return;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            default:
                ContentTab[] values2 = ContentTab.values();
                for (ContentTab categoryListFragment2 : values2) {
                    if (categoryListFragment2.getType() == position) {
                        int ordinal2 = categoryListFragment2.ordinal();
                        if (ordinal2 == 0) {
                            Drawable drawable3 = this.context.getDrawable(2131165667);
                            Intrinsics.checkNotNull(drawable3);
                            imageTarget.setIcon(drawable3);
                        } else if (ordinal2 != 1) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            Drawable drawable4 = this.context.getDrawable(2131165657);
                            Intrinsics.checkNotNull(drawable4);
                            drawable4.setAlpha(102);
                            imageTarget.setIcon(drawable4);
                        }
                        return;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    @Override
    public Map getHeaders() {
        // Every kind, listed or not, gets the same result: ApiRequest.getHeaders with the flag set
        // to true.
        switch (this.kind) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                return ApiRequest.getHeaders(this.context, true);
        }
    }
}
