package app.adapter;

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
public final class LogbookAdapter extends z0.C_2 {
  public final int kind;
  public ArrayList items;
  public final Context context;
  /**
   * In kind 0 this adds one loader row after the items. In kind 1 it is the constructor flag and
   * only selects how remote images are requested.
   */
  public boolean hasMore;

  public LogbookAdapter(Context context, ArrayList arrayList) {
    this.kind = 0;
    this.context = context;
    this.items = arrayList;
    p();
  }

  @Override // z0.C_2
  public final int b() {
    if (this.kind != 0) {
      return this.items.size();
    }
    int size = this.items.size();
    if (this.hasMore) {
      size++;
    }
    return size;
  }

  @Override // z0.C_2
  public final long c(int i) {
    switch (this.kind) {
      case 0:
        // The loader row, past the end of items, gets id 0.
        return i >= this.items.size() ? 0L : ((LogBookCountry) this.items.get(i)).getCountry().getId();
      default:
        return i;
    }
  }

  @Override // z0.C_2
  public final int d(int i) {
    if (this.kind != 0) {
      return 0;
    }
    // Any position at or past items.size() is the loader, matching the extra row counted in b().
    if (i < this.items.size()) {
      return RowType.LOGBOOK_COUNTRY.getType();
    }
    return RowType.LOADER.getType();
  }

  @Override // z0.C_2
  public final void j(z0.b0_2 baseViewHolder, int i) {
    switch (this.kind) {
      case 0:
        // Loader rows bind nothing.
        if (baseViewHolder.v == RowType.LOGBOOK_COUNTRY.getType()) {
          LogBookCountry logBookCountry = (LogBookCountry)this.items.get(i);
          CountryViewHolder countryViewHolder = (CountryViewHolder) baseViewHolder;
          E6.j.f(logBookCountry, "logbookCountry");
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
        E6.j.e(object, "get(...)");
        String str = (String) object;
        boolean startsWith = M6.p_2.D(str, "content://");
        // The context must be a ZoomableImageGallery here, which only the kind 1 constructor
        // guarantees.
        ZoomableImageGallery zoomableImageGallery = (ZoomableImageGallery)this.context;
        ZoomImageView view = previewViewHolder.view;
        if (startsWith) {
          ((com.bumptech.glide.k_2) com.bumptech.glide.b.e(zoomableImageGallery).n(Uri.parse(str)).i(2131165444)).y(view);
        } else {
          m1.h_2 imageUrl = this.hasMore ? new m1.h_2(str, new CallbackHandler(17, this)) : new m1.h_2(str);
          ((com.bumptech.glide.k_2) com.bumptech.glide.b.e(zoomableImageGallery).p(imageUrl).i(2131165444)).y(view);
        }
    }
  }

  @Override // z0.C_2
  public final z0.b0_2 k(ViewGroup viewGroup, int i) {
    switch (this.kind) {
      case 0:
        E6.j.f(viewGroup, "parent");
        // Any view type other than the country type gets the loader row.
        if (i == RowType.LOGBOOK_COUNTRY.getType()) {
          View inflate = LayoutInflater.from(this.context).inflate(2131492988, viewGroup, false);
          int i2 = 2131296495;
          TextView textView = (TextView) com.bumptech.glide.c.g(inflate, 2131296495);
          if (textView != null) {
            i2 = 2131296936;
            TextView textView2 = (TextView) com.bumptech.glide.c.g(inflate, 2131296936);
            if (textView2 != null) {
              LinearLayout linearLayout = (LinearLayout) inflate;
              return new CountryViewHolder(new SummaryBinding(linearLayout, textView, textView2));
            }
          }
          throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        } else {
          LoaderRowBinding loaderRowBinding = LoaderRowBinding.inflate(LayoutInflater.from(this.context), viewGroup);
          return new EmptyNotificationHolder((RelativeLayout) loaderRowBinding.root);
        }
      default:
        E6.j.f(viewGroup, "parent");
        Context context2 = viewGroup.getContext();
        E6.j.e(context2, "getContext(...)");
        ZoomImageView zoomImageView = new ZoomImageView(context2);
        // -1 is MATCH_PARENT, so each image fills its parent.
        zoomImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        zoomImageView.setOnTouchListener(new PagerTouchListener(zoomImageView, viewGroup));
        PreviewViewHolder previewViewHolder = new PreviewViewHolder(zoomImageView);
        zoomImageView.setBackgroundColor(((ZoomableImageGallery)this.context).getColor(2131034145));
        return previewViewHolder;
    }
  }

  /**
   * Kind 1 has no loader row, so b() returns exactly items.size().
   */
  public LogbookAdapter(ZoomableImageGallery zoomableImageGallery, ArrayList arrayList, boolean z) {
    this.kind = 1;
    this.context = zoomableImageGallery;
    this.items = arrayList;
    this.hasMore = z;
  }
}
