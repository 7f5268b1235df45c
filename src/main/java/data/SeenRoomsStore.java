/*
 * Keeps seen chat room ids in a public list that is read from SharedPreferences once, when the
 * instance is built, and written back only by save(); callers change roomIds and then call save.
 * provider wraps Factory in a SynchronizedLazy.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.database.SynchronizedLazy;
import kotlin.jvm.functions.Function1;

/**
 * The ids of the chat rooms the user has been shown (the chat room list adds each new one), kept
 * in the app's preferences (DIVEAPP_PREFS, key SEEN_CHAT_ROOM_IDS, a JSON array).
 */
public final class SeenRoomsStore {
    public static final SynchronizedLazy<SeenRoomsStore> provider = new SynchronizedLazy<>(new Factory());

    /** The constructor as the function reference SynchronizedLazy takes. */
    public static final class Factory extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
        Factory() {
            // Describes the Context-taking constructor, the one invoke calls.
            super(1, SeenRoomsStore.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
        }

        @Override
        public Object invoke(Object context) {
            return new SeenRoomsStore((Context) context);
        }
    }

    public final Context context;
    public final ArrayList<Long> roomIds = new ArrayList<>();

    public SeenRoomsStore(Context context) {
        // The application context is kept when there is one, so the store does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String stored = prefs().getString("SEEN_CHAT_ROOM_IDS", null);
        // With no stored value the list stays empty.
        if (stored != null) {
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    this.roomIds.add(array.getLong(i));
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; ids read before the error stay in the list, the
                // rest are lost.
                e.printStackTrace();
            }
        }
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return this.context.getSharedPreferences("DIVEAPP_PREFS", 0);
    }

    /**
     * Rewrites the whole array each time: ids 5 and 9 are stored as [5,9], and duplicates in
     * roomIds are written as they are.
     */
    public final synchronized void save() {
        JSONArray array = new JSONArray();
        for (Long id : this.roomIds) {
            array.put(id.longValue());
        }
        // apply() writes in the background, so this returns before the value reaches disk.
        prefs().edit().putString("SEEN_CHAT_ROOM_IDS", array.toString()).apply();
    }
}
