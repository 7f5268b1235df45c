/*
 * One-argument callback for the posts screen, with kind choosing the job. Kind 2 takes a list of
 * saved media and opens a share chooser for the fragment's selectedPost; kinds 3 and 4 take a
 * VolleyError and hide MainActivity's loading overlay; every other kind takes a VolleyError and
 * resets the fragment's loading state.
 */
package app.feed;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.wall.Post;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WallActionHandler implements Function1 {
    public final int kind;
    public final PostsFragment owner;

    public WallActionHandler(PostsFragment postsFragment, int i) {
        this.kind = i;
        this.owner = postsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        switch (this.kind) {
            case 0:
                // The error itself is only checked for null and is otherwise unused.
                Intrinsics.checkNotNullParameter((VolleyError) event, "it");
                this.owner.resetLoading();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((VolleyError) event, "it");
                this.owner.resetLoading();
                return Unit.INSTANCE;
            case 2:
                List list = (List) event; // Cast param to List
                Intrinsics.checkNotNullParameter(list, "medias");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                Post post = this.owner.selectedPost;
                // selectedPost must still be set when the save completes, or checkNotNull throws.
                Intrinsics.checkNotNull(post);
                String text = post.getText();
                if (text != null) {
                    intent.putExtra("android.intent.extra.TEXT", text);
                }
                // The share starts as text only: text/plain, with the post text when the post has
                // any.
                intent.setType("text/plain");
                // With media, only the first item is attached as the stream, the type becomes
                // image/jpeg, and flag 1 (FLAG_GRANT_READ_URI_PERMISSION) lets the receiving app
                // read it. Example: three saved items share just item 0.
                if (!list.isEmpty()) {
                    intent.putExtra("android.intent.extra.STREAM", (Parcelable) list.get(0));
                    intent.setType("image/jpeg");
                    intent.addFlags(1);
                }
                // Wrapping the intent in a chooser shows the app picker on every share rather than
                // reusing a default app.
                Intent chooser = Intent.createChooser(intent, this.owner.getString(R.string.share_post_text));
                this.owner.startActivity(chooser);
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((VolleyError) event, "it");
                FragmentActivity hostActivity = this.owner.getActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((VolleyError) event, "it");
                FragmentActivity hostActivity2 = this.owner.getActivity();
                MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                if (mainActivity2 != null) {
                    mainActivity2.hideLoading();
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((VolleyError) event, "it");
                this.owner.resetLoading();
                return Unit.INSTANCE;
        }
    }
}
