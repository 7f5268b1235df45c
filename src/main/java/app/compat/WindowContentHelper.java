/*
 * Static wrappers that each make one framework call. Two of them read rounded corners from
 * WindowInsets. The rest create a ContentInfo.Builder from clip data and a source, then set its
 * extras, flags or link URI, one method per setter.
 */
package app.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class WindowContentHelper {
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // The values 0 and 1 are the RoundedCorner positions for top-left and top-right.
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static void setBuilderExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setBuilderFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setBuilderLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
