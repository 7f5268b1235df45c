/*
 * One object serves three callback interfaces, and each method casts the shared fields to the
 * types it needs. apply records dropped events in the log_event_dropped table of the given SQLite
 * database. b stores a ContextTimeRecord whose time is an offset from a value read off the source.
 * k passes a session open on to a NativeSessionBridge. Callers must supply field types matching
 * the method that will run, or the cast throws ClassCastException.
 */
package app.nativebridge;

import places.ContextTimeRecord;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import d4.l0_2;

import k2.i_2;

import q2.h_2;

import r2.e_2;
import r2.g_2;

import u4.a_2;
import u4.b;

// Shared by several callbacks; what the fields hold depends on the constructor used.
public final class DroppedEventWriter implements a_2, s2.b, e_2 {
    /**
     * Number of dropped events in apply, a time offset in b, and the session timestamp in k.
     */
    public final long count;
    public final Object reason;
    public final Object source;

    public DroppedEventWriter(long count, Object source, Object reason) {
        this.source = source;
        this.reason = reason;
        this.count = count;
    }

    @Override
    public Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        long count = this.count;
        String number = Integer.toString(((n2.c) this.reason).getNumber());
        String logSource = (String) this.source;
        // Rows are keyed by the pair of log_source and reason number, with the reason bound as its
        // decimal string. When the existence check yields false a new row is inserted; otherwise
        // the stored count grows by count, so 5 stored plus a count of 3 gives 8.
        if (!((Boolean) g_2.k(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSource, number}), new e4.a_2(14))).booleanValue()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSource);
            contentValues.put("reason", Integer.valueOf(((n2.c) this.reason).getNumber()));
            contentValues.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, contentValues);
        } else {
            // count is a long, so appending it to the statement text adds only digits and a
            // possible minus sign; source and reason stay bound parameters.
            StringBuilder sb = new StringBuilder("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ");
            sb.append(count);
            sb.append(" WHERE ");
            sb.append("log_source");
            sb.append(" = ? AND ");
            sb.append("reason");
            sb.append(" = ?");
            database.execSQL(sb.toString(), new String[]{logSource, Integer.toString(((n2.c) this.reason).getNumber())});
        }
        return null;
    }

    @Override
    public Object b() {
        h_2 owner = (h_2) this.source;
        long time = owner.g.b() + this.count;
        g_2 store = (g_2) owner.c_2;
        i_2 loggedExceptionState = (i_2) this.reason;
        store.c(new ContextTimeRecord(time, loggedExceptionState));
        return null;
    }

    @Override
    public void k(b provider) {
        ((NativeSessionBridge) provider.get()).openSession((String) this.source, this.count, (l0_2) this.reason);
    }

    /**
     * Takes its arguments in the order String, long, l0_2, unlike the other constructor;
     * NativeSessionBridge.openSession builds the object this way, and its k passes the same three
     * values back to openSession.
     */
    public DroppedEventWriter(String source, long count, l0_2 sessionData) {
        this.source = source;
        this.count = count;
        this.reason = sessionData;
    }
}
