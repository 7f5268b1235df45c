/*
 * Holds one LinearLayout root and six child views, returning the root through getRoot and letting
 * callers read the children under whichever names they use. The constructor copies each of the six
 * views into alias fields, so every alias refers to the same view object as its positional field.
 * Nothing is checked here: callers pass views they already found and must cast them to their real
 * widget types.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by several screens whose generated bindings ended up as one class. The
 * seven-view constructor binds a LinearLayout root and six views in layout order: the feedback
 * form (app.account.ProfileEditFragment) and the instructor request (app.account.InstructorFragment)
 * read them as firstView to sixthView and cast them to their widget types.
 */
public final class PostsBinding implements ViewBinding {
    public final View rootView;
    public View firstView;
    public View secondView;
    public View thirdView;
    public View fourthView;
    public View fifthView;
    public View sixthView;
    // social_a: the new-post screen (CreatePostActivity) names the six views
    public View avatar;
    public View tagButton;
    public View tagContainer;
    public View postText;
    public View toolbar;
    public View userName;
    public View container;
    // start_market2: the feedback form's message input (firstView) and the instructor request's
    // type group (sixthView) under the names ActionClickListener2 reads.
    public View messageField;
    public View typeGroup;

    /**
     * Aliases: messageField and avatar are firstView, tagButton is secondView, tagContainer and
     * container are thirdView, postText is fourthView, toolbar is fifthView, and typeGroup and
     * userName are sixthView.
     */
    public PostsBinding(LinearLayout rootView, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.messageField = firstView;
        this.typeGroup = sixthView;
        this.avatar = firstView;
        this.tagButton = secondView;
        this.tagContainer = thirdView;
        this.postText = fourthView;
        this.toolbar = fifthView;
        this.userName = sixthView;
        this.container = thirdView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
