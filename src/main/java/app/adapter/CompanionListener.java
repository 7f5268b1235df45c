/*
 * Shows a paged list of a user's companions, fetched from the GET_USER_LOGBOOK_COMPANIONS
 * endpoint. onCreate reads the user from the fragment arguments and onCreateView builds the view
 * binding. onViewCreated then wires the swipe refresh, the RecyclerView with its adapter and a
 * kind-0 PostsScrollListener, starts a looping colour animator and requests page 1. loadCompanions
 * and onCompanionsResponse share the page counter and the loading flag: the first sets loading and
 * sends a request, and the second hands the page to the adapter, raises the counter and clears
 * loading through stopRefreshing. Pull-to-refresh and scrolling near the end both lead to
 * loadCompanions, and both are skipped while loading is true.
 */
package app.adapter;

import com.brivovik.dat.models.logbook.LogBookCompanion;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiEndpoint;
import config.ApiConfig;
import app.core.ResponseHandler;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.util.BitmapDescriptors;
import com.brivovik.dat.models.user.AnyUser;
import views.ImageRowBinding;

import java.util.ArrayList;

public final class CompanionListener extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Null until onCreateView runs; every access checks it and throws
   * UninitializedPropertyAccessException naming "binding" when it is unset.
   */
  public ImageRowBinding binding;
  /**
   * Created in onViewCreated with an empty list; its items list receives each page, and its
   * showLoader flag tells the scroll listener whether to ask for more.
   */
  public MultiTypeAdapter2 adapter;
  public AnyUser user;
  /**
   * True from the moment a request is built until stopRefreshing runs; onRefresh and the scroll
   * listener both skip loading while it is set, so neither starts a second request while one is
   * pending.
   */
  public boolean loading;
  /**
   * Kept so onDestroyView can stop it; it repeats without end, so it has to be cancelled there.
   */
  private ValueAnimator animator;
  /**
   * Next page number to request: 1 before any data, raised by one after each parsed response, and
   * reset to 1 by onViewCreated and onRefresh.
   */
  public int page;

  public CompanionListener() {
    this.page = 1;
  }

  /**
   * Ends a load cycle: hides the swipe spinner, clears loading so paging and refresh can start
   * again, and hides the loading row.
   */
  public final void stopRefreshing() {
    ImageRowBinding imageRowBinding = this.binding;
    if (imageRowBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    imageRowBinding.swipeRefreshLayout.setRefreshing(false);
    this.loading = false;
    ImageRowBinding imageRowBinding2 = this.binding;
    if (imageRowBinding2 != null) {
      // 4 is View.INVISIBLE, so the row keeps its space in the layout while hidden.
      imageRowBinding2.loadingLayout.setVisibility(4);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The caller must put an AnyUser parcelable under "INTENT_USER"; checkNotNull throws if it is
    // missing, so the fragment fails here rather than at the first request.
    Parcelable parcelable = requireArguments().getParcelable("INTENT_USER");
    Intrinsics.checkNotNull(parcelable);
    this.user = (AnyUser) parcelable;
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    View inflate = layoutInflater.inflate(2131493134, viewGroup, false);
    // Each required child is looked up in turn, with i set to that child's id first, so if a
    // lookup fails the exception below names exactly that id.
    int i = 2131296892;
    TextView textView = (TextView)ViewBindings.findChildViewById(inflate, 2131296892);
    if (textView != null) {
      i = 2131296893;
      LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(inflate, 2131296893);
      if (linearLayout != null) {
        i = 2131296894;
        TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, 2131296894);
        if (textView2 != null) {
          i = 2131297021;
          LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(inflate, 2131297021);
          if (linearLayout2 != null) {
            i = 2131297073;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, 2131297073);
            if (recyclerView != null) {
              i = 2131297209;
              SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(inflate, 2131297209);
              if (swipeRefreshLayout != null) {
                // The inflated root is cast to RelativeLayout, so the layout's root must be one.
                RelativeLayout relativeLayout = (RelativeLayout)inflate;
                this.binding = new ImageRowBinding(relativeLayout, textView, linearLayout, textView2, linearLayout2, recyclerView, swipeRefreshLayout);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                return relativeLayout;
              }
            }
          }
        }
      }
    }
    // Reached only when a child lookup returned null; i still holds the id of that child.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Nothing is set up when the fragment is not attached to a context.
    Context context = getContext();
    if (context != null) {
      ImageRowBinding imageRowBinding = this.binding;
      if (imageRowBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      // Pull-to-refresh calls onRefresh on this fragment.
      imageRowBinding.swipeRefreshLayout.setOnRefreshListener(this);
      ImageRowBinding imageRowBinding2 = this.binding;
      if (imageRowBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      int[] iArr = {context.getColor(2131034915), context.getColor(2131034930)};
      // Applies the two colours to the refresh spinner and returns the layout manager that both
      // the RecyclerView and the scroll listener use; the listener reads its visible positions.
      LinearLayoutManager d = DimensionUtils.setupRefresh(imageRowBinding2.swipeRefreshLayout, iArr, 1);
      // Starts again at page 1 each time the view is recreated, since the adapter below starts
      // empty.
      this.page = 1;
      this.adapter = new MultiTypeAdapter2(context, new ArrayList(), this);
      ImageRowBinding imageRowBinding3 = this.binding;
      if (imageRowBinding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      RecyclerView recyclerView = imageRowBinding3.recyclerView;
      recyclerView.setLayoutManager(d);
      ImageRowBinding imageRowBinding4 = this.binding;
      if (imageRowBinding4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      MultiTypeAdapter2 clickableAdapter = this.adapter;
      if (clickableAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
      }
      imageRowBinding4.recyclerView.setAdapter(clickableAdapter);
      // Kind 0 makes the listener treat its owner as this fragment and call loadCompanions when
      // the end of the list comes into view.
      PostsScrollListener postsScrollListener = new PostsScrollListener(this, d, 0);
      ImageRowBinding imageRowBinding5 = this.binding;
      if (imageRowBinding5 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      imageRowBinding5.recyclerView.addOnScrollListener(postsScrollListener);
      // Animates between two colours over 700 ms; the update listener is given this fragment.
      ValueAnimator animator = DimensionUtils.createAnimator(new ArgbEvaluator(), new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);
      // -1 is ValueAnimator.INFINITE, so the animation loops until onDestroyView cancels it.
      animator.setRepeatCount(-1);
      animator.addUpdateListener(new AnimatorUpdateListener(0, this));
      animator.start();
      this.animator = animator;
      // Requests the first page only after the adapter and listeners exist, so the response has
      // somewhere to go.
      loadCompanions();
    }
  }

  @Override
  public void onDestroyView() {
    // Removing the update listeners and cancelling stops the endless loop; nulling the field makes
    // a repeat call do nothing.
    if (this.animator != null) {
      this.animator.removeAllUpdateListeners();
      this.animator.cancel();
      this.animator = null;
    }
    super.onDestroyView();
  }

  @Override // SwipeRefreshLayout.OnRefreshListener
  public final void onRefresh() {
    // A refresh during a pending request is dropped; the spinner is cleared when that request
    // reaches stopRefreshing.
    if (this.loading) {
      return;
    }
    // Reset so the next response counts as the first page.
    this.page = 1;
    loadCompanions();
  }

  public final void loadCompanions() {
    Context context = getContext();
    if (context != null) {
      // Set before the request is queued, so scroll events that arrive at once do not start a
      // duplicate load.
      this.loading = true;
      // Holder shared with ActionCallback; it is filled only after the request is built and
      // queued, so the callback reaches the request through this reference.
      Ref.ObjectRef requestRef = new Ref.ObjectRef();
      int i = this.page;
      AnyUser anyUser = this.user;
      if (anyUser == null) {
        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
      }
      // The user's id becomes the particular_id query parameter.
      long id = anyUser.getId();
      ResponseHandler responseHandler = new ResponseHandler(7, this);
      CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, this);
      ActionCallback requestCallback = new ActionCallback(context, requestRef, 5);
      ApiEndpoint apiEndpoint = ApiEndpoint.GET_USER_LOGBOOK_COMPANIONS;
      Uri.Builder builder = DimensionUtils.newUriBuilder(apiEndpoint, "e");
      // The base of the URL comes from ApiConfig: the scheme, the authority, then each fixed path
      // segment in order.
      builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
      for (String str : ApiConfig.pathSegments) {
        builder.appendPath(str);
      }
      // The page parameter takes whatever appendApiPath returns when given the builder, "api",
      // "v1", the endpoint and the current page number.
      builder.appendQueryParameter("page", DimensionUtils.appendApiPath(builder, "api", "v1", apiEndpoint, i));
      builder.appendQueryParameter("particular_id", String.valueOf(id));
      String uri = builder.build().toString();
      Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
      // The request is built with responseHandler and an ApiErrorListener that carries the
      // endpoint name, callbackDispatcher and requestCallback.
      ApiRequest apiRequest = new ApiRequest(context, 0, true, uri, null, responseHandler, new ApiErrorListener(context, BitmapDescriptors.endpointName(apiEndpoint), callbackDispatcher, requestCallback));
      ((ApiRequestQueue) ApiRequestQueue.Instance.get(context)).add(apiRequest);
      requestRef.element = apiRequest;
    }
  }

    /** A page of the user's dive companions arrived (GET_USER_LOGBOOK_COMPANIONS). */
    public final void onCompanionsResponse(JSONObject response) {
        Context context = getContext();
        // Returns without touching any view if the fragment is detached or its view is gone.
        if (context == null || this.binding == null) {
            return;
        }
        try {
            // page still holds the number that was requested, so 1 here means this response is the
            // first page.
            boolean firstPage = this.page == 1;
            // LogbookPage.read works on the adapter's own items list as LogBookCompanion objects;
            // its boolean result becomes showLoader, which the scroll listener checks before
            // requesting more.
            boolean hasNext = LogbookPage.read(response, LogBookCompanion.class, this.adapter.items, firstPage);
            this.adapter.showLoader = hasNext;
            this.adapter.notifyDataSetChanged();
            // Advanced only after parsing succeeds. For example, after page 1 parses, page becomes
            // 2 and the next request asks for page 2. A JSONException skips this step, so the same
            // page is asked for again.
            this.page++;
            // The message layout shows only while the list is still empty after this page.
            this.binding.messageLayout.setVisibility(this.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on success and on a parse failure alike, so loading is cleared either way.
        stopRefreshing();
    }
}
