package app.posts;

import android.app.Notification;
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

    public static J.m buildNotification(MyFirebaseMessagingService service, String title, String text, MyFirebaseMessagingService.PushTarget pushTarget) {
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
                throw new B0.c();
        }
        J.m builder = new J.m(service, channelId);
        Notification notification = builder.t;
        notification.icon = 2131165508;
        builder.d(BitmapFactory.decodeResource(service.getResources(), 2131689472));
        builder.e = J.m.b(title);
        builder.f = J.m.b(text);
        builder.p = service.getColor(2131034915);
        builder.j = 1;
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
                throw new B0.c();
        }
        builder.n = category;
        builder.c(true);
        notification.sound = RingtoneManager.getDefaultUri(2);
        notification.audioStreamType = -1;
        notification.audioAttributes = J.l_2.a(J.l_2.d(J.l_2.c(J.l_2.b(), 4), 5));
        notification.vibrate = new long[0];
        return builder;
    }

    public static Spanned getFormattedHtml(Context context, int resId, Object... args) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String string = context.getString(resId, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return fromHtmlText(string);
    }

    public static File createTempImageFile(Context context) {
        String name = "img_" + System.currentTimeMillis() + ".jpg";
        File dir = new File(context.getFilesDir() + File.separator + "temp_files");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return new File(dir, name);
    }

    public static Spanned getQuantityHtml(ProfileFragment profileFragment, int resId, int quantity, Object... args) {
        String quantityString = profileFragment.K().getQuantityString(resId, quantity, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        return fromHtmlText(quantityString);
    }

    public static Spanned fromHtmlText(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (Build.VERSION.SDK_INT >= 24) {
            StringBuilder sb = new StringBuilder();
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                if (!M6.p_2.q("\r\n\n\t\r", charAt)) {
                    sb.append(charAt);
                }
            }
            Spanned spanned = l.p_2.d(sb.toString());
            Intrinsics.checkNotNull(spanned);
            return spanned;
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (!M6.p_2.q("\r\n\n\t\r", charAt)) {
                sb.append(charAt);
            }
        }
        Spanned spanned = Html.fromHtml(sb.toString());
        Intrinsics.checkNotNull(spanned);
        return spanned;
    }

    public static Uri getTempFileUri(Context context, File file) {
        String authority = A.a_2.o(context.getApplicationContext().getPackageName(), ".provider.temp_files");
        if (file == null) {
            file = createTempImageFile(context);
        }
        K.d_2 strategy = FileProvider.c(context, authority);
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // Pick the configured root with the longest path that contains the file
        Map.Entry entry = null;
        for (Map.Entry root : (Set<Map.Entry>) strategy.b.entrySet()) {
            String path = ((File) root.getValue()).getPath();
            if (K.d_2.a(canonicalPath, path) && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                entry = root;
            }
        }
        if (entry == null) {
            throw new IllegalArgumentException(A.a_2.C("Failed to find configured root that contains ", canonicalPath));
        }
        String rootPath = ((File) entry.getValue()).getPath();
        String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                : canonicalPath.substring(rootPath.length() + 1);
        String encodedPath = Uri.encode((String) entry.getKey()) + "/" + Uri.encode(relativePath, "/");
        Uri build = new Uri.Builder().scheme("content").authority(strategy.a).encodedPath(encodedPath).build();
        Intrinsics.checkNotNullExpressionValue(build, "getUriForFile(...)");
        return build;
    }
}
