/*
 * Shows a place detail screen as one list. Position 0 is a header with the place's data, map,
 * photos and categories, and each following position is one comment from the comments list. Other
 * handlers edit that same list object and then notify this adapter, so comment positions are list
 * index plus one. View holders are built by matching the view type against ItemType, and binding
 * casts each holder back to the class built for its type. The map fragment is created once per
 * header holder and added through the child fragment manager.
 */
package app.place.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivovik.dat.R;
import com.brivovik.dat.databinding.PlacesCommentRowBinding;
import com.brivovik.dat.databinding.PlacesLoaderRowBinding;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.place.PoiDynamicCategory;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.utils.ScrollableSupportMapFragment;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.actions.ClickActionListener;
import app.actions.EmptyNotificationHolder;
import app.adapter.MultiTypeAdapter;
import app.parcel.DimensionUtils;
import app.posts.DateFormatter;
import app.posts.DebouncedClickListener;
import views.PoiDetailBinding;

public final class PoiDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FragmentManager fragmentManager;
    public final FragmentManager childFragmentManager;
    public final RecyclerView recyclerView;
    /**
     * This name goes into the poi name view, while poi.getName() fills the separate name view.
     */
    public final String poiName;
    /**
     * Distance in meters, or null to hide the distance row.
     */
    public final Long distance;
    public final PoiDetailFragment listener;
    public final ArrayList<Comment> comments;
    /**
     * Unlike the other fields, this one is mutable; the header binding reads it from the holder's
     * owning adapter and hides the header while it is null.
     */
    public Poi poi;

    public PoiDetailAdapter(Context context, FragmentManager fragmentManager, FragmentManager childFragmentManager, RecyclerView recyclerView, String name, Long distance, Poi poi, ArrayList comments, PoiDetailFragment listener) {
       super();
       this.context = context;
       this.fragmentManager = fragmentManager;
       this.childFragmentManager = childFragmentManager;
       this.recyclerView = recyclerView;
       this.poiName = name;
       this.distance = distance;
       this.poi = poi;
       this.comments = comments;
       this.listener = listener;
       // Stable ids are on, so getItemId must give each row a fixed id.
       this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
       // One header row plus one row per comment: three comments give a count of 4.
       return this.comments.size() + 1;
    }

    @Override
    public final long getItemId(int position) {
       // The header id is 0 and comments use their own id, so position 2 gives the id of
       // comments.get(1); a position past the last comment gives -1.
       if (position == 0) {
          return 0L;
       } else if (position > this.comments.size()) {
          return -1L;
       } else {
          return this.comments.get(position - 1).getId();
       }
    }

    @Override
    public final int getItemViewType(int position) {
       if (position == 0) {
          return ItemType.DETAIL.getType();
       }
       // Positions beyond the comments map to the loader type.
       if (position > this.comments.size()) {
          return ItemType.LOADER.getType();
       }
       return ItemType.COMMENT.getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
       // Dispatches on the holder's type, not the position, so each cast below matches the holder
       // created in onCreateViewHolder.
       int viewType = baseHolder.getItemViewType();
       if (viewType == ItemType.DETAIL.getType()) {
          MapViewHolder detailHolder = (MapViewHolder) baseHolder;
          PoiDetailAdapter owner = detailHolder.owner;
          Poi poi = owner.poi;
          PoiDetailBinding binding = detailHolder.binding;
          if (poi != null) {
             ((LinearLayout) binding.root).setVisibility(View.VISIBLE);
             // Wires the like button's handler; its icon shows the current liked state.
             ActionClickListener likeClickListener = new ActionClickListener(poi, owner, detailHolder, 0);
             ImageView likeButton = binding.likeButton;
             likeButton.setOnClickListener(likeClickListener);
             likeButton.setImageResource(poi.isLiked() ? 2131165316 : 2131165315);
             ((TextView) binding.poiNameView).setText(owner.poiName);
             Long distanceValue = owner.distance;
             if (distanceValue != null) {
                // Under 1000 the distance is shown in meters, so 850 gives "850 m"; otherwise it
                // is shown in kilometers with two decimals, so 2350 gives "2.35 km". A missing
                // distance hides the whole distance row.
                String distanceText = distanceValue.longValue() < 1000L ? distanceValue + " m"
                        : String.format("%.2f",
                        Arrays.copyOf(new Object[]{Double.valueOf(distanceValue.longValue() / 1000.0)}, 1)).concat(" km");
                ((TextView) binding.distanceView).setText(distanceText);
             } else {
                ((LinearLayout) binding.distanceContainer).setVisibility(View.GONE);
             }

             binding.nameView.setText(poi.getName());
             // The average is halved for the star bar, so 7 becomes 3.5 stars.
             float ratingAvg = (float) poi.getRatingsAverage() / 2.0F;
             ((SvgRatingBar) binding.ratingBar).setRating(ratingAvg);
             String ratingCountText = "(" + poi.getRatings() + ")";
             ((TextView) binding.ratingCountView).setText(ratingCountText);
             Context ownerContext = owner.context;
             // The underline covers the whole directions label.
             SpannableString underlinedText = new SpannableString(ownerContext.getString(R.string.get_directions));
             underlinedText.setSpan(new UnderlineSpan(), 0, underlinedText.length(), 0);
             TextView directionsView = (TextView) binding.directionsView;
             directionsView.setText(underlinedText);
             PoiClickListener directionsClickListener = new PoiClickListener(poi, owner);
             // Taps on directions and on the owner row both go through DebouncedClickListener.
             directionsView.setOnClickListener(new DebouncedClickListener(directionsClickListener));
             boolean hasOwner = poi.hasOwner();
             TextView ownerNameView = (TextView) binding.ownerNameView;
             CircleImageView ownerImage = (CircleImageView) binding.ownerImage;
             // With an owner, the owner row gets a click handler and loads the profile image,
             // falling back to an error drawable; without one, a fixed image and label are shown.
             if (hasOwner) {
                PoiClickListener ownerClickListener = new PoiClickListener(owner, poi);
                ((LinearLayout) binding.ownerContainer).setOnClickListener(new DebouncedClickListener(ownerClickListener));
                ((RequestBuilder) Glide.with(ownerContext).load(poi.getOwner().getProfileUrl())
                        .error(ownerContext.getDrawable(2131165669))).into(ownerImage);
                ownerNameView.setText(poi.getOwner().getDisplayName());
             } else {
                ownerImage.setImageResource(2131165482);
                ownerNameView.setText(ownerContext.getString(2131886119));
             }

             String description = poi.getDescription();
             TextView descriptionView = binding.descriptionView;
             // A null description hides its view instead of showing empty text.
             if (description != null) {
                descriptionView.setText(poi.getDescription());
             } else {
                descriptionView.setVisibility(View.GONE);
             }

             RecyclerView photosView = (RecyclerView) binding.photosView;
             ViewGroup.LayoutParams layoutParams = photosView.getLayoutParams();
             int mediaCount = poi.getMedias().size();
             int spanCount = 2;
             // The photo strip is 250 dp high for more than two photos and 125 dp otherwise,
             // converted to pixels.
             layoutParams.height = (int) DimensionUtils.applyDimension(1,
                     (mediaCount > 2 ? Integer.valueOf(250) : Integer.valueOf(125)).floatValue());
             photosView.setLayoutParams(layoutParams);
             Iterable mediaItems = poi.getMedias();
             // Collects each media URL in order; a media with a null URL fails the check and
             // throws.
             ArrayList galleryItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaItems, 10));
             for (Media media : (Iterable<Media>) mediaItems) {
                String mediaUrl = media.getMediaObjUrl();
                Intrinsics.checkNotNull(mediaUrl);
                galleryItems.add(mediaUrl);
             }

             // The holder's gallery adapter gets the new URL list and is fully refreshed.
             MultiTypeAdapter galleryAdapter = detailHolder.commentAdapter;
             galleryAdapter.items = galleryItems;
             galleryAdapter.notifyDataSetChanged();
             // More than two photos lay out as two horizontal rows, otherwise as one; the spacing
             // decoration below uses the same span count.
             photosView.setLayoutManager(new GridLayoutManager(ownerContext, poi.getMedias().size() > 2 ? 2 : 1, 0, false));
             int decorationCount = photosView.getItemDecorationCount();

             for (int index = 0; index < decorationCount; index++) {
                photosView.removeItemDecorationAt(index);
             }

             photosView.addItemDecoration(new SpacingItemDecoration(poi.getMedias().size() <= 2 ? 1 : spanCount,
                     (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()),
                     (int) DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue())));
             ViewGroup categoriesContainer = (LinearLayout) binding.categoriesContainer;
             // Category rows are rebuilt from scratch on each bind, so rebinding does not stack
             // duplicate rows.
             categoriesContainer.removeAllViews();

             for (PoiDynamicCategory category : (List<PoiDynamicCategory>) poi.getDynamicCategories()) {
                // Inflates one row per dynamic category holding its name and value. missingId
                // tracks which child is being looked up, so the error names it if it is absent.
                View inflated = LayoutInflater.from(ownerContext).inflate(2131492954, null, false);
                int missingId = 2131296720;
                TextView categoryName = (TextView) ViewBindings.findChildViewById(inflated, 2131296720);
                if (categoryName != null) {
                   missingId = 2131297336;
                   TextView categoryValue = (TextView) ViewBindings.findChildViewById(inflated, 2131297336);
                   if (categoryValue != null) {
                      LinearLayout categoryInfo = (LinearLayout) inflated;
                      categoryName.setText(category.getName());
                      categoryValue.setText(category.getPoiInfo().getValue());
                      categoriesContainer.addView(categoryInfo);
                      continue;
                   }
                }
                String resourceName = inflated.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
             }

             // The map fragment is made once per header holder and kept on it, so later binds
             // reuse it instead of adding another. The map callback is registered before the
             // fragment is added into the container whose id onCreateViewHolder also checks for.
             if (detailHolder.mapFragment == null) {
                MapReadyCallback callback = new MapReadyCallback(0, poi, owner);
                ScrollableSupportMapFragment newMapFragment = new ScrollableSupportMapFragment();
                detailHolder.mapFragment = newMapFragment;
                newMapFragment.mapOverlay = detailHolder;
                newMapFragment.getMapAsync(callback);
                FragmentManager childManager = owner.childFragmentManager;
                FragmentTransaction fragmentTransaction = childManager.beginTransaction();
                ScrollableSupportMapFragment mapFragment = detailHolder.mapFragment;
                Intrinsics.checkNotNull(mapFragment);
                fragmentTransaction.add(2131296766, mapFragment, null);
                fragmentTransaction.commit();
             }

             // The map card and the share button both use DirectionsClickListener, told apart by
             // codes 0 and 1.
             DirectionsClickListener mapClickListener = new DirectionsClickListener(owner, 0);
             ((CardView) binding.mapCard).setOnClickListener(new DebouncedClickListener(mapClickListener));
             DirectionsClickListener shareClickListener = new DirectionsClickListener(owner, 1);
             binding.shareButton.setOnClickListener(shareClickListener);
          } else {
             ((LinearLayout) binding.root).setVisibility(View.GONE);
          }
       } else if (viewType == ItemType.COMMENT.getType()) {
          // Comment rows start at position 1, so the list index is one less.
          Comment comment = this.comments.get(position - 1);
          BoldTextHolder commentHolder = (BoldTextHolder) baseHolder;
          PoiDetailAdapter owner = commentHolder.adapter;
          RequestBuilder avatarRequest = (RequestBuilder) Glide.with(owner.context).load(comment.getUser().getProfileUrl())
                  .placeholder(2131165669);
          PlacesCommentRowBinding binding = commentHolder.binding;
          avatarRequest.into((CircleImageView) binding.avatar);
          SpannableString commentText = new SpannableString(comment.getUser().getDisplayName() + " " + comment.getText());
          // The bold span covers only the display name, which leads the text and is followed by a
          // space.
          commentText.setSpan(commentHolder.boldSpan, 0, comment.getUser().getDisplayName().length(), 33);
          ((TextView) binding.nameView).setText(commentText);
          // Listener code 1 is used for the like button; code 0 is used below for the answers row.
          CommentClickListener likeClickListener = new CommentClickListener(owner, commentHolder, comment, 1);
          ImageView likeButton = (ImageView) binding.likeButton;
          likeButton.setOnClickListener(likeClickListener);
          if (comment.isLiked()) {
             likeButton.setImageResource(2131165491);
          } else {
             likeButton.setImageResource(2131165490);
          }

          int likes = comment.getLikes();
          TextView likesView = (TextView) binding.likesView;
          // The likes text is hidden when the count is zero or less.
          if (likes > 0) {
             likesView.setVisibility(View.VISIBLE);
             Object[] args = {comment.getLikes()};
             likesView.setText(owner.context.getString(2131886310, args));
          } else {
             likesView.setVisibility(View.GONE);
          }

          String dateText = DateFormatter.INSTANCE.format(comment.getCreatedAt());
          ((TextView) binding.dateView).setText(dateText);
          ClickActionListener replyClickListener = new ClickActionListener(17, owner, comment);
          ((TextView) binding.replyView).setOnClickListener(replyClickListener);
          List subComments = comment.getSubComments();
          View answersContainer = (LinearLayout) binding.answersContainer;
          // The answers row shows only when the comment has at least one sub-comment and they are
          // not yet expanded; a null list hides it too.
          if (subComments != null) {
             List currentSubComments = comment.getSubComments();
             Intrinsics.checkNotNull(currentSubComments);
             if (currentSubComments.size() > 0 && !comment.isAnswersExpanded()) {
                answersContainer.setVisibility(View.VISIBLE);
                answersContainer.setOnClickListener(new CommentClickListener(owner, commentHolder, comment, 0));
             } else {
                answersContainer.setVisibility(View.GONE);
             }
          } else {
             answersContainer.setVisibility(View.GONE);
          }

          List repliesList = comment.getSubComments();
          View commentContainer = (LinearLayout) binding.commentContainer;
          // A null sub-comment list gives a 74 dp left indent, no top padding, and 16 dp right and
          // bottom; otherwise the padding is 16 dp on every side. All values are dp converted to
          // pixels.
          if (repliesList == null) {
             commentContainer.setPadding((int) DimensionUtils.applyDimension(1, Integer.valueOf(74).floatValue()), 0,
                     (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()),
                     (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()));
             return;
          }
          int padding = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
          commentContainer.setPadding(padding, padding, padding, padding);
       }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
       // Finds the ItemType with this view type and branches on its ordinal; a view type that
       // matches no ItemType ends in the NoSuchElementException at the bottom.
       for (ItemType itemType : ItemType.values()) {
          if (itemType.getType() == viewType) {
             int ordinal = itemType.ordinal();
             Context context = this.context;
             switch (ordinal) {
                case 0: {
                   // For the header row, each required child is looked up in turn and missingId
                   // holds the id of the current lookup, so the first missing child is named in
                   // the thrown exception.
                   View view = LayoutInflater.from(context).inflate(2131493085, viewGroup, false);
                   int missingId = 2131296457;
                   ImageView likeButton = (ImageView) ViewBindings.findChildViewById(view, 2131296457);
                   if (likeButton != null) {
                      missingId = 2131296573;
                      LinearLayout distanceContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131296573);
                      if (distanceContainer != null) {
                         missingId = 2131296594;
                         LinearLayout categoriesContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131296594);
                         if (categoriesContainer != null) {
                            missingId = 2131296633;
                            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(view, 2131296633);
                            if (shareButton != null) {
                               missingId = 2131296766;
                               // These two children are checked for presence only and are not kept
                               // in the binding; the first is the container the map fragment is
                               // later added into.
                               if ((FrameLayout) ViewBindings.findChildViewById(view, 2131296766) != null) {
                                  missingId = 2131296767;
                                  if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296767) != null) {
                                     missingId = 2131297006;
                                     TextView nameView = (TextView) ViewBindings.findChildViewById(view, 2131297006);
                                     if (nameView != null) {
                                        missingId = 2131297007;
                                        TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, 2131297007);
                                        if (descriptionView != null) {
                                           missingId = 2131297008;
                                           TextView distanceView = (TextView) ViewBindings.findChildViewById(view, 2131297008);
                                           if (distanceView != null) {
                                              missingId = 2131297009;
                                              TextView poiNameView = (TextView) ViewBindings.findChildViewById(view, 2131297009);
                                              if (poiNameView != null) {
                                                 missingId = 2131297058;
                                                 TextView directionsView = (TextView) ViewBindings.findChildViewById(view, 2131297058);
                                                 if (directionsView != null) {
                                                    missingId = 2131297059;
                                                    TextView ratingCountView = (TextView) ViewBindings.findChildViewById(view, 2131297059);
                                                    if (ratingCountView != null) {
                                                       missingId = 2131297060;
                                                       SvgRatingBar ratingBar = (SvgRatingBar) ViewBindings.findChildViewById(view, 2131297060);
                                                       if (ratingBar != null) {
                                                          missingId = 2131297074;
                                                          RecyclerView photosView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297074);
                                                          if (photosView != null) {
                                                             missingId = 2131297099;
                                                             CardView mapCard = (CardView) ViewBindings.findChildViewById(view, 2131297099);
                                                             if (mapCard != null) {
                                                                missingId = 2131297322;
                                                                TextView ownerNameView = (TextView) ViewBindings.findChildViewById(view, 2131297322);
                                                                if (ownerNameView != null) {
                                                                   missingId = 2131297325;
                                                                   CircleImageView ownerImage = (CircleImageView) ViewBindings.findChildViewById(view, 2131297325);
                                                                   if (ownerImage != null) {
                                                                      missingId = 2131297326;
                                                                      LinearLayout ownerContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131297326);
                                                                      if (ownerContainer != null) {
                                                                         // The binding takes the root layout plus every child
                                                                         // stored above.
                                                                         PoiDetailBinding detailBinding = new PoiDetailBinding((LinearLayout) view,
                                                                                 likeButton, distanceContainer, categoriesContainer, shareButton,
                                                                                 nameView, descriptionView, distanceView, poiNameView,
                                                                                 directionsView, ratingCountView, ratingBar, photosView,
                                                                                 mapCard, ownerNameView, ownerImage, ownerContainer);
                                                                         return new MapViewHolder(this, detailBinding);
                                                                      }
                                                                   }
                                                                }
                                                             }
                                                          }
                                                       }
                                                    }
                                                 }
                                              }
                                           }
                                        }
                                     }
                                  }
                               }
                            }
                         }
                      }
                   }
                   String resourceName = view.getResources().getResourceName(missingId);
                   throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                case 1: {
                   // Comment rows use the generated binding; the holder keeps a reference to this
                   // adapter.
                   PlacesCommentRowBinding commentBinding = PlacesCommentRowBinding.inflate(LayoutInflater.from(context), viewGroup);
                   return new BoldTextHolder(this, commentBinding);
                }
                case 2: {
                   PlacesLoaderRowBinding loaderBinding = PlacesLoaderRowBinding.inflate(LayoutInflater.from(context), viewGroup);
                   // Loader rows need nothing beyond their root layout.
                   return new EmptyNotificationHolder((RelativeLayout) loaderBinding.root);
                }
                default:
                   // Reached only for an ItemType whose ordinal is beyond 2.
                   throw new NoWhenBranchMatchedException();
             }
          }
       }

       throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
