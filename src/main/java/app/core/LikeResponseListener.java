/*
 * Runs on a successful like or unlike reply and adjusts the favourite-products count of the
 * current session user by one. It then saves the user back through UserSession.setUser. The
 * response body itself is never read.
 */
package app.core;

import android.content.Context;

import com.android.volley.Response;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;

import app.home.FunctionHandler;
import app.session.UserSession;

/**
 * Answer of SET_LIKE_PRODUCT (product detail's like button): the server took the like, so the
 * signed-in user's favourite-products count goes up (liked) or down by one and is saved.
 */
public final class LikeResponseListener implements Response.Listener {
    public final Context context;
    public final boolean liked;

    public LikeResponseListener(Context context, boolean liked) {
        this.context = context;
        this.liked = liked;
    }

    @Override
    public final void onResponse(Object response) {
        AnyUser user = UserSession.INSTANCE.getCurrentUser();
        // With nobody signed in, nothing changes and nothing is saved.
        if (user == null) {
            return;
        }
        int delta = this.liked ? 1 : -1;
        MyParticular myParticular = user.getParticular() != null ? user.getParticular().getMyParticular() : null;
        MyProfessional myProfessional = user.getProfessional() != null ? user.getProfessional().getMyProfessional() : null;
        // The particular profile wins when both exist; for example, a count of 3 becomes 4 on a
        // like and 2 on an unlike. If neither profile exists, the method returns without saving.
        if (myParticular != null) {
            myParticular.setFavouriteProducts(myParticular.getFavouriteProducts() + delta);
        } else if (myProfessional != null) {
            myProfessional.setFavouriteProducts(myProfessional.getFavouriteProducts() + delta);
        } else {
            return;
        }
        UserSession.setUser(this.context, user, null, new FunctionHandler(6));
    }
}
