package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.actions.EmptyNotificationHolder;
import app.parcel.DimensionUtils;
import app.session.LoaderRowBinding;
import app.session.UserSession;
import app.transport.CallbackHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivovik.dat.R;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.user.AnyUser;
import de.hdodenhof.circleimageview.CircleImageView;

import app.util.BitmapDescriptors;
import com.bumptech.glide.load.model.GlideUrl;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import views.ItemModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists chat rooms with stable ids, plus one trailing loader row while hasMore is true.
 */
public final class ChatRoomsAdapter extends RecyclerView.Adapter {

    /** Redraws every row (the page loaders of app.core.DispatchTask call it after a page). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** Rows start..start+count-1 were added. */
    public final void notifyInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    public final Context context;
    public ArrayList<ChatRoom> rooms;
    public final ChatRoomsFragment listener;
    public boolean hasMore;
    public Long selectedRoomId;

    public ChatRoomsAdapter(Context context, ArrayList<ChatRoom> rooms, ChatRoomsFragment fragmentListener) {
        this.context = context;
        this.rooms = rooms;
        this.listener = fragmentListener;
        setHasStableIds();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the loader row, which always sits after the last room.
        if (hasMore) {
            return rooms.size() + 1;
        } else {
            return rooms.size();
        }
    }

    @Override
    public long getItemId(int i) {
        // The loader row has no room, so it gets the fixed id 0.
        if (i >= rooms.size()) {
            return 0L;
        } else {
            return ((ChatRoom) rooms.get(i)).getId();
        }
    }

    @Override
    public int getItemViewType(int i) {
        if (i >= rooms.size()) {
            return ChatListViewType.LOADER.getType();
        } else {
            return ChatListViewType.CHAT_ROOM.getType();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        int type = viewHolder.getItemViewType();
        if (type == ChatListViewType.CHAT_ROOM.getType()) {

            ChatRoom room = rooms.get(position);
            ChatRoomHolder holder = ((ChatRoomHolder) viewHolder);
            Intrinsics.checkNotNullParameter(room, "chatRoom");
            String photoUrl = room.getImageUrl(holder.adapter.context);
            // With an empty image URL the placeholder is set directly instead of starting a Glide
            // load.
            if (photoUrl.length() > 0) {
                GlideUrl avatarUrl;
                avatarUrl = new GlideUrl(photoUrl, new CallbackHandler(14, holder.adapter));
                ((RequestBuilder) Glide.with(holder.adapter.context).load(avatarUrl).placeholder(2131165669)).into((CircleImageView) holder.binding.avatar);
            } else {
                ((CircleImageView) holder.binding.avatar).setImageResource(2131165669);
            }
            ((TextView) holder.binding.title).setText(room.getTitle());
            int i2 = room.getType() == ChatRoom.ChatRoomType.PRODUCT ? View.VISIBLE : View.GONE;
            ((ImageView) holder.binding.productIcon).setVisibility(i2);
            ChatMessage lastMessage = room.getLastMessage();
            if (lastMessage != null) {
                LinearLayout lastMessageRow = (LinearLayout) holder.binding.lastMessageRow;
                lastMessageRow.setVisibility(View.VISIBLE);
                // The media icon shows when the last message has any media, either in its list or
                // as a local media URI.
                int z = CollectionsKt.lastOrNull(lastMessage.getMedias()) == null && lastMessage.getMediaUri() == null ? View.GONE : View.VISIBLE;
                ((ImageView) holder.binding.mediaIcon).setVisibility(z);
                // The stored text is encrypted with the room key and must be decrypted before
                // display.
                String textMessage = BitmapDescriptors.decryptText(room.getEncryptionKey(), lastMessage.getText());
                TextView lastMessageText = (TextView) holder.binding.lastMessageText;
                // Empty text, such as a media-only message, shows a fixed string instead of a
                // blank line.
                if (textMessage.length() > 0) {
                    lastMessageText.setText(textMessage);
                } else {
                    lastMessageText.setText(holder.adapter.context.getString(2131886540));
                }
            } else {
                ((LinearLayout) holder.binding.lastMessageRow).setVisibility(View.GONE);
            }
            if (room.getUnread() > 0) {
                ((RelativeLayout) holder.binding.unreadBadge).setVisibility(View.VISIBLE);
                String unreadCount;
                // Counts above 99 are capped, so 150 unread shows "+99".
                if (room.getUnread() > 99) {
                    unreadCount = "+99";
                } else {
                    unreadCount = String.valueOf(room.getUnread());
                }
                ((TextView) holder.binding.unreadCount).setText(unreadCount);
            } else {
                ((RelativeLayout) holder.binding.unreadBadge).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any type other than CHAT_ROOM gets the loader row.
        if (i == ChatListViewType.CHAT_ROOM.getType()) {
            View viewInflate = LayoutInflater.from(this.context).inflate(2131492910, viewGroup, false);
            int i2 = R.id.avatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(viewInflate, R.id.avatar);
            if (avatar != null) {
                i2 = R.id.product_icon;
                ImageView productIcon = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.product_icon);
                if (productIcon != null) {
                    i2 = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.title);
                    if (title != null) {
                        i2 = R.id.last_message_row;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.last_message_row);
                        if (linearLayout != null) {
                            i2 = R.id.media_icon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.media_icon);
                            if (imageView2 != null) {
                                i2 = R.id.last_message_text;
                                TextView lastMessageText = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.last_message_text);
                                if (lastMessageText != null) {
                                    i2 = R.id.unread_count;
                                    TextView unreadCount = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.unread_count);
                                    if (unreadCount != null) {
                                        i2 = R.id.unread_badge;
                                        RelativeLayout unreadBadge = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.unread_badge);
                                        if (unreadBadge != null) {
                                            LinearLayout linearLayout2 = (LinearLayout) viewInflate;
                                            ItemModel itemModel
                                                    = new ItemModel();
                                            itemModel.root = linearLayout2;
                                            itemModel.avatar = avatar;
                                            itemModel.productIcon = productIcon;
                                            itemModel.title = title;
                                            itemModel.lastMessageRow = linearLayout;
                                            itemModel.mediaIcon = imageView2;
                                            itemModel.lastMessageText = lastMessageText;
                                            itemModel.unreadCount = unreadCount;
                                            itemModel.unreadBadge = unreadBadge;
                                            return new ChatRoomHolder(this, (itemModel));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child view is missing; i2 holds the id of the first one
            // not found.
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
        } else {
            return new EmptyNotificationHolder((RelativeLayout) LoaderRowBinding.inflate(LayoutInflater.from(this.context), viewGroup).root);
        }
    }

    /**
     * Updates the room with roomId for a new message and returns true only when some room still
     * has unread messages after the change.
     */
    public final boolean updateRoom(long roomId, ChatMessage chatMessage) {
        Iterator it = rooms.iterator();
        int i = -1;
        int position = 0;
        while (true) {
            if (it.hasNext()) {
                if (((ChatRoom) it.next()).getId() == roomId) {
                    i = position;
                    break;
                }
                position = position + 1;
            } else {
                break;
            }
        }
        if (i >= 0) {
            // A message from the current user only moves the room's last read id; the unread count
            // and the row stay as they are.
            if (DimensionUtils.isSameUser(UserSession.INSTANCE, AnyUser.Companion, chatMessage.getUser())) {
                ((ChatRoom) rooms.get(i)).setNewLastReadMessageId(chatMessage.getId());
                return false;
            } else {
                ((ChatRoom) rooms.get(i)).setUnread(0);
                this.notifyItemChanged(i);

                Iterator it2 = rooms.iterator();
                while (it2.hasNext()) {
                    if (((ChatRoom) it2.next()).getUnread() > 0) {
                        return true;
                    }
                }
                return false;
            }
        }
        // An unknown roomId changes nothing.
        return false;
    }

    /**
     * Sets message as a room's last message and moves that room up above the first earlier room
     * that is older or has no last message.
     */
    public final void moveRoomToTop(ChatMessage message, Integer index) {
        int i = -1;
        // With no index given, the room is found by selectedRoomId; if none matches, nothing
        // changes.
        if (index == null) {
            Iterator it = rooms.iterator();
            int position = 0;
            while (true) {
                if (it.hasNext()) {
                    long id = ((ChatRoom) it.next()).getId();
                    Long selectedRoomId = this.selectedRoomId;
                    if (selectedRoomId != null && id == selectedRoomId.longValue()) {
                        i = position;
                        break;
                    }
                    position += 1;
                } else {
                    break;
                }
            }
            index = i >= 0 ? Integer.valueOf(i) : null;
        }
        if (index != null) {
            int intValue = index.intValue();
            ChatRoom chatRoom = (ChatRoom) rooms.get(intValue);
            chatRoom.setLastMessage(message);
            // The row is refreshed before any move, so the new last message shows even when the
            // room keeps its place.
            this.notifyItemChanged(intValue);
            if (intValue > 0) {
                for (int i2 = 0; i2 < intValue; i2++) {

                    ChatRoom other = rooms.get(i2);
                    if (other.getLastMessage() == null
                            || ((ChatMessage) other.getLastMessage()).getTimestamp() < message.getTimestamp()) {
                        // Removing at intValue before adding at i2 is safe because i2 is below
                        // intValue, so the index of the room being moved does not shift.
                        rooms.add(i2, rooms.remove(intValue));
                        this.notifyItemMoved(intValue, i2);
                        return;
                    }

                }
            }
        }
    }

    /** Rooms keep their ids across changes. */
    public final void setHasStableIds() {
        setHasStableIds(true);
    }
}
