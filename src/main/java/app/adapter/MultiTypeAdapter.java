/*
 * Serves six kinds of list from one RecyclerView adapter. Each constructor fixes viewType and
 * fills the two untyped fields items and listener. Every later method switches on viewType and
 * casts those fields back to the types that constructor stored. onCreateViewHolder, getItemCount,
 * getItemId and onBindViewHolder all branch on the same value, so a new row kind has to be added
 * to each switch together. Holders receive the adapter itself and read its context and data
 * through it. updatePoi patches single place rows, and onPositionClick hands a chosen product to
 * the stored callback.
 */
package app.adapter;

import kotlin.NoWhenBranchMatchedException;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.map.ItemViewHolder;
import app.map.ProductCategoryListFragment;
import app.place.ui.ImageClickListener;
import app.place.ui.PhotoViewHolder;
import app.place.ui.PlaceViewHolder;
import app.place.ui.PlacesListFragment;
import app.productfilter.OnPositionClickListener;
import app.productfilter.ProductViewHolder;
import app.review.ProductCallback;
import app.ui.category.BiologyCategoryListener;
import app.ui.category.BiologyCategoryViewHolder;

import bindings.ImageItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.productfilter.ItemProductBinding;
import androidx.recyclerview.widget.RecyclerView;
import views.BiologyCategoryItemBinding;
import views.ItemModel;
import views.ProductCategoryItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.brivovik.dat.R;
import com.brivovik.dat.models.biology.BiologyCategory;
import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.SimpleProfessional;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter shared by several lists. {@code viewType} selects which data the fields hold and which
 * holder is used: 0 logbook media, 1 products, 2 product categories, 3 places, 4 photos,
 * 5 biology categories.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter implements OnPositionClickListener {

    /** Redraws every row (app.core.DispatchTask calls it after a page). */
    public final void refresh() {
        // Rebinds every row with no item-level animation. For the kinds with stable ids,
        // RecyclerView can still match existing rows to their ids while it does so.
        notifyDataSetChanged();
    }


    /**
     * Used for inflating rows, for Glide requests and for POI titles. Holders reach it through
     * their parent reference.
     */
    public final Context context;
    /**
     * Its real type depends on viewType: a LogBook for 0, the ProductCallback for 1, and the row
     * list for 2 to 5. Every read casts it back, so a mismatched cast fails with
     * ClassCastException.
     */
    public Object items;
    /**
     * Holds the click listener for most kinds, but holds the product list when viewType is 1.
     */
    public Object listener;
    /**
     * Set once by the chosen constructor and never changed, so one adapter instance shows only one
     * kind of row.
     */
    public final int viewType;

    /**
     * Stable ids are not enabled here, so getItemId gives media rows RecyclerView's default NO_ID.
     */
    public MultiTypeAdapter(Context context, LogBook items, LogBookDetailFragment listener) {
        this.viewType = 0;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Stable ids come from each category's getId, so ids must be unique within the list or
     * RecyclerView will mix up rows.
     */
    public MultiTypeAdapter(Context context, ArrayList<ProductCategory> arrayList, ProductCategoryListFragment productCategoryListener) {
        super();
        this.viewType = 2;
        this.context = context;
        this.items = arrayList;
        this.listener = productCategoryListener;
        this.setHasStableIds(true);
    }

    /**
     * As with product categories, stable ids are taken from each biology category's id.
     */
    public MultiTypeAdapter(Context context, ArrayList<BiologyCategory> items, BiologyCategoryListener listener) {
        super();
        this.viewType = 5;
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.setHasStableIds(true);
    }

    // For products the callback is kept in "items" and the product list in "listener".
    public MultiTypeAdapter(Context context, ProductCallback productCallback) {
        super();
        this.viewType = 1;
        // Fails at once with a named-parameter exception if context is null. The callback is
        // stored without this check.
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.items = productCallback;
        // The product list starts empty, so the adapter reports zero rows until entries are added
        // to this list.
        this.listener = new ArrayList();
        // Row ids come from each product's getId.
        this.setHasStableIds(true);
    }

    public MultiTypeAdapter(Context context, List<Place> mItems, PlacesListFragment listener) {
        super();
        this.viewType = 3;
        // Throws at construction if the list is null. Stable ids are not enabled, so place rows
        // get NO_ID.
        Intrinsics.checkNotNullParameter(mItems, "mItems");
        this.context = context;
        this.items = mItems;
        this.listener = listener;
    }

    /**
     * items holds photo URL strings, bound one per row by the case 4 branch.
     */
    public MultiTypeAdapter(Context context, ArrayList<String> items, ImageClickListener imageClickListener) {
        super();
        this.viewType = 4;
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.items = items;
        this.listener = imageClickListener;
    }

    /**
     * Only valid when viewType is 3, because items is cast to a list of Place. It finds the first
     * place whose POI id equals poi's id and replaces it with a new POI place built from poi. If
     * removeIfNoActive is set and the new POI is unavailable, it removes that row instead. If no
     * row matches, nothing changes. Example: for rows [professional, POI 7, POI 9] and poi id 9,
     * index is 2, so row 2 is replaced and notifyItemChanged(2) fires.
     */
    public void updatePoi(Poi poi, boolean removeIfNoActive) {
        List<Place> items = (List) this.items;
        int size = items.size();
        int index = 0;
        // Linear scan that skips places without a POI, such as professionals. It breaks with index
        // at the first match, or sets index to -1 once past the last row.
        while (true) {
            if (index < size) {
                Place place = (Place) items.get(index);
                if (place.getPoi() != null) {
                    SimplePoi placePoi = place.getPoi();
                    if (placePoi != null && placePoi.getId() == poi.getId()) {
                        break;
                    }
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        if (index >= 0) {
            // The replacement is always a POI-type place. Apart from the distance copied below,
            // nothing from the old row is kept.
            Place place2 = new Place(new SimplePoi(poi), null, null, Place.PlaceType.POI);
            if (removeIfNoActive) {
                SimplePoi newPoi = place2.getPoi();
                Intrinsics.checkNotNull(newPoi);
                // Availability is judged on the new data. With removeIfNoActive false, an
                // unavailable POI is still kept and updated.
                if (!newPoi.isAvailable()) {
                    ((List) this.items).remove(index);
                    // Rows after index shift up by one, and RecyclerView animates only this
                    // removal.
                    notifyItemRemoved(index);
                    return;
                }
            }
            SimplePoi updatedPoi = place2.getPoi();
            Intrinsics.checkNotNull(updatedPoi);
            // A null distance in the update means the update carries no distance of its own.
            if (updatedPoi.getDistance() == null) {
                // Keep the distance already known for this place.
                SimplePoi targetPoi = place2.getPoi();
                // This must run before the set below, because it reads the row that is still in
                // the list at index.
                SimplePoi currentPoi = ((Place) ((List) this.items).get(index)).getPoi();
                Intrinsics.checkNotNull(currentPoi);

                Number distance = currentPoi.getDistance();
                targetPoi.setDistance(distance);
            }
            ((List) this.items).set(index, place2);
            // The row count is unchanged, so only this position is rebound.
            notifyItemChanged(index);
        }
    }

    @Override
    public void onPositionClick(int position) {
        // position indexes the product list held in listener. A position outside that list makes
        // ArrayList.get throw IndexOutOfBoundsException.
        Product product = (Product) ((ArrayList) this.listener).get(position);
        ((ProductCallback) this.items).onProductSelected(product);
    }

    @Override
    public final int getItemCount() {
        // Each kind counts its own backing collection: the logbook's media for 0, the product list
        // in listener for 1, and the items list otherwise. Kinds 4 and 5 reach the final return.
        switch (this.viewType) {
            case 0:
                return ((LogBook) this.items).getMedias().size();
            case 1:
                return ((ArrayList<?>) this.listener).size();
            case 2:
                return ((ArrayList<?>) this.items).size();
            case 3:
                return ((List<?>) this.items).size();
        }
        return ((ArrayList<?>) this.items).size();
    }

    @Override
    public long getItemId(int position) {
        // Returns model ids for the three kinds that enable stable ids (5, 2, 1). All other kinds
        // get RecyclerView's default, NO_ID.
        switch (this.viewType) {
            case 5:
                return ((BiologyCategory) ((ArrayList) this.items).get(position)).getId();
            case 2:
                return ((ProductCategory) ((ArrayList) this.items).get(position)).getId();
            case 1:
                return ((Product) ((ArrayList) this.listener).get(position)).getId();
        }
        return super.getItemId(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                LogbookPostViewHolder logbookPostViewHolder = (LogbookPostViewHolder) holder;
                // Binds through the holder's parent adapter. That is this same adapter when
                // onCreateViewHolder below made the holder.
                MultiTypeAdapter adapter = logbookPostViewHolder.parent;

                RequestManager requestManager = Glide.with(adapter.context);
                int mediaPosition = logbookPostViewHolder.getAdapterPosition();
                // The media index comes from the holder at bind time, and getMediaUrl builds the
                // URL for it from the context and that index.
                requestManager.load(((LogBook) adapter.items).getMediaUrl(adapter.context, mediaPosition))
                        .into((ImageView) logbookPostViewHolder.binding.image);
                return;
            }
            case 1: {
                ((ProductViewHolder) holder).bind((Product) ((ArrayList) this.listener).get(position));
                return;
            }
            case 2: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                ProductCategory productCategory = (ProductCategory) ((ArrayList) this.items).get(position);
                // Throws if the list holds a null category.
                Intrinsics.checkNotNullParameter(productCategory, "productCategory");
                itemViewHolder.binding.nameText.setText(productCategory.getName());
                return;
            }
            case 3: {
                PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
                Place place = (Place) ((List) this.items).get(position);
                Intrinsics.checkNotNullParameter(place, "place");
                Place.PlaceType type = place.getType();
                Place.PlaceType placeType = Place.PlaceType.PROFESSIONAL;

                ItemModel itemModel = placeViewHolder.binding;
                MultiTypeAdapter multiTypeAdapter = placeViewHolder.parent;

                // Inactive POIs get a fixed image instead of their photo.
                if (type == placeType || place.getPoi().isActive()) {
                    RequestManager requestManager = Glide.with(multiTypeAdapter.context);
                    switch (place.getType()) {
                        case PROFESSIONAL: {
                            SimpleProfessional professional = place.getProfessional();
                            Intrinsics.checkNotNull(professional);
                            ((RequestBuilder) requestManager.load(professional.getImage()).placeholder(2131165669))
                                    .into((CircleImageView) itemModel.avatarImage);
                            break;
                        }
                        case POI: {
                            SimplePoi poiProfile = place.getPoi();
                            Intrinsics.checkNotNull(poiProfile);
                            Media media = poiProfile.getMedia();
                            // A POI without photos (no "image") shows the placeholder.
                            String mediaUrl = media != null ? media.getUrl() : null;
                            ((RequestBuilder) requestManager.load(mediaUrl).placeholder(2131165669))
                                    .into((CircleImageView) itemModel.avatarImage);
                            break;
                        }
                        default:
                            // Unreachable for the two current place types. A new PlaceType value
                            // without a case here throws when the row is bound.
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    ((CircleImageView) itemModel.avatarImage).setImageResource(2131165482);
                }

                View view = (View) itemModel.typeBackground;
                int categoryId;
                switch (place.getType()) {
                    case PROFESSIONAL:
                        categoryId = 2131165350;
                        break;
                    case POI: {
                        SimplePoi poiProfile = place.getPoi();
                        Intrinsics.checkNotNull(poiProfile);
                        // A POI in category 1 gets one background drawable and a POI in any other
                        // category gets a second one. Professionals get a third, set above.
                        categoryId = poiProfile.getCategory().getId() == 1L ? 2131165348 : 2131165351;
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                view.setBackgroundResource(categoryId);

                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a non-professional row hides the
                // badge but keeps its space in the layout.
                int visibility = 4;
                if (place.getType() == placeType) {
                    visibility = 0;
                }
                ((RelativeLayout) itemModel.professionalBadge).setVisibility(visibility);

                TextView textView = (TextView) itemModel.nameText;
                CharSequence title;
                switch (place.getType()) {
                    case PROFESSIONAL: {
                        SimpleProfessional professionalProfile = place.getProfessional();
                        Intrinsics.checkNotNull(professionalProfile);
                        title = professionalProfile.getName();
                        break;
                    }
                    case POI: {
                        SimplePoi poiProfile = place.getPoi();
                        Intrinsics.checkNotNull(poiProfile);
                        // A POI's title is resolved with the context, unlike a professional's
                        // plain name.
                        title = poiProfile.getTitle(placeViewHolder.parent.context);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                textView.setText(title);

                TextView textView2 = (TextView) itemModel.locationText;
                String location;
                switch (place.getType()) {
                    case PROFESSIONAL: {
                        SimpleProfessional professionalProfile = place.getProfessional();
                        Intrinsics.checkNotNull(professionalProfile);
                        City city = professionalProfile.getCity();
                        // A professional without a city gets a null location, and setText(null)
                        // leaves the field empty.
                        location = city != null ? city.getName() : null;
                        break;
                    }
                    case POI: {
                        SimplePoi poiProfile = place.getPoi();
                        Intrinsics.checkNotNull(poiProfile);
                        location = poiProfile.getLocation();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                textView2.setText(location);

                TextView textView3 = (TextView) itemModel.distanceText;
                switch (place.getType()) {
                    case PROFESSIONAL: {
                        SimpleProfessional professionalProfile = place.getProfessional();
                        Intrinsics.checkNotNull(professionalProfile);

                        Number distance = professionalProfile.getDistance();
                        if (distance != null) {
                            // longValue drops any fraction, so 999.7 metres shows as "999 m".
                            long distanceValue = distance.longValue();

                            String distanceText;
                            if (distanceValue < 1000L) {
                                // Distances are in metres. 850 shows "850 m", while 1234 becomes
                                // 1.234 and prints "1.23 km". String.format uses the default
                                // locale, so the decimal separator follows the device, for example
                                // "1,23 km".
                                distanceText = distanceValue + " m";
                            } else {
                                double d = distanceValue / 1000.0;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)));
                                sb2.append(" km");
                                distanceText = sb2.toString();
                            }
                            textView3.setText(distanceText);
                            textView3.setVisibility(0);
                        } else {
                            // 8 is View.GONE, so a missing distance removes the field from the
                            // layout entirely, unlike the INVISIBLE badge above.
                            textView3.setVisibility(8);
                        }
                        break;
                    }
                    case POI: {
                        SimplePoi poiProfile = place.getPoi();
                        Intrinsics.checkNotNull(poiProfile);

                        Number distance = poiProfile.getDistance();
                        if (distance != null) {
                            // Same metres-to-text rule as for professionals: under 1000 shows
                            // whole metres, otherwise kilometres to two decimals.
                            long distanceValue = distance.longValue();

                            String distanceText;
                            if (distanceValue < 1000L) {
                                distanceText = distanceValue + " m";
                            } else {
                                double d = distanceValue / 1000.0;
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)));
                                sb3.append(" km");
                                distanceText = sb3.toString();
                            }
                            textView3.setText(distanceText);
                            textView3.setVisibility(0);
                        } else {
                            textView3.setVisibility(8);
                        }
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                SvgRatingBar svgRatingBar = (SvgRatingBar) itemModel.ratingBar;
                double d2;
                switch (place.getType()) {
                    case PROFESSIONAL: {
                        SimpleProfessional professionalProfile = place.getProfessional();
                        Intrinsics.checkNotNull(professionalProfile);
                        d2 = professionalProfile.getRatingsAverage();
                        break;
                    }
                    case POI: {
                        SimplePoi poiProfile = place.getPoi();
                        Intrinsics.checkNotNull(poiProfile);
                        d2 = poiProfile.getRatingsAverage();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The average is halved before display, so an average of 7.0 fills 3.5 on the bar.
                svgRatingBar.setRating((float) d2 / 2.0F);

                TextView textView4 = (TextView) itemModel.reviewsText;
                String reviewsText;
                switch (place.getType()) {
                    case PROFESSIONAL: {
                        SimpleProfessional professionalProfile = place.getProfessional();
                        Intrinsics.checkNotNull(professionalProfile);
                        // Counts above 99 are capped at "+99 Reseñas", and exactly 1 takes the
                        // singular. So 0 reads "0 Reseñas" and 42 reads "42 Reseñas".
                        if (professionalProfile.getRatings() > 99) {
                            reviewsText = "+99 Reseñas";
                        } else if (place.getProfessional().getRatings() == 1) {
                            reviewsText = "1 Reseña";
                        } else {
                            reviewsText = place.getProfessional().getRatings() + " Reseñas";
                        }
                        break;
                    }
                    case POI: {
                        SimplePoi poiProfile = place.getPoi();
                        Intrinsics.checkNotNull(poiProfile);
                        // POIs have no singular form: a count of 1 reads "1 Valorac.", and 150 is
                        // capped to "+99 Valorac.".
                        if (poiProfile.getRatingsCount() > 99) {
                            reviewsText = "+99 Valorac.";
                        } else {
                            reviewsText = place.getPoi().getRatingsCount() + " Valorac.";
                        }
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                textView4.setText(reviewsText);
                return;
            }
            case 4: {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                String photo = (String) ((ArrayList) this.items).get(position);
                // Throws if the list holds a null URL.
                Intrinsics.checkNotNullParameter(photo, "string");

                MultiTypeAdapter adapter = photoViewHolder.parent;
                ((RequestBuilder) Glide.with(adapter.context).load(photo).placeholder(adapter.context.getDrawable(2131165444)))
                        .into((ImageView) photoViewHolder.binding.image);
                return;
            }
        }

        // Reached only when viewType is 5, since the constructors set only 0 to 5 and cases 0 to 4
        // return above. That is why the holder is cast to the biology type.
        BiologyCategoryViewHolder viewHolder = (BiologyCategoryViewHolder) holder;
        BiologyCategory biologyCategory = (BiologyCategory) ((ArrayList) this.items).get(position);
        Intrinsics.checkNotNullParameter(biologyCategory, "biologyCategory");

        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(viewHolder.parent.context).load(biologyCategory.getImage()).placeholder(2131165444);
        BiologyCategoryItemBinding binding = viewHolder.binding;
        requestBuilder.into(binding.image);

        binding.nameText.setText(biologyCategory.getName());
        StringBuilder sb4 = new StringBuilder();
        // The count is prefixed to a fixed label, so 12 animals reads "12 especies".
        sb4.append(biologyCategory.getAnimalsNumber());
        sb4.append(" especies");
        binding.speciesCountText.setText(sb4.toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field rather than the viewType argument, so every row this adapter
        // creates is the one kind fixed at construction.
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from = LayoutInflater.from(this.context);
                ImageItemBinding binding = ImageItemBinding.inflate(from, parent);
                return new LogbookPostViewHolder(this, binding);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from2 = LayoutInflater.from(this.context);
                ItemProductBinding cardProductBinding = ItemProductBinding.inflate(from2, parent);
                // The product holder receives this adapter, which implements
                // OnPositionClickListener and so offers onPositionClick to it.
                return new ProductViewHolder(cardProductBinding, this, this.context, false, false);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from3 = LayoutInflater.from(this.context);
                // The third argument, false, inflates without attaching, because RecyclerView
                // attaches the row itself.
                View itemView = from3.inflate(2131493097, parent, false);
                // The name view is required. If the layout lacks it, the NullPointerException
                // below reports the missing id's resource name.
                TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.name);
                if (textView != null) {
                    LinearLayout linearLayout = (LinearLayout) itemView;
                    ProductCategoryItemBinding binding2 = new ProductCategoryItemBinding(linearLayout, textView);
                    return new ItemViewHolder(this, binding2);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.name)));
            }
            case 3: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from4 = LayoutInflater.from(this.context);
                ItemModel binding3 = ItemModel.inflate(from4, parent);
                return new PlaceViewHolder(this, binding3);
            }
            case 4: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from5 = LayoutInflater.from(this.context);
                ImageItemBinding binding4 = ImageItemBinding.inflate(from5, parent);
                return new PhotoViewHolder(this, binding4);
            }
        }
        // default case
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from6 = LayoutInflater.from(this.context);
        View itemView2 = from6.inflate(2131492901, parent, false);
        // i tracks the id being looked up, so the exception after the nested checks names the
        // first view that was missing.
        int i = R.id.categoryImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView2, R.id.categoryImageView);
        if (imageView != null) {
            i = R.id.categoryNameTextView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView2, R.id.categoryNameTextView);
            if (textView2 != null) {
                i = R.id.numberOfSpeciesTextView;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView2, R.id.numberOfSpeciesTextView);
                if (textView3 != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout linearLayout2 = (LinearLayout) itemView2;
                    BiologyCategoryItemBinding binding5 = new BiologyCategoryItemBinding(linearLayout2, imageView, textView2, textView3);
                    return new BiologyCategoryViewHolder(this, binding5);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView2.getResources().getResourceName(i)));
    }

    /** Rows keep their ids across changes. */
    public final void enableStableIds() {
        // RecyclerView throws IllegalStateException if stable ids are changed while the adapter
        // has observers, so this must run before the adapter is attached to a list.
        this.setHasStableIds(true);
    }
}
