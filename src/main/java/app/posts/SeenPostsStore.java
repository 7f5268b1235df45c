/*
 * Stores the seen post ids as one comma-separated string under SEEN_POST_IDS in the private
 * DIVEAPP_PREFS preferences, and can remove any key from that file. Saving writes a comma after
 * every id, and loading splits on commas, so a list survives a save and load unchanged. Writes use
 * apply, so the disk write happens in the background.
 */
package app.posts;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public abstract class SeenPostsStore {
    public static void removeKey(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("DIVEAPP_PREFS",
                Context.MODE_PRIVATE).edit();
        // Removes one preference of the app's settings file, such as the session's token or ids.
        editor.remove(key);
        editor.apply();
    }

    public static ArrayList getSeenPostIds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sp2 = context.getSharedPreferences("DIVEAPP_PREFS",
                Context.MODE_PRIVATE);
        // A missing key yields an empty string, which gives no tokens and so an empty list.
        String str = sp2.getString("SEEN_POST_IDS", "");
        Intrinsics.checkNotNull(str);
        // StringTokenizer skips empty tokens, so the trailing comma left by saving is harmless:
        // "3,7," yields just 3 and 7.
        StringTokenizer reader = new StringTokenizer(str, ",");
        ArrayList seenPostIds = new ArrayList();
        while (reader.hasMoreTokens()) {
            String nxt = reader.nextToken();
            Intrinsics.checkNotNullExpressionValue(nxt, "nextToken(...)");
            // A token that is not a decimal long throws NumberFormatException and aborts the whole
            // read. Each parsed id is boxed into a Long.
            long id = Long.parseLong(nxt);
            seenPostIds.add(id);
        }
        return seenPostIds;
    }

    public static void saveSeenPostIds(Context context,
                                       ArrayList seenPostIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder sb = new StringBuilder();
        Iterator i = seenPostIds.iterator();

        while (i.hasNext()) {
            // Each element must be a Number, otherwise this throws ClassCastException. Its
            // longValue is what gets written.
            sb.append(((Number) i.next()).longValue());
            sb.append(",");
        }

        String str2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(str2, "toString(...)");
        SharedPreferences.Editor editor = context.getSharedPreferences("DIVEAPP_PREFS",
                Context.MODE_PRIVATE).edit();
        // This overwrites the whole stored list; an empty list is stored as an empty string.
        editor.putString("SEEN_POST_IDS", str2);
        editor.apply();
    }

    // Names PostFeedAdapter uses for the two helpers above.
    public static ArrayList getSeenPosts(Context context) {
        return getSeenPostIds(context);
    }

    public static void saveSeenPosts(Context context, ArrayList seenPostIds) {
        saveSeenPostIds(context, seenPostIds);
    }
}
