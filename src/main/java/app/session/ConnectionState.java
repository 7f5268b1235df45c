/*
 * Keeps app-wide connection status and two modal flags as static ListenerProperty holders, each
 * read and written through its entry in the properties array. setConnection writes the connection
 * flag only when the requested value differs from the stored one. addListener and addObserver only
 * append the given function to a static list.
 */
package app.session;

import app.util.ScheduledAction;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ConnectionState {

    /**
     * Guards the offline path of setConnection: that path sets it to true, and nothing in this
     * class sets it back to false.
     */
    public static boolean updateModalShown = false;


    public static final ConnectionState INSTANCE;

    public static final ListenerProperty updateModalState;
    public static final ListenerProperty recommendedModalState;
    public static final ListenerProperty connectionState;
    public static final ArrayList listeners;
    public static final ArrayList observers;
    public static final ArrayList pendingActions;
    public static final KProperty[] properties;



    static {

        // Index 0 is connection, 1 is showRecommendedModal and 2 is showUpdateModal; each entry is
        // passed as the property argument to the matching ListenerProperty.
        properties = new KProperty[]{new MutablePropertyReference1Impl(ConnectionState.class, "connection", "getConnection()Z", 0), new MutablePropertyReference1Impl(ConnectionState.class, "showRecommendedModal", "getShowRecommendedModal()Z", 0), new MutablePropertyReference1Impl(ConnectionState.class, "showUpdateModal", "getShowUpdateModal()Z", 0)};

        INSTANCE = new ConnectionState();
        listeners = new ArrayList();
        observers = new ArrayList();
        pendingActions = new ArrayList();
        // Connection starts TRUE, and both modal flags start FALSE.
        Boolean valueOf = Boolean.TRUE;
        connectionState = new ListenerProperty(valueOf, 2);
        Boolean valueOf2 = Boolean.FALSE;
        recommendedModalState = new ListenerProperty(valueOf2, 3);
        updateModalState = new ListenerProperty(valueOf2, 4);

    }


    public final void setConnection(boolean connected) {
        KProperty kProperty = properties[0];

        Intrinsics.checkNotNullParameter(kProperty, "property");
        if (((Boolean) connectionState.getValue(null, kProperty)).booleanValue() != connected) {
            boolean value = false;
            if (!connected) {

                // An offline report is stored, and the delayed action scheduled, only while
                // updateModalShown is false. For example, true → false stores false, and a later
                // true is stored. A second false is then ignored, so the state stays true.
                if (!updateModalShown) {
                    updateModalShown = true;
                    ListenerProperty referenceState = connectionState;
                    KProperty kProperty3 = properties[0];

                    Boolean valueOf = connected;
                    referenceState.setValue(null, kProperty3, valueOf);

                    // A Handler on the main looper runs ScheduledAction(5) on the UI thread 5000
                    // ms later, whatever thread called setConnection.
                    Handler handler = new Handler(Looper.getMainLooper());

                    Runnable runnable = new ScheduledAction(5);

                    handler.postDelayed(runnable, 5000L);
                }

            } else {
                ListenerProperty conState = ConnectionState.connectionState;
                KProperty kProperty2 = properties[0];

                value = connected;
                conState.setValue(null, kProperty2, value);
            }
        }

    }

    /** Runs the function whenever the recommended-update flag changes. */
    public static void addListener(Function0 listener) {
        observers.add(listener);
    }

    /** Runs the function whenever the forced-update flag changes. */
    public static void addObserver(Function0 observer) {
        pendingActions.add(observer);
    }
}
