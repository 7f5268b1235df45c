package app.profile;

import android.content.Context;

import com.android.volley.VolleyError;

import app.profile2.ProfileEditFragment;
import app.profile2.UserResponseHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback of the professional profile update (app.clicks.ClickDispatcher #1, through
 * ApiErrorListener). Kind 0: the form's usual error handling (UserResponseHandler's error branch:
 * taken username or e-mail, server error, ...).
 */
public final class ProfessionalErrorCallback implements Function1 {
    public final int kind;
    public final Context context;
    public final ProfileEditFragment fragment;

    public ProfessionalErrorCallback(int kind, Context context, ProfileEditFragment fragment) {
        this.kind = kind;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object error) {
        switch (kind) {
            case 0:
            default:
                new UserResponseHandler(fragment, context).onErrorResponse((VolleyError) error);
                return Unit.INSTANCE;
        }
    }
}
