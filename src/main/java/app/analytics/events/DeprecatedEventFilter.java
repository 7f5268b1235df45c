/*
 * Keeps a process-wide registry, parsed from a JSON string, of events that are wholly deprecated
 * and of events that carry deprecated parameters, and removes wholly deprecated entries from event
 * lists. The JSON comes from the l field of the object C_2.k returns. loadDeprecatedEvents must
 * run first to fill the static collections. filterDeprecatedEvents only reads deprecatedEventNames
 * and does nothing while enabled is false. Both methods hand any Throwable to b2.a_2.a, and both
 * return at once when b2.a_2.b reports true.
 */
package app.analytics.events;

import E1.x_2;

import E6.Intrinsics;

import F1.f_2;

import W1.C_2;
import W1.Q;
import W1.z_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeprecatedEventFilter {

    public static final DeprecatedEventFilter INSTANCE = new DeprecatedEventFilter();
    /**
     * Defaults to false; while it is false, filterDeprecatedEvents leaves every list untouched.
     */
    public static boolean enabled;

    public static final ArrayList<DeprecatedEvent> deprecatedEvents = new ArrayList<>();
    /**
     * Names of events flagged is_deprecated_event; loading only adds to this set.
     */
    public static final HashSet deprecatedEventNames = new HashSet();

    /**
     * Removes matching elements in place through the iterator, so the loop stays valid while the
     * list shrinks. An element goes when its u field is in deprecatedEventNames. The caller's list
     * is changed and nothing is returned.
     */
    public static final void filterDeprecatedEvents(ArrayList events) {
        if (b2.a_2.b(DeprecatedEventFilter.class)) {
            return;
        }
        try {
            Intrinsics.f(events, "events");
            if (enabled) {
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    f_2 event = (f_2) it.next();
                    if (deprecatedEventNames.contains(event.u)) {
                        it.remove();
                    }
                }
            }
        } catch (Throwable th) {
            b2.a_2.a(th, DeprecatedEventFilter.class);
        }
    }

    /**
     * Synchronized so two loads cannot interleave their clear and add steps. Example:
     * {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["p"]}} adds a to
     * deprecatedEventNames and a DeprecatedEvent for b whose list Q.g builds from ["p"].
     */
    public final synchronized void loadDeprecatedEvents() {
        if (b2.a_2.b(this)) {
            return;
        }
        try {
            z_2 settings = C_2.k(x_2.b(), false);
            // With no settings object nothing is parsed and earlier contents stay as they were.
            if (settings == null) {
                return;
            }
            String str = settings.l;
            // A null or empty string also leaves both collections as they were.
            if (str != null && str.length() > 0) {
                JSONObject jSONObject = new JSONObject(str);
                // Only the per-parameter list is cleared, so a reload replaces DeprecatedEvent
                // entries while names already in deprecatedEventNames remain.
                deprecatedEvents.clear();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // getJSONObject throws when a key's value is not an object. The Exception
                    // handler then ends the load, keeping whatever was parsed before that key.
                    JSONObject eventInfo = jSONObject.getJSONObject(next);
                    if (eventInfo != null) {
                        // optBoolean returns false when the flag is absent, so such an entry is
                        // treated as one with deprecated parameters.
                        if (eventInfo.optBoolean("is_deprecated_event")) {
                            HashSet hashSet = deprecatedEventNames;
                            Intrinsics.e(next, "key");
                            hashSet.add(next);
                        } else {
                            JSONArray optJSONArray = eventInfo.optJSONArray("deprecated_param");
                            Intrinsics.e(next, "key");
                            // Starts with an empty list so an event without a deprecated_param
                            // array still gets a non-null list.
                            ArrayList deprecatedParams = new ArrayList();
                            DeprecatedEvent deprecatedEvent = new DeprecatedEvent();
                            deprecatedEvent.key = next;
                            deprecatedEvent.deprecatedParams = deprecatedParams;
                            // optJSONArray returns null when deprecated_param is missing or is not
                            // an array, and the empty list then stays.
                            if (optJSONArray != null) {
                                deprecatedEvent.deprecatedParams = Q.g(optJSONArray);
                            }
                            deprecatedEvents.add(deprecatedEvent);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        } catch (Throwable th2) {
            b2.a_2.a(th2, this);
            return;
        }
    }
}
