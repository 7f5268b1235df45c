/*
 * Binds one post row of the wall in its constructor and then reacts to taps on it. The constructor
 * creates the post's ImagePagerAdapter, passing this holder to it. It shows the header and actions
 * only when the adapter's showLogBook flag allows, and builds a description with @mention spans.
 * Click callbacks open the logbook or the comments through the adapter's secondaryFragment. Like
 * toggles change the held post, redraw the row and report the new state to that fragment.
 */
package app.feed;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.posts.DateFormatter;
import app.review.ImagePagerAdapter;

import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import views.ItemModel;

import androidx.recyclerview.widget.RecyclerView;

public final class PostViewHolder2 extends RecyclerView.ViewHolder implements PostActionListener {
    public final WallAdapter adapter;
    public final ItemModel binding;
    public final ImagePagerAdapter likeHandler;
    /**
     * The post bound at construction; toggleLike always changes this object, whichever post a
     * callback receives.
     */
    public final Post post;

    public PostViewHolder2(WallAdapter adapter, ItemModel binding, Post post) {
        super((LinearLayout) binding.root);
        Intrinsics.checkNotNullParameter(post, "post");
        this.adapter = adapter;
        this.binding = binding;
        this.post = post;
        this.likeHandler = new ImagePagerAdapter(adapter.context, post, this);
        // 0 and 8 are View.VISIBLE and View.GONE. The actions layout also needs post.canView(), so
        // a post that cannot be viewed hides that layout even when showLogBook is set.
        int headerVisibility = adapter.showLogBook ? 0 : 8;
        ((RelativeLayout) binding.userHeader).setVisibility(headerVisibility);
        ((LinearLayout) binding.actionsLayout).setVisibility((adapter.showLogBook && post.canView()) ? 0 : 8);
        (Glide.with(adapter.context).load(post.getUser().getProfileUrl()).placeholder(2131165669))
                .into((CircleImageView) binding.avatarImage);
        // With neither text nor a logbook, the description is hidden and its text is left unset;
        // when both exist, the text wins over the logbook title.
        if (post.getText() == null && post.getLogbook() == null) {
            ((TextView) binding.descriptionText).setVisibility(8);
        } else {
            ((TextView) binding.descriptionText).setVisibility(0);
            SpannableString spannable;
            if (post.getText() != null) {
                // Text posts read as the display name, a space, then the text, with only the name
                // bold. Example: name "Ana" and text "hi @bo" give "Ana hi @bo", with bold over 0
                // to 3 and a mention span over 7 to 10.
                String spannedString = post.getUser().getDisplayName() + " " + post.getText();
                spannable = new SpannableString(spannedString);
                spannable.setSpan(adapter.boldSpan, 0, post.getUser().getDisplayName().length(), 33);
            } else {
                // Logbook posts get the same title as LogBookHeaderHolder: the resource string,
                // then " con" and the companion alias tags when there are any, with the resource
                // part bold.
                String text = adapter.context.getString(2131886454);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                SimpleLogBook logBook = post.getLogbook();
                // The logbook is non-null here because the text was null and the earlier test
                // ruled out both being null.
                Intrinsics.checkNotNull(logBook);
                if (!logBook.getCompanions().isEmpty()) {
                    String strA = text.concat(" con");
                    Iterator<AnyUser> it = post.getLogbook().getCompanions().iterator();
                    while (it.hasNext()) {
                        strA = strA + " " + it.next().getAliasTag();
                    }
                    text = strA;
                }
                spannable = new SpannableString(text);
                WallAdapter wallAdapter = this.adapter;
                spannable.setSpan(wallAdapter.boldSpan, 0, wallAdapter.context.getString(2131886454).length(), 33);
            }
            String spannedText = spannable.toString();
            Intrinsics.checkNotNullExpressionValue(spannedText, "toString(...)");
            ArrayList arrayList = new ArrayList();
            // Mentions are searched in the final string, so @words inside the display name or
            // companion tags get spans as well.
            Pattern pattern = Pattern.compile("@\\w+");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            Matcher matcher = pattern.matcher(spannedText);
            Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                arrayList.add(new int[]{start, end});
            }
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                Object range = arrayList.get(index);
                Intrinsics.checkNotNullExpressionValue(range, "get(...)");
                int[] iArr = (int[]) range;
                spannable.setSpan(new HashtagSpan(this.adapter, 1), iArr[0], iArr[1], 33);
            }
            ((TextView) binding.descriptionText).setText(spannable);
            ((TextView) binding.descriptionText).setMovementMethod(LinkMovementMethod.getInstance());
        }
        ((TextView) binding.dateText).setText(DateFormatter.INSTANCE.timeAgo(post.getCreatedAt()));
    }

    /** The media pager adapter of the post (WallAdapter's header pager). */
    public final ImagePagerAdapter getPagerAdapter() {
        return likeHandler;
    }

    @Override
    public final void onPostClick(Post post) {
        Intrinsics.checkNotNullParameter(post, "post");
        // A post linked to a logbook opens that logbook; any other post opens its comments.
        SimpleLogBook logBook = post.getLogbook();
        WallAdapter wallAdapter = this.adapter;
        if (logBook != null) {
            wallAdapter.secondaryFragment.openLogbook(logBook);
        } else {
            wallAdapter.secondaryFragment.openComments(post);
        }
    }

    @Override
    public final void onPostDoubleTap(Post post) {
        Intrinsics.checkNotNullParameter(post, "post");
        // A double tap toggles the like only for viewable posts, and passes the like button so the
        // haptic feedback comes from that button.
        if (post.canView()) {
            ImageView likeBtn = (ImageView) this.binding.likeBtn;
            Intrinsics.checkNotNullExpressionValue(likeBtn, "likeBtn");
            toggleLike(likeBtn);
        }
    }

    /** The header's like button (app.clicks.ClickDispatcher #4). */
    public final void onLikeClick(View view) {
        toggleLike(view);
    }

    public final void toggleLike(View view) {
        Post post = this.post;
        // The flag and the count move together by one; for example, 10 likes while liked becomes 9
        // likes and not liked.
        if (post.isLiked()) {
            post.setLikes(post.getLikes() - 1);
            post.setLiked(false);
        } else {
            post.setLikes(post.getLikes() + 1);
            post.setLiked(true);
        }
        // The row is redrawn first, then secondaryFragment receives the new liked state and the
        // post id; haptic constant 1 is HapticFeedbackConstants.VIRTUAL_KEY.
        this.adapter.notifyItemChanged(getAdapterPosition());
        this.adapter.secondaryFragment.onLikeUpdated(post.isLiked(), post.getId());
        view.performHapticFeedback(1);
    }
}
