/*
 * Parses server date-time strings as wall-clock times in the Europe/Madrid zone and turns them
 * into display text: a fixed pattern, a bare elapsed count, or a localized plural phrase. It also
 * builds a text dialog. Every parse goes through parseDateTime, and every elapsed value is the
 * current clock minus that parsed instant. The static wrappers only forward to formatDate,
 * parseDateTime or newTextDialog, and INSTANCE is passed where a DateFormatter argument is
 * required.
 */
package app.posts;

import android.content.Context;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    /**
     * Shared instance that toDate passes to parseDateTime. The class has no fields, so one
     * instance serves every caller.
     */
    public static final DateFormatter INSTANCE = new DateFormatter();

    /**
     * Formats with the JVM default time zone, unlike formatIsoDate and parseDateTime, so an
     * instant parsed as Madrid time is shown in the device's own zone. A new SimpleDateFormat is
     * made per call because that class is not thread-safe.
     */
    public static String formatDate(String pattern, long millis) {
        String format = new SimpleDateFormat(pattern, new Locale("", "")).format(Long.valueOf(millis));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * Stores the text and a false start-alignment flag under the exact keys
     * TextDialogFragment.onCreate reads; renaming a key on one side leaves the dialog text null.
     * Arguments must be set before the fragment is created, since onCreate uses requireArguments.
     */
    public static TextDialogFragment newTextDialog(String text) {
        TextDialogFragment textDialogFragment = new TextDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TEXT", text);
        bundle.putBoolean("INTENT_ALIGNMENT_START", false);
        textDialogFragment.setArguments(bundle);
        return textDialogFragment;
    }

    /**
     * Reads the string as year-month-day hour:minute:second with 24-hour hours, as local Madrid
     * time. A string that does not match throws ParseException unchecked through sneakyThrow, so
     * callers compile without catching it but still receive it.
     */
    public static long parseDateTime(DateFormatter dateFormatter, String str) {
        Intrinsics.checkNotNullParameter(str, "dateString");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("", ""));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        Date parse;
        try {
            parse = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            // The throw keyword at the call lets the compiler see that this branch ends, so parse
            // is definitely assigned below.
            throw sneakyThrow(e);
        }
        if (parse != null) {
            return parse.getTime();
        }
        return 0;
    }

    /**
     * Gives the date only, in Madrid time, so an instant near midnight gets Madrid's calendar date
     * rather than the device's.
     */
    public static String formatIsoDate(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("", ""));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        String format = simpleDateFormat.format(Long.valueOf(millis));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * Returns only the number of the largest whole unit, with no unit attached: weeks when more
     * than 7 days have passed, otherwise days, hours, minutes or seconds. Example: 10 days gives
     * toDays 10, which is above 7, so 10/7 = 1 and the result is "1". Exactly 7 days gives "7",
     * and 3 hours 20 minutes gives "3". A future date makes elapsed negative, every check fails,
     * and negative seconds are returned.
     */
    public final String timeAgo(String str) {
        Intrinsics.checkNotNullParameter(str, "dateString");
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(parseDateTime(this, str));
        Date time = instance.getTime();
        Intrinsics.checkNotNull(time);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time.getTime());
        Calendar now = Calendar.getInstance();
        long elapsed = now.getTime().getTime() - time.getTime();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        if (timeUnit.toDays(elapsed) > 7) {
            return (timeUnit.toDays(elapsed) / 7) + "";
        }
        if (timeUnit.toDays(elapsed) > 0) {
            return timeUnit.toDays(elapsed) + "";
        }
        if (timeUnit.toHours(elapsed) > 0) {
            return timeUnit.toHours(elapsed) + "";
        } else if (timeUnit.toMinutes(elapsed) > 0) {
            return timeUnit.toMinutes(elapsed) + "";
        } else {
            return timeUnit.toSeconds(elapsed) + "";
        }
    }

    // The date and time as the user reads them, for comments and notifications.
    public final String format(String str) {
        Intrinsics.checkNotNullParameter(str, "dateString");
        return formatDate("d/M/yyyy - HH:mm", parseDateTime(this, str));
    }

    // Name PostFeedAdapter uses for the localized form below.
    public final String timeAgo(Context context, String str) {
        return timeAgoLocalized(context, str);
    }

    /**
     * Uses the same elapsed split as timeAgo. Anything a day or older is shown through formatDate
     * with the parsed instant if it falls in a different calendar year than now or is more than 7
     * days old. From 1 to 7 days, and for hours, minutes and seconds, each case picks a plural
     * resource by count and inserts that count. Example: 2 days within the same year yields the
     * day plural with quantity 2.
     */
    public final String timeAgoLocalized(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "dateString");
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(parseDateTime(this, str));
        Date time = instance.getTime();
        Intrinsics.checkNotNull(time);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time.getTime());
        Calendar now = Calendar.getInstance();
        long elapsed = now.getTime().getTime() - time.getTime();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        if (timeUnit.toDays(elapsed) > 0) {
            // Compares the same Calendar field of the parsed time and now. This check runs first,
            // so a date from the previous year is shown as a formatted date even when it is only
            // one day old.
            if (then.get(1) != now.get(1)) {
                return formatDate("", time.getTime());
            }
            if (timeUnit.toDays(elapsed) > 7) {
                return formatDate("", time.getTime());
            }
            // The count chooses the plural form, and the same count fills the format argument.
            String quantityString = context.getResources()
                    .getQuantityString(2131755009, (int) timeUnit.toDays(elapsed), Integer.valueOf((int) timeUnit.toDays(elapsed)));
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            return quantityString;
        } else if (timeUnit.toHours(elapsed) > 0) {
            String quantityString = context.getResources()
                    .getQuantityString(2131755010, (int) timeUnit.toHours(elapsed), Integer.valueOf((int) timeUnit.toHours(elapsed)));
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            return quantityString;
        } else if (timeUnit.toMinutes(elapsed) > 0) {
            String quantityString = context.getResources()
                    .getQuantityString(2131755011, (int) timeUnit.toMinutes(elapsed), Integer.valueOf((int) timeUnit.toMinutes(elapsed)));
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            return quantityString;
        } else {
            String quantityString = context.getResources()
                    .getQuantityString(2131755012, (int) timeUnit.toSeconds(elapsed), Integer.valueOf((int) timeUnit.toSeconds(elapsed)));
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            return quantityString;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    // Names the callers use for the helpers above.
    public static long toMillis(DateFormatter dateFormatter, String str) {
        return parseDateTime(dateFormatter, str);
    }

    public static long convertTime(DateFormatter dateFormatter, String str) {
        return parseDateTime(dateFormatter, str);
    }

    public static long toLocalDate(DateFormatter dateFormatter, String str) {
        return parseDateTime(dateFormatter, str);
    }

    public static long toDate(String str) {
        return parseDateTime(INSTANCE, str);
    }

    public static String format(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    public static TextDialogFragment createAlert(String text) {
        return newTextDialog(text);
    }

    public static TextDialogFragment alertDialog(String text) {
        return newTextDialog(text);
    }

    public static TextDialogFragment createAlertDialog(String text) {
        return newTextDialog(text);
    }

    public static TextDialogFragment newInstance(String text) {
        return newTextDialog(text);
    }

    /**
     * The cast to T is unchecked and erased at run time, so the original exception object
     * propagates unchanged. Because callers write throw sneakyThrow(e), T is inferred as an
     * unchecked type and no throws clause is needed. The RuntimeException return value is never
     * produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
