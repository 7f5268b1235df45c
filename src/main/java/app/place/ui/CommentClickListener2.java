/*
 * Handles three kinds of click on the place detail screen, chosen by the action code fixed at
 * construction: 0 switches the fragment to its first tab, 1 reloads its comments, and any other
 * value posts the text in the comment input. Posting first inserts the new comment into the
 * adapter's flat comment list so it shows at once, either at the top or under the comment being
 * replied to. It then clears the reply target and queues a JSON request to the comment endpoint.
 * The fragment's binding, poi and adapter must all be set before a post click, or the checks
 * throw.
 */
package app.place.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.wall.Comment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.actions.ServiceCallDispatcher;
import api.ApiEndpoint;
import config.ApiConfig;
import app.home.FunctionHandler;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import kotlin.jvm.internal.Ref;
import app.parcel.DimensionUtils;
import com.brivovik.dat.databinding.FragmentDetailPoiBinding;
import app.util.BitmapDescriptors;
import kotlin.jvm.internal.Intrinsics;

/**
 * The listener keeps no state beyond the action code and the fragment; all other data is read from
 * the fragment at click time.
 */
public final class CommentClickListener2 implements View.OnClickListener {
    public final int action;
    public final PoiDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        // Holds the id of the comment being replied to, or null for a top-level comment, so null
        // can mean "no reply".
        Number number;
        switch (this.action) {
            case 0:
                this.fragment.showTab(0);
                return;
            case 1:
                this.fragment.reloadComments();
                return;
            default:
                // Without a context the click does nothing: there is no local insert and no
                // request.
                Context safeContext = this.fragment.getSafeContext();
                if (safeContext != null) {
                    FragmentDetailPoiBinding postsBinding = this.fragment.binding;
                    if (postsBinding != null) {
                        String text = DimensionUtils.getText((EditText) postsBinding.commentViews.commentInput);
                        // The same timestamp stamps the local Comment and is also passed to
                        // CommentUpdateCallback below.
                        long timeInMillis = Calendar.getInstance().getTimeInMillis();
                        // A reply is posted when the fragment has a reply target; the flag is also
                        // passed into the new Comment.
                        boolean z = this.fragment.replyTo != null;
                        Poi poi = this.fragment.poi;
                        Intrinsics.checkNotNull(poi);
                        Comment comment = new Comment(timeInMillis, poi.getId(), text, z);
                        if (z) {
                            PoiDetailAdapter poiDetailAdapter = this.fragment.adapter;
                            if (poiDetailAdapter != null) {
                                Comment comment2 = this.fragment.replyTo;
                                Intrinsics.checkNotNull(comment2);
                                ArrayList arrayList = poiDetailAdapter.comments;
                                int size = arrayList.size();
                                int i = 0;
                                // Walks the flat list, where shown replies sit right after their
                                // parent; the target can be a listed item itself or one of an
                                // item's sub-comments. If it is found nowhere, nothing is inserted
                                // locally but the request is still sent.
                                commentLoop:
                                while (i < size) {
                                    if (((Comment) arrayList.get(i)).getId() == comment2.getId()) {
                                        // This is the list index just after the parent, where its
                                        // first answer goes.
                                        int i2 = i + 1;
                                        if (((Comment) arrayList.get(i)).getSubComments() == null) {
                                            ((Comment) arrayList.get(i)).setSubComments(new ArrayList());
                                        }
                                        List subComments = ((Comment) arrayList.get(i)).getSubComments();
                                        Intrinsics.checkNotNull(subComments);
                                        // The new reply goes to the front of the parent's
                                        // sub-comments, so it appears as the first answer.
                                        subComments.add(0, comment);
                                        // When answers are already shown, only the new reply is
                                        // inserted into the flat list. Adapter positions are list
                                        // index plus one because position 0 is the detail header,
                                        // so list index i+1 is position i+2.
                                        if (((Comment) arrayList.get(i)).isAnswersExpanded()) {
                                            arrayList.add(i2, comment);
                                            ((Comment) arrayList.get(i)).expandAnswers();
                                            poiDetailAdapter.notifyItemInserted(i + 2);
                                            break;
                                        } else {
                                            List subComments2 = ((Comment) arrayList.get(i)).getSubComments();
                                            Intrinsics.checkNotNull(subComments2);
                                            // When answers were hidden, the whole sub-comment
                                            // list, now including the new reply, is spliced in
                                            // after the parent and the parent is marked expanded.
                                            // For example, a parent at index 3 with two older
                                            // answers gets three rows inserted at positions 5 to
                                            // 7.
                                            arrayList.addAll(i2, subComments2);
                                            ((Comment) arrayList.get(i)).expandAnswers();
                                            List subComments3 = ((Comment) arrayList.get(i)).getSubComments();
                                            Intrinsics.checkNotNull(subComments3);
                                            poiDetailAdapter.notifyItemRangeInserted(i + 2, subComments3.size());
                                            break;
                                        }
                                    } else {
                                        List subComments4 = ((Comment) arrayList.get(i)).getSubComments();
                                        if (subComments4 != null) {
                                            Iterator it = subComments4.iterator();
                                            while (true) {
                                                if (!it.hasNext()) break;
                                                // When the target is an answer of item i, the reply
                                                // is added to item i's sub-comments and shown
                                                // directly under item i, not under the answer
                                                // itself.
                                                if (((Comment) it.next()).getId() == comment2.getId()) {
                                                    List subComments5 = ((Comment) arrayList.get(i)).getSubComments();
                                                    Intrinsics.checkNotNull(subComments5);
                                                    subComments5.add(0, comment);
                                                    arrayList.add(i + 1, comment);
                                                    poiDetailAdapter.notifyItemInserted(i + 2);
                                                    // Leaves both loops once the reply is placed.
                                                    break commentLoop;
                                                }
                                            }
                                        }
                                    }
                                    i++;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                        } else {
                            PoiDetailAdapter poiDetailAdapter2 = this.fragment.adapter;
                            if (poiDetailAdapter2 != null) {
                                // A top-level comment goes first in the list, which is adapter
                                // position 1, just below the header.
                                poiDetailAdapter2.comments.add(0, comment);
                                poiDetailAdapter2.notifyItemInserted(1);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                        }
                        // The reply target's id must be read here, before clearReplyTarget empties
                        // it.
                        Comment comment3 = this.fragment.replyTo;
                        if (comment3 != null) {
                            number = Long.valueOf(comment3.getId());
                        } else {
                            number = null;
                        }
                        this.fragment.clearReplyTarget();
                        // The holder is filled with the request only after the request is queued,
                        // so the dispatcher built below gets a holder that later points at that
                        // request.
                        Ref.ObjectRef booleanRef2 = new Ref.ObjectRef();
                        Poi poi2 = this.fragment.poi;
                        Intrinsics.checkNotNull(poi2);
                        long id = poi2.getId();
                        PoiDetailFragment poiFragment = this.fragment;
                        CommentUpdateCallback commentCallback = new CommentUpdateCallback(poiFragment, timeInMillis);
                        FunctionHandler functionHandler = new FunctionHandler(10);
                        ServiceCallDispatcher serviceCallDispatcher = new ServiceCallDispatcher(safeContext, booleanRef2, 10);
                        ApiEndpoint apiEndpoint = ApiEndpoint.COMMENT_POI;
                        Uri.Builder buildUri = DimensionUtils.buildUri(apiEndpoint, "e");
                        // The base address comes from ApiConfig: the scheme, then the authority,
                        // then each configured path segment in order.
                        buildUri.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] strArr = ApiConfig.pathSegments;
                        int length = strArr.length;
                        int i3 = 0;
                        while (i3 < length) {
                            buildUri.appendPath(strArr[i3]);
                            i3++;
                        }
                        String uri = DimensionUtils.buildApiUrl(buildUri, "api", "v1", apiEndpoint, "toString(...)");
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("text", text);
                            // JSONObject.put returns the same object and never null, so poi_id is
                            // added only when there is no reply id. A reply sends text plus
                            // comment_id; a top-level comment sends text plus poi_id.
                            if (number == null || jSONObject.put("comment_id", String.valueOf(number.longValue())) == null) {
                                jSONObject.put("poi_id", String.valueOf(id));
                            }
                        } catch (JSONException e) {
                            // A JSON error is only printed; the request still goes out with
                            // whatever fields were set.
                            e.printStackTrace();
                        }
                        String url = BitmapDescriptors.getEndpointName(apiEndpoint);
                        ApiErrorListener apiErrorListener = new ApiErrorListener(safeContext, url, functionHandler, serviceCallDispatcher);
                        // Sends with method code 1; the callback handles the response and the
                        // error listener handles the failure.
                        ApiRequest apiRequest = new ApiRequest(safeContext, 1, true, uri, jSONObject, commentCallback, apiErrorListener);
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(safeContext)).add(apiRequest);
                        booleanRef2.element = apiRequest;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }

    /**
     * Action 0 and 1 are fixed codes; any other value means post.
     */
    public CommentClickListener2(PoiDetailFragment poiFragment, int i) {
        this.action = i;
        this.fragment = poiFragment;
    }
}
