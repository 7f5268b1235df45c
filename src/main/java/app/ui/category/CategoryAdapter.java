/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor used: a list of
 * BiologyCategory rows for an AnimalsFragment, or a set of image Uris for a GalleryFragment with
 * numbered selection. The viewType field, not RecyclerView's view-type argument, picks both the
 * layout in onCreateViewHolder and the binding logic in onBindViewHolder, and the shared state
 * object changes type with it. Category rows pass clicks to CategoryClickListener, which flips the
 * expanded flag kept on each model and asks for a rebind. Gallery rows pass clicks to
 * SelectionClickListener, after which refresh rebinds every row so the selection numbers stay
 * current.
 */
package app.ui.category;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.viewbinding.ViewBindings;

import app.core.ImageItemBinding;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovik.dat.models.biology.BiologyCategory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.parcel.BaseFragment;

import app.gallery.GalleryFragment;
import app.gallery.SelectionClickListener;
import app.gallery.ThumbnailViewHolder;

import views.CategoryItemBinding;

import androidx.recyclerview.widget.RecyclerView;


public final class CategoryAdapter extends RecyclerView.Adapter {

    // StyleSpan for the category list, list of selected Uris for the gallery
    public final Object state;
    public final Context context;
    // 0: biology categories, 1: gallery images
    public final int viewType;
    /**
     * Holds BiologyCategory objects in mode 0 and Uri objects in mode 1; the casts in getItemId
     * and onBindViewHolder throw ClassCastException for anything else. The click listeners read it
     * live, so replacing or changing it must be followed by a notify call.
     */
    public ArrayList items;
    /**
     * An AnimalsFragment in mode 0 and a GalleryFragment in mode 1; CategoryClickListener casts it
     * back to AnimalsFragment.
     */
    public final BaseFragment host;

    /**
     * Category mode. Stable ids are switched on only here, so RecyclerView can match rows by
     * category id across data changes. The single StyleSpan kept in state is reused for every
     * row's second name.
     */
    public CategoryAdapter(Context context, ArrayList items, AnimalsFragment host) {
        viewType = 0;
        this.context = context;
        this.items = items;
        this.host = host;
        setHasStableIds(true);
        state = new StyleSpan(2);
    }

    /**
     * Gallery mode. State starts as an empty selection list whose order gives each selected image
     * its number, and stable ids stay off.
     */
    public CategoryAdapter(Context context, ArrayList items, GalleryFragment fragment) {
        viewType = 1;
        this.context = context;
        this.items = items;
        this.host = fragment;
        state = new ArrayList();
    }

    /**
     * Both modes count the backing list, so a null list throws NullPointerException here.
     */
    @Override
    public final int getItemCount() {
        switch (viewType) {

            default: {
                return items.size();
            }
        }
    }

    /**
     * Category rows report their model id, which the stable ids enabled in the first constructor
     * rely on; gallery rows fall back to RecyclerView's default.
     */
    @Override
    public long getItemId(int i) {
        switch (viewType) {
            case 0: {
                return ((BiologyCategory) items.get(i)).getId();
            }
            default: {
                return super.getItemId(i);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (viewType) {
            case 0: {
                CategoryViewHolder viewHolder = (CategoryViewHolder) baseViewHolder;
                BiologyCategory biologyCategory = (BiologyCategory) items.get(i);
                CategoryAdapter adapter = viewHolder.adapter;
                ((RequestBuilder) Glide.with(adapter.context).load(biologyCategory.getImage()).placeholder(2131165444)).into(viewHolder.binding.avatar);
                viewHolder.binding.name.setText(biologyCategory.getName());
                // Builds the count label; for example, a category with 12 animals shows "12
                // especies".
                StringBuilder sb = new StringBuilder();
                sb.append(biologyCategory.getAnimalsNumber());
                sb.append(" especies");
                viewHolder.binding.speciesCount.setText(sb.toString());
                String secondName = biologyCategory.getSecondName();
                // A null second name becomes an empty string so SpannableString gets real text;
                // the span then covers zero characters.
                if (secondName == null) {
                    secondName = "";
                }
                SpannableString spannableString = new SpannableString(secondName);
                spannableString.setSpan((StyleSpan) adapter.state, 0, spannableString.length(), 0);
                viewHolder.binding.secondName.setText(spannableString);
                String description = biologyCategory.getDescription();
                // A null description is shown as empty text rather than passed to setText as null.
                if (description == null) {
                    description = "";
                }
                viewHolder.binding.description.setText(description);
                // The expanded state lives on the model, not on the holder, so a recycled view
                // shows each category as the user left it. Collapsed rows keep one line ending in
                // an ellipsis.
                if (biologyCategory.isTextExpanded()) {
                    viewHolder.binding.expandIcon.setImageResource(2131165401);
                    viewHolder.binding.description.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.binding.description.setEllipsize(null);
                } else {
                    viewHolder.binding.expandIcon.setImageResource(2131165462);
                    viewHolder.binding.description.setMaxLines(1);
                    viewHolder.binding.description.setEllipsize(TextUtils.TruncateAt.END);
                }
                // This is set again on every bind. The container toggles the description through
                // mode 0, while the debounced mode-1 listener that CategoryViewHolder puts on the
                // root opens the category.
                CategoryClickListener l = new CategoryClickListener(adapter, viewHolder, 0);
                viewHolder.binding.container.setOnClickListener(l);
                break;
            }
            default: {
                ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) baseViewHolder;
                Uri uri = (Uri) items.get(i);
                CategoryAdapter adapter = viewHolder.adapter;
                Glide.with(adapter.context).load(uri).into(viewHolder.binding.image);
                // State holds the selection in pick order, and the index plus one is the badge
                // number, so the third Uri picked shows "3".
                ArrayList selectedItems = (ArrayList) adapter.state;
                // Both branches set the checkmark, the counter and the click listener, because a
                // recycled holder may still carry the previous row's selected look.
                if (selectedItems.contains(uri)) {
                    viewHolder.binding.checkmark.setVisibility(0);
                    viewHolder.binding.counter.setText(String.valueOf(selectedItems.indexOf(uri) + 1));
                    viewHolder.binding.counter.setVisibility(0);
                    // The SelectionClickListener is built with a different mode for selected and
                    // unselected images.
                    viewHolder.binding.image.setOnClickListener(new SelectionClickListener(adapter, uri, 0));
                } else {
                    viewHolder.binding.checkmark.setVisibility(8);
                    viewHolder.binding.counter.setVisibility(8);
                    viewHolder.binding.image.setOnClickListener(new SelectionClickListener(adapter, uri, 1));
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        switch (viewType) {
            case 0: {
                v = LayoutInflater.from(context).inflate(2131492904, viewGroup, false);
                // i1 always holds the id of the child currently being looked up. When a lookup
                // returns null, the nested checks fall through and the exception below names
                // exactly that view; for example, a layout without the expand icon fails with that
                // icon's resource name.
                int i1 = 2131296551;
                TextView name = (TextView) ViewBindings.findChildViewById(v, 2131296551);
                if (name != null) {
                    i1 = 2131296627;
                    ImageView expandIcon = (ImageView) ViewBindings.findChildViewById(v, 2131296627);
                    if (expandIcon != null) {
                        i1 = 2131296628;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(v, 2131296628);
                        if (container != null) {
                            i1 = 2131296702;
                            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(v, 2131296702);
                            if (avatar != null) {
                                i1 = 2131296856;
                                TextView speciesCount = (TextView) ViewBindings.findChildViewById(v, 2131296856);
                                if (speciesCount != null) {
                                    i1 = 2131296936;
                                    TextView secondName = (TextView) ViewBindings.findChildViewById(v, 2131296936);
                                    if (secondName != null) {
                                        i1 = 2131297127;
                                        TextView description = (TextView) ViewBindings.findChildViewById(v, 2131297127);
                                        if (description != null) {
                                            CategoryItemBinding binding = new CategoryItemBinding((LinearLayout) v, name, expandIcon, container, avatar, speciesCount, secondName, description);
                                            return new CategoryViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when some required child is missing; getResourceName turns
                // i1 into a readable name for the message.
                String resourceName = v.getResources().getResourceName(i1);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                v = LayoutInflater.from(context).inflate(2131492981, viewGroup, false);
                // The image layout uses the same lookup chain: image, then counter, then
                // checkmark, each required.
                int i1 = 2131296702;
                ImageView image = (ImageView) ViewBindings.findChildViewById(v, 2131296702);
                if (image != null) {
                    i1 = 2131297011;
                    TextView counter = (TextView) ViewBindings.findChildViewById(v, 2131297011);
                    if (counter != null) {
                        i1 = 2131297133;
                        View checkmark = ViewBindings.findChildViewById(v, 2131297133);
                        if (checkmark != null) {
                            ImageItemBinding binding = new ImageItemBinding((RelativeLayout) v, image, counter, checkmark, 5);
                            return new ThumbnailViewHolder(this, binding);
                        }
                    }
                }
                String resourceName = v.getResources().getResourceName(i1);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /** Rebinds every row (the gallery's selection changed: app.gallery.SelectionClickListener). */
    public final void refresh() {
        // A full rebind is needed rather than one item change, because removing one selected image
        // renumbers the counter of every image selected after it.
        notifyDataSetChanged();
    }
}
