/*
 * Inflates one suggested-user row, finds its avatar, name, alias and follow button, and fails fast
 * when one is missing. FriendSuggestionAdapter calls it from onCreateViewHolder.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** View binding of layout sa_item_suggested_user (one suggested user in the wall). */
public final class InfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final TextView aliasText;
    public final Button followButton;

    public InfoBinding(LinearLayout root, CircleImageView avatarImage, TextView nameText, TextView aliasText, Button followButton) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.aliasText = aliasText;
        this.followButton = followButton;
    }

    public static InfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Attach is false because the RecyclerView adds the row to the parent itself; the parent
        // only supplies the layout params.
        View view = inflater.inflate(R.layout.sa_item_suggested_user, parent, false);
        // id is updated before each lookup, so on failure it holds the first missing view's id,
        // for example sa_user_alias when avatar and name were found.
        int id = R.id.sa_user_avatar;
        CircleImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = R.id.sa_user_name;
            TextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = R.id.sa_user_alias;
                TextView alias = ViewBindings.findChildViewById(view, id);
                if (alias != null) {
                    id = R.id.sa_user_follow;
                    Button follow = ViewBindings.findChildViewById(view, id);
                    if (follow != null) {
                        // Reached only when all four views exist, and the root must be a
                        // LinearLayout for the cast.
                        return new InfoBinding((LinearLayout) view, avatar, name, alias, follow);
                    }
                }
            }
        }
        // Every failed check falls through to this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
