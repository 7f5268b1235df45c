/*
 * Routes fragment results back into the screens that asked for them, through one two-argument
 * function whose kind picks a branch and whose target is cast to the object that branch updates.
 * All kinds except 5 take a request key, which they ignore, and a Bundle. They read optional
 * values from the bundle and update adapters, bindings or model objects, and some also reload
 * data, navigate or send a rating request. Kind 5 instead searches a character sequence for the
 * earliest of a list of delimiters. A kind paired with the wrong target type fails with a
 * ClassCastException at its cast.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.os.BundleKt;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.logbook.LogBookOtherData;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.trip.DestinationFilter;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.SimpleProfessional;
import com.brivovik.dat.models.user.UserNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiEndpoint;
import app.actions.NotificationListAdapter;
import app.actions.NotificationsFragment;
import app.actions.ServiceCallDispatcher;
import app.actions.UserActionCallback;
import app.chat.ChatRoomMessagesFragment;
import app.chat.ChatRoomsAdapter;
import app.chat.ChatRoomsFragment;
import app.core.DispatchTask;
import app.core.InfoBinding;
import app.departure.DepartureListener;
import app.departure.TripsFragment;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.place.ui.PoiDetailFragment;
import app.productfilter.ProductAdapter;
import app.productfilter.ProductsFragment;
import app.clicks.UserProfileFragment;
import app.profile2.ProfessionalProfileFragment;
import app.ratings.ProfessionalRatingsFragment;
import app.ratings.ReviewAdapter;
import app.review.ProductDetailFragment;
import config.ApiConfig;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.util.BitmapDescriptors;
import views.LogBookDetailBinding;
import views.ProductsBinding;
import views.ShapeModel;
import views.ProfileBinding;
import views.RatingsBinding;

/**
 * Each instance is bound to one kind and one target for its whole life. Every branch returns Unit
 * except kind 5, which returns a Pair of index and length, or null.
 */
public final class FragmentResultHandler implements Function2 {
   public final int kind;
   public final Object target;

   public FragmentResultHandler(final int kind, final Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Unit unit = Unit.INSTANCE;
      Object target = this.target;
      // Kinds 0 to 11 have their own cases. Every other value, negative ones included, falls
      // through to the default chat-rooms branch.
      switch (this.kind) {
         case 0: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The three selections are checked independently, so one bundle may carry several of
            // them, and each one found triggers its own updateButtonState call.
            SimplePoi poi = (SimplePoi) bundle.getParcelable("SELECTED_DIVE_RESULT_KEY");
            CreateLogBookFragment fragment = (CreateLogBookFragment) target;
            if (poi != null) {
               fragment.showPoi(poi);
               fragment.updateButtonState();
            }

            ArrayList companions = bundle.getParcelableArrayList("SELECTED_USER_RESULT_KEY");
            if (companions != null) {
               fragment.showCompanions(CollectionsKt.toList(companions));
               fragment.updateButtonState();
            }

            SimpleProfessional professional = (SimpleProfessional) bundle.getParcelable("SELECTED_PROFESSIONAL_RESULT_KEY");
            if (professional != null) {
               fragment.showProfessional(professional);
               fragment.updateButtonState();
            }

            // A missing flag reads as false. The badge is set only when the flag is present and
            // the stored other data reports content; it is never cleared here.
            if (bundle.getBoolean("OTHER_DATA_RESULT_KEY")) {
               LogBookOtherData otherData = fragment.logBookOtherData;
               if (otherData == null) {
                  // An unset lateinit-style field throws UninitializedPropertyAccessException
                  // here, so the throw null after it never runs. The same guard protects every
                  // binding, adapter, user and model read below.
                  Intrinsics.throwUninitializedPropertyAccessException("logBookOtherData");
                  throw null;
               }

               if (otherData.hasContent()) {
                  ProfileBinding binding = fragment.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.badge.setImageResource(2131165483);
               }
            }

            return unit;
         }
         // A new comment bumps the local count by one instead of reloading the log book; an edit
         // reloads it.
         case 1: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            if (bundle.getBoolean("NEW_COMMENT_RESULT_KEY", false)) {
               LogBookDetailFragment fragment = (LogBookDetailFragment) target;
               Object logbook = fragment.logbook;
               if (logbook == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("logbook");
                  throw null;
               }

               LogBook book = (LogBook) logbook;
               // The model count is changed first, so the reads below already see it. For example,
               // 3 comments become 4, and the plural text is chosen for 4 and formatted with 4.
               book.setCommentaries(book.getCommentaries() + 1);
               LogBookDetailBinding binding = fragment.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               Resources resources = fragment.getResources();
               Object countSource = fragment.logbook;
               if (countSource == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("logbook");
                  throw null;
               }

               int count = ((LogBook) countSource).getCommentaries();
               Object argumentSource = fragment.logbook;
               if (argumentSource == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("logbook");
                  throw null;
               }

               // The count goes in twice: once to pick the plural form and once as the value put
               // into the text.
               String quantityString = resources.getQuantityString(2131755015, count,
                     Integer.valueOf(((LogBook) argumentSource).getCommentaries()));
               binding.commentCountText.setText(quantityString);
               LogBookDetailBinding visibleBinding = fragment.binding;
               if (visibleBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               visibleBinding.commentCountText.setVisibility(View.VISIBLE);
            }
            // The dive was edited (CreateLogBookFragment): the detail loads it again.
            if (bundle.getBoolean("UPDATE_RESULT_KEY")) {
               ((LogBookDetailFragment) target).loadLogbook();
            }

            return unit;
         }
         case 2: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Only sets the flag on the fragment and reloads nothing. The fully qualified name is
            // needed because the simple name UserProfileFragment refers to the imported app.clicks
            // class, which case 11 uses.
            if (bundle.getBoolean("UPDATE_RESULT_KEY")) {
               ((app.adapter.UserProfileFragment) target).isMapReady = true;
            }

            return unit;
         }
         case 3: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // An updated product replaces the first adapter entry with the same id, and only that
            // row is redrawn. If no entry matches, position stays -1 and the list is left as it
            // was.
            Product updated = (Product) bundle.getParcelable("PRODUCT_RESULT_KEY");
            ProductsFragment fragment = (ProductsFragment) target;
            if (updated != null) {
               ProductAdapter adapter = fragment.adapter;
               if (adapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
               }

               int position = -1;
               int index = 0;
               for (Product product : (ArrayList<Product>) adapter.products) {
                  if (product.getId() == updated.getId()) {
                     position = index;
                     break;
                  }

                  index++;
               }

               if (position >= 0) {
                  adapter.products.set(position, updated);
                  adapter.notifyItemChanged(position);
               }
            }

            // A changed filter discards the loaded list, clears the adapter's loading flag and
            // sets page back to 1, all before loadProducts runs, so that load begins at page 1
            // with an empty list.
            if (bundle.getBoolean("PRODUCT_FILTER_RESULT_KEY", false)) {
               ProductAdapter adapter = fragment.adapter;
               if (adapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
               }

               ArrayList emptyList = new ArrayList<>();
               adapter.loading = false;
               adapter.products = emptyList;
               adapter.notifyDataSetChanged();
               fragment.page = 1;
               // Of the three containers, one is shown, one is hidden but keeps its space
               // (INVISIBLE) and one is removed from layout (GONE).
               ShapeModel binding = fragment.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((LinearLayout) binding.topLeftSize).setVisibility(View.VISIBLE);
               ShapeModel contentBinding = fragment.binding;
               if (contentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((LinearLayout) contentBinding.topLeftCorner).setVisibility(View.INVISIBLE);
               ShapeModel filterBinding = fragment.binding;
               if (filterBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((RelativeLayout) filterBinding.rightEdge).setVisibility(View.GONE);
               fragment.loadProducts();
            }

            return unit;
         }
         case 4: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Replaces the shown product and rebinds its views. Without a product in the bundle,
            // the current one stays on screen unchanged.
            Product product = (Product) bundle.getParcelable("PRODUCT_RESULT_KEY");
            if (product != null) {
               ProductDetailFragment fragment = (ProductDetailFragment) target;
               fragment.product = product;
               fragment.bindProduct();
            }

            return unit;
         }
         case 5: {
            // Finds the first delimiter at or after the start index and returns its index and length.
            CharSequence sequence = (CharSequence) first;
            // The target must be a List of String delimiters, and the search is case-sensitive in
            // both branches below.
            int startIndex = (Integer) second;
            Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
            List delimiters = (List) target;
            Pair match;
            search: {
               // With exactly one delimiter the search reduces to a single indexOf from
               // startIndex. The size checks below guard the read of that single element.
               if (delimiters.size() == 1) {
                  int size = delimiters.size();
                  if (size == 0) {
                     throw new NoSuchElementException("List is empty.");
                  }

                  if (size != 1) {
                     throw new IllegalArgumentException("List has more than one element.");
                  }

                  String delimiter = (String) delimiters.get(0);
                  int found = StringsKt.indexOf(sequence, delimiter, startIndex, false);
                  if (found >= 0) {
                     match = new Pair(found, delimiter);
                  } else {
                     match = null;
                  }
               } else {
                  // Otherwise each position from startIndex (negative values clamped to 0) up to
                  // and including the sequence length is tried in turn, and the delimiters are
                  // tested in list order at each one. The earliest position wins. At a single
                  // position the first listed delimiter that matches wins: with ["a", "ab"] and
                  // text "xab", position 1 yields "a". An empty delimiter list never matches and
                  // gives null.
                  int index = Math.max(startIndex, 0);
                  IntProgression indices = new IntRange(index, sequence.length());
                  // A String goes through the String regionMatches overload, while any other
                  // CharSequence goes through regionMatchesImpl. Both branches otherwise walk the
                  // positions the same way.
                  boolean isString = sequence instanceof String;
                  int step = indices.getStep();
                  int last = indices.getLast();
                  if (isString) {
                     // An IntRange always has step 1, so this test only rejects an empty range.
                     // For example, startIndex 10 on a 5-character sequence makes the range empty
                     // and the result null.
                     if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                           Iterator iterator = delimiters.iterator();
                           Object candidate;
                           String delimiter;
                           String text;
                           do {
                              if (!iterator.hasNext()) {
                                 candidate = null;
                                 break;
                              }

                              candidate = iterator.next();
                              delimiter = (String) candidate;
                              text = (String) sequence;
                           } while (!StringsKt.regionMatches(delimiter, 0, text, index, delimiter.length(), false));

                           String matched = (String) candidate;
                           if (matched != null) {
                              match = new Pair(index, matched);
                              break search;
                           }

                           // The loop ends after testing the last index, which is the sequence
                           // length itself.
                           if (index == last) {
                              break;
                           }

                           index += step;
                        }

                        match = null;
                     } else {
                        match = null;
                     }
                  } else if (step > 0 && index <= last || step < 0 && last <= index) {
                     while (true) {
                        Iterator iterator = delimiters.iterator();
                        Object candidate;
                        String delimiter;
                        do {
                           if (!iterator.hasNext()) {
                              candidate = null;
                              break;
                           }

                           candidate = iterator.next();
                           delimiter = (String) candidate;
                        } while (!StringsKt.regionMatchesImpl(delimiter, 0, sequence, index, delimiter.length(), false));

                        String matched = (String) candidate;
                        if (matched != null) {
                           match = new Pair(index, matched);
                           break search;
                        }

                        if (index == last) {
                           break;
                        }

                        index += step;
                     }

                     match = null;
                  } else {
                     match = null;
                  }
               }
            }

            Object result = null;
            // The matched delimiter is turned into its length. For "a,b;c" with delimiters [",",
            // ";"] and startIndex 2, position 2 fails, ";" matches at 3, and the result is Pair(3,
            // 1).
            if (match != null) {
               Integer length = ((String) match.getSecond()).length();
               result = new Pair(match.getFirst(), length);
            }

            return result;
         }
         case 6: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Only the presence of a new review matters here; its content is never read.
            if ((Review) bundle.getParcelable("NEW_REVIEW_RESULT_KEY") != null) {
               NotificationListAdapter adapter = ((NotificationsFragment) target).adapter;
               if (adapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
               }

               // Looks for the notification whose id equals adapter.lastId. When lastId is null
               // nothing matches and the list stays unchanged; otherwise only the first match is
               // removed and its row animated out.
               int position = -1;
               int index = 0;
               for (UserNotification notification : (ArrayList<UserNotification>) adapter.notifications) {
                  long id = notification.getId();
                  Long selectedId = adapter.lastId;
                  if (selectedId != null && id == selectedId.longValue()) {
                     position = index;
                     break;
                  }

                  index++;
               }

               if (position >= 0) {
                  adapter.notifications.remove(position);
                  adapter.notifyItemRemoved(position);
               }

               return unit;
            }

            return unit;
         }
         case 7: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // A missing rating reads as 0 and is ignored, as is any value above 5, so only ratings
            // in (0, 5] go out.
            float stars = bundle.getFloat("RATE_POI_RATING_RESULT_KEY");
            if (stars > 0.0F && stars <= 5.0F) {
               PoiDetailFragment fragment = (PoiDetailFragment) target;
               Context context = fragment.getContext();
               // Without a context the rating is dropped silently. The loading indicator is shown
               // only when the host activity is a MainActivity.
               if (context != null) {
                  FragmentActivity host = fragment.getActivity();
                  MainActivity activity = null;
                  if (host instanceof MainActivity) {
                     activity = (MainActivity) host;
                  }

                  if (activity != null) {
                     activity.showLoading();
                  }

                  // The holder is handed to the dispatcher before the request exists and is filled
                  // in only after the request is queued, so the dispatcher can reach the request
                  // only through this shared reference.
                  Ref.ObjectRef requestRef = new Ref.ObjectRef();
                  Poi poi = fragment.poi;
                  Intrinsics.checkNotNull(poi);
                  long poiId = poi.getId();
                  // The rating is sent on a scale of twice the star count.
                  int rating = (int) (stars * 2);
                  DispatchTask dispatchTask = new DispatchTask(16, fragment, context);
                  UserActionCallback actionCallback = new UserActionCallback(2, fragment, context);
                  ServiceCallDispatcher dispatcher = new ServiceCallDispatcher(context, requestRef, 11);
                  ApiEndpoint endpoint = ApiEndpoint.RATE_POI;
                  Uri.Builder builder = DimensionUtils.buildUri(endpoint, "e");
                  // The URL starts from the configured scheme, authority and base path segments,
                  // and finishUri then adds the remaining parts for the RATE_POI endpoint.
                  builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);

                  for (String segment : ApiConfig.pathSegments) {
                     builder.appendPath(segment);
                  }

                  String url = DimensionUtils.finishUri(builder, "api", "v1", endpoint, "toString(...)");
                  JSONObject body = new JSONObject();

                  // Both values are sent as strings. A JSONException is only printed, and the
                  // request is still built and queued with whatever the body holds.
                  try {
                     body.put("poi_id", String.valueOf(poiId));
                     body.put("rating", String.valueOf(rating));
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }

                  ApiRequest request = new ApiRequest(context, 1, true, url, body, dispatchTask,
                        new ApiErrorListener(context, BitmapDescriptors.forEndpoint(endpoint), actionCallback, dispatcher));
                  ((ApiRequestQueue) ApiRequestQueue.instance.get(context)).add(request);
                  requestRef.element = request;
               }
            }

            return unit;
         }
         case 8: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            Review review = (Review) bundle.getParcelable("NEW_RATING_RESULT_KEY");
            if (review != null) {
               ProfessionalRatingsFragment fragment = (ProfessionalRatingsFragment) target;
               Context context = fragment.getContext();
               if (context != null) {
                  ReviewAdapter adapter = fragment.adapter;
                  if (adapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                     throw null;
                  }

                  // The new review goes in at position 0, so it shows at the top. The empty view
                  // is then hidden and the header background recoloured from a colour resource.
                  adapter.reviews.add(0, review);
                  adapter.notifyItemInserted(0);
                  RatingsBinding binding = fragment.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.emptyView.setVisibility(View.INVISIBLE);
                  RatingsBinding headerBinding = fragment.binding;
                  if (headerBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  int color = context.getColor(2131034250);
                  headerBinding.headerLayout.setBackgroundColor(color);
                  AnyUser user = fragment.user;
                  if (user == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("user");
                     throw null;
                  }

                  // The new average is computed while getRatings still returns the count from
                  // before this review, because the increment comes two steps later. Keep this
                  // order if averageRatingWith depends on the stored count.
                  user.setRatingsAverage(user.averageRatingWith(review));
                  AnyUser ratedUser = fragment.user;
                  if (ratedUser == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("user");
                     throw null;
                  }

                  ratedUser.markRated();
                  AnyUser countedUser = fragment.user;
                  if (countedUser == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("user");
                     throw null;
                  }

                  countedUser.setRatings(countedUser.getRatings() + 1);
                  // The views and toolbar are refreshed only after the average, the rated mark and
                  // the count have all been updated.
                  fragment.updateRatingViews();
                  fragment.setupToolbar();
               }
            }

            return unit;
         }
         case 9: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            DestinationFilter filter = (DestinationFilter) bundle.getParcelable("DESTINATION_FILTER_RESULT_KEY");
            // A new filter replaces the listener's filter. The list is then emptied with its
            // loader turned off, the visible container is swapped, and departures are loaded
            // again.
            if (filter != null) {
               DepartureListener listener = (DepartureListener) target;
               listener.filter = filter;
               MultiTypeAdapter2 adapter = listener.adapter;
               if (adapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
               }

               ArrayList emptyList = new ArrayList<>();
               adapter.showLoader = false;
               adapter.items = emptyList;
               adapter.notifyDataSetChanged();
               InfoBinding binding = listener.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((LinearLayout) binding.favoritesContainer).setVisibility(View.VISIBLE);
               InfoBinding listBinding = listener.binding;
               if (listBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((LinearLayout) listBinding.listContainer).setVisibility(View.INVISIBLE);
               listener.loadDepartures();
            }

            return unit;
         }
         case 10: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sends the fragment's own destinationFilter, not a value from this bundle, to its
            // child fragments under the key that case 9 reads as a DestinationFilter. The toolbar
            // is rebuilt first.
            if (bundle.getBoolean("DESTINATION_FILTER_RESULT_KEY", false)) {
               TripsFragment fragment = (TripsFragment) target;
               fragment.setupToolbar();
               fragment.getChildFragmentManager().setFragmentResult("DEPARTURES_FRAGMENT_REQUEST_KEY",
                     BundleKt.bundleOf(new Pair("DESTINATION_FILTER_RESULT_KEY", fragment.destinationFilter)));
            }

            return unit;
         }
         case 11: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Profile wins: when both flags are set, only the profile branch runs.
            boolean openProfile = bundle.getBoolean("USER_PROFILE_RESULT_KEY", false);
            boolean openProduct = bundle.getBoolean("PRODUCT_DETAIL_RESULT_KEY", false);
            ChatRoomMessagesFragment fragment = (ChatRoomMessagesFragment) target;
            if (openProfile) {
               ChatRoom chatRoom = fragment.chatRoom;
               if (chatRoom == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                  throw null;
               }

               ChatRoom.ChatRoomType roomType = chatRoom.getType();
               // Room types other than NORMAL and PRODUCT ignore the request without navigating.
               switch (roomType) {
                  case NORMAL:
                  case PRODUCT: {
                     ChatRoom typedRoom = fragment.chatRoom;
                     if (typedRoom == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                        throw null;
                     }

                     AnyUser otherUser = typedRoom.getOtherUser();
                     Intrinsics.checkNotNull(otherUser);
                     AnyUser.UserType userType = otherUser.getUserType();
                     // The other user must be present, or checkNotNull throws. Any user type
                     // besides the two handled below throws NoWhenBranchMatchedException.
                     switch (userType) {
                        case PARTICULAR: {
                           // Navigation happens only when the host activity is a MainActivity;
                           // otherwise the result is dropped.
                           FragmentActivity host = fragment.getActivity();
                           MainActivity activity;
                           if (host instanceof MainActivity) {
                              activity = (MainActivity) host;
                           } else {
                              activity = null;
                           }

                           if (activity != null) {
                              ChatRoom currentRoom = fragment.chatRoom;
                              if (currentRoom == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                                 throw null;
                              }

                              AnyUser user = currentRoom.getOtherUser();
                              Intrinsics.checkNotNull(user);
                              // This is the imported app.clicks class, not the app.adapter class
                              // whose flag case 2 sets.
                              BaseFragment profileFragment = new UserProfileFragment();
                              Bundle arguments = new Bundle();
                              arguments.putParcelable("INTENT_PARTICULAR_USER", user);
                              profileFragment.setArguments(arguments);
                              int flags = MainActivity.DEFAULT_FLAGS;
                              activity.replaceCurrentFragment(profileFragment, null);
                           }

                           break;
                        }
                        case PROFESSIONAL: {
                           FragmentActivity host = fragment.getActivity();
                           MainActivity activity;
                           if (host instanceof MainActivity) {
                              activity = (MainActivity) host;
                           } else {
                              activity = null;
                           }

                           if (activity != null) {
                              ChatRoom currentRoom = fragment.chatRoom;
                              if (currentRoom == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                                 throw null;
                              }

                              AnyUser user = currentRoom.getOtherUser();
                              Intrinsics.checkNotNull(user);
                              ProfessionalProfileFragment profileFragment = new ProfessionalProfileFragment();
                              DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", user, profileFragment);
                              int flags = MainActivity.DEFAULT_FLAGS;
                              activity.replaceCurrentFragment(profileFragment, null);
                           }

                           break;
                        }
                        default:
                           throw new NoWhenBranchMatchedException();
                     }

                     break;
                  }
                  default:
                     break;
               }
            } else if (openProduct) {
               FragmentActivity host = fragment.getActivity();
               MainActivity activity;
               if (host instanceof MainActivity) {
                  activity = (MainActivity) host;
               } else {
                  activity = null;
               }

               // The room's product must be present, or checkNotNull throws when the product
               // screen is opened.
               if (activity != null) {
                  ChatRoom chatRoom = fragment.chatRoom;
                  if (chatRoom == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                     throw null;
                  }

                  Product product = chatRoom.getProduct();
                  Intrinsics.checkNotNull(product);
                  BaseFragment productFragment = new ProductDetailFragment();
                  Bundle arguments = new Bundle();
                  arguments.putParcelable("INTENT_PRODUCT", product);
                  productFragment.setArguments(arguments);
                  int flags = MainActivity.DEFAULT_FLAGS;
                  activity.replaceCurrentFragment(productFragment, null);
               }
            }

            return unit;
         }
         default: {
            String key = (String) first;
            Bundle bundle = (Bundle) second;
            Intrinsics.checkNotNullParameter(key, "<unused var>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Handles results for the chat-room list. A message result with no loaded message
            // leaves the list untouched.
            ChatMessage message = (ChatMessage) bundle.getParcelable("LAST_LOADED_MESSAGE_RESULT_KEY");
            if (message != null) {
               ChatRoomsFragment fragment = (ChatRoomsFragment) target;
               ChatRoomsAdapter adapter = fragment.adapter;
               if (adapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
               }

               // The room is moved to the top before updateRoom runs. The update is skipped when
               // no room is selected, and it targets the selected room's id, not the room of the
               // message.
               adapter.moveRoomToTop(message, null);
               ChatRoomsAdapter selectionAdapter = fragment.adapter;
               if (selectionAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                  throw null;
               }

               Number selectedRoomId = selectionAdapter.selectedRoomId;
               if (selectedRoomId != null) {
                  long roomId = selectedRoomId.longValue();
                  ChatRoomsAdapter updateAdapter = fragment.adapter;
                  if (updateAdapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                     throw null;
                  }

                  updateAdapter.updateRoom(roomId, message);
               }
            }

            return unit;
         }
      }
   }
}
