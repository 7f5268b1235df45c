/*
 * Acts as the Volley success and error listener for requests made on behalf of
 * ProfileEditFragment. Every error, whatever the kind, first hides loading on an
 * ActivateUserActivity host and then shows one short toast chosen from the response. On success,
 * kind 0 reads the body as an OAuth token and logs in as a PROFESSIONAL user. Any other kind,
 * including the kind 1 set by the two-argument constructor, builds an AnyUser from the JSON and
 * stores it through UserSession.setUser.
 */
package app.profile2;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import androidx.fragment.app.FragmentActivity;

import app.adapter.CallbackDispatcher;

import android.content.Context;
import android.widget.Toast;

import com.brivovik.dat.R;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

import app.session.UserSession;

import org.json.JSONObject;

public final class UserResponseHandler implements Response.Listener, Response.ErrorListener
{
    public final Context context;
    public final ProfileEditFragment fragment;
    public final int kind;
    
    public UserResponseHandler(final int kind, final Context context, final ProfileEditFragment fragment) {
        this.kind = kind;
        this.context = context;
        this.fragment = fragment;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError error) {
        try {
            final FragmentActivity hostActivity = this.fragment.getActivity();
            ActivateUserActivity activateUserActivity;
            if (hostActivity instanceof ActivateUserActivity) {
                activateUserActivity = (ActivateUserActivity)hostActivity;
            }
            else {
                activateUserActivity = null;
            }
            // Only an ActivateUserActivity host gets hideLoading. It runs before every branch
            // below, so every error path, including the JSON failure, passes through it.
            if (activateUserActivity != null) {
                activateUserActivity.hideLoading();
            }
            final NetworkResponse response = error.networkResponse;
            final Context context = this.context;
            final ProfileEditFragment fragment = this.fragment;
            // A null network response means no HTTP reply arrived, as on a timeout or a lost
            // connection, so the connection message is shown.
            if (response == null) {
                Toast.makeText(context, (CharSequence)fragment.getString(R.string.cant_connect), 0).show();
                return;
            }
            // A 500 status is answered before the body is read, so that body is never parsed.
            if (response.statusCode == 500) {
                Toast.makeText(context, (CharSequence)fragment.getString(R.string.error_500), 0).show();
                return;
            }
            final byte[] data = response.data;
            Intrinsics.checkNotNullExpressionValue(data, "data");
            final Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            // The raw bytes are decoded as UTF-8. A body that is not a JSON object throws a
            // JSONException into the catch below.
            final JSONObject jsonObject = new JSONObject(new String(data, charset));
            // A JSON body without an errors object ends with no toast at all.
            if (!jsonObject.has("errors")) {
                return;
            }
            final JSONObject jsonObject2 = jsonObject.getJSONObject("errors");
            // username is checked before email, so a body that flags both shows only the username
            // message.
            if (jsonObject2.has("username")) {
                Toast.makeText(context, (CharSequence)fragment.getString(R.string.sa_user_response_handler_6598), 0).show();
                return;
            }
            if (jsonObject2.has("email")) {
                Toast.makeText(context, (CharSequence)fragment.getString(R.string.register_error), 0).show();
                return;
            }
            // Any other field inside errors gets the generic message.
            Toast.makeText(context, (CharSequence)fragment.getString(R.string.error_500), 0).show();
        }
        catch (final org.json.JSONException e) {
            // A body that is not the expected JSON shows the generic error message.
            Toast.makeText(this.context, (CharSequence)this.fragment.getString(R.string.error_500), 0).show();
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void onResponse(final Object o) {
        switch (this.kind) {
            default: {
                final JSONObject jsonObject = (JSONObject)o;
                // A null body fails checkNotNull before AnyUser is built.
                Intrinsics.checkNotNull(jsonObject);
                final AnyUser anyUser = new AnyUser(jsonObject);
                final UserSession instance = UserSession.INSTANCE;
                final ProfileEditFragment fragment = this.fragment;
                final CallbackDispatcher dispatcher = new CallbackDispatcher(26, fragment);
                final Context context = this.context;
                instance.getClass();
                UserSession.setUser(context, anyUser, null, dispatcher);
                break;
            }
            case 0: {
                final JSONObject obj = (JSONObject)o;
                final GsonBuilder gsonBuilder = new GsonBuilder();
                // Snake-case naming matches field names to underscored JSON keys, so a field named
                // accessToken would be filled from access_token.
                final FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingPolicy);
                gsonBuilder.setFieldNamingPolicy(namingPolicy);
                final OAuth oAuth = (OAuth)gsonBuilder.create().fromJson(obj.toString(), OAuth.class);
                final UserSession instance2 = UserSession.INSTANCE;
                final AnyUser.UserType type = AnyUser.UserType.PROFESSIONAL;
                Intrinsics.checkNotNull(oAuth);
                final Context context2 = this.context;
                final ProfileEditFragment fragment2 = this.fragment;
                final ResultHandler loginHandler = new ResultHandler(1, context2, fragment2);
                instance2.getClass();
                // The login always uses the PROFESSIONAL user type. Its outcome goes to a
                // ResultHandler of kind 1 holding the same context and fragment.
                UserSession.login(context2, type, oAuth, loginHandler);
                break;
            }
        }
    }
    
    /**
     * Kind 1 falls into the default branch of onResponse, the AnyUser path.
     */
    public UserResponseHandler(final ProfileEditFragment fragment, final Context context) {
        this.kind = 1;
        this.fragment = fragment;
        this.context = context;
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is. The
        // RuntimeException return type only lets call sites write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
