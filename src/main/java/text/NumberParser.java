/*
 * Static text helpers that wrap Kotlin and JDK string calls: trimming, literal replacement,
 * splitting, UTF-8 encoding under three names, and turning a stored number into the form shown in
 * an input field.
 */
package text;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.text.StringsKt;

/** The app's helpers for typed numbers and stored text. */
public final class NumberParser {
    private NumberParser() {
    }

    /** The text without surrounding blanks. */
    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    /** Every occurrence of target replaced (plain text, not a pattern). */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** The text split at the delimiters; limit 0 means no limit. The last argument is unused. */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int unused) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    /** UTF-8 bytes of the text, as stored in the database's BLOB columns. */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A stored number for an input field: a whole number loses its ".0"; other text is kept. */
    public static String normalize(String value) {
        try {
            // Only the trimmed copy is parsed. Any value that is not returned as a whole number
            // keeps its original blanks, so " 2.5 " comes back as " 2.5 ".
            double number = Double.parseDouble(value.trim());
            // Example: "3.0" parses to 3.0, which equals rint(3.0), so it becomes "3". The
            // infinity check keeps "Infinity" as text instead of casting it to a long. NaN fails
            // the equality and is kept as well.
            if (number == Math.rint(number) && !Double.isInfinite(number)) {
                return String.valueOf((long) number);
            }
        } catch (NumberFormatException e) {
            // Not a number: shown as stored.
        }
        return value;
    }

    // ----- The same helper under the other names the callers use. -----

    public static byte[] encode(String text) { return toBytes(text); }

    public static byte[] convert(String text) { return toBytes(text); }
}
