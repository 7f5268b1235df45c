// Library-only code moved out of CallbackHandler: stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import app.core.CursorMapper;
import app.core.ImageItemBinding;
import app.task.HttpAuthorizer;
import cct.EventPayload;
import cct.ResponseParser;
import events.StoredEvent;
import metrics.DropReason;
import metrics.DroppedEventsSummary;
import jsonencoding.EncoderConfig;
import jsonencoding.ProtoEncoder;
import encoders.EncodingException;
import scheduling.EventSender;
import scheduling.EventStoreHolder;
import persistence.SqliteEventStore;
import functions.ResponseHandler;
import logging.TransportLog;
import encoding.EncoderHolder;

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
*/

// CallbackHandler kind 1 (users.UserListFragment's user page): no class in the app constructs
// CallbackHandler with kind 1, and the list screen it names (with a user, the empty-state binding
// and an adapter with addItems) exists in no version here; moved out unchanged.
/*
import users.UserAdapter;
import users.UserListFragment;
import emptystate.EmptyStateBinding;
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
*/

// CallbackHandler's first-commit class header and the imports of the interfaces only its library
// methods above implemented (datatransport's request body and database task); moved unchanged.
/*
import request.RequestBody;
import sync.DatabaseTask;
public final class CallbackHandler implements RequestBody, FragmentResultHandler, ResultCallback, DatabaseTask, ResponseListener {
*/

// CallbackHandler kind 4: androidx fragment-ktx's setFragmentResultListener wrapper (a
// FragmentResultListener handing the result to a Kotlin Function2); no app class constructs it.
/*
import callbacks.Combiner;
      case 4 -> ((Combiner) target).handleResult(s, bundle);
*/
