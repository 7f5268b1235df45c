/*
 * Dispatches one of several row-level click actions chosen by the action code, casting target,
 * source and extra to the types each branch expects. Code 0 toggles a place like and posts it, 1
 * opens the reply box on a review, 2 submits a trimmed reply, 3 and 4 hand like toggles to feed
 * post holders, and any other code retries a failed chat message load. The network branches share
 * one pattern. They update local state and redraw first, build an endpoint URL from ApiConfig,
 * fill a JSON body and enqueue an ApiRequest on the shared ApiRequestQueue.
 */
package app.place.ui;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Post;

import api.ApiEndpoint;
import app.actions.ServiceCallDispatcher;
import app.adapter.ToggleAction;
import app.chat.ChatRoomMessagesFragment;
import app.chat.MessagesLoaderHolder;
import config.ApiConfig;
import app.core.DispatchTask;
import app.core.ResultCallback;
import app.feed.LogbookPostViewHolder;
import app.feed.PostViewHolder;
import app.util.BitmapDescriptors;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.DimensionUtils;
import app.posts.DateFormatter;
import app.ratings.FragmentCallback;
import app.ratings.ProfessionalRatingsFragment;
import app.ratings.ReviewAdapter;
import app.ratings.ReviewViewHolder;
import app.ui.category.AnimalChatAdapter;
import views.ItemViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click: values 0 to 4 have their own cases, and every other
     * value falls to the chat-retry branch.
     */
    public final int action;
    /**
     * target, source and extra have no fixed types. Each branch casts them, so a listener built
     * with objects that do not match its action code throws ClassCastException on click.
     */
    public final Object target;
    public final Object source;
    public final Object extra;

    @Override
    public final void onClick(View value) {
        switch (action) {
            case 0: {
                Poi poi = (Poi) target;
                // The like flag is flipped and the row redrawn before any request, so the change
                // shows at once and stays even when the fragment has no context and nothing is
                // sent.
                poi.setLiked(!poi.isLiked());
                // extra is the view holder of the tapped row, and its current adapter position
                // picks the item to redraw.
                int position = ((MapViewHolder) extra).getAdapterPosition();
                PoiDetailAdapter adapter = (PoiDetailAdapter) source;
                adapter.notifyItemChanged(position);
                boolean liked = poi.isLiked();
                PoiDetailFragment fragment = adapter.listener;
                Context context = fragment.getContext();
                if (context != null) {
                    // The holder is left empty until after the request is queued;
                    // ServiceCallDispatcher receives it up front and can only reach the request
                    // through it once element is set below.
                    Ref.ObjectRef requestRef = new Ref.ObjectRef();
                    Poi detailPoi = fragment.poi;
                    Intrinsics.checkNotNull(detailPoi);
                    // The id sent comes from the fragment's poi, not from the target cast above.
                    long poiId = detailPoi.getId();
                    // Success goes to ResultCallback and failure to ApiErrorListener, which wraps
                    // ToggleAction and the dispatcher; both callbacks get the new liked value.
                    ResultCallback resultCallback = new ResultCallback(fragment, liked, context);
                    ToggleAction toggleAction = new ToggleAction(fragment, liked, 2);
                    ServiceCallDispatcher serviceCallDispatcher = new ServiceCallDispatcher(context, requestRef, 8);
                    ApiEndpoint endpoint = ApiEndpoint.SET_LIKE_POI;
                    Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                    // The URL is the configured scheme and authority, then every segment of
                    // ApiConfig.pathSegments in order, after which buildUrl finishes the string
                    // from the endpoint.
                    builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    String[] pathSegments = ApiConfig.pathSegments;
                    for (String segment : pathSegments) {
                        builder.appendPath(segment);
                    }
                    String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // The id goes out as a string, so 42 becomes "42", while like stays a JSON
                        // boolean. A JSONException here is only printed, so the request is still
                        // sent with whatever was put.
                        jSONObject.put("poi_id", String.valueOf(poiId));
                        jSONObject.put("like", liked);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ApiRequest request = new ApiRequest(context, 1, true, url, jSONObject, resultCallback,
                            new ApiErrorListener(context, BitmapDescriptors.endpointName(endpoint), toggleAction, serviceCallDispatcher));
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                    requestRef.element = request;
                }
                return;
            }
            case 1: {
                Review review = (Review) target;
                // Only the first tap acts: it switches the review into answering mode and redraws
                // its row, and later taps while answering change nothing.
                if (!review.isAnswering()) {
                    review.setAnswering(true);
                    ((ReviewAdapter) source).notifyItemChanged(((ReviewViewHolder) extra).getAdapterPosition());
                    return;
                }
                return;
            }
            case 2: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) target;
                Editable text = ((EditText) itemViewHolder.overlayView).getText();
                Intrinsics.checkNotNull(text);
                // Whitespace-only input is ignored; otherwise the text is trimmed, so "  thanks "
                // is sent as "thanks".
                if (StringsKt.trim((CharSequence) text.toString()).toString().length() > 0) {
                    ProfessionalRatingsFragment fragment = ((ReviewAdapter) source).listener;
                    Editable text2 = ((EditText) itemViewHolder.overlayView).getText();
                    Intrinsics.checkNotNull(text2);
                    String text3 = StringsKt.trim((CharSequence) text2.toString()).toString();
                    fragment.getClass();
                    Review review2 = (Review) extra;
                    Intrinsics.checkNotNullParameter(text3, "text");
                    AnyUser user = fragment.user;
                    // An unset user throws an uninitialized-property error rather than skipping
                    // the reply.
                    if (user == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    // Replies are sent only when the user's ratings are active; otherwise an alert
                    // with the disabled-ratings text is shown instead.
                    if (user.isRatingsActive()) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            FragmentActivity hostActivity = fragment.getActivity();
                            MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                            // The loading indicator is shown only when the host activity is a
                            // MainActivity.
                            if (mainActivity != null) mainActivity.showLoading();

                            Ref.ObjectRef requestRef = new Ref.ObjectRef();
                            long id = review2.getId();
                            // On success DispatchTask receives the fragment and the answered
                            // review; on failure FragmentCallback is run through ApiErrorListener.
                            DispatchTask dispatchTask = new DispatchTask(18, fragment, review2);
                            FragmentCallback fragmentCallback = new FragmentCallback(fragment, 1);
                            ServiceCallDispatcher serviceCallDispatcher = new ServiceCallDispatcher(context, requestRef, 14);
                            ApiEndpoint endpoint = ApiEndpoint.ANSWER_RATING;
                            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                            builder.scheme(ApiConfig.scheme)
                                    .encodedAuthority(ApiConfig.authority);
                            String[] pathSegments = ApiConfig.pathSegments;
                            for (String segment : pathSegments) {
                                builder.appendPath(segment);
                            }
                            String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // The body carries the trimmed answer, and the review id as a
                                // string under rating_id.
                                jSONObject.put("answer", text3);
                                jSONObject.put("rating_id", String.valueOf(id));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest request = new ApiRequest(context, 1, true, url, jSONObject, dispatchTask, new ApiErrorListener(context, BitmapDescriptors.endpointName(endpoint), fragmentCallback, serviceCallDispatcher));
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                            requestRef.element = request;
                        }
                    } else {
                        String message = fragment.getString(com.brivovik.dat.R.string.disabled_ratings);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        DateFormatter.newTextDialog(message).show(fragment.getChildFragmentManager(), "DiveAppAlertDialog");
                    }
                }
                return;
            }
            case 3: {
                // Branches 3 and 4 differ only in the holder type that owns toggleLike: source
                // supplies the like button and extra the post.
                ImageView imageView = ((app.feed.ItemViewHolder) source).likeButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "likeBtn");
                ((LogbookPostViewHolder) target).toggleLike(imageView, (Post) extra);
                return;
            }
            case 4: {
                ImageView imageView = ((app.feed.ItemViewHolder) source).likeButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "likeBtn");
                ((PostViewHolder) target).toggleLike(imageView, (Post) extra);
                return;
            }
            default:
                // A message-loader row was tapped. The item at the loader's position is marked
                // loading and cleared of its error before the redraw, so the row shows progress
                // while reloadMessages runs with the extra message.
                AnimalChatAdapter chatMessagesAdapter = (AnimalChatAdapter) target;
                ((ChatMessage) chatMessagesAdapter.items.get(((MessagesLoaderHolder) source).getAdapterPosition())).setLoading(true);
                ((ChatMessage) chatMessagesAdapter.items.get(((MessagesLoaderHolder) source).getAdapterPosition())).setError(false);
                chatMessagesAdapter.notifyItemChanged(((MessagesLoaderHolder) source).getAdapterPosition());
                // callback must be a ChatRoomMessagesFragment here, or the cast throws.
                ChatRoomMessagesFragment chatRoomMessagesFragment = (ChatRoomMessagesFragment) chatMessagesAdapter.callback;
                chatRoomMessagesFragment.getClass();
                chatRoomMessagesFragment.reloadMessages((ChatMessage) extra);
        }
    }

    /**
     * Arguments come in the order target, source, extra, action, unlike the field order.
     */
    public ActionClickListener(Object target, Object source, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.source = source;
        this.extra = extra;
    }
}
