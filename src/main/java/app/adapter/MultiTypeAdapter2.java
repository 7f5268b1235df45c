/*
 * Backs a RecyclerView that shows one of nine kinds of list: companions, logbooks, reviews,
 * countries, departures, destinations, cities, provinces or picked photos. Which kind is fixed by
 * the constructor that built the adapter and kept in viewType. Every adapter callback switches on
 * viewType first, then on the row type that getItemViewType derives from the position. Positions
 * inside items are data rows, and the one past the end is a loader row, or an empty placeholder
 * row for the photo list. getItemCount decides from showLoader whether that extra row exists;
 * onCreateViewHolder inflates and checks each row's layout, onBindViewHolder fills data rows from
 * items, and addMedias and updateData grow items and notify the view.
 */
package app.adapter;

import androidx.core.text.HtmlCompat;
import com.brivovik.dat.R;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.actions.EmptyNotificationHolder;
import androidx.recyclerview.widget.RecyclerView;
import app.card.CardBinding;
import app.clicks.CityListener;
import app.clicks.ClickDispatcher;
import app.clicks.ItemViewHolder;
import app.clicks.ListKind;
import app.clicks.ListType;
import app.clicks.ProvinceListener;
import app.clicks.UserViewHolder;
import app.departure.DepartureListener;
import app.departure.DepartureViewHolder;
import app.departure.DestinationListener;
import app.departure.DestinationRowType;
import app.departure.DestinationViewHolder;
import app.departure.TripType;
import app.binding.MediaRowBinding;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.place.ui.CountryListener;
import app.place.ui.CountryRowType;
import app.place.ui.CountryViewHolder;
import app.posts.DateFormatter;
import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.posts.ItemType;
import app.posts.PostActionListener;
import app.posts.PostViewHolder;
import app.profile.ClickableTextSpan;
import app.profile.BindingViewHolder;
import app.profile2.ClickHandler;
import app.session.LoaderRowBinding;
import util.StringFormatter;

import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.location.Province;
import com.brivovik.dat.models.logbook.LogBookCompanion;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.place.Country;
import com.brivovik.dat.models.trip.Departure;
import com.brivovik.dat.models.trip.Destination;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import views.CategoryItemBinding;
import views.ClickableItemBinding;
import views.ItemModel;
import views.ProductCategoryItemBinding;

/**
 * The adapter and its list are raw types, so every branch casts holders and items to the concrete
 * classes its list kind expects. A model of the wrong kind in items fails with ClassCastException
 * when its row is bound or its id is read.
 */
public final class MultiTypeAdapter2 extends RecyclerView.Adapter {

	/**
	 * Values of viewType for the five place and trip lists. The companion, logbook and review
	 * lists use the literals 0, 1 and 2 in the switches, and the photo list's 8 is reached through
	 * their default branches.
	 */
	static final int COUNTRY = 3;
	static final int DEPARTURE = 4;
	static final int DESTINATION = 5;
	static final int CITY = 6;
	static final int PROVINCE = 7;

	// Selects which kind of list this adapter renders; fixed by the constructor used.
	public final int viewType;

	/**
	 * Used to inflate every row layout and, in the review constructor, to resolve the anchor
	 * colour.
	 */
	public final Context context;
	/**
	 * The caller's list itself, not a copy. addMedias and updateData change it in place, so the
	 * caller sees the appended entries, and any change made from outside must be followed by a
	 * notify call to keep the rows in step.
	 */
	public ArrayList items;
	/**
	 * Typed as Object because its type depends on the list kind. It holds one of the listener
	 * interfaces, the photo list's BaseFragment, or, for reviews, a ForegroundColorSpan that
	 * onBindViewHolder attaches to the tail of a collapsed review.
	 */
	public final Object listener;
	/**
	 * For the eight data lists, true adds one loader row after the items. For the photo list it
	 * limits the view to one row, showing the first photo or the empty placeholder. Only the photo
	 * constructor sets it; the other lists start at false unless this public field is set from
	 * outside.
	 */
	public boolean showLoader;

	/**
	 * Appends picked photos (MediaUri) at the end of the list; a one-photo list (showLoader, always
	 * one row) has its photo replaced instead.
	 */
	public final void addMedias(java.util.List medias) {
		// Only a non-empty batch replaces the photo. An empty batch with showLoader falls through
		// to the append path, which adds nothing and notifies a zero-length range.
		// notifyItemChanged(0) rebinds the single row, and that rebind also lets the row's type
		// switch from EMPTY to IMAGE when the list was empty before.
		if (showLoader && !medias.isEmpty()) {
			items.clear();
			items.add(medias.get(0));
			notifyItemChanged(0);
			return;
		}
		// Without showLoader the photo list has a trailing empty row at index items.size(), and
		// inserting at the old size pushes it down. Example: two photos give rows 0 and 1 plus
		// empty row 2; adding one photo inserts a new row 2, and the empty row becomes row 3.
		int start = items.size();
		items.addAll(medias);
		notifyItemRangeInserted(start, medias.size());
	}

	/** The same as addMedias(List). */
	public final void addItems(java.util.List medias) {
		addMedias(medias);
	}

	/** The screen that owns this list (the constructor's listener), as the row click handlers read it. */
	public final Object getFragment() {
		return listener;
	}


	/**
	 * City list (kind 6). This constructor and the five other list constructors that take a
	 * listener interface end by calling setupAdapter, so the model ids from getItemId identify
	 * their rows.
	 */
	public MultiTypeAdapter2(Context context, ArrayList items, CityListener listener) {
		this.viewType = 6;
		this.context = context;
		this.items = items;
		this.listener = listener;
		setupAdapter();
	}

	/**
	 * Photo list (kind 8). The listener is cast to BaseFragment, so a PostActionListener that is
	 * not a BaseFragment throws ClassCastException here. setupAdapter is not called, so stable ids
	 * stay off for this list.
	 */
	public MultiTypeAdapter2(Context context, boolean showLoader, ArrayList items, PostActionListener listener) {
		this.viewType = 8;
		this.context = context;
		this.showLoader = showLoader;
		this.items = items;
		this.listener = (BaseFragment) listener;
	}

	public MultiTypeAdapter2(Context context, ArrayList items, CountryListener listener) {
		this.viewType = 3;
		this.context = context;
		this.items = items;
		this.listener = listener;
		setupAdapter();
	}

	public MultiTypeAdapter2(Context context, ArrayList items, ProvinceListener listener) {
		this.viewType = 7;
		this.context = context;
		this.items = items;
		this.listener = listener;
		setupAdapter();
	}

	public MultiTypeAdapter2(Context context, ArrayList items, DepartureListener listener) {
		this.viewType = 4;
		this.context = context;
		this.items = items;
		this.listener = listener;
		setupAdapter();
	}

	public MultiTypeAdapter2(Context context, ArrayList items, DestinationListener listener) {
		this.viewType = 5;
		this.context = context;
		this.items = items;
		this.listener = listener;
		setupAdapter();
	}

	public MultiTypeAdapter2(Context context, ArrayList items, CompanionListener listener) {
		this.viewType = 0;
		this.context = context;
		this.items = items;
		this.listener = listener;
		setupAdapter();
	}

	public MultiTypeAdapter2(Context context, ArrayList items, LogBookListener listener) {
		this.viewType = 1;
		this.context = context;
		this.items = items;
		this.listener = listener;
		setupAdapter();
	}

	/**
	 * Review list (kind 2). setupAdapter runs before the listener is assigned. The listener slot
	 * holds one colour span built from R.color.anchor, and that same object styles the tail of
	 * every collapsed review.
	 */
	public MultiTypeAdapter2(Context context, ArrayList items) {
		this.viewType = 2;
		this.context = context;
		this.items = items;
		setupAdapter();
		this.listener = new ForegroundColorSpan(context.getColor(R.color.anchor));
	}

	/**
	 * Each kind maps a position inside items to its data-row type, and a later position to its
	 * loader type, both taken from that kind's own enum. onCreateViewHolder and onBindViewHolder
	 * compare against the same enum values, so all three must use the same enum for a kind. For
	 * the photo list the extra position is EMPTY: with showLoader on and no photos, position 0
	 * gives 0 >= 0 and so EMPTY.
	 */
	@Override
	public final int getItemViewType(int position) {
		switch (viewType) {
			case PROVINCE:
				return position >= items.size() ? ListType.LOADER.getType() : ListType.PROVINCE.getType();
			case CITY:
				return position >= items.size() ? ListKind.LOADER.getType() : ListKind.CITY.getType();
			case COUNTRY:
				return position >= items.size() ? CountryRowType.LOADER.getType() : CountryRowType.COUNTRY.getType();
			case DEPARTURE:
				return position >= items.size() ? TripType.LOADER.getType() : TripType.DEPARTURE.getType();
			case DESTINATION:
				return (position >= items.size()) ? DestinationRowType.LOADER.getType() : DestinationRowType.DESTINATION.getType();
			case 0:
				return (position >= items.size()) ? AdapterType.LOADER.getType() : AdapterType.LOGBOOK_COMPANION.getType();
			case 1:
				return (position >= items.size()) ? LogBookRowType.LOADER.getType() : LogBookRowType.LOGBOOK.getType();
			case 2:
				return (position >= items.size()) ? app.profile.ItemType.LOADER.getType() : app.profile.ItemType.REVIEW.getType();
			default:
				return position >= items.size() ? ItemType.EMPTY.getType() : ItemType.IMAGE.getType();
		}
	}

	/**
	 * Data rows return their model's own id and the loader row returns 0, so each row keeps its id
	 * when rows are inserted before it.
	 */
	@Override
	public long getItemId(int position) {
		switch (viewType) {
			case PROVINCE:
				return position >= items.size() ? 0 : ((Province) items.get(position)).getId();
			case CITY:
				return position >= items.size() ? 0 : ((City) items.get(position)).getId();
			case COUNTRY:
				return position >= items.size() ? 0 : ((Country) items.get(position)).getId();
			case DEPARTURE:
				return position >= items.size() ? 0 : ((Departure) items.get(position)).getId();
			case DESTINATION:
				return position >= items.size() ? 0 : ((Destination) items.get(position)).getId();
			case 0:
				// Companion rows are identified by the id of their particular user, not of the
				// companion entry.
				return position >= items.size() ? 0 : ((LogBookCompanion) items.get(position)).getParticular().getId();
			case 1:
				return position >= items.size() ? 0 : ((SimpleLogBook) items.get(position)).getId();
			case 2:
				return position >= items.size() ? 0 : ((Review) items.get(position)).getId();
			default:
				// The photo list leaves ids to the base class; stable ids are not turned on for
				// it.
				return super.getItemId(position);
		}
	}

	/**
	 * Each data list reports one extra row when showLoader is on. Example: 20 provinces with
	 * showLoader give 21 rows, and row 20 is the loader.
	 */
	@Override
	public final int getItemCount() {
		switch (viewType) {
			case PROVINCE:
				return showLoader ? items.size() + 1 : items.size();
			case CITY:
				return showLoader ? items.size() + 1 : items.size();
			case COUNTRY:
				return showLoader ? items.size() + 1 : items.size();
			case DEPARTURE:
				return showLoader ? items.size() + 1 : items.size();
			case DESTINATION:
				return showLoader ? items.size() + 1 : items.size();
			case 0:
				return showLoader ? items.size() + 1 : items.size();
			case 1:
				return showLoader ? items.size() + 1 : items.size();
			case 2:
				return showLoader ? items.size() + 1 : items.size();
			default:
				// The photo list works the other way round. Without showLoader it shows every
				// photo plus the trailing empty row, so 0 photos give 1 row and 3 photos give 4.
				// With showLoader it always shows exactly one row.
				return !showLoader ? 1 + items.size() : 1;
		}
	}

	/**
	 * The viewType parameter is the row type from getItemViewType and shadows the field. The outer
	 * switch reads this.viewType for the list kind, and the inner test picks the data layout or
	 * the loader. Each data branch looks up its child views by id and throws NullPointerException
	 * with the missing id's resource name when the layout lacks one; the first missing view in
	 * check order is the one reported.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		switch (this.viewType) {
			case PROVINCE:
				// Fails at once with a NullPointerException naming "parent" if RecyclerView passes
				// null.
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == ListType.PROVINCE.getType()) {
					// attachToRoot is false because RecyclerView attaches the row itself; parent
					// still supplies the layout params used while inflating.
					var view = LayoutInflater.from(context).inflate(R.layout.province_list, parent, false);

					// findChildViewById searches the inflated row for the id, so a null result
					// means the layout has no such view.
					TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.province_text);
					if (text == null) {
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.province_text)));
					}

					// Province, city and country rows share ProductCategoryItemBinding, with only
					// the root layout and one text view. They differ only in layout file and
					// holder class.
					var itemBinding = new ProductCategoryItemBinding((LinearLayout) view, text);

					viewHolder = new ItemViewHolder(this, itemBinding);
				} else {
					// Every row type other than PROVINCE gets the shared loader layout. Its root
					// is cast to RelativeLayout, so that layout's root must be one.
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			case CITY:
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == ListKind.CITY.getType()) {
					var view = LayoutInflater.from(context).inflate(R.layout.city_list, parent, false);

					TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.city_text);
					if (text == null) {
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.city_text)));
					}

					var itemBinding = new ProductCategoryItemBinding((LinearLayout) view, text);

					viewHolder = new UserViewHolder(this, itemBinding);
				} else {
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			case COUNTRY:
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == CountryRowType.COUNTRY.getType()) {
					var view = LayoutInflater.from(context).inflate(R.layout.country_list, parent, false);
					TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.country_text);

					if (text == null) {
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.country_text)));
					}

					var itemBinding = new ProductCategoryItemBinding((LinearLayout) view, text);

					viewHolder = new CountryViewHolder(this, itemBinding);
				} else {
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			case DEPARTURE:
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == TripType.DEPARTURE.getType()) {
					// Departure rows need six children: name, image, date range, price, type text
					// and type icon.
					var view = LayoutInflater.from(context).inflate(R.layout.departure_card, parent, false);
					int id;
					TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.departure_name);
					if (name == null) {
						id = R.id.departure_name;
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
					} else {
						ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
						if (image == null) {
							id = R.id.image_view;
							throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
						} else {
							TextView dateRange = (TextView) ViewBindings.findChildViewById(view, R.id.date_range);
							if (dateRange == null) {
								id = R.id.date_range;
								throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
							} else {
								TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.departure_price);
								if (price == null) {
									id = R.id.departure_price;
									throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
								} else {
									TextView type = (TextView) ViewBindings.findChildViewById(view, R.id.departure_type);
									if (type == null) {
										id = R.id.departure_type;
										throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
									} else {
										ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.type_icon);
										if (typeIcon == null) {
											id = R.id.type_icon;
											throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
										} else {
											// The root is cast to CardView, so departure_card's
											// root element must be a CardView.
											var cardBinding = new CardBinding((CardView) view, name, image, dateRange, price, type, typeIcon);
											viewHolder = new DepartureViewHolder(this, cardBinding);
										}
									}
								}
							}
						}
					}
				} else {
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			case DESTINATION:
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == DestinationRowType.DESTINATION.getType()) {
					var view = LayoutInflater.from(context).inflate(R.layout.destination_list, parent, false);
					int id;
					TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.destination_text);
					if (text == null) {
						id = R.id.destination_text;
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
					} else {
						TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.destination_title);
						if (title == null) {
							id = R.id.destination_title;
							throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
						} else {
							CircleImageView image = (CircleImageView) ViewBindings.findChildViewById(view, R.id.avatar);
							if (image == null) {
								id = R.id.avatar;
								throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
							} else {
								// The indicator must exist for the check to pass, but it is not
								// passed to the binding, and destination rows never touch it.
								View indicator = ViewBindings.findChildViewById(view, R.id.indicator);
								if (indicator == null) {
									id = R.id.indicator;
									throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
								} else {
									var itemBinding = new ClickableItemBinding((LinearLayout) view, text, title, image);
									viewHolder = new DestinationViewHolder(this, itemBinding);
								}
							}
						}
					}
				} else {
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			case 0:
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == AdapterType.LOGBOOK_COMPANION.getType()) {
					// Companion rows need a number, a round image and a title.
					var view = LayoutInflater.from(context).inflate(R.layout.logbook_companion_list, parent, false);

					int id;
					TextView number = (TextView) ViewBindings.findChildViewById(view, R.id.companion_number);
					if (number == null) {
						id = R.id.companion_number;
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
					} else {
						CircleImageView image = (CircleImageView) ViewBindings.findChildViewById(view, R.id.companion_image);
						if (image == null) {
							id = R.id.companion_image;
							throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
						} else {
							TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
							if (title == null) {
								id = R.id.title;
								throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
							} else {
								var itemBinding = new ClickableItemBinding((LinearLayout) view, number, image, title);
								viewHolder = new ClickableViewHolder(this, itemBinding);
							}
						}
					}
				} else {
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			case 1:
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == LogBookRowType.LOGBOOK.getType()) {
					// Logbook rows need eight children; all of them are checked before the binding
					// is built.
					var view = LayoutInflater.from(context).inflate(R.layout.logbook_list, parent, false);

					int id;
					TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
					if (date == null) {
						id = R.id.date;
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
					} else {
						TextView duration = (TextView) ViewBindings.findChildViewById(view, R.id.duration);
						if (duration == null) {
							id = R.id.duration;
							throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
						} else {
							TextView maxDepth = (TextView) ViewBindings.findChildViewById(view, R.id.max_depth);
							if (maxDepth == null) {
								id = R.id.max_depth;
								throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
							} else {
								TextView number = (TextView) ViewBindings.findChildViewById(view, R.id.number);
								if (number == null) {
									id = R.id.number;
									throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
								} else {
									CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.avatar);
									if (avatar == null) {
										id = R.id.avatar;
										throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
									} else {
										View indicator = ViewBindings.findChildViewById(view, R.id.indicator);
										if (indicator == null) {
											id = R.id.indicator;
											throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
										} else {
											TextView diveName = (TextView) ViewBindings.findChildViewById(view, R.id.dive_name);
											if (diveName == null) {
												id = R.id.dive_name;
												throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
											} else {
												TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
												if (name == null) {
													id = R.id.name;
													throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
												} else {
													// ItemModel is filled field by field rather than
													// through a constructor, and every field is set
													// before the holder receives it.
													var layoutBinding = new ItemModel();
													layoutBinding.root = (LinearLayout) view;
													layoutBinding.date = date;
													layoutBinding.duration = duration;
													layoutBinding.maxDepth = maxDepth;
													layoutBinding.number = number;
													layoutBinding.avatar = avatar;
													layoutBinding.indicator = indicator;
													layoutBinding.diveName = diveName;
													layoutBinding.name = name;
													viewHolder = new LogBookViewHolder(this, layoutBinding);
												}
											}
										}
									}
								}
							}
						}
					}
				} else {
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			case 2:
				Intrinsics.checkNotNullParameter(parent, "parent");

				if (viewType == app.profile.ItemType.REVIEW.getType()) {
					// Review rows need seven children: product image, rating bar, label, text,
					// reviewer name, reviewer avatar and date.
					var view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);

					int id;
					ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.review_image);
					if (image == null) {
						id = R.id.review_image;
						throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
					} else {
						SvgRatingBar rating = (SvgRatingBar) ViewBindings.findChildViewById(view, R.id.rating);
						if (rating == null) {
							id = R.id.rating;
							throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
						} else {
							TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.label);
							if (label == null) {
								id = R.id.label;
								throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
							} else {
								TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.text);
								if (text == null) {
									id = R.id.text;
									throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
								} else {
									TextView displayName = (TextView) ViewBindings.findChildViewById(view, R.id.display_name);
									if (displayName == null) {
										id = R.id.display_name;
										throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
									} else {
										CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.review_avatar);
										if (avatar == null) {
											id = R.id.review_avatar;
											throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
										} else {
											TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.review_date);
											if (date == null) {
												id = R.id.review_date;
												throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
											} else {
												var reviewBinding = new CategoryItemBinding((LinearLayout) view, image, rating, label, text, displayName, avatar, date);
												viewHolder = new BindingViewHolder(this, reviewBinding);
											}
										}
									}
								}
							}
						}
					}
				} else {
					var customView = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
					viewHolder = new EmptyNotificationHolder((RelativeLayout) customView.root);
				}

				return viewHolder;
			default:
				Intrinsics.checkNotNullParameter(parent, "parent");

				// IMAGE rows use media_row, whose R.id.image_view child becomes the remove button
				// that onBindViewHolder wires up.
				if (viewType == ItemType.IMAGE.getType()) {
					var itemView = LayoutInflater.from(context).inflate(R.layout.media_row, parent, false);

					int id;
					ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, R.id.image);
					if (image == null) {
						id = R.id.image;
						throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
					} else {
						ImageView remove = (ImageView) ViewBindings.findChildViewById(itemView, R.id.image_view);
						if (remove == null) {
							id = R.id.image_view;
							throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
						} else {
							var binding = new MediaRowBinding((RelativeLayout) itemView, image, remove, 5);
							viewHolder = new PostViewHolder(this, binding);
						}
					}
				} else {
					// Any other photo-list row is the empty placeholder, inflated from
					// activity_notifications rather than the loader layout. The whole row is
					// clickable through a DebouncedClickListener wrapping a ClickHandler that is
					// given this adapter.
					var view = LayoutInflater.from(context).inflate(R.layout.activity_notifications, parent, false);
					if (view != null) {
						var customView = (RelativeLayout) view;
						viewHolder = new EmptyNotificationHolder(customView);
						customView.setOnClickListener(new DebouncedClickListener(new ClickHandler(1, this)));
					} else {
						throw new NullPointerException("rootView");
					}
				}

				return viewHolder;
		}
	}

	/**
	 * This throws if data is null. A one-photo list (showLoader, always one row) has its photo
	 * replaced by the first one given, as addMedias does.
	 */
	public void updateData(List data) {
		Intrinsics.checkNotNullParameter(data, "data");

		var items = this.items;
		if (showLoader && !data.isEmpty()) {
			items.clear();
			items.add(data.get(0));
			notifyItemChanged(0);
		} else {
			// Otherwise the batch is appended and the inserted range announced. With showLoader on
			// and an empty batch, this path adds nothing and announces a zero-length range.
			var position = items.size();
			items.addAll(data);
			notifyItemRangeInserted(position, data.size());
		}
	}

	/**
	 * Only data rows are filled. Each branch checks the holder's row type first, so loader and
	 * empty rows keep their inflated content and items is never read past its end. Each branch
	 * casts the holder to the class onCreateViewHolder created for that row type, so the two
	 * methods must agree on it.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		switch (viewType) {
			case PROVINCE:
				if (holder.getItemViewType() == ListType.PROVINCE.getType()) {
					var province = (Province) items.get(position);

					var viewHolder = (ItemViewHolder) holder;
					// A null entry in items throws here instead of leaving the row blank.
					Intrinsics.checkNotNullParameter(province, "province");

					TextView textView = viewHolder.binding.text;

					var place = province.getName();
					textView.setText(place);
				}

				break;
			case CITY:
				if (holder.getItemViewType() == ListKind.CITY.getType()) {
					var province = (City) items.get(position);

					var viewHolder = (UserViewHolder) holder;
					Intrinsics.checkNotNullParameter(province, "province");

					TextView textView = viewHolder.binding.text;

					var place = province.getName();
					textView.setText(place);
				}

				break;
			case COUNTRY:
				if (holder.getItemViewType() == CountryRowType.COUNTRY.getType()) {
					var country = (Country) items.get(position);

					var viewHolder = (CountryViewHolder) holder;
					Intrinsics.checkNotNullParameter(country, "country");

					TextView textView = viewHolder.binding.text;

					String place = country.getName();
					textView.setText(place);
				}

				break;
			case DEPARTURE:
				if (holder.getItemViewType() == TripType.DEPARTURE.getType()) {
					var departure = (Departure) items.get(position);

					var viewHolder = (DepartureViewHolder) holder;
					Intrinsics.checkNotNullParameter(departure, "departure");

					((RequestBuilder) Glide.with(viewHolder.listener.context).load(departure.getImage())
							.placeholder(R.drawable.notification_bg_icon))
							.into(viewHolder.binding.image);

					// Locale.ROOT keeps the upper-casing independent of the device language;
					// Turkish, for example, would map the letter i differently.
					viewHolder.binding.name.setText(departure.getName().toUpperCase(Locale.ROOT));
					viewHolder.binding.dateRange.setText(departure.getDateRangeText());

					// Only the exact string "Resort" gets the hotel icon. Every other type, null
					// included, gets the boat icon.
					int iconRes = Intrinsics.areEqual(departure.getType(), "Resort") ? R.drawable.outline_hotel_24 : R.drawable.outline_directions_boat_24;
					viewHolder.binding.typeIcon.setImageResource(iconRes);

					viewHolder.binding.type.setText(departure.getType());

					var price = departure.getPrice();
					// The currency formatter takes symbol placement, grouping and decimal mark
					// from the device's default locale. The currency itself is forced to euro
					// below, and at most two fraction digits are shown.
					var numberFormat = NumberFormat.getCurrencyInstance();

					Intrinsics.checkNotNullExpressionValue(numberFormat, "getCurrencyInstance(...)");
					numberFormat.setMaximumFractionDigits(2);

					var currency = Currency.getInstance("EUR");
					numberFormat.setCurrency(currency);

					String formattedPrice = numberFormat.format(price);
					Intrinsics.checkNotNullExpressionValue(formattedPrice, "format(...)");
					viewHolder.binding.price.setText(formattedPrice);
				}

				break;
			case DESTINATION:
				if (holder.getItemViewType() == DestinationRowType.DESTINATION.getType()) {
					var destination = (Destination) items.get(position);

					var viewHolder = (DestinationViewHolder) holder;
					Intrinsics.checkNotNullParameter(destination, "destination");

					((RequestBuilder) Glide.with(viewHolder.adapter.context).load(destination.getImage())
							.placeholder(R.drawable.picker_placeholder))
							.into(viewHolder.binding.image);

					viewHolder.binding.title.setText(destination.getTitle());

					// The description is parsed as HTML in legacy mode and flattened with
					// toString, so tags are removed and entities decoded, but all styling is
					// dropped and the row shows plain text.
					String fromHtml = HtmlCompat.fromHtml(destination.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
					viewHolder.binding.text.setText(fromHtml);
				}

				break;
			case 1:
				if (holder.getItemViewType() == LogBookRowType.LOGBOOK.getType()) {
					var logbook = (SimpleLogBook) items.get(position);

					var viewHolder = (LogBookViewHolder) holder;
					Intrinsics.checkNotNullParameter(logbook, "logbook");

					// Both branches set the avatar, so a recycled row never keeps the previous
					// dive's picture. A dive without an image shows the default avatar resource.
					if (logbook.getDive().getImage() != null) {
						((RequestBuilder) Glide.with(viewHolder.adapter.context).load(logbook.getDive().getImage().getUrl())
								.placeholder(R.drawable.picker_placeholder))
								.into(viewHolder.binding.avatar);
					} else viewHolder.binding.avatar.setImageResource(R.drawable.avatar);

					// Category id 1 gives the blue dot; every other id gives the green one.
					viewHolder.binding.indicator.setBackgroundResource(logbook.getDive().getCategory().getId() == 1 ?
							R.drawable.point_blue : R.drawable.point_green);

					SpannableString name = logbook.getDive().getStyledName(viewHolder.adapter.context);
					viewHolder.binding.name.setText(name);

					String text = logbook.getDive().getName();
					viewHolder.binding.diveName.setText(text);

					// The logbook date goes through DateFormatter and is shown as two-digit day,
					// two-digit month and four-digit year, so day 5 of month 3 starts with 05/03/.
					var toLocalDate = DateFormatter.toLocalDate(DateFormatter.INSTANCE, logbook.getDate());
					String dateString = DateFormatter.format("dd/MM/yyyy", toLocalDate);

					String numberText = String.valueOf(logbook.getNumber());
					viewHolder.binding.number.setText(numberText);

					viewHolder.binding.date.setText(dateString);

					// Depth gets a trailing "m" and duration a trailing apostrophe. Both values
					// appear exactly as the getters return them, with no rounding here.
					String maxDeepText = logbook.getMaxDeep() + "m";
					viewHolder.binding.maxDepth.setText(maxDeepText);

					String durationText = logbook.getDuration() + "'";
					viewHolder.binding.duration.setText(durationText);
				}

				break;
			case 0:
				if (holder.getItemViewType() == AdapterType.LOGBOOK_COMPANION.getType()) {
					var logbookCompanion = (LogBookCompanion) items.get(position);

					var companionHolder = (ClickableViewHolder) holder;
					Intrinsics.checkNotNullParameter(logbookCompanion, "logbookCompanion");

					((RequestBuilder) Glide.with(companionHolder.parent.context).load(logbookCompanion.getParticular().getProfileUrl())
							.placeholder(R.drawable.picker_placeholder))
							.into(companionHolder.binding.image);

					String displayName = logbookCompanion.getParticular().getDisplayName();
					TextView title = companionHolder.binding.title;
					title.setText(displayName);

					Particular particular = logbookCompanion.getParticular().getParticular();
					// Throws if the companion's user has no particular profile, so every companion
					// in the list must carry one.
					Intrinsics.checkNotNull(particular);

					// Both branches set the drawable and its padding because holders are recycled.
					// Without the else, a non-instructor row could keep the school icon left by an
					// earlier instructor row. The 8 is in dip units and is converted through
					// DimensionUtils.
					if (particular.isInstructor()) {
						title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
								companionHolder.parent.context.getDrawable(R.drawable.baseline_school_24), null);
						title.setCompoundDrawablePadding((int) DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8));
					} else {
						title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
						title.setCompoundDrawablePadding(0);
					}

					String text = String.valueOf(logbookCompanion.getNumber());
					companionHolder.binding.text.setText(text);
				}

				break;
			case 2:
				if (holder.getItemViewType() == app.profile.ItemType.REVIEW.getType()) {
					var review = (Review) items.get(position);

					var viewHolder = (BindingViewHolder) holder;
					Intrinsics.checkNotNullParameter(review, "review");

					((RequestBuilder) Glide.with(viewHolder.parent.context).load(review.getProduct().getMediaRequest(viewHolder.parent.context, 0))
							.placeholder(R.drawable.notification_bg_icon))
							.into(viewHolder.binding.image);

					Context mContext = viewHolder.parent.context;
					((RequestBuilder) Glide.with(mContext).load(review.getUser().getProfileUrl())
							.placeholder(R.drawable.picker_placeholder))
							.into(viewHolder.binding.avatar);

					// The label reads written_by when AnyUser.Companion.isSameUser finds that the
					// reviewer is the product's own user, and written_to otherwise.
					String label = viewHolder.parent.context.getString(
							AnyUser.Companion.isSameUser(review.getProduct().getUser(), review.getUser()) ? R.string.written_by : R.string.written_to);
					viewHolder.binding.label.setText(label);

					// Stored ratings use a scale twice that of the bar, so a rating of 7 shows as
					// 3.5 stars.
					float rating = review.getRating() / 2.0F;
					viewHolder.binding.rating.setRating(rating);

					String montetize = review.getText();
					// A missing text is shown as empty and never collapsed, since its length of 0
					// is within the 60-character limit.
					if (montetize == null) {
						montetize = "";
					}

					boolean isExpanded = review.isTextExpanded();
					SpannableString spannable;
					// Texts of up to 60 characters, and texts the user has expanded, are shown
					// whole. Longer ones keep their first 60 characters, combined with the
					// see_more string through StringFormatter. Example: an unexpanded
					// 100-character text shows 60 characters plus that string.
					if (montetize.length() <= 60 || isExpanded) {
						spannable = new SpannableString(montetize);
					} else {
						String spanString = montetize.substring(0, 60);
						Intrinsics.checkNotNullExpressionValue(spanString, "substring(...)");
						String formatted = StringFormatter.format(spanString, viewHolder.parent.context.getString(R.string.see_more));
						spannable = new SpannableString(formatted);

						// The clickable span and the colour span both run from index 60 to the end
						// of the formatted string, so the 60-character prefix must come first in
						// it. The colour span is the adapter's listener, a single object attached
						// to every collapsed row.
						int startIndex = 60;
						ClickableTextSpan clickableSpanNotification = new ClickableTextSpan(viewHolder.parent, viewHolder, 0);
						spannable.setSpan(clickableSpanNotification, startIndex, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannable.setSpan(viewHolder.parent.listener, startIndex, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					TextView textView = viewHolder.binding.text;
					textView.setText(spannable);
					// LinkMovementMethod routes taps to the ClickableTextSpan; without it the tail
					// would be coloured but would not respond to taps.
					textView.setMovementMethod(LinkMovementMethod.getInstance());

					String nameText = review.getUser().getDisplayName();
					viewHolder.binding.displayName.setText(nameText);

					// Single-digit days and months are not padded here, and the time uses the
					// 24-hour clock.
					String formattedDate = DateFormatter.format("d/M/yyyy - HH:mm", DateFormatter.toLocalDate(DateFormatter.INSTANCE, review.getCreatedAt()));
					viewHolder.binding.date.setText(formattedDate);
				}

				break;
			default:
				if (holder.getItemViewType() == ItemType.IMAGE.getType()) {
					var mediaUri = (MediaUri) items.get(position);

					var itemBase = (PostViewHolder) holder;
					Intrinsics.checkNotNullParameter(mediaUri, "mediaUri");

					// The photo is set directly on the ImageView from its URI, not loaded through
					// Glide as in the other lists.
					itemBase.binding.image.setImageURI(mediaUri.getUri());

					// The listener is set again on every bind, so a recycled holder's remove
					// button is rewired each time it shows a new row.
					var clickListener = new ClickDispatcher(3, itemBase.item, itemBase);
					itemBase.binding.remove.setOnClickListener(clickListener);
				}

				break;
		}
	}

	/** The set-up every constructor ends with: rows keep their ids across changes. */
	public final void setupAdapter() {
		// setHasStableIds must be called before any observer is registered, which means before the
		// adapter is attached to a RecyclerView; that is why the constructors call this. Once it
		// is on, RecyclerView uses the values from getItemId to track rows during recycling and
		// change animations.
		setHasStableIds(true);
	}
}
