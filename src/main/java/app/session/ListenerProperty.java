/*
 * Implements Kotlin observable properties that, after each assignment, run every no-argument
 * callback in one registry list chosen by the kind. The callbacks receive no values, so they must
 * read the new value from the owning object themselves.
 */
package app.session;

import com.brivovik.dat.models.user.AnyUser;

import kotlin.properties.ObservableProperty;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class ListenerProperty extends ObservableProperty {
    /**
     * 0 and 1 notify the UserSession lists entries and callbacks; 2 and 3 notify the
     * ConnectionState lists listeners and observers; any other value notifies
     * ConnectionState.pendingActions.
     */
    public final int kind;

    public ListenerProperty(Boolean bool, int i) {
        super(bool);
        this.kind = i;
    }

    @Override
    protected final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                ((Boolean) newValue).booleanValue();
                ((Boolean) oldValue).booleanValue();
                UserSession.INSTANCE.getClass();
                // Callbacks run in iteration order on the thread that made the assignment, before
                // the setter returns.
                Iterator it = UserSession.entries.iterator();
                while (it.hasNext()) {
                    ((Function0) it.next()).invoke();
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                // Kind 1 holds AnyUser values instead of Booleans; the casts check only the type,
                // and a null user passes them.
                AnyUser anyUser = (AnyUser) newValue;
                AnyUser anyUser2 = (AnyUser) oldValue;
                UserSession.INSTANCE.getClass();
                Iterator it2 = UserSession.callbacks.iterator();
                while (it2.hasNext()) {
                    ((Function0) it2.next()).invoke();
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                ((Boolean) newValue).booleanValue();
                ((Boolean) oldValue).booleanValue();
                ConnectionState.INSTANCE.getClass();
                Iterator it3 = ConnectionState.listeners.iterator();
                while (it3.hasNext()) {
                    ((Function0) it3.next()).invoke();
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(property, "property");
                ((Boolean) newValue).booleanValue();
                ((Boolean) oldValue).booleanValue();
                ConnectionState.INSTANCE.getClass();
                Iterator it4 = ConnectionState.observers.iterator();
                while (it4.hasNext()) {
                    ((Function0) it4.next()).invoke();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                ((Boolean) newValue).booleanValue();
                ((Boolean) oldValue).booleanValue();
                ConnectionState.INSTANCE.getClass();
                Iterator it5 = ConnectionState.pendingActions.iterator();
                while (it5.hasNext()) {
                    ((Function0) it5.next()).invoke();
                }
                break;
        }
    }
}
