package app.transport;

import app.core.CursorMapper;
import app.core.ImageItemBinding;

import callbacks.Combiner;

import api.Intrinsics;

import app.adapter.GalleryAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.UserJsonParser;

import app.session.UserSession;

import app.review.ImagePagerAdapter;

import app.task.HttpAuthorizer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import request.RequestBody;

import com.bumptech.glide.k_2;
import com.google.android.material.tabs.TabLayout;
import com.brivovik.dat.chat.SelectChatGalleryImageActivity;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.biology.BiologyCategory;
import com.brivovik.dat.models.biology.BiologyDynamicCategory;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.wall.create.SelectPostGalleryImagesActivity;
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity;

import app.clicks.ClickDispatcher;
import app.clicks.UserProfileFragment;

import app.chat.ChatRoomMessagesFragment;
import app.chat.ChatRoomsAdapter;

import app.gallery.GalleryFragment;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.parcel.FragmentResultHandler;
import app.parcel.HostActivity;

import app.feed.AnyUserDeserializer;

import app.posts.DebouncedClickListener;

import app.profile2.ProfessionalProfileFragment;

import app.ui.category.AnimalAdapter;
import app.ui.category.BiologyCategoryListener;
import app.ui.category.BiologyDetailFragment;
import app.ui.category.CategoryListFragment;

import views.DetailBinding;

import users.UserAdapter;
import users.UserListFragment;

import emptystate.EmptyStateBinding;

import bindings.MediaRowBinding;

import activityresult.ActivityResult;
import activityresult.ResultCallback;

import cct.EventPayload;
import cct.ResponseParser;

import events.StoredEvent;

import net.ResponseListener;

import metrics.DropReason;
import metrics.DroppedEventsSummary;

import jsonencoding.EncoderConfig;
import jsonencoding.ProtoEncoder;

import encoders.EncodingException;

import scheduling.EventSender;
import scheduling.EventStoreHolder;

import persistence.SqliteEventStore;

import collections.CollectionUtils;

import sync.DatabaseTask;

import functions.ResponseHandler;

import logging.TransportLog;

import json.Mapper;
import json.MapperBuilder;
import json.NamingPolicy;

import maps.MapFactory;

import encoding.EncoderHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance acts as one of several callbacks, chosen by kind. The type of target must match
 * the branch taken for that kind, or the cast in that branch throws ClassCastException. Kinds with
 * no case of their own fall to the default branch of whichever method is called.
 */
public final class CallbackHandler implements RequestBody, FragmentResultHandler, ResultCallback, DatabaseTask, ResponseListener {
  public final int kind;
  public final Object target;

  public CallbackHandler(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onFragmentResult(final String s, final Bundle bundle) {
    final Object target = this.target;
    switch (kind) {
      case 4 -> ((Combiner) target).handleResult(s, bundle);
      default -> {
        final int flags = SelectChatGalleryImageActivity.NO_FLAGS;
        final String string = bundle.getString("SELECTED_IMAGE_RESULT_KEY");
        if (string != null) {
          final Intent intent = new Intent();
          intent.putExtra("SELECTED_IMAGE_RESULT_KEY", string);
          final SelectChatGalleryImageActivity selectChatGalleryImageActivity = (SelectChatGalleryImageActivity) target;
          selectChatGalleryImageActivity.setResult(-1, intent);
          selectChatGalleryImageActivity.onBackPressed();
        }
      }
    }
  }

  @Override
  public Object runDatabaseTask() {
    final Object target = this.target;
    switch (kind) {
      case 7 -> {
        final SqliteEventStore store = (SqliteEventStore) target;
        final int count = DroppedEventsSummary.count;
        final ImageItemBinding imageItemBinding = new ImageItemBinding(26, false);
        imageItemBinding.source = null;
        imageItemBinding.events = new ArrayList<>();
        imageItemBinding.error = null;
        imageItemBinding.name = "";
        final HashMap hashMap = new HashMap<>();
        // Reading the dropped-event rows inside a transaction gives the summary a single
        // consistent snapshot of the table.
        final SQLiteDatabase database = store.openDatabase();
        database.beginTransaction();
        final DroppedEventsSummary summary;
        try {
          summary = (DroppedEventsSummary) SqliteEventStore.tryWithCursor(
              database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
              new CursorMapper(store, hashMap, imageItemBinding, 8));
          database.setTransactionSuccessful();
        } finally {
          // If setTransactionSuccessful was not reached because something threw, ending the
          // transaction rolls back every change made inside it.
          database.endTransaction();
        }
        return summary;
      }
      case 8 -> {
        final SqliteEventStore store = (SqliteEventStore) target;
        // Rows strictly older than now minus the configured maximum age are expired. For example,
        // 1,000,000 ms minus a 600,000 ms maximum gives a cutoff of 400,000. A row stamped 399,999
        // goes; one stamped 400,000 stays.
        final long cutoff = store.clock.getTime() - store.config.maxAgeMs;
        final SQLiteDatabase database = store.openDatabase();
        database.beginTransaction();
        final int deleted;
        try {
          final String[] args = { String.valueOf(cutoff) };
          final Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
          try {
            while (cursor.moveToNext()) {
              final int droppedCount = cursor.getInt(0);
              final String transportName = cursor.getString(1);
              // Drops are recorded per transport name before the rows are deleted, so each expired
              // event is counted under its transport.
              store.recordLogEventDropped(droppedCount, DropReason.MESSAGE_TOO_OLD, transportName);
            }
          } finally {
            cursor.close();
          }
          // The same cutoff argument is used as in the count query above. Both run inside one
          // transaction, so the dropped counts recorded match the rows removed here.
          deleted = database.delete("events", "timestamp_ms < ?", args);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return deleted;
      }
      case 9 -> {
        final SqliteEventStore store = (SqliteEventStore) ((EventStoreHolder) target).store;
        final SQLiteDatabase database = store.openDatabase();
        database.beginTransaction();
        try {
          database.compileStatement("DELETE FROM log_event_dropped").execute();
          // The timestamp is a long, so only digits are joined into the SQL text. Clearing the
          // dropped counts and stamping the upload time share one transaction, so either both
          // happen or neither does.
          database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
      default -> {
        final EventSender eventSender = (EventSender) target;
        // Each event returned by the transaction is passed on to the uploader.
        for (final StoredEvent storedEvent : (Iterable<StoredEvent>) ((SqliteEventStore) eventSender.store).inTransaction(new ResponseHandler(13))) {
          eventSender.uploader.schedule(storedEvent, 1, false);
        }
        return null;
      }
    }
  }

  public BackendResponse sendRequest(final HttpAuthorizer httpAuthorizer) throws IOException {
    final TransportConfig transportConfig = (TransportConfig) this.target;
    final String tag = TransportLog.getTag("CctTransportBackend");
    // Level 4 is Log.INFO. The request URL is logged only when that tag allows info output.
    final boolean loggable = Log.isLoggable(tag, 4);
    final URL url = (URL) httpAuthorizer.url;
    if (loggable) {
      Log.i(tag, String.format("Making request to: %s", url));
    }
    final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
    // The connect timeout is fixed at 30 seconds, while the read timeout comes from the transport
    // config.
    httpURLConnection.setConnectTimeout(30000);
    httpURLConnection.setReadTimeout(transportConfig.readTimeout);
    httpURLConnection.setDoOutput(true);
    // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so the
    // caller can decide whether to retry.
    httpURLConnection.setInstanceFollowRedirects(false);
    httpURLConnection.setRequestMethod("POST");
    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
    httpURLConnection.setRequestProperty("Content-Type", "application/json");
    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
    final String apiKey = (String) httpAuthorizer.apiKey;
    // The key header is sent only when a key was supplied. A null key sends the request without
    // it.
    if (apiKey != null) {
      httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
    }
    // Resources close in reverse order. The gzip stream closes first, which writes the gzip
    // trailer before the connection stream closes. A body missing that trailer would be truncated.
    try (OutputStream outputStream = httpURLConnection.getOutputStream();
         OutputStream stream = new GZIPOutputStream(outputStream)) {
      final EncoderHolder encoder = transportConfig.encoder;
      final EventPayload body = (EventPayload) httpAuthorizer.body;
      final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
      final EncoderConfig encoderConfig = (EncoderConfig) encoder.config;
      final ProtoEncoder protoEncoder = new ProtoEncoder(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders,
          encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
      protoEncoder.encode(body);
      protoEncoder.finish();
      protoEncoder.out.flush();
    } catch (ConnectException | UnknownHostException e) {
      TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
      return new BackendResponse(500, null, 0L);
    } catch (EncodingException | IOException e) {
      TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
      return new BackendResponse(400, null, 0L);
    }
    // This blocks until the response status is available.
    final int responseCode = httpURLConnection.getResponseCode();
    final Integer value = responseCode;
    final String statusTag = TransportLog.getTag("CctTransportBackend");
    if (Log.isLoggable(statusTag, 4)) {
      Log.i(statusTag, String.format("Status Code: %d", value));
    }
    TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
    // Any status other than 200 and the three redirect codes is returned as is, with no redirect
    // URL and a wait of 0.
    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
      if (responseCode != 200) {
        return new BackendResponse(responseCode, null, 0L);
      }
      try (InputStream inputStream = httpURLConnection.getInputStream();
           InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
               ? new GZIPInputStream(inputStream)
               : inputStream) {
        // The wait time comes from the parsed response body. It is reported only for a 200
        // response.
        final long waitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
        return new BackendResponse(responseCode, null, waitMillis);
      }
    }
    final String location = httpURLConnection.getHeaderField("Location");
    return new BackendResponse(responseCode, new URL(location), 0L);
  }

  @Override
  public void handleResponse(final Object o) {
    try {
      final Object target = this.target;
      switch (kind) {
        case 1 -> {
          final JSONObject response = (JSONObject) o;
          Intrinsics.checkNotNull(response);
          final JSONArray jsonArray = response.getJSONArray("data");
          final boolean hasMore;
          // There is a next page only when the key is present and its value is not JSON null. A
          // missing key and an explicit null both mean the last page.
          if (response.has("next_page_url") && !response.isNull("next_page_url")) {
            hasMore = true;
          }
          else {
            hasMore = false;
          }
          final ArrayList list = new ArrayList<>();
          // An empty data array gives an empty list rather than an error.
          if (jsonArray.length() > 0) {
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
              final JSONObject jsonObject = jsonArray.getJSONObject(i);
              Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
              list.add(new AnyUser(jsonObject));
            }
          }
          final UserListFragment userListFragment = (UserListFragment) target;
          // Page 1 replaces the adapter contents and its hasMore flag. Later pages append through
          // addItems.
          if (userListFragment.page == 1) {
            final UserAdapter adapter = userListFragment.adapter;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter.hasMore = hasMore;
            adapter.items = list;
            adapter.refresh();
            // The empty state is evaluated only on the first page. If later pages come back empty,
            // the existing list stays as it is.
            if (list.size() == 0) {
              final EmptyStateBinding binding = userListFragment.binding;
              if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              final AnyUser.Companion companion = AnyUser.Companion;
              final AnyUser user = userListFragment.user;
              if (user == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
              }
              final UserSession session = UserSession.INSTANCE;
              // The title text depends on whether the listed user is the session user.
              final String s = userListFragment.getString(DimensionUtils.isSameAsSessionUser(session, companion, user) ? 2131886375 : 2131886481);
              ((TextView) binding.titleView).setText(s);
              final EmptyStateBinding binding2 = userListFragment.binding;
              if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              final AnyUser user2 = userListFragment.user;
              if (user2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
              }
              final AnyUser currentUser = session.getCurrentUser();
              Intrinsics.checkNotNull(currentUser);
              final String s2 = userListFragment.getString(((AnyUser.Companion) null).isSameUser(user2, currentUser) ? 2131886374 : 2131886480);
              ((TextView) binding2.messageView).setText(s2);
              final EmptyStateBinding binding3 = userListFragment.binding;
              if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              ((LinearLayout) binding3.container).setVisibility(0);
            }
            else {
              final EmptyStateBinding binding4 = userListFragment.binding;
              if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              ((LinearLayout) binding4.container).setVisibility(4);
            }
          }
          else {
            final UserAdapter adapter2 = userListFragment.adapter;
            if (adapter2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter2.addItems(list, hasMore);
          }
          // The page advances after every response, and the next load is requested straight away.
          userListFragment.page++;
          userListFragment.loadUsers();
        }
        case 2 -> {
          final JSONObject response = (JSONObject) o;
          final BaseFragment userProfileFragment = (UserProfileFragment) target;
          // The loading indicator is hidden only when the host is a MainActivity. Other hosts are
          // left alone.
          final HostActivity host = userProfileFragment.getActivity();
          final MainActivity activity;
          if (host instanceof MainActivity) {
            activity = (MainActivity) host;
          }
          else {
            activity = null;
          }
          if (activity != null) {
            activity.hideLoading();
          }
          final MapperBuilder mapperBuilder = new MapperBuilder();
          final NamingPolicy namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
          Objects.requireNonNull(namingPolicy);
          mapperBuilder.namingPolicy = namingPolicy;
          mapperBuilder.registerTypeAdapter(AnyUser.class, new UserJsonParser(24));
          // Field names are mapped from lower_case_with_underscores JSON. AnyUser fields go
          // through the registered parser.
          final ChatRoom room = (ChatRoom) mapperBuilder.create().fromJson(ChatRoom.class, response.toString());
          final HostActivity host2 = userProfileFragment.getActivity();
          final MainActivity mainActivity;
          if (host2 instanceof MainActivity) {
            mainActivity = (MainActivity) host2;
          }
          else {
            mainActivity = null;
          }
          // Navigation to the chat room happens only if the fragment is still attached to a
          // MainActivity.
          if (mainActivity != null) {
            // A null parse result fails here, before any fragment is created.
            Intrinsics.checkNotNull(room);
            final BaseFragment chatRoomMessagesFragment = new ChatRoomMessagesFragment();
            final Bundle arguments = new Bundle();
            // The room is handed to the messages fragment through its arguments under this key.
            arguments.putParcelable("INTENT_CHAT_ROOM", room);
            chatRoomMessagesFragment.setArguments(arguments);
            final int flags = MainActivity.DEFAULT_FLAGS;
            mainActivity.replaceCurrentFragment(chatRoomMessagesFragment, null);
          }
        }
        case 3 -> {
          final JSONObject response = (JSONObject) o;
          final BaseFragment professionalProfileFragment = (ProfessionalProfileFragment) target;
          final HostActivity host = professionalProfileFragment.getActivity();
          final MainActivity activity;
          if (host instanceof MainActivity) {
            activity = (MainActivity) host;
          }
          else {
            activity = null;
          }
          if (activity != null) {
            activity.hideLoading();
          }
          final MapperBuilder mapperBuilder2 = new MapperBuilder();
          final NamingPolicy namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
          Objects.requireNonNull(namingPolicy);
          mapperBuilder2.namingPolicy = namingPolicy;
          mapperBuilder2.registerTypeAdapter(AnyUser.class, new UserJsonParser(26));
          final ChatRoom room = (ChatRoom) mapperBuilder2.create().fromJson(ChatRoom.class, response.toString());
          final HostActivity host2 = professionalProfileFragment.getActivity();
          final MainActivity mainActivity2;
          if (host2 instanceof MainActivity) {
            mainActivity2 = (MainActivity) host2;
          }
          else {
            mainActivity2 = null;
          }
          if (mainActivity2 != null) {
            Intrinsics.checkNotNull(room);
            final BaseFragment chatRoomMessagesFragment2 = new ChatRoomMessagesFragment();
            final Bundle arguments2 = new Bundle();
            arguments2.putParcelable("INTENT_CHAT_ROOM", room);
            chatRoomMessagesFragment2.setArguments(arguments2);
            final int flags = MainActivity.DEFAULT_FLAGS;
            mainActivity2.replaceCurrentFragment(chatRoomMessagesFragment2, null);
          }
        }
        case 6 -> {
          final JSONObject response = (JSONObject) o;
          final int flags = SelectPostTaggedUsersActivity.NO_FLAGS;
          Intrinsics.checkNotNull(response);
          final JSONArray jsonArray2 = response.getJSONArray("data");
          final boolean hasMore;
          if (response.has("next_page_url") && !response.isNull("next_page_url")) {
            hasMore = true;
          }
          else {
            hasMore = false;
          }
          final ArrayList list2 = new ArrayList<>();
          if (jsonArray2.length() > 0) {
            final int length2 = jsonArray2.length();
            for (int j = 0; j < length2; j++) {
              final JSONObject jsonObject = jsonArray2.getJSONObject(j);
              Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
              list2.add(new AnyUser(jsonObject));
            }
          }
          final SelectPostTaggedUsersActivity selectPostTaggedUsersActivity = (SelectPostTaggedUsersActivity) target;
          // Page 1 replaces the list and later pages append. Unlike the user list fragment, no
          // further page is requested here, so the next load is triggered elsewhere.
          if (selectPostTaggedUsersActivity.page == 1) {
            final UserAdapter adapter3 = selectPostTaggedUsersActivity.adapter;
            if (adapter3 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter3.hasMore = hasMore;
            adapter3.items = list2;
            adapter3.refresh();
          }
          else {
            final UserAdapter adapter4 = selectPostTaggedUsersActivity.adapter;
            if (adapter4 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter4.addItems(list2, hasMore);
          }
          selectPostTaggedUsersActivity.page++;
          selectPostTaggedUsersActivity.hideLoading();
        }
        case 11 -> {
          final JSONObject jsonObject = (JSONObject) o;
          final MapperBuilder mapperBuilder3 = new MapperBuilder();
          final NamingPolicy namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
          Objects.requireNonNull(namingPolicy);
          mapperBuilder3.namingPolicy = namingPolicy;
          mapperBuilder3.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(1));
          final BiologyAnimal animal = (BiologyAnimal) mapperBuilder3.create().fromJson(BiologyAnimal.class, jsonObject.toString());
          final BiologyDetailFragment biologyDetailFragment = (BiologyDetailFragment) target;
          // The parsed animal is stored even when the fragment has no context. In that case only
          // the loading indicator below is updated.
          biologyDetailFragment.animal = animal;
          final Context context = biologyDetailFragment.getContext();
          if (context != null) {
            final BiologyAnimal animal2 = biologyDetailFragment.animal;
            if (animal2 != null) {
              final ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(context, animal2, biologyDetailFragment);
              final DetailBinding pagerBinding = biologyDetailFragment.binding;
              if (pagerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              ((ViewPager) pagerBinding.mediaRow.viewPager).setAdapter(imagePagerAdapter);
              final DetailBinding tabBinding = biologyDetailFragment.binding;
              if (tabBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              final MediaRowBinding mediaRow = tabBinding.mediaRow;
              ((TabLayout) mediaRow.tabLayout).setupWithViewPager((ViewPager) mediaRow.viewPager, false);
              final DetailBinding tabVisibilityBinding = biologyDetailFragment.binding;
              if (tabVisibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              ((TabLayout) tabVisibilityBinding.mediaRow.tabLayout).setVisibility(animal2.getMedias().size() > 1 ? 0 : 8);
              final String name = animal2.getName();
              final SpannableString text = new SpannableString(name);
              // Style 2 is Typeface.ITALIC, applied across the whole name.
              text.setSpan(new StyleSpan(2), 0, text.length(), 0);
              final DetailBinding titleBinding = biologyDetailFragment.binding;
              if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              titleBinding.titleView.setText(text);
              final AnyUser contributionUser = animal2.getContributionUser();
              // With a contribution user, that user's avatar, alias and label are shown. Otherwise
              // the animal's own user is shown, and that user must be non-null.
              if (contributionUser != null) {
                final DetailBinding clickBinding = biologyDetailFragment.binding;
                if (clickBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final ClickDispatcher wrappedListener = new ClickDispatcher(8, biologyDetailFragment, contributionUser);
                // The click handler is wrapped in DebouncedClickListener before it is attached.
                final DebouncedClickListener debouncedClickListener = new DebouncedClickListener(wrappedListener);
                clickBinding.userView.setOnClickListener(debouncedClickListener);
                final k_2 request = (k_2) com.bumptech.glide.b.b(context).b(context).o(contributionUser.getProfileUrl())
                    .j(context.getDrawable(2131165669));
                final DetailBinding imageBinding = biologyDetailFragment.binding;
                if (imageBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                request.y(imageBinding.userImage);
                final DetailBinding labelBinding = biologyDetailFragment.binding;
                if (labelBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String string = context.getString(2131886213);
                labelBinding.contributionLabel.setText(string);
                final DetailBinding aliasBinding = biologyDetailFragment.binding;
                if (aliasBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                aliasBinding.userAlias.setText(contributionUser.getAliasTag());
              }
              else {
                final DetailBinding clickBinding = biologyDetailFragment.binding;
                if (clickBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final ClickDispatcher wrappedListener2 = new ClickDispatcher(9, biologyDetailFragment, animal2);
                final DebouncedClickListener debouncedClickListener2 = new DebouncedClickListener(wrappedListener2);
                clickBinding.userView.setOnClickListener(debouncedClickListener2);
                final com.bumptech.glide.m requestManager = com.bumptech.glide.b.b(context).b(context);
                final AnyUser user2 = animal2.getUser();
                Intrinsics.checkNotNull(user2);
                final k_2 request = (k_2) requestManager.o(user2.getProfileUrl()).j(context.getDrawable(2131165669));
                final DetailBinding imageBinding = biologyDetailFragment.binding;
                if (imageBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                request.y(imageBinding.userImage);
                final DetailBinding labelBinding = biologyDetailFragment.binding;
                if (labelBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String string2 = context.getString(2131886212);
                labelBinding.contributionLabel.setText(string2);
                final DetailBinding aliasBinding = biologyDetailFragment.binding;
                if (aliasBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String aliasTag = animal2.getUser().getAliasTag();
                aliasBinding.userAlias.setText(aliasTag);
              }
              final Iterable dynamicCategories = animal2.getDynamicCategories();
              Intrinsics.checkNotNull(dynamicCategories);
              final Iterator namesIterator = dynamicCategories.iterator();
              Object namesMatch;
              BiologyDynamicCategory namesCandidate;
              // This finds the first category with this exact name and a non-empty value. If none
              // qualifies, the match is null. An entry with the right name but an empty value is
              // skipped. Later duplicates are ignored.
              do {
                if (!namesIterator.hasNext()) {
                  namesMatch = null;
                  break;
                }
                namesMatch = namesIterator.next();
                namesCandidate = (BiologyDynamicCategory) namesMatch;
              } while (!Intrinsics.areEqual(namesCandidate.getName(), "Nombres") || namesCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory namesCategory = (BiologyDynamicCategory) namesMatch;
              // Sections like this one are hidden with GONE when there is no match. The plain text
              // fields further down instead get a fallback string.
              if (namesCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.namesSection.setVisibility(0);
                final DetailBinding textBinding = biologyDetailFragment.binding;
                if (textBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value = namesCategory.getAnimalInfo().getValue();
                textBinding.namesText.setText(value);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.namesSection.setVisibility(8);
              }
              final Iterator ecologyIterator = animal2.getDynamicCategories().iterator();
              Object ecologyMatch;
              BiologyDynamicCategory ecologyCandidate;
              do {
                if (!ecologyIterator.hasNext()) {
                  ecologyMatch = null;
                  break;
                }
                ecologyMatch = ecologyIterator.next();
                ecologyCandidate = (BiologyDynamicCategory) ecologyMatch;
              } while (!Intrinsics.areEqual(ecologyCandidate.getName(), "Ecolog\u00eda") || ecologyCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory ecologyCategory = (BiologyDynamicCategory) ecologyMatch;
              if (ecologyCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.ecologySection.setVisibility(0);
                final DetailBinding textBinding = biologyDetailFragment.binding;
                if (textBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value2 = ecologyCategory.getAnimalInfo().getValue();
                textBinding.ecologyText.setText(value2);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.ecologySection.setVisibility(8);
              }
              final Iterator identificationIterator = animal2.getDynamicCategories().iterator();
              Object identificationMatch;
              BiologyDynamicCategory identificationCandidate;
              do {
                if (!identificationIterator.hasNext()) {
                  identificationMatch = null;
                  break;
                }
                identificationMatch = identificationIterator.next();
                identificationCandidate = (BiologyDynamicCategory) identificationMatch;
              } while (!Intrinsics.areEqual(identificationCandidate.getName(), "Identificaci\u00f3n") || identificationCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory identificationCategory = (BiologyDynamicCategory) identificationMatch;
              if (identificationCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.identificationSection.setVisibility(0);
                final DetailBinding textBinding = biologyDetailFragment.binding;
                if (textBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value3 = identificationCategory.getAnimalInfo().getValue();
                textBinding.identificationText.setText(value3);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.identificationSection.setVisibility(8);
              }
              final Iterator colorIterator = animal2.getDynamicCategories().iterator();
              Object colorMatch;
              BiologyDynamicCategory colorCandidate;
              do {
                if (!colorIterator.hasNext()) {
                  colorMatch = null;
                  break;
                }
                colorMatch = colorIterator.next();
                colorCandidate = (BiologyDynamicCategory) colorMatch;
              } while (!Intrinsics.areEqual(colorCandidate.getName(), "Color principal") || colorCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory colorCategory = (BiologyDynamicCategory) colorMatch;
              if (colorCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value4 = colorCategory.getAnimalInfo().getValue();
                binding.colorText.setText(value4);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                // When there is no matching category, the field shows a shared fallback string
                // rather than being hidden.
                binding.colorText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator sizeIterator = animal2.getDynamicCategories().iterator();
              Object sizeMatch;
              BiologyDynamicCategory sizeCandidate;
              do {
                if (!sizeIterator.hasNext()) {
                  sizeMatch = null;
                  break;
                }
                sizeMatch = sizeIterator.next();
                sizeCandidate = (BiologyDynamicCategory) sizeMatch;
              } while (!Intrinsics.areEqual(sizeCandidate.getName(), "Tama\u00f1o habitual") || sizeCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory sizeCategory = (BiologyDynamicCategory) sizeMatch;
              if (sizeCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value5 = sizeCategory.getAnimalInfo().getValue();
                binding.sizeText.setText(value5);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.sizeText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator depthIterator = animal2.getDynamicCategories().iterator();
              Object depthMatch;
              BiologyDynamicCategory depthCandidate;
              do {
                if (!depthIterator.hasNext()) {
                  depthMatch = null;
                  break;
                }
                depthMatch = depthIterator.next();
                depthCandidate = (BiologyDynamicCategory) depthMatch;
              } while (!Intrinsics.areEqual(depthCandidate.getName(), "Profundidad Media") || depthCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory depthCategory = (BiologyDynamicCategory) depthMatch;
              if (depthCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value6 = depthCategory.getAnimalInfo().getValue();
                binding.depthText.setText(value6);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.depthText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator distributionIterator = animal2.getDynamicCategories().iterator();
              Object distributionMatch;
              BiologyDynamicCategory distributionCandidate;
              do {
                if (!distributionIterator.hasNext()) {
                  distributionMatch = null;
                  break;
                }
                distributionMatch = distributionIterator.next();
                distributionCandidate = (BiologyDynamicCategory) distributionMatch;
              } while (!Intrinsics.areEqual(distributionCandidate.getName(), "Distribuci\u00f3n") || distributionCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory distributionCategory = (BiologyDynamicCategory) distributionMatch;
              if (distributionCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value7 = distributionCategory.getAnimalInfo().getValue();
                binding.distributionText.setText(value7);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.distributionText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator phylumIterator = animal2.getDynamicCategories().iterator();
              Object phylumMatch;
              BiologyDynamicCategory phylumCandidate;
              do {
                if (!phylumIterator.hasNext()) {
                  phylumMatch = null;
                  break;
                }
                phylumMatch = phylumIterator.next();
                phylumCandidate = (BiologyDynamicCategory) phylumMatch;
              } while (!Intrinsics.areEqual(phylumCandidate.getName(), "Phyllum") || phylumCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory phylumCategory = (BiologyDynamicCategory) phylumMatch;
              if (phylumCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value8 = phylumCategory.getAnimalInfo().getValue();
                binding.phylumText.setText(value8);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.phylumText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator classIterator = animal2.getDynamicCategories().iterator();
              Object classMatch;
              BiologyDynamicCategory classCandidate;
              do {
                if (!classIterator.hasNext()) {
                  classMatch = null;
                  break;
                }
                classMatch = classIterator.next();
                classCandidate = (BiologyDynamicCategory) classMatch;
              } while (!Intrinsics.areEqual(classCandidate.getName(), "Clase") || classCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory classCategory = (BiologyDynamicCategory) classMatch;
              if (classCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value9 = classCategory.getAnimalInfo().getValue();
                binding.classText.setText(value9);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.classText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator genusIterator = animal2.getDynamicCategories().iterator();
              Object genusMatch;
              BiologyDynamicCategory genusCandidate;
              do {
                if (!genusIterator.hasNext()) {
                  genusMatch = null;
                  break;
                }
                genusMatch = genusIterator.next();
                genusCandidate = (BiologyDynamicCategory) genusMatch;
              } while (!Intrinsics.areEqual(genusCandidate.getName(), "G\u00e9nero") || genusCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory genusCategory = (BiologyDynamicCategory) genusMatch;
              if (genusCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value10 = genusCategory.getAnimalInfo().getValue();
                binding.genusText.setText(value10);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.genusText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator speciesIterator = animal2.getDynamicCategories().iterator();
              Object speciesMatch;
              BiologyDynamicCategory speciesCandidate;
              do {
                if (!speciesIterator.hasNext()) {
                  speciesMatch = null;
                  break;
                }
                speciesMatch = speciesIterator.next();
                speciesCandidate = (BiologyDynamicCategory) speciesMatch;
              } while (!Intrinsics.areEqual(speciesCandidate.getName(), "Esp\u00e9cie") || speciesCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory speciesCategory = (BiologyDynamicCategory) speciesMatch;
              if (speciesCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value11 = speciesCategory.getAnimalInfo().getValue();
                binding.speciesText.setText(value11);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.speciesText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator orderIterator = animal2.getDynamicCategories().iterator();
              Object orderMatch;
              BiologyDynamicCategory orderCandidate;
              do {
                if (!orderIterator.hasNext()) {
                  orderMatch = null;
                  break;
                }
                orderMatch = orderIterator.next();
                orderCandidate = (BiologyDynamicCategory) orderMatch;
              } while (!Intrinsics.areEqual(orderCandidate.getName(), "Orden") || orderCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory orderCategory = (BiologyDynamicCategory) orderMatch;
              if (orderCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value12 = orderCategory.getAnimalInfo().getValue();
                binding.orderText.setText(value12);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.orderText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator suborderIterator = animal2.getDynamicCategories().iterator();
              Object suborderMatch;
              BiologyDynamicCategory suborderCandidate;
              do {
                if (!suborderIterator.hasNext()) {
                  suborderMatch = null;
                  break;
                }
                suborderMatch = suborderIterator.next();
                suborderCandidate = (BiologyDynamicCategory) suborderMatch;
              } while (!Intrinsics.areEqual(suborderCandidate.getName(), "Suborden") || suborderCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory suborderCategory = (BiologyDynamicCategory) suborderMatch;
              if (suborderCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value13 = suborderCategory.getAnimalInfo().getValue();
                binding.suborderText.setText(value13);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.suborderText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator familyIterator = animal2.getDynamicCategories().iterator();
              Object familyMatch;
              BiologyDynamicCategory familyCandidate;
              do {
                if (!familyIterator.hasNext()) {
                  familyMatch = null;
                  break;
                }
                familyMatch = familyIterator.next();
                familyCandidate = (BiologyDynamicCategory) familyMatch;
              } while (!Intrinsics.areEqual(familyCandidate.getName(), "Familia") || familyCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory familyCategory = (BiologyDynamicCategory) familyMatch;
              if (familyCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value14 = familyCategory.getAnimalInfo().getValue();
                binding.familyText.setText(value14);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.familyText.setText(biologyDetailFragment.getString(2131886525));
              }
              final Iterator superfamilyIterator = animal2.getDynamicCategories().iterator();
              Object superfamilyMatch;
              BiologyDynamicCategory superfamilyCandidate;
              do {
                if (!superfamilyIterator.hasNext()) {
                  superfamilyMatch = null;
                  break;
                }
                superfamilyMatch = superfamilyIterator.next();
                superfamilyCandidate = (BiologyDynamicCategory) superfamilyMatch;
              } while (!Intrinsics.areEqual(superfamilyCandidate.getName(), "Superfamilia") || superfamilyCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory superfamilyCategory = (BiologyDynamicCategory) superfamilyMatch;
              if (superfamilyCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value15 = superfamilyCategory.getAnimalInfo().getValue();
                binding.superfamilyText.setText(value15);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.superfamilyText.setText(biologyDetailFragment.getString(2131886525));
              }
              final DetailBinding containerBinding = biologyDetailFragment.binding;
              if (containerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              // Existing rows are cleared first, so repeated responses do not pile up duplicate
              // rows.
              containerBinding.categoriesContainer.removeAllViews();
              // Categories not shown in a dedicated field are listed as extra rows
              final Iterable allCategories = animal2.getDynamicCategories();
              final ArrayList otherCategories = new ArrayList<>();
              for (final Object item : allCategories) {
                final BiologyDynamicCategory candidate = (BiologyDynamicCategory) item;
                // A category becomes an extra row only if it has a non-empty value and its name is
                // not one of those shown in dedicated fields above. The names must stay in step
                // with the searches above, or a category will appear twice or not at all.
                if (candidate.getAnimalInfo().getValue().length() > 0 && (!Intrinsics.areEqual(candidate.getName(), "Nombres")
                    && !Intrinsics.areEqual(candidate.getName(), "Ecolog\u00eda")
                    && !Intrinsics.areEqual(candidate.getName(), "Identificaci\u00f3n")
                    && !Intrinsics.areEqual(candidate.getName(), "Color principal")
                    && !Intrinsics.areEqual(candidate.getName(), "Tama\u00f1o habitual")
                    && !Intrinsics.areEqual(candidate.getName(), "Profundidad Media")
                    && !Intrinsics.areEqual(candidate.getName(), "Distribuci\u00f3n")
                    && !Intrinsics.areEqual(candidate.getName(), "Phyllum") && !Intrinsics.areEqual(candidate.getName(), "Clase")
                    && !Intrinsics.areEqual(candidate.getName(), "G\u00e9nero")
                    && !Intrinsics.areEqual(candidate.getName(), "Esp\u00e9cie") && !Intrinsics.areEqual(candidate.getName(), "Orden")
                    && (!Intrinsics.areEqual(candidate.getName(), "Suborden")
                    && (!Intrinsics.areEqual(candidate.getName(), "Familia") && !Intrinsics.areEqual(candidate.getName(), "Superfamilia"))))) {
                  otherCategories.add(item);
                }
              }
              if (!otherCategories.isEmpty()) {
                final DetailBinding visibilityBinding = biologyDetailFragment.binding;
                if (visibilityBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                visibilityBinding.categoriesContainer.setVisibility(0);
                for (final BiologyDynamicCategory category : (ArrayList<BiologyDynamicCategory>) otherCategories) {
                  final View view = LayoutInflater.from(context).inflate(2131492902, null, false);
                  // missingId holds the ID of the lookup in progress. If a view is missing, the
                  // exception message names the first one that failed.
                  int missingId = 2131296720;
                  final TextView labelView = (TextView) com.bumptech.glide.c.g(view, 2131296720);
                  if (labelView != null) {
                    missingId = 2131297336;
                    final TextView valueView = (TextView) com.bumptech.glide.c.g(view, 2131297336);
                    if (valueView != null) {
                      final LinearLayout root = (LinearLayout) view;
                      labelView.setText(category.getName());
                      valueView.setText(category.getAnimalInfo().getValue());
                      final DetailBinding rowBinding = biologyDetailFragment.binding;
                      if (rowBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                      }
                      rowBinding.categoriesContainer.addView(root);
                      // The continue skips the exception that follows; the throw is reached only
                      // when a lookup returned null.
                      continue;
                    }
                  }
                  final String message = "Missing required view with ID: "
                      .concat(view.getResources().getResourceName(missingId));
                  throw new NullPointerException(message);
                }
              }
              else {
                final DetailBinding visibilityBinding = biologyDetailFragment.binding;
                if (visibilityBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                visibilityBinding.categoriesContainer.setVisibility(8);
              }
              final MultiTypeAdapter imagesAdapter = biologyDetailFragment.imagesAdapter;
              if (imagesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImagesAdapter");
                throw null;
              }
              final Iterable medias = animal2.getMedias();
              // The capacity is sized from the collection when its size is known.
              final int size = CollectionUtils.sizeOrDefault(medias);
              final ArrayList urls = new ArrayList<>(size);
              for (final Media media : (Iterable<Media>) medias) {
                final String url = media.getUrl();
                // Every media item must have a URL. A null URL aborts the rest of the binding.
                Intrinsics.checkNotNull(url);
                urls.add(url);
              }
              imagesAdapter.items = urls;
              imagesAdapter.refresh();
            }
          }
          // The loading indicator is hidden whether or not the detail views were filled.
          final HostActivity host = biologyDetailFragment.getActivity();
          final MainActivity activity;
          if (host instanceof MainActivity) {
            activity = (MainActivity) host;
          }
          else {
            activity = null;
          }
          if (activity != null) {
            activity.hideLoading();
          }
        }
        case 12 -> {
          final JSONObject response = (JSONObject) o;
          final JSONArray jsonArray3 = response.getJSONArray("data");
          final boolean hasMore;
          if (response.has("next_page_url") && !response.isNull("next_page_url")) {
            hasMore = true;
          }
          else {
            hasMore = false;
          }
          final ArrayList list3 = new ArrayList<>();
          // The mapper is built only when there is at least one item to parse.
          if (jsonArray3.length() > 0) {
            final MapperBuilder mapperBuilder4 = new MapperBuilder();
            final NamingPolicy namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            Objects.requireNonNull(namingPolicy);
            mapperBuilder4.namingPolicy = namingPolicy;
            mapperBuilder4.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(2));
            final Mapper create2 = mapperBuilder4.create();
            final int length3 = jsonArray3.length();
            for (int k = 0; k < length3; k++) {
              final BiologyAnimal biologyAnimal = (BiologyAnimal) DimensionUtils.fromJsonArray(jsonArray3, k, create2, BiologyAnimal.class);
              // A null element in the array fails the whole page rather than being skipped.
              Intrinsics.checkNotNull(biologyAnimal);
              list3.add(biologyAnimal);
            }
          }
          final CategoryListFragment categoryListFragment = (CategoryListFragment) target;
          if (categoryListFragment.page == 1) {
            final AnimalAdapter adapter5 = categoryListFragment.adapter;
            if (adapter5 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter5.hasMore = hasMore;
            adapter5.items = list3;
            adapter5.refresh();
          }
          else {
            final AnimalAdapter adapter6 = categoryListFragment.adapter;
            if (adapter6 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter6.addItems(list3, hasMore);
          }
          categoryListFragment.page++;
          categoryListFragment.loadAnimals();
        }
        default -> {
          final JSONArray jsonArray4 = (JSONArray) o;
          final BiologyCategoryListener biologyCategoryListener = (BiologyCategoryListener) target;
          // The adapter is refilled only when the listener reports it is ready. loadCategories
          // runs in every case.
          if (biologyCategoryListener.isReady()) {
            final ArrayList categories = new ArrayList<>();
            if (jsonArray4.length() > 0) {
              final MapperBuilder mapperBuilder5 = new MapperBuilder();
              final NamingPolicy namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
              Objects.requireNonNull(namingPolicy);
              mapperBuilder5.namingPolicy = namingPolicy;
              final Mapper create3 = mapperBuilder5.create();
              final int length4 = jsonArray4.length();
              for (int l = 0; l < length4; l++) {
                final BiologyCategory category = (BiologyCategory) DimensionUtils.fromJsonArray(jsonArray4, l, create3, BiologyCategory.class);
                Intrinsics.checkNotNull(category);
                categories.add(category);
              }
            }
            final MultiTypeAdapter adapter7 = biologyCategoryListener.adapter;
            if (adapter7 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter7.items = categories;
            adapter7.refresh();
          }
          biologyCategoryListener.loadCategories();
        }
      }
    } catch (Throwable thrown) {
      // JSON parsing here throws checked exceptions that this interface method cannot declare.
      // They are rethrown unchanged, with no wrapping.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Map getHeaders() {
    final Object target = this.target;
    switch (kind) {
      // Kind 14 builds headers from the chat rooms adapter's context. Every other kind expects a
      // GalleryAdapter target.
      case 14 -> {
        return MapFactory.toMap(((ChatRoomsAdapter) target).context, true);
      }
      default -> {
        return MapFactory.toMap((ZoomableImageGallery) ((GalleryAdapter) target).gallery, true);
      }
    }
  }

  @Override
  public void onPermissionsResult(final Object o) {
    final Object target = this.target;
    switch (kind) {
      case 5 -> {
        final ActivityResult activityResult = (ActivityResult) o;
        final int flags = SelectPostGalleryImagesActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // A result code of -1 is Activity.RESULT_OK. Any other result leaves the screen open
        // without setting a result.
        if (activityResult.resultCode == -1) {
          final SelectPostGalleryImagesActivity selectPostGalleryImagesActivity = (SelectPostGalleryImagesActivity) target;
          selectPostGalleryImagesActivity.setResult(-1);
          selectPostGalleryImagesActivity.onBackPressed();
        }
      }
      default -> {
        final Map permissions = (Map) o;
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        final Set entries = permissions.entrySet();
        final boolean hasEntries = entries != null;
        final GalleryFragment galleryFragment = (GalleryFragment) target;
        // Images load when the result map is empty or every permission was granted. If any
        // permission was denied, only a toast is shown.
        if (!hasEntries || !entries.isEmpty()) {
          final Iterator iterator = entries.iterator();
          do {
            if (!iterator.hasNext()) {
              galleryFragment.loadImages();
              return;
            }
          } while ((Boolean) ((Map.Entry) iterator.next()).getValue());
          Toast.makeText(galleryFragment.getActivity(), galleryFragment.getString(2131886245), 0).show();
          return;
        }
        galleryFragment.loadImages();
      }
    }
  }

  // Rethrows checked exceptions (such as JSON errors) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast is unchecked and erased at runtime, so the original throwable propagates unchanged.
    // The declared return type exists only so callers can write throw.
    throw (T) thrown;
  }
}
