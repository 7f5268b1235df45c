/*
 * Static helpers shared across screens, each a thin wrapper over an Android, AndroidX, Gson or
 * Kotlin runtime call, followed by one-line aliases that forward to them under other names. The
 * URL helpers work as a pair: newUriBuilder checks the endpoint and returns an empty builder, the
 * caller sets scheme and authority, then pageValue or buildUrl appends the api, version and
 * endpoint segments. No state is kept; each method acts on its arguments and, for dimensions, the
 * system display metrics.
 */
package app.parcel;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import com.brivovik.dat.models.user.AnyUser;

import api.ApiEndpoint;
import app.session.UserSession;
import app.util.BitmapDescriptors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's small shared helpers: dimensions, endpoint URLs, toolbars, swipe-refresh lists,
 * animators, JSON list items, fragment arguments and the "is this me" check.
 */
public final class DimensionUtils {
    /**
     * Private constructor, so the class cannot be instantiated from outside and is used only
     * through its static methods.
     */
    private DimensionUtils() {
    }

    /** TypedValue.applyDimension with the system display metrics (unit 1 = dp). */
    public static float applyDimension(int unit, float value) {
        // Resources.getSystem() gives the device display's density, not a per-context one. Unit 1
        // is COMPLEX_UNIT_DIP: on a density 2.0 screen, applyDimension(1, 16f) returns 32f, while
        // unit 0 (pixels) returns the value unchanged.
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    /** A new URI builder for an endpoint; the caller sets scheme, authority and base path. */
    public static Uri.Builder newUriBuilder(ApiEndpoint endpoint, String parameterName) {
        // Throws a NullPointerException naming parameterName when endpoint is null; the endpoint
        // is not otherwise used, so the returned builder is empty.
        Intrinsics.checkNotNullParameter(endpoint, parameterName);
        return new Uri.Builder();
    }

    /** Appends "api/v1/<endpoint path>" and returns the page number as the "page" value. */
    public static String pageValue(Uri.Builder builder, String api, String version, ApiEndpoint endpoint, int page) {
        // Mutates the builder passed in: the segments are appended after any path it already
        // holds, so two calls on one builder double them. The page is not added to the builder;
        // page 3 just returns "3" for the caller to place.
        builder.appendPath(api).appendPath(version).appendPath(BitmapDescriptors.getEndpointName(endpoint));
        return String.valueOf(page);
    }

    /** Appends "api/v1/<endpoint path>" and returns the built URL. */
    public static String buildUrl(Uri.Builder builder, String api, String version, ApiEndpoint endpoint, String expression) {
        builder.appendPath(api).appendPath(version).appendPath(BitmapDescriptors.getEndpointName(endpoint));
        String url = builder.build().toString();
        // Throws, quoting the expression text, if toString gave null, keeping the non-null return
        // the callers expect.
        Intrinsics.checkNotNullExpressionValue(url, expression);
        return url;
    }

    /** The field's text without surrounding blanks. */
    public static String getText(EditText editText) {
        // Kotlin's trim removes leading and trailing whitespace as Char.isWhitespace defines it,
        // so "  abc  " yields "abc" and a field of only spaces yields an empty string.
        return StringsKt.trim((CharSequence) editText.getText().toString()).toString();
    }

    /** The trimmed text of the layout's EditText. */
    public static String getText(com.google.android.material.textfield.TextInputLayout layout) {
        // getEditText() may return null for a layout with no EditText child, and that null is
        // passed straight on to the overload above.
        return getText(layout.getEditText());
    }

    /** Installs the toolbar as the host's action bar, with the up arrow when showUp. */
    public static void setupToolbar(AppCompatActivity host, Toolbar toolbar, boolean showUp) {
        // setSupportActionBar must come first, since getSupportActionBar returns the bar wrapping
        // this toolbar only once it is installed.
        host.setSupportActionBar(toolbar);
        ActionBar actionBar = host.getSupportActionBar();
        // When no action bar is available the toolbar is still installed, but none of the flags
        // below are set.
        if (actionBar != null) {
            // The title is hidden in every case, while showUp drives the up arrow and the home
            // display together, so the two cannot be set apart here.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(showUp);
            actionBar.setDisplayShowHomeEnabled(showUp);
        }
    }

    /** The not-null checks of onCreateOptionsMenu's two parameters. */
    public static void checkNotNullParameters(Menu menu, String menuName, MenuInflater inflater, String inflaterName) {
        // Each check throws a NullPointerException carrying its own name, menu first, so a null
        // inflater is reported only when the menu is non-null.
        Intrinsics.checkNotNullParameter(menu, menuName);
        Intrinsics.checkNotNullParameter(inflater, inflaterName);
    }

    /** A ValueAnimator between the values with the evaluator, duration and repeat mode. */
    public static ValueAnimator createColorAnimator(TypeEvaluator evaluator, Object[] values, long duration, int repeatMode) {
        // ofObject relies on the evaluator to interpolate non-numeric values such as colours;
        // values gives the keyframes in order.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, values);
        animator.setDuration(duration);
        // The repeat mode only has effect once a repeat count above zero is set, which this method
        // leaves to the caller.
        animator.setRepeatMode(repeatMode);
        return animator;
    }

    /** Sets the refresh colours and returns a LinearLayoutManager in the orientation for its list. */
    public static LinearLayoutManager setupRefreshLayout(SwipeRefreshLayout refreshLayout, int[] colors, int orientation) {
        // The colours cycle in the refresh spinner in array order.
        refreshLayout.setColorSchemeColors(colors);
        // The manager takes the refresh layout's context and is not attached to any list here;
        // reverseLayout false keeps the first item at the start.
        return new LinearLayoutManager(refreshLayout.getContext(), orientation, false);
    }

    /** Item i of a JSON array, read by the Gson mapper as the given class. */
    public static Object parseArrayItem(JSONArray array, int index, Gson mapper, Class type) {
        try {
            // The item is turned back into JSON text and parsed again by Gson into the class. An
            // index outside the array makes get throw JSONException, rethrown below as an
            // unchecked IllegalStateException; Gson's own parse errors pass through unchanged.
            return mapper.fromJson(array.get(index).toString(), type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the user is the signed-in user. */
    public static boolean isCurrentUser(UserSession session, AnyUser.Companion companion, AnyUser user) {
        AnyUser current = session.getUser();
        // A signed-out session or a null user gives false before isSameUser is reached, so the
        // comparison only ever sees two non-null users.
        return current != null && user != null && AnyUser.Companion.isSameUser(current, user);
    }

    /** Gives the fragment arguments holding one Parcelable under the key. */
    public static void putParcelableArgument(String key, Parcelable value, Fragment fragment) {
        // A fresh Bundle replaces any arguments the fragment already had, so only this one key
        // remains; AndroidX throws if the fragment's state is already saved.
        Bundle arguments = new Bundle();
        arguments.putParcelable(key, value);
        fragment.setArguments(arguments);
    }

    /** The text followed by the number, e.g. for error messages. */
    public static String format(long value, String text) {
        // Plain concatenation with the text first: format(404, "Status ") gives "Status 404".
        return text + value;
    }

    // ----- The same helpers under the other names the callers use. -----

    public static float a(int unit, float value) { return applyDimension(unit, value); }
    /**
     * These forward unchanged, so the unit still selects the conversion: dpToPx converts from dp
     * only when unit is 1 and returns the value as is for unit 0.
     */
    public static float dpToPx(int unit, float value) { return applyDimension(unit, value); }
    public static float toPixels(int unit, float value) { return applyDimension(unit, value); }

    /**
     * Every builder alias keeps the null check, so any of them throws for a null endpoint.
     */
    public static Uri.Builder c(ApiEndpoint endpoint, String name) { return newUriBuilder(endpoint, name); }
    public static Uri.Builder uriBuilder(ApiEndpoint endpoint, String name) { return newUriBuilder(endpoint, name); }
    public static Uri.Builder buildUri(ApiEndpoint endpoint, String name) { return newUriBuilder(endpoint, name); }
    public static Uri.Builder checkedUriBuilder(ApiEndpoint endpoint, String name) { return newUriBuilder(endpoint, name); }
    public static Uri.Builder createApiBuilder(ApiEndpoint endpoint, String name) { return newUriBuilder(endpoint, name); }
    public static Uri.Builder createBuilder(ApiEndpoint endpoint, String name) { return newUriBuilder(endpoint, name); }
    public static Uri.Builder endpointBuilder(ApiEndpoint endpoint, String name) { return newUriBuilder(endpoint, name); }

    /**
     * All five return only the page string, and each still appends the three path segments to the
     * builder as a side effect.
     */
    public static String g(Uri.Builder b, String api, String version, ApiEndpoint e, int page) { return pageValue(b, api, version, e, page); }
    public static String appendApiPath(Uri.Builder b, String api, String version, ApiEndpoint e, int page) { return pageValue(b, api, version, e, page); }
    public static String appendEndpointPath(Uri.Builder b, String api, String version, ApiEndpoint e, int page) { return pageValue(b, api, version, e, page); }
    public static String appendVersionedPath(Uri.Builder b, String api, String version, ApiEndpoint e, int page) { return pageValue(b, api, version, e, page); }
    public static String encodePageParam(Uri.Builder b, String api, String version, ApiEndpoint e, int page) { return pageValue(b, api, version, e, page); }

    /**
     * Each alias here, apiPath included, returns the complete built URL string, not just the path.
     */
    public static String h(Uri.Builder b, String api, String version, ApiEndpoint e, String expression) { return buildUrl(b, api, version, e, expression); }
    public static String buildEndpointUrl(Uri.Builder b, String api, String version, ApiEndpoint e, String expression) { return buildUrl(b, api, version, e, expression); }
    public static String apiPath(Uri.Builder b, String api, String version, ApiEndpoint e, String expression) { return buildUrl(b, api, version, e, expression); }
    public static String buildApiUrl(Uri.Builder b, String api, String version, ApiEndpoint e, String expression) { return buildUrl(b, api, version, e, expression); }
    public static String finishUri(Uri.Builder b, String api, String version, ApiEndpoint e, String expression) { return buildUrl(b, api, version, e, expression); }

    public static String getTextValue(EditText editText) { return getText(editText); }
    public static String textOf(EditText editText) { return getText(editText); }
    public static String trimmedText(EditText editText) { return getText(editText); }

    public static void m(AppCompatActivity host, Toolbar toolbar, boolean showUp) { setupToolbar(host, toolbar, showUp); }

    /**
     * The strings a and b are the names reported in the exception, not values that are checked.
     */
    public static void k(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }
    public static void checkArgs(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }
    public static void checkMenuParameters(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }
    public static void checkNotNullPair(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }
    public static void checkNotNulls(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }
    public static void checkParameters(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }
    public static void checkParametersNotNull(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }
    public static void checkParamsNotNull(Menu menu, String a, MenuInflater inflater, String b) { checkNotNullParameters(menu, a, inflater, b); }

    /**
     * All build the same animator for any evaluator; animateColors yields colours only when it is
     * given a colour evaluator such as ArgbEvaluator.
     */
    public static ValueAnimator b(TypeEvaluator evaluator, Object[] values, long duration, int mode) { return createColorAnimator(evaluator, values, duration, mode); }
    public static ValueAnimator animateColors(TypeEvaluator evaluator, Object[] values, long duration, int mode) { return createColorAnimator(evaluator, values, duration, mode); }
    public static ValueAnimator animateValues(TypeEvaluator evaluator, Object[] values, long duration, int mode) { return createColorAnimator(evaluator, values, duration, mode); }
    public static ValueAnimator createAnimator(TypeEvaluator evaluator, Object[] values, long duration, int mode) { return createColorAnimator(evaluator, values, duration, mode); }
    public static ValueAnimator createValueAnimator(TypeEvaluator evaluator, Object[] values, long duration, int mode) { return createColorAnimator(evaluator, values, duration, mode); }

    /**
     * Each alias sets the spinner colours as well as returning the manager, so calling one only
     * for the manager still changes the colours.
     */
    public static LinearLayoutManager d(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }
    public static LinearLayoutManager configureRefresh(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }
    public static LinearLayoutManager createLayoutManager(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }
    public static LinearLayoutManager createRefreshManager(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }
    public static LinearLayoutManager setColorsAndCreateLayoutManager(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }
    public static LinearLayoutManager setupRefresh(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }
    public static LinearLayoutManager setupRefreshList(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }
    public static LinearLayoutManager setupSwipeRefresh(SwipeRefreshLayout layout, int[] colors, int orientation) { return setupRefreshLayout(layout, colors, orientation); }

    public static Object e(JSONArray array, int index, Gson mapper, Class type) { return parseArrayItem(array, index, mapper, type); }
    public static Object fromJsonArray(JSONArray array, int index, Gson mapper, Class type) { return parseArrayItem(array, index, mapper, type); }
    public static Object parseItem(JSONArray array, int index, Gson mapper, Class type) { return parseArrayItem(array, index, mapper, type); }

    /**
     * Each alias, isFollowing included, returns true only when user is the signed-in user; no
     * follow relation is read, and any null user gives false.
     */
    public static boolean n(UserSession session, AnyUser.Companion companion, AnyUser user) { return isCurrentUser(session, companion, user); }
    public static boolean isSameUser(UserSession session, AnyUser.Companion companion, AnyUser user) { return isCurrentUser(session, companion, user); }
    public static boolean isSameAsSessionUser(UserSession session, AnyUser.Companion companion, AnyUser user) { return isCurrentUser(session, companion, user); }
    public static boolean isSessionUser(UserSession session, AnyUser.Companion companion, AnyUser user) { return isCurrentUser(session, companion, user); }
    public static boolean isFollowing(UserSession session, AnyUser.Companion companion, AnyUser user) { return isCurrentUser(session, companion, user); }

    /**
     * Each alias replaces all of the fragment's existing arguments, just as putParcelableArgument
     * does.
     */
    public static void l(String key, Parcelable value, Fragment fragment) { putParcelableArgument(key, value, fragment); }
    public static void addArgument(String key, Parcelable value, Fragment fragment) { putParcelableArgument(key, value, fragment); }
    public static void putArgument(String key, Parcelable value, Fragment fragment) { putParcelableArgument(key, value, fragment); }
    public static void putUserArgument(String key, Parcelable value, Fragment fragment) { putParcelableArgument(key, value, fragment); }
    public static void setParcelableArgument(String key, Parcelable value, Fragment fragment) { putParcelableArgument(key, value, fragment); }
}
