/*
 * Wraps one of three small jobs chosen by kind, and can run either as a Kotlin Function0 or as a
 * Runnable, since run just calls invoke. Kind 0 reads places from the encrypted database for a
 * PlacesFragment and posts the list through a main-looper Handler to a PlacesUpdateTask. Kind 1
 * passes a still-pending tap to the post click handler, and any other kind adds an activity's
 * pending request to a queue. The payload's type has to match the kind, because each branch casts
 * it without checking.
 */
package app.place.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.brivovik.dat.models.wall.Post;
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.network.ApiRequestQueue;
import app.database.DatabaseSync;
import app.database.EncryptedDatabaseManager;
import app.feed.DoubleTapListener;
import app.feed.PostActionListener;
import app.mapping.PlaceMapper;
import app.review.ImagePagerAdapter;
import util.StringFormatter;
import views.FragmentSearchBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredTask implements Function0, Runnable {

    /**
     * The object the job acts on. Its type depends on kind, and a mismatch fails with
     * ClassCastException in invoke.
     */
    public final Object payload;
    public final int kind;

    public DeferredTask(int kind, Object obj) {

        this.kind = kind;
        this.payload = obj;
    }
    /**
     * Picks one of four reads from the search text and isGridView. Empty text with isGridView
     * reads every liked row, and empty text alone defers to DatabaseSync.loadAll. Text with
     * isGridView reads liked rows that match the text, and text alone reads any matching row.
     * Apart from loadAll, the rows are mapped with PlaceMapper and passed with the location to
     * DatabaseSync.filterLiked.
     */
    private List update(PlacesFragment placesFragment, Context hostContext) {

        FragmentSearchBinding binding = placesFragment.binding;
        String searchText = ((SearchView) binding.searchView).getQuery().toString();
        LatLng latLng = null;
        Double d = placesFragment.latitude;
        // A location is passed only when both coordinates are known; if either one is null, latLng
        // stays null.
        if (!(d == null || placesFragment.longitude == null)) {
            double doubleValue = d.doubleValue();
            Double d2 = placesFragment.longitude;
            latLng = new LatLng(doubleValue, d2.doubleValue());
        }
        LatLng latLng2 = latLng;
        if (searchText.length() == 0) {
            if (placesFragment.isGridView) {
                ArrayList likedPlaces = new ArrayList();
                ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).open();
                SQLiteDatabase database = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).getDatabase();
                Cursor query = database.query("PlaceTable", null, "liked = ?", new String[]{"1"}, null, null, null);
                // When moveToFirst returns false the result is empty, and the list stays empty.
                if (query.moveToFirst()) {
                    while (!query.isAfterLast()) {
                        likedPlaces.add(PlaceMapper.fromCursor(query));
                        query.moveToNext();
                    }
                }
                query.close();
                ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).close();
                return DatabaseSync.filterLiked(hostContext, latLng2, likedPlaces);
            }
            return DatabaseSync.loadAll(hostContext, latLng2);
        }
        if (placesFragment.isGridView) {
            ArrayList likedMatches = new ArrayList();
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).open();
            SQLiteDatabase database2 = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).getDatabase();
            // Each pattern wraps the text in %, so a search for "rom" becomes "%rom%" and matches
            // "Rome" in any of the five columns, because SQLite's LIKE ignores ASCII case by
            // default.
            Cursor query2 = database2.query("PlaceTable", null, "liked = ? AND (name LIKE ? OR alias LIKE ? OR city LIKE ? OR country LIKE ? OR keywords LIKE ?)", new String[]{"1", "%" + searchText + "%", StringFormatter.concat("%", searchText, "%"), StringFormatter.concat("%", searchText, "%"), StringFormatter.concat("%", searchText, "%"), StringFormatter.concat("%", searchText, "%")}, null, null, null);
            if (query2.moveToFirst()) {
                while (!query2.isAfterLast()) {
                    likedMatches.add(PlaceMapper.fromCursor(query2));
                    query2.moveToNext();
                }
            }
            query2.close();
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).close();
            return DatabaseSync.filterLiked(hostContext, latLng2, likedMatches);
        }
        ArrayList matches = new ArrayList();
        ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).open();
        SQLiteDatabase database3 = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).getDatabase();
        Cursor query3 = database3.query("PlaceTable", null, "name LIKE ? OR alias LIKE ? OR city LIKE ? OR country LIKE ? OR keywords LIKE ?", new String[]{"%" + searchText + "%", StringFormatter.concat("%", searchText, "%"), StringFormatter.concat("%", searchText, "%"), StringFormatter.concat("%", searchText, "%"), StringFormatter.concat("%", searchText, "%")}, null, null, null);
        if (query3.moveToFirst()) {
            while (!query3.isAfterLast()) {
                matches.add(PlaceMapper.fromCursor(query3));
                query3.moveToNext();
            }
        }
        query3.close();
        ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(hostContext)).close();
        return DatabaseSync.filterLiked(hostContext, latLng2, matches);
    }
    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = payload;
        switch (i) {
            case 0:
                PlacesFragment placesFragment = (PlacesFragment) obj;
                Context hostContext = placesFragment.getContext();
                // A fragment with no context gets nothing loaded or posted.
                if (hostContext != null) {
                    List places = update(placesFragment, hostContext);
                    Looper mainLooper = Looper.getMainLooper();
                    // The list is built on whatever thread calls invoke, so it is posted to the
                    // main thread, where views may be touched.
                    new Handler(mainLooper).post(new PlacesUpdateTask(placesFragment, places));
                }
                return Unit.INSTANCE;

            case 1:

                DoubleTapListener tapListener = (DoubleTapListener) obj;
                // Only a tap still marked pending is treated as a click. The holder's host must be
                // a PostActionListener and its item a Post.
                if (tapListener.tapPending) {
                    ImagePagerAdapter adapter = tapListener.holder;
                    RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) adapter.host;
                    if (viewHolder != null) {
                        PostActionListener postActionListener = (PostActionListener) viewHolder;
                        postActionListener.onPostClick((Post) adapter.item);
                    }
                }
                return Unit.INSTANCE;

            default:

                // Any kind other than 0 and 1 lands here, so the payload must be a
                // SelectPostTaggedUsersActivity.
                int requestCode = SelectPostTaggedUsersActivity.REQUEST_CODE;
                ApiRequestQueue requestQueueHolder = ApiRequestQueue.Companion.getInstance((SelectPostTaggedUsersActivity) obj);
                SelectPostTaggedUsersActivity selectPostTaggedUsersActivity = (SelectPostTaggedUsersActivity) obj;
                requestQueueHolder.add(selectPostTaggedUsersActivity.pendingRequest);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void run() {
        invoke();
    }
}
