/*
 * One object serves as both the activity-result callback and the Volley success listener of
 * CreatePostActivity. Both paths write into that activity's state: its selectedTags list, its tag
 * container and its result. The chips are always rebuilt from selectedTags, so that list is the
 * only source the chips reflect.
 */
package callbacks;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.wall.create.CreatePostActivity;

import java.util.ArrayList;

import app.clicks.ClickDispatcher;

/**
 * The new-post screen's callbacks (written by social_a for its screen):
 * - the answer of the tagged-users picker (SelectPostTaggedUsersActivity returns the chosen users
 *   under "USERS_ARRAY_INTENT"): they become the post's tags, shown as chips under the text;
 * - the answer of SEND_POST: the post is published, so the screen closes with RESULT_OK.
 */
public final class ImagePickCallback implements ActivityResultCallback<ActivityResult>, Response.Listener {
    public final CreatePostActivity activity;

    public ImagePickCallback(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // -1 is Activity.RESULT_OK. A cancelled pick, or one that returns no data, leaves the
        // current tags and chips untouched.
        if (result.getResultCode() != -1 || data == null) {
            return;
        }
        ArrayList users = data.getParcelableArrayListExtra("USERS_ARRAY_INTENT");
        // The old tags are cleared before the extra is checked, so an OK result without a
        // USERS_ARRAY_INTENT list removes every tag.
        activity.selectedTags.clear();
        if (users != null) {
            activity.selectedTags.addAll(users);
        }
        LinearLayout tagContainer = (LinearLayout) activity.binding.tagContainer;
        // Removing every chip first keeps the chips in step with selectedTags, instead of adding
        // duplicates on each pick.
        tagContainer.removeAllViews();
        // One chip per user, tagged with the user's prefixed id; a tap removes the tag
        // (app.clicks.ClickDispatcher #7).
        for (Object user : activity.selectedTags) {
            LinearLayout chip = new LinearLayout(activity);
            // The tag on each chip lets a chip be matched back to its user by the prefixed id.
            chip.setTag(((AnyUser) user).getPrefixedId());
            TextView alias = new TextView(activity);
            alias.setText(((AnyUser) user).getAliasTag());
            chip.addView(alias);
            chip.setOnClickListener(new ClickDispatcher(7, activity, user));
            tagContainer.addView(chip);
        }
    }

    @Override
    public void onResponse(Object response) {
        // Hides the loading view, then sets RESULT_OK (-1) before finish, so the caller sees a
        // successful result.
        activity.mViewLoadingHandler.hide();
        activity.setResult(-1);
        activity.finish();
    }
}
