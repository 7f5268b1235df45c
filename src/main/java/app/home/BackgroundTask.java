/*
 * Runs one of eleven background jobs, picked by kind, on whatever thread calls invoke, using the
 * untyped input and extra values as that job needs them. Every branch returns Unit. Jobs that
 * produce results for the UI (a session reset, a notification list, a place list) do their
 * database and preference work on the calling thread and then post a runnable to the main looper.
 * The remaining jobs pass a prepared ApiRequest to the shared ApiRequestQueue for a context. Kind
 * 0 is started on a new thread by MainActivityCallback.
 */
package app.home;
import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.parcel.DimensionUtils;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.actions.NotificationsFragment;

import app.place.ui.PlacesFragment;
import app.place.ui.PlacesUpdateTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.detail.SelectBuyerActivity;
import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.user.UserNotification;
import com.brivovik.dat.wall.create.CreatePostActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

import api.ApiEndpoint;
import app.ui.category.BiologyCategoryListener;
import app.ui.category.BiologyAnimalsFragment;
import app.adapter.ActionCallback;
import app.chat.ChatRoomsFragment;
import config.ApiConfig;
import app.core.TaskRunnable;
import app.database.DatabaseSync;
import app.database.EncryptedDatabaseManager;
import app.core.ResponseListener;
import app.util.BitmapDescriptors;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.posts.SeenPostsStore;
import app.followers.FollowersFragment;
import app.followers.FollowingFragment;
import app.session.UserSession;

public final class BackgroundTask implements Function0 {
   /**
    * Job payload: a JSONArray for kind 0, a PlacesFragment for kind 4, the activity for kinds 2
    * and 7, and a Context for every other kind.
    */
   public final Object input;
   /**
    * Second job value: the MainActivity for kind 0, a Function1 callback for kind 1, a
    * Ref.ObjectRef holding an ApiRequest for kinds 2 and 7, the target fragment or listener for
    * kinds 3, 5, 6, 8, 9 and default, and a Context for kind 4.
    */
   public final Object extra;
   /**
    * Values 0 to 9 pick a case, and any other value falls into default, which expects extra to be
    * a ChatRoomsFragment.
    */
   public final int kind;

   public BackgroundTask (int kind, Object input, Object extra) {
      this.kind = kind;
      this.input = input;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      Object runnable = this.extra;
      Object input = this.input;
      switch (kind) {
         case 0:
            int i = MainActivity.DEFAULT_FLAGS;
            // The underscore naming policy makes Gson read a field such as displayName from the
            // JSON key display_name.
            GsonBuilder builder = new GsonBuilder();
            FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            Objects.requireNonNull(policy);
            builder.setFieldNamingPolicy(policy);
            Gson parser = builder.create();
            ArrayList<ProductCategory> arrayList = new ArrayList<>();
            JSONArray categories = (JSONArray) input;
            // The array length is read once. A null item fails checkNotNull and throws before
            // anything is saved, so the category list is stored only as a whole.
            for (int i2 = 0, length = categories.length(); i2 < length; ++i2) {
               ProductCategory category = (ProductCategory) DimensionUtils.parseArrayItem(categories, i2, parser, ProductCategory.class);
               Intrinsics.checkNotNull(category);
               arrayList.add(category);
            }
            // The save runs on the calling thread, which for kind 0 is the worker thread started
            // by MainActivityCallback.
            DatabaseSync.saveCategories((MainActivity) runnable, arrayList);
            return unit;
         case 1:


            UserSession session = UserSession.INSTANCE;
            Context context = (Context) input;
            Intrinsics.checkNotNullParameter(context, "context");
            // With no stored push token, the server request is skipped, but all the local clearing
            // below still runs.
            String pushToken = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("PUSH_TOKEN", null);
            if (pushToken != null) {
               // The holder goes to ActionCallback before the request exists and is filled only
               // after the request is enqueued.
               Ref.ObjectRef holder = new Ref.ObjectRef();
               ResponseListener jsonObjectRequest = new ResponseListener(10);
               FunctionHandler transformer = new FunctionHandler(4);
               ActionCallback actionCallback = new ActionCallback(context, holder, 9);
               ApiEndpoint endpoint = ApiEndpoint.DELETE_PUSH_TOKEN;
               Uri.Builder url = DimensionUtils.newUriBuilder(endpoint, "e");
               url.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
               String[] pathSegments = ApiConfig.pathSegments;
               int length = pathSegments.length;
               int i2 = 0;
               while (i2 < length) {
                  String segment = pathSegments[i2];
                  url.appendPath(segment);
                  ++i2;
               }
               url.appendPath("api");
               url.appendPath("v1");
               url.appendPath(BitmapDescriptors.endpointPath(endpoint));
               url.appendQueryParameter("push_token", pushToken);
               String uri = url.build().toString();
               Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
               ApiErrorListener listener = new ApiErrorListener(context, BitmapDescriptors.endpointPath(endpoint), transformer, actionCallback);
               // The ApiErrorListener wraps FunctionHandler kind 4, which checks only that the
               // error is non-null.
               ApiRequest request = new ApiRequest(context, 3, true, uri, null, jsonObjectRequest, listener);
               ((ApiRequestQueue) ApiRequestQueue.instance.get(context)).enqueue(request);
               holder.element = request;
            }
            ((ChatConnectionManager) ChatConnectionManager.chatConnectionManager.get(context)).loadRoomIds(new JSONArray());
            ((ChatConnectionManager) ChatConnectionManager.chatConnectionManager.get(context)).disconnect();
            // Removes the stored token, user id and user type keys. The two edits below then reset
            // the push-sent flag to false and the current chat room id to 0.
            SeenPostsStore.removeKey(context, "PROVISIONAL_TOKEN");
            SeenPostsStore.removeKey(context, "CURRENT_USER_ID");
            SeenPostsStore.removeKey(context, "CURRENT_USER_TYPE");
            SharedPreferences.Editor pushEditor = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
            pushEditor.putBoolean("PUSH_TOKEN_SENT", false);
            pushEditor.apply();
            SharedPreferences.Editor roomEditor = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
            roomEditor.putLong("CURRENT_CHAT_ROOM_ID", 0L);
            roomEditor.apply();
            // An empty list replaces the stored seen-post ids, rather than the key being removed.
            SeenPostsStore.saveSeenPostIds(context, new ArrayList<>());
            SeenPostsStore.removeKey(context, "NO_MORE_FRIENDS_POSTS_INDEX");
            DatabaseSync.clearCache(context);
            DatabaseSync.clearSessionData(context);
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).open();
            SQLiteDatabase db = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).getDatabase();
            Intrinsics.checkNotNull(db);
            db.execSQL("DELETE FROM UserNotificationTable");
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).close();
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).open();
            SQLiteDatabase db2 = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).getDatabase();
            Intrinsics.checkNotNull(db2);
            db2.execSQL("DELETE FROM PlaceTable");
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).close();
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).open();
            SQLiteDatabase db3 = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).getDatabase();
            Intrinsics.checkNotNull(db3);
            db3.execSQL("DELETE FROM PostTable");
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).close();
            // The Function1 callback from extra is handed, with the context, to the main thread
            // after all clearing has finished.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(12, context, (Function1) runnable));
            return unit;
         case 2:
            int j = SelectBuyerActivity.UNUSED_FLAG;
            // Kinds 2 and 7 read the request from the holder only now, so it must have been stored
            // before this task runs.
            ApiRequestQueue queue2 = (ApiRequestQueue) ApiRequestQueue.instance.get((SelectBuyerActivity) input);
            queue2.add((ApiRequest) ((Ref.ObjectRef) runnable).element);
            return unit;
         case 3:
            final Context context2 = (Context) input;
            final ArrayList<UserNotification> arrayList2 = new ArrayList<>();

            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context2)).open();
            SQLiteDatabase db4 = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context2)).getDatabase();
            Intrinsics.checkNotNull(db4);
            // Reads all columns of every row, newest id first.
            Cursor query = db4.query(
                    "UserNotificationTable",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "id desc"  // orderBy property
            );
            Intrinsics.checkNotNullExpressionValue(query, "query(...)");
            // On an empty table moveToFirst is false, and an empty list is still posted to the
            // fragment.
            if (query.moveToFirst()) {
               while (!query.isAfterLast()) {
                  // Each row's data blob is decoded as UTF-8 JSON. A missing data column throws
                  // from getColumnIndexOrThrow.
                  byte[] blob = query.getBlob(query.getColumnIndexOrThrow("data"));
                  Intrinsics.checkNotNull(blob);
                  Charset charset = Charsets.UTF_8;
                  String from = new String(blob, charset);
                  // This Gson has no naming policy, so JSON keys must match the UserNotification
                  // field names exactly, unlike the snake_case parser in kind 0.
                  Gson parser2 = new Gson();
                  Object fromJson = parser2.fromJson(from, UserNotification.class);
                  Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                  arrayList2.add((UserNotification) fromJson);
                  query.moveToNext();
               }
            }
            // The cursor is closed before the manager closes its database.
            query.close();
            ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context2)).close();
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(23, arrayList2, (NotificationsFragment) runnable));
            return unit;
         case 4:
            PlacesFragment placesFragment = (PlacesFragment) input;
            // A location is built only when both latitude and longitude are set; otherwise
            // loadPlaces receives null.
            LatLng location = null;
            Double latitude = placesFragment.latitude;
            if (latitude != null && placesFragment.longitude != null) {
               double doubleValue = latitude;
               Double longitude = placesFragment.longitude;
               Intrinsics.checkNotNull(longitude);
               location = new LatLng(doubleValue, longitude);
            }
            // Places are loaded on the calling thread, and only the update of the fragment is
            // posted to the main thread.
            List places = DatabaseSync.loadPlaces((Context) runnable, location);
            new Handler(Looper.getMainLooper()).post(new PlacesUpdateTask(places, placesFragment));
            return unit;
         case 5:
            // Kinds 5, 6 and 8 add the request stored on the fragment to the queue for this
            // context.
            Context context3 = (Context) input;
            ApiRequestQueue requestQueue = (ApiRequestQueue) ApiRequestQueue.instance.get(context3);
            requestQueue.add(((FollowersFragment) runnable).request);
            return unit;
         case 6:
            Context context4 = (Context) input;
            ApiRequestQueue requestQueue2 = (ApiRequestQueue) ApiRequestQueue.instance.get(context4);
            requestQueue2.add(((FollowingFragment) runnable).request);
            return unit;
         case 7:

            int k = CreatePostActivity.INITIAL_VALUE;
            ApiRequestQueue queue3 = (ApiRequestQueue) ApiRequestQueue.instance.get((CreatePostActivity) input);
            queue3.add((ApiRequest) ((Ref.ObjectRef) runnable).element);
            return unit;
         case 8:
            Context context5 = (Context) input;
            ApiRequestQueue requestQueue3 = (ApiRequestQueue) ApiRequestQueue.instance.get(context5);
            requestQueue3.add(((BiologyAnimalsFragment) runnable).request);
            return unit;
         case 9:
            Context context6 = (Context) input;
            ApiRequestQueue requestQueue4 = (ApiRequestQueue) ApiRequestQueue.instance.get(context6);
            // Kind 9 and the default case use enqueue instead of add on the same queue.
            requestQueue4.enqueue(((BiologyCategoryListener) runnable).request);
            return unit;
         default:
            Context context7 = (Context) input;
            ApiRequestQueue requestQueue5 = (ApiRequestQueue) ApiRequestQueue.instance.get(context7);
            requestQueue5.enqueue(((ChatRoomsFragment) runnable).request);
            return unit;
      }
   }
}
