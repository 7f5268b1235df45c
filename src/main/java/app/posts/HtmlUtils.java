/*
 * Groups Android helpers for push notifications, HTML-styled resource strings and temporary image
 * files shared through a FileProvider. The resource helpers format a string or plural and pass it
 * through fromHtmlText, which strips carriage returns, line feeds and tabs before parsing the
 * HTML. The image helpers build a timestamped path under the app's temp_files folder and turn it
 * into a content URI whose authority is derived from the package name. The other public methods
 * are alternate names that forward to these.
 */
package app.posts;
import kotlin.NoWhenBranchMatchedException;

import android.app.Notification;
import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;
import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.FileProvider;

import com.brivovik.dat.main.MyFirebaseMessagingService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import app.profile.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class HtmlUtils {

    /**
     * Picks the channel id and the category from the push target, then fills a builder that the
     * caller must still build and post. CHAT maps to category "msg"; NOTIFICATION and DEFAULT
     * share "social" but use separate channel strings. A null target fails at the parameter check,
     * and any other PushTarget value throws NoWhenBranchMatchedException in the first switch.
     */
    public static NotificationCompat.Builder buildNotification(MyFirebaseMessagingService service, String title, String text, MyFirebaseMessagingService.PushTarget pushTarget) {
        Intrinsics.checkNotNullParameter(pushTarget, "notificationType");
        String channelId;
        switch (pushTarget) {
            case CHAT:
                channelId = service.getString(2131886157);
                break;
            case NOTIFICATION:
                channelId = service.getString(2131886528);
                break;
            case DEFAULT:
                channelId = service.getString(2131886218);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channelId);
        builder.setSmallIcon(2131165508);
        // The large-icon bitmap is decoded again on every call.
        builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), 2131689472));
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setColor(service.getColor(2131034915));
        builder.setPriority(1);
        String category;
        switch (pushTarget) {
            case CHAT:
                category = "msg";
                break;
            case NOTIFICATION:
                category = "social";
                break;
            case DEFAULT:
                category = "social";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        builder.setCategory(category);
        builder.setAutoCancel(true);
        // Default stream, sonification content and notification usage come with setSound.
        builder.setSound(RingtoneManager.getDefaultUri(2));
        builder.setVibrate(new long[0]);
        return builder;
    }

    /**
     * The args are formatted into the string resource before HTML parsing, so markup inside the
     * args is parsed too.
     */
    public static Spanned getFormattedHtml(Context context, int resId, Object... args) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String string = context.getString(resId, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return fromHtmlText(string);
    }

    /**
     * Returns only a path: the file itself is not created, and two calls in the same millisecond
     * get the same name. The temp_files folder is created under the app's private files directory
     * if it is missing.
     */
    public static File createTempImageFile(Context context) {
        String name = "img_" + System.currentTimeMillis() + ".jpg";
        File dir = new File(context.getFilesDir() + File.separator + "temp_files");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return new File(dir, name);
    }

    // Name ProfileFragment uses for the helper below.
    public static Spanned formatCounts(ProfileFragment profileFragment, int resId, int quantity, Object... args) {
        return getQuantityHtml(profileFragment, resId, quantity, args);
    }

    /**
     * quantity picks the plural form while args fill its placeholders, so a count shown in the
     * text must also be passed in args, for example quantity 3 with args 3.
     */
    public static Spanned getQuantityHtml(ProfileFragment profileFragment, int resId, int quantity, Object... args) {
        String quantityString = profileFragment.getResources().getQuantityString(resId, quantity, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        return fromHtmlText(quantityString);
    }

    /**
     * Removes every carriage return, line feed and tab on both branches, so line breaks must be
     * written as HTML tags; "a", a newline and "b" join into "ab". API 24 and later parse through
     * HtmlCompat, and older versions use the single-argument Html.fromHtml.
     */
    public static Spanned fromHtmlText(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (Build.VERSION.SDK_INT >= 24) {
            StringBuilder sb = new StringBuilder();
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                if (!StringsKt.contains("\r\n\n\t\r", charAt, false)) {
                    sb.append(charAt);
                }
            }
            Spanned spanned = HtmlCompat.fromHtml(sb.toString(), 0);
            Intrinsics.checkNotNull(spanned);
            return spanned;
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (!StringsKt.contains("\r\n\n\t\r", charAt, false)) {
                sb.append(charAt);
            }
        }
        Spanned spanned = Html.fromHtml(sb.toString());
        Intrinsics.checkNotNull(spanned);
        return spanned;
    }

    // Names the trip and product screens use for the helpers below and above.
    public static Spanned fromHtml(String str) {
        return fromHtmlText(str);
    }

    public static Uri createImageUri(Context context, File file) {
        return getTempFileUri(context, file);
    }

    // Names ImageSaveCoroutine uses for the two helpers below and above.
    public static File createImageFile(Context context) {
        return createTempImageFile(context);
    }

    public static Uri getFileUri(Context context, File file) {
        return getTempFileUri(context, file);
    }

    /**
     * The authority is the package name plus ".provider.temp_files". It must match a FileProvider
     * declared by the app whose paths cover temp_files, or getUriForFile throws
     * IllegalArgumentException. A null file is replaced by a fresh temp path, so callers can get a
     * URI before the file exists.
     */
    public static Uri getTempFileUri(Context context, File file) {
        String authority = context.getApplicationContext().getPackageName() + ".provider.temp_files";
        if (file == null) {
            file = createTempImageFile(context);
        }
        Uri build = FileProvider.getUriForFile(context, authority, file);
        Intrinsics.checkNotNullExpressionValue(build, "getUriForFile(...)");
        return build;
    }
}
