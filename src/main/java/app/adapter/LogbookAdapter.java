/*
 * Backs a RecyclerView in one of two modes, fixed by the constructor that is used. In kind 0 it
 * lists LogBookCountry rows, each showing the country name and a number, plus one trailing loader
 * row while hasMore is set; stable ids come from country ids. In kind 1 each item is an image
 * address shown full size in a ZoomImageView, and Glide loads content URIs and other addresses in
 * different ways. Each RecyclerView callback switches on kind, and the kind-1 branches cast the
 * context to ZoomableImageGallery.
 */
package app.adapter;

import com.bumptech.glide.load.model.GlideUrl;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actions.EmptyNotificationHolder;
import app.gallery.PagerTouchListener;
import app.gallery.PreviewViewHolder;
import app.session.LoaderRowBinding;
import app.transport.CallbackHandler;
import app.zoom.ZoomImageView;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.models.logbook.LogBookCountry;
import views.SummaryBinding;

import java.util.ArrayList;

// kind 0: logbook countries with a loader row; kind 1: pages of the zoomable image gallery.
public final class LogbookAdapter extends RecyclerView.Adapter {
  public final int kind;
  public ArrayList items;
  public final Context context;
  /**
   * In kind 0 it adds the loader row and lets the scroll listener request more; in kind 1 it
   * decides whether image URLs carry headers from a CallbackHandler.
   */
  public boolean hasMore;

  /**
   * Kind 0 constructor; it turns on stable ids through p().
   */
  public LogbookAdapter(Context context, ArrayList arrayList) {
    this.kind = 0;
    this.context = context;
    this.items = arrayList;
    p();
  }

  @Override // RecyclerView.Adapter
  public final int getItemCount() {
    if (this.kind != 0) {
      return this.items.size();
    }
    // Example: 10 countries with hasMore true give 11 positions, and position 10 is the loader
    // row.
    int size = this.items.size();
    if (this.hasMore) {
      size++;
    }
    return size;
  }

  @Override // RecyclerView.Adapter
  public final long getItemId(int i) {
    switch (this.kind) {
      case 0:
        // The loader position has no country, so it gets the fixed id 0; country rows use the
        // country's id.
        return i >= this.items.size() ? 0L : ((LogBookCountry) this.items.get(i)).getCountry().getId();
      default:
        // Kind 1 uses the position itself as the id; stable ids are never turned on for this kind.
        return i;
    }
  }

  @Override // RecyclerView.Adapter
  public final int getItemViewType(int i) {
    if (this.kind != 0) {
      // Kind 1 has a single view type.
      return 0;
    }
    // Any position at or past items.size() is the loader, matching the extra row counted in getItemCount().
    if (i < this.items.size()) {
      return RowType.LOGBOOK_COUNTRY.getType();
    }
    return RowType.LOADER.getType();
  }

  @Override // RecyclerView.Adapter
  public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
    switch (this.kind) {
      case 0:
        // Loader rows bind nothing; only country rows get a title and a count.
        if (baseViewHolder.getItemViewType() == RowType.LOGBOOK_COUNTRY.getType()) {
          LogBookCountry logBookCountry = (LogBookCountry)this.items.get(i);
          CountryViewHolder countryViewHolder = (CountryViewHolder) baseViewHolder;
          Intrinsics.checkNotNullParameter(logBookCountry, "logbookCountry");
          SummaryBinding summaryBinding = countryViewHolder.binding;
          summaryBinding.titleView.setText(logBookCountry.getCountry().getName());
          TextView textView = summaryBinding.subtitleView;
          textView.setText(String.valueOf(logBookCountry.getNumber()));
          break;
        }
        break;
      default:
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) baseViewHolder;
        Object object = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(object, "get(...)");
        String str = (String) object;
        boolean startsWith = str.startsWith("content://");
        // Valid only in kind 1, whose constructor takes a ZoomableImageGallery as the context.
        ZoomableImageGallery zoomableImageGallery = (ZoomableImageGallery)this.context;
        ZoomImageView view = previewViewHolder.view;
        if (startsWith) {
          ((RequestBuilder) Glide.with(zoomableImageGallery).load(Uri.parse(str)).placeholder(2131165444)).into(view);
        } else {
          // With hasMore set, the URL is wrapped with a CallbackHandler as its Glide headers;
          // otherwise it carries none.
          GlideUrl imageUrl = this.hasMore ? new GlideUrl(str, new CallbackHandler(17, this)) : new GlideUrl(str);
          ((RequestBuilder) Glide.with(zoomableImageGallery).load(imageUrl).placeholder(2131165444)).into(view);
        }
    }
  }

  @Override // RecyclerView.Adapter
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    switch (this.kind) {
      case 0:
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // i is the view type from getItemViewType; any type other than the country type gets a
        // loader row.
        if (i == RowType.LOGBOOK_COUNTRY.getType()) {
          View inflate = LayoutInflater.from(this.context).inflate(2131492988, viewGroup, false);
          // i2 follows the id being looked up, so the exception names the missing child.
          int i2 = 2131296495;
          TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296495);
          if (textView != null) {
            i2 = 2131296936;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296936);
            if (textView2 != null) {
              LinearLayout linearLayout = (LinearLayout) inflate;
              return new CountryViewHolder(new SummaryBinding(linearLayout, textView, textView2));
            }
          }
          throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        } else {
          LoaderRowBinding loaderRowBinding = LoaderRowBinding.inflate(LayoutInflater.from(this.context), viewGroup);
          // The loader layout's root must be a RelativeLayout for this cast.
          return new EmptyNotificationHolder((RelativeLayout) loaderRowBinding.root);
        }
      default:
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        ZoomImageView zoomImageView = new ZoomImageView(context2);
        // -1 is MATCH_PARENT for both sides, so each page fills the RecyclerView.
        zoomImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The touch listener is given both the image and its parent RecyclerView.
        zoomImageView.setOnTouchListener(new PagerTouchListener(zoomImageView, viewGroup));
        PreviewViewHolder previewViewHolder = new PreviewViewHolder(zoomImageView);
        zoomImageView.setBackgroundColor(((ZoomableImageGallery)this.context).getColor(2131034145));
        return previewViewHolder;
    }
  }

  /**
   * Kind 1 constructor; p() is not called, so ids are not stable.
   */
  public LogbookAdapter(ZoomableImageGallery zoomableImageGallery, ArrayList arrayList, boolean z) {
    this.kind = 1;
    this.context = zoomableImageGallery;
    this.items = arrayList;
    this.hasMore = z;
  }

  /** Rows keep their ids across changes (the constructors' set-up). */
  public final void p() {
    // RecyclerView rejects this change once the adapter has observers, so it runs in the
    // constructor, before the adapter is attached.
    setHasStableIds(true);
  }
}
