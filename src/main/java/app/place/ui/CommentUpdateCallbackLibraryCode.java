// Library-only code moved out of CommentUpdateCallback: stays out of the build.
// (Google datatransport SQLiteEventStore role: the constructor with a BackendContext and apply(); nothing in the app reaches it.)
/*
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import delivery.DeliveryPriority;
import encoding.PriorityCodes;
import storage.DatabaseFunction;
import transport.BackendContext;
/**
 * Serves two roles depending on the constructor: as a database function it records the next
 * request time for a transport context, and as a response body it swaps an edited comment into the
 * place detail list.
 */
/*
public final class CommentUpdateCallback implements RequestBody, DatabaseFunction
    /**
     * Used for the database role; target holds a BackendContext here.
     */
/*
    public CommentUpdateCallback(long nextRequestMs, BackendContext backendContext) {
        this.value = nextRequestMs;
        this.target = backendContext;
    }

    @Override
    public Object apply(Object o) {
        // Tries an update first and inserts only when no row matched, so each backend name and
        // priority pair gets at most one row from this method.
        SQLiteDatabase database = (SQLiteDatabase) o;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(this.value));
        BackendContext backendContext = (BackendContext) this.target;
        // Priority is stored as its numeric code; the insert below must write the same code or
        // later updates will not match the row.
        String[] selectionArgs = new String[]{backendContext.backendName, String.valueOf(PriorityCodes.toCode(backendContext.priority))};
        int updated = database.update("transport_contexts", values, "backend_name = ? and priority = ?", selectionArgs);
        DeliveryPriority priority;
        if (updated < 1) {
            values.put("backend_name", backendContext.backendName);
            priority = backendContext.priority;
            values.put("priority", PriorityCodes.toCode(priority));
            database.insert("transport_contexts", (String)null, values);
        }

        return null;
    }
*/
