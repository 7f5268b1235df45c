/*
 * Drives one RecyclerView in one of two modes fixed at construction: a list of biology animals
 * with a click listener, or the messages of one chat room. Every adapter method switches on kind.
 * In both modes the rows are the items followed, while showLoader is set, by one extra loader row
 * at position items.size(). appendItems grows the list and switches that loader on or off, and
 * updateMessageStatus finds a message by timestamp and redraws it after a send attempt. View
 * holders keep a reference back to this adapter and read context, callback and source through it
 * while binding.
 */
package app.ui.category;

import app.parcel.DimensionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

import androidx.viewbinding.ViewBindings;

import app.actions.EmptyNotificationHolder;
import app.chat.ChatRoomMessagesFragment;
import app.chat.MessageViewType;
import app.chat.MessagesLoaderHolder;
import app.clicks.ClickDispatcher;
import app.util.BitmapDescriptors;
import com.bumptech.glide.load.model.GlideUrl;
import app.parcel.BaseFragment;
import app.place.ui.ActionClickListener;
import androidx.recyclerview.widget.RecyclerView;

import app.session.LoaderRowBinding;
import kotlin.collections.CollectionsKt;
import views.BiologyCategoryItemBinding;
import views.ShapeModel;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.media.MediaUri;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnimalChatAdapter extends RecyclerView.Adapter {

    // StyleSpan for animal names, or the chat fragment
    public final Object callback;
    public final Context context;
    /**
     * Raw list stored as passed, not copied. It holds BiologyAnimal objects in kind 0 and
     * ChatMessage objects in kind 1, and every read casts to that type, so an item of the other
     * type throws ClassCastException when it is bound.
     */
    public ArrayList items;
    // Animal click listener, or the ChatRoom
    public final Object source;
    /**
     * When true, getItemCount reports one more row than items holds, and that last position gets
     * the loader view type. It starts false, so a new adapter shows no loader until appendItems
     * passes hasMore as true.
     */
    public boolean showLoader;
    // 0 lists biology animals, 1 lists chat messages
    public final int kind;

    /**
     * Animal mode keeps the listener in source and puts an italic StyleSpan in callback (style 2
     * is Typeface.ITALIC); onBindViewHolder applies that span to each animal name. Stable IDs come
     * from getItemId.
     */
    public AnimalChatAdapter(Context context, ArrayList items, OnAnimalSelectedListener callback) {
        kind = 0;
        this.context = context;
        this.items = items;
        this.source = (BaseFragment) callback;
        setHasStableIds(true);
        this.callback = new StyleSpan(2);
    }

    /**
     * Chat mode keeps the room in source, so binding can read its encryption key and image URL,
     * and keeps the fragment in callback.
     */
    public AnimalChatAdapter(Context context, ChatRoom chatRoom, ArrayList items, ChatRoomMessagesFragment callback) {
        kind = 1;
        this.context = context;
        this.source = chatRoom;
        this.items = items;
        this.callback = callback;
        setHasStableIds(true);
    }

    /**
     * Builds each binding by hand. Each required child is looked up in order, and missingId is
     * moved to that child's ID just before the lookup, so when a lookup comes back null the thrown
     * NullPointerException names that view's resource.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        String rn;
        Context context;
        switch (kind) {
            case 0:
                context = this.context;
                if (viewType == AnimalItemType.ANIMAL.getType()) {
                    View itemView = LayoutInflater.from(context).inflate(2131492898, parent, false);
                    int missingId = 2131296465;
                    TextView firstLabel = (TextView) ViewBindings.findChildViewById(itemView, 2131296465);
                    if (firstLabel != null) {
                        missingId = 2131296702;
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(itemView, 2131296702);
                        if (iconView != null) {
                            missingId = 2131296856;
                            TextView secondLabel = (TextView) ViewBindings.findChildViewById(itemView, 2131296856);
                            if (secondLabel != null) {
                                LinearLayout root = (LinearLayout) itemView;
                                BiologyCategoryItemBinding itemBinding = new BiologyCategoryItemBinding(root, firstLabel, iconView, secondLabel);
                                return new AnimalViewHolder(this, itemBinding);
                            }
                        }
                    }
                    // Reached only when a lookup above returned null; missingId then holds the ID
                    // of the first child that was absent.
                    rn = itemView.getResources().getResourceName(missingId);
                    rn = "Missing required view with ID: ".concat(rn);
                    throw new NullPointerException(rn);
                } else {
                    // getItemViewType returns only ANIMAL or LOADER in this mode, so this branch
                    // builds the trailing loader row inside an EmptyNotificationHolder.
                    LoaderRowBinding loaderBinding = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
                    return new EmptyNotificationHolder((RelativeLayout) loaderBinding.root);
                }
            default:
                context = this.context;
                if (viewType == MessageViewType.CHAT_MESSAGE.getType()) {
                    View itemView = LayoutInflater.from(context).inflate(2131492907, parent, false);
                    int missingId = 2131296534;
                    LinearLayout topRightCorner = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131296534);
                    if (topRightCorner != null) {
                        missingId = 2131296621;
                        ImageView bottomLeftCorner = (ImageView) ViewBindings.findChildViewById(itemView, 2131296621);
                        if (bottomLeftCorner != null) {
                            missingId = 2131296756;
                            LottieAnimationView topRightSize = (LottieAnimationView) ViewBindings.findChildViewById(itemView, 2131296756);
                            if (topRightSize != null) {
                                missingId = 2131296800;
                                ImageView topLeftSize = (ImageView) ViewBindings.findChildViewById(itemView, 2131296800);
                                if (topLeftSize != null) {
                                    missingId = 2131296806;
                                    TextView bottomRightSize = (TextView) ViewBindings.findChildViewById(itemView, 2131296806);
                                    if (bottomRightSize != null) {
                                        missingId = 2131296808;
                                        LinearLayout bottomRightCorner = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131296808);
                                        if (bottomRightCorner != null) {
                                            missingId = 2131296809;
                                            TextView bottomLeftSize = (TextView) ViewBindings.findChildViewById(itemView, 2131296809);
                                            if (bottomLeftSize != null) {
                                                missingId = 2131296811;
                                                FrameLayout rightEdge = (FrameLayout) ViewBindings.findChildViewById(itemView, 2131296811);
                                                if (rightEdge != null) {
                                                    missingId = 2131296813;
                                                    TextView topEdge = (TextView) ViewBindings.findChildViewById(itemView, 2131296813);
                                                    if (topEdge != null) {
                                                        missingId = 2131296974;
                                                        CircleImageView bottomEdge = (CircleImageView) ViewBindings.findChildViewById(itemView, 2131296974);
                                                        if (bottomEdge != null) {
                                                            missingId = 2131297246;
                                                            View leftEdge = ViewBindings.findChildViewById(itemView, 2131297246);
                                                            if (leftEdge != null) {
                                                                LinearLayout root = (LinearLayout) itemView;
                                                                // ShapeModel is used here as a plain holder whose
                                                                // fields are filled one by one with the message
                                                                // row's views. onBindViewHolder casts each field
                                                                // back to a concrete view type, so each view must
                                                                // stay in the field it is assigned to below.
                                                                ShapeModel messageBinding = new ShapeModel(0);
                                                                messageBinding.topLeftCorner = root;
                                                                messageBinding.topRightCorner = topRightCorner;
                                                                messageBinding.bottomLeftCorner = bottomLeftCorner;
                                                                messageBinding.topRightSize = topRightSize;
                                                                messageBinding.topLeftSize = topLeftSize;
                                                                messageBinding.bottomRightSize = bottomRightSize;
                                                                messageBinding.bottomRightCorner = bottomRightCorner;
                                                                messageBinding.bottomLeftSize = bottomLeftSize;
                                                                messageBinding.rightEdge = rightEdge;
                                                                messageBinding.topEdge = topEdge;
                                                                messageBinding.bottomEdge = bottomEdge;
                                                                messageBinding.leftEdge = leftEdge;
                                                                return new MessagesLoaderHolder(this, messageBinding);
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
                    rn = itemView.getResources().getResourceName(missingId);
                    rn = "Missing required view with ID: ".concat(rn);
                    throw new NullPointerException(rn);
                } else {
                    // Any type other than CHAT_MESSAGE, which is only ever LOADER, gets the same
                    // loader row as animal mode.
                    LoaderRowBinding loaderBinding = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
                    return new EmptyNotificationHolder((RelativeLayout) loaderBinding.root);
                }
        }
    }

    /**
     * Binds only item rows; loader rows need nothing set. Each visibility and listener is set in
     * both branches because holders are recycled, and a row must not keep state from the item it
     * showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (kind) {
            case 0:
                if (viewHolder.getItemViewType() == AnimalItemType.ANIMAL.getType()) {
                    // position is below items.size() here, because getItemViewType gives the item
                    // type only to such positions.
                    BiologyAnimal animal = (BiologyAnimal) this.items.get(position);
                    AnimalViewHolder animalHolder = (AnimalViewHolder) viewHolder;
                    Intrinsics.checkNotNullParameter(animal, "biologyAnimal");
                    AnimalChatAdapter adapter = animalHolder.listener;
                    RequestManager requestManager = Glide.with(adapter.context);
                    // Only the first media entry is used as the icon. With no media, the model
                    // passed to load is null.
                    Media media = (Media) CollectionsKt.firstOrNull(animal.getMedias());
                    RequestBuilder request = (RequestBuilder) requestManager
                            .load(media != null ? media.getUrl() : null)
                            .placeholder(2131165444);
                    BiologyCategoryItemBinding binding = animalHolder.binding;
                    request.into(binding.icon);
                    SpannableString name = new SpannableString(animal.getName());
                    // The single span object held in callback covers the whole name, from 0 to its
                    // length.
                    name.setSpan((StyleSpan) adapter.callback, 0, name.length(), 0);
                    binding.subtitle.setText(name);
                    String commonName = animal.getCommonName();
                    TextView title = binding.title;
                    // A row with no common name hides the title (8 is View.GONE) instead of
                    // leaving an empty line; 0 is View.VISIBLE.
                    if (commonName != null) {
                        title.setVisibility(0);
                        title.setText(commonName);
                    } else {
                        title.setVisibility(8);
                    }
                }
                return;
            default:
                if (viewHolder.getItemViewType() == MessageViewType.CHAT_MESSAGE.getType()) {
                    ChatMessage message = (ChatMessage) this.items.get(position);
                    MessagesLoaderHolder loaderHolder = (MessagesLoaderHolder) viewHolder;
                    Intrinsics.checkNotNullParameter(message, "chatMessage");
                    boolean showingDate = message.isShowingDate();
                    ShapeModel binding = loaderHolder.binding;
                    AnimalChatAdapter chatAdapter = loaderHolder.adapter;
                    // The date header is shown only on messages flagged to show it, and its text
                    // comes from getDayLabel with the adapter's context.
                    if (showingDate) {
                        ((LinearLayout) binding.topRightCorner).setVisibility(0);
                        String dayLabel = message.getDayLabel(chatAdapter.context);
                        ((TextView) binding.bottomLeftSize).setText(dayLabel);
                    } else {
                        ((LinearLayout) binding.topRightCorner).setVisibility(8);
                    }
                    // The thumbnail appears when the message has a MediaUri or at least one media
                    // entry. When both exist, the MediaUri is used; otherwise the image comes from
                    // getMediaImage. Each source gets its own ClickDispatcher, which carries the
                    // object that was loaded.
                    if (message.getMediaUri() == null && CollectionsKt.firstOrNull(message.getMedias()) == null) {
                        ((ImageView) binding.topLeftSize).setVisibility(8);
                    } else {
                        ((ImageView) binding.topLeftSize).setVisibility(0);
                        MediaUri uri = message.getMediaUri();
                        ImageView thumb = (ImageView) binding.topLeftSize;
                        if (uri != null) {
                            ((RequestBuilder) Glide.with(chatAdapter.context).load(uri.getUrl()).placeholder(2131165444)).into(thumb);
                            thumb.setOnClickListener(new ClickDispatcher(12, chatAdapter, uri));
                        } else {
                            GlideUrl avatar = message.getMediaImage(chatAdapter.context);
                            ((RequestBuilder) Glide.with(chatAdapter.context).load(avatar).placeholder(2131165444)).into(thumb);
                            thumb.setOnClickListener(new ClickDispatcher(13, chatAdapter, avatar));
                        }
                    }
                    // getText is passed through BitmapDescriptors.decrypt with the room's
                    // encryption key on every bind. An empty result hides the text view.
                    String decrypted = BitmapDescriptors.decrypt(((ChatRoom) chatAdapter.source).getEncryptionKey(), message.getText());
                    if (decrypted.length() > 0) {
                        ((TextView) binding.bottomRightSize).setVisibility(0);
                        ((TextView) binding.bottomRightSize).setText(decrypted);
                    } else {
                        ((TextView) binding.bottomRightSize).setVisibility(8);
                    }
                    // leftEdge is shown only when both the thumbnail and the text are visible, so
                    // a message with only an image or only text does not get it. These checks read
                    // the visibilities set just above, so they must stay after those steps.
                    boolean condA = ((ImageView) binding.topLeftSize).getVisibility() == 0;
                    int visibility;
                    if (condA) {
                        boolean condB = ((TextView) binding.bottomRightSize).getVisibility() == 0;
                        if (condB) {
                            visibility = 0;
                        } else {
                            visibility = 8;
                        }
                    } else {
                        visibility = 8;
                    }
                    ((View) binding.leftEdge).setVisibility(visibility);
                    String timeText = message.getTimeText();
                    ((TextView) binding.topEdge).setText(timeText);
                    // The room's image marks the last-read message, and it uses a different
                    // placeholder from the thumbnails.
                    boolean showingLastRead = message.isShowingIsLastRead();
                    CircleImageView target = (CircleImageView) binding.bottomEdge;
                    if (showingLastRead) {
                        target.setVisibility(0);
                        Context context = chatAdapter.context;
                        ((RequestBuilder) Glide.with(context).load(((ChatRoom) chatAdapter.source).getImageUrl(context)).placeholder(2131165669))
                                .into(target);
                    } else {
                        target.setVisibility(8);
                    }
                    // The animation runs while isLoading is true; updateMessageStatus clears that
                    // flag.
                    if (message.isLoading()) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                    ((LottieAnimationView) binding.topRightSize).setVisibility(visibility);
                    boolean error = message.isError();
                    View row = (FrameLayout) binding.rightEdge;
                    ImageView errorIcon = (ImageView) binding.bottomLeftCorner;
                    // A failed message shows the error icon, and its bubble becomes tappable
                    // through ActionClickListener. The listener is cleared otherwise, so a
                    // recycled row does not keep a failed message's action.
                    if (error) {
                        errorIcon.setVisibility(0);
                        row.setOnClickListener(new ActionClickListener(chatAdapter, loaderHolder, message, 5));
                    } else {
                        errorIcon.setVisibility(8);
                        row.setOnClickListener(null);
                    }
                    int bg;
                    if (message.isSelf()) {
                        bg = 2131165360;
                    } else {
                        bg = 2131165345;
                    }
                    row.setBackgroundResource(bg);
                    // New MATCH_PARENT by WRAP_CONTENT parameters are built on each bind. Own
                    // messages get a start margin of 48 converted by applyDimension with unit 1,
                    // and other messages get the same margin at the end, so each bubble is kept
                    // off the opposite edge.
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    int marginStart;
                    if (message.isSelf()) {
                        marginStart = (int) DimensionUtils.applyDimension(1, Integer.valueOf(48));
                    } else {
                        marginStart = 0;
                    }
                    int marginEnd;
                    if (message.isSelf()) {
                        marginEnd = 0;
                    } else {
                        marginEnd = (int) DimensionUtils.applyDimension(1, Integer.valueOf(48));
                    }
                    params.setMargins(marginStart, 0, marginEnd, 0);
                    LinearLayout container = (LinearLayout) binding.bottomRightCorner;
                    container.setLayoutParams(params);
                    int gravity;
                    if (message.isSelf()) {
                        // 8388613 is Gravity.END and 8388611 is Gravity.START, so own messages sit
                        // on the end side and others on the start side.
                        gravity = 8388613;
                    } else {
                        gravity = 8388611;
                    }
                    container.setGravity(gravity);
                }
                return;
        }
    }

    /**
     * Every position past the last item gets the loader type. Example: with 10 items and
     * showLoader true, getItemCount is 11, positions 0 to 9 are items, and position 10 is the
     * loader.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (kind) {
            case 0:
                if (position >= this.items.size()) {
                    return AnimalItemType.LOADER.getType();
                } else {
                    return AnimalItemType.ANIMAL.getType();
                }
            default:
                if (position >= this.items.size()) {
                    return MessageViewType.LOADER.getType();
                } else {
                    return MessageViewType.CHAT_MESSAGE.getType();
                }
        }
    }

    /**
     * Adds one for the loader row while showLoader is set, so an empty list with the loader on
     * still gives a count of 1.
     */
    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                if (this.showLoader) {
                    return this.items.size() + 1;
                } else {
                    return this.items.size();
                }
            default:
                if (this.showLoader) {
                    return this.items.size() + 1;
                } else {
                    return this.items.size();
                }
        }
    }

    /**
     * Item rows return their model's id as the stable ID. The loader position has no model and
     * returns 0.
     */
    @Override
    public final long getItemId(int position) {
        switch (kind) {
            case 0:
                if (position >= this.items.size()) {
                    return 0L;
                } else {
                    return ((BiologyAnimal) this.items.get(position)).getId();
                }
            default:
                if (position >= this.items.size()) {
                    return 0L;
                } else {
                    return ((ChatMessage) this.items.get(position)).getId();
                }
        }
    }

    /**
     * Appends after the current rows. With 10 items, base is 10 (where the loader row sat); adding 5
     * items notifies the range starting at 10 with count 5, then the loader's removal if `hasMore` is
     * false. `showLoader` is updated before the notify, so the count already reflects `hasMore`.
     */
    public void appendItems(List items, boolean hasMore) {
        int base = this.items.size();
        boolean hadLoader = this.showLoader;
        this.showLoader = hasMore;
        this.items.addAll(items);
        // The argument is cast to ArrayList only after addAll has run, so passing another List
        // type adds the items and then throws ClassCastException before any notify.
        int count = ((ArrayList) items).size();
        notifyItemRangeInserted(base, count);
        // Only a loader that was showing and is now off is removed. After the insert it sits at
        // base + count; for example, 10 + 5 gives 15.
        if (hadLoader && !hasMore) {
            notifyItemRemoved(base + count);
        }
    }

    /**
     * Works only in chat mode, because every item is cast to ChatMessage. The first item whose
     * timestamp equals oldMessage's is updated. If none matches, the method returns without
     * notifying. On success the error flag is cleared and newMessage's timestamp is copied onto
     * the stored item, so later lookups by the new timestamp find it; newMessage must be non-null
     * in that case. On failure the error flag is set. In both cases loading stops and only that
     * row is redrawn.
     */
    public void updateMessageStatus(boolean success, ChatMessage oldMessage, ChatMessage newMessage) {
        int index = -1;
        Iterator it = this.items.iterator();
        int idx = 0;
        while (it.hasNext()) {
            ChatMessage next = (ChatMessage) it.next();
            // Timestamps act as the key here. If two messages share a timestamp, the one earlier
            // in the list is updated.
            if (next.getTimestamp() == oldMessage.getTimestamp()) {
                index = idx;
                break;
            }
            idx = idx + 1;
        }
        if (index < 0) {
            return;
        }
        if (success) {
            ChatMessage msg = (ChatMessage) this.items.get(index);
            msg.setError(false);
            msg = (ChatMessage) this.items.get(index);
            Intrinsics.checkNotNull(newMessage);
            msg.setTimestamp(newMessage.getTimestamp());
        } else {
            ChatMessage msg = (ChatMessage) this.items.get(index);
            msg.setError(true);
        }
        ((ChatMessage) this.items.get(index)).setLoading(false);
        notifyItemChanged(index);
    }
}
