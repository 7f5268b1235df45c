/*
 * Static string helpers, each also reachable under alias names that only forward to one
 * implementation. newBuilder and appendAndToString work as a pair around one StringBuilder to
 * produce a toString text. combineHash is applied once per field to fold values into a hash. The
 * length helpers measure text after trimming, and the URL helpers change the caller's Uri.Builder
 * in place.
 */
package util;

import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovik.dat.models.user.UserNotification;

import app.posts.DateFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The app's shared string helpers: concatenation, the pieces of generated toString/hashCode,
 * trimmed lengths of typed text, URL paths and the notification row's title.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** The parts one after another, as String.valueOf prints them. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) goes through String.valueOf, so a null part prints as
            // "null", and no parts give an empty string.
            builder.append(part);
        }
        return builder.toString();
    }

    /** One step of a generated hashCode: (hash + hashCode of value, 0 for null) * multiplier. */
    public static int combineHash(Object value, int hash, int multiplier) {
        // Example: combineHash("a", 0, 31) gives (0 + 97) * 31 = 3007. A null value gives hash *
        // multiplier. Overflow wraps as ordinary int arithmetic.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** The start of a generated toString: prefix, id, separator, value. */
    public static StringBuilder newBuilder(long id, String prefix, String separator, String value) {
        // The returned builder is meant to go on to appendAndToString. Example: newBuilder(5,
        // "Item(id=", ", name=", "x") holds "Item(id=5, name=x".
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(id);
        builder.append(separator);
        builder.append(value);
        return builder;
    }

    /** The end of a generated toString: the value, the suffix, the whole text. */
    public static String appendAndToString(StringBuilder builder, Object value, String suffix) {
        // Appends to the caller's builder itself, so that builder still holds the finished text
        // afterwards. A null value prints as "null".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Length of the text without surrounding blanks. */
    public static int trimmedLength(CharSequence text) {
        // Kotlin's trim drops leading and trailing characters for which isWhitespace holds: "  ab
        // " gives 2, and a blank or empty text gives 0.
        return StringsKt.trim(text).length();
    }

    /** Length of the field's text without surrounding blanks. */
    public static int textLength(EditText field) {
        return trimmedLength(field.getText().toString());
    }

    /** Appends each segment to the URI path. */
    public static void appendPaths(Uri.Builder builder, String... segments) {
        for (String segment : segments) {
            // Uri.Builder.appendPath encodes each segment, so a "/" inside one stays part of that
            // segment instead of starting a new level.
            builder.appendPath(segment);
        }
    }

    /** Appends the last path segment and returns the built URL. */
    public static String buildUrl(Uri.Builder builder, String path, String expression) {
        builder.appendPath(path);
        String url = builder.build().toString();
        // expression only serves as the message of the NullPointerException that this Kotlin check
        // throws when the built string is null.
        Intrinsics.checkNotNullExpressionValue(url, expression);
        return url;
    }

    /** Linear interpolation: (end - start) * fraction + offset. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        // This is the usual linear interpolation when offset equals start: interpolate(10, 2,
        // 0.5f, 2) gives 8 * 0.5 + 2 = 6.
        return (end - start) * fraction + offset;
    }

    /** Shows the notification's text in the title view and returns its relative date for the subtitle. */
    public static String applyMainText(TextView title, CharSequence mainText, UserNotification notification, DateFormatter formatter) {
        // Only the title is set here. The date text is returned for the caller to place, so no
        // subtitle view is touched.
        title.setText(mainText);
        return formatter.timeAgo(notification.getCreatedAt());
    }

    // ----- The same helpers under the other names the callers use. -----

    public static String join(Object... parts) { return concat(parts); }
    public static String formatMessage(Object... parts) { return concat(parts); }
    public static String indexedKey(Object... parts) { return concat(parts); }
    public static String format(Object... parts) { return concat(parts); }

    public static StringBuilder builderWithLong(long id, String prefix, String separator, String value) { return newBuilder(id, prefix, separator, value); }
    public static StringBuilder startBuilder(long id, String prefix, String separator, String value) { return newBuilder(id, prefix, separator, value); }

    public static String finish(StringBuilder builder, Object value, String suffix) { return appendAndToString(builder, value, suffix); }

    public static int length(CharSequence text) { return trimmedLength(text); }
    public static int lengthOf(CharSequence text) { return trimmedLength(text); }
    public static int contentLengthOf(CharSequence text) { return trimmedLength(text); }
    public static int countCharacters(CharSequence text) { return trimmedLength(text); }
    /**
     * Counts every character left after trimming, digits or not: "12 ab" gives 5.
     */
    public static int countDigits(CharSequence text) { return trimmedLength(text); }

    public static int inputLengthOf(EditText field) { return textLength(field); }
    public static int lengthOfField(EditText field) { return textLength(field); }

    public static void appendPathSegments(Uri.Builder builder, String... segments) { appendPaths(builder, segments); }
    public static void appendSegments(Uri.Builder builder, String... segments) { appendPaths(builder, segments); }

    public static String appendPathAndBuild(Uri.Builder builder, String path, String expression) { return buildUrl(builder, path, expression); }
    public static String appendAndBuild(Uri.Builder builder, String path, String expression) { return buildUrl(builder, path, expression); }
    public static String toUrlString(Uri.Builder builder, String path, String expression) { return buildUrl(builder, path, expression); }
}
