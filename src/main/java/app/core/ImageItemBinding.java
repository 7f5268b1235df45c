/*
 * Holds the views of an inflated item or preview layout and returns the root RelativeLayout
 * through getRoot. Each constructor fills only its own layout's fields, so the others stay null
 * and callers must read only the fields of the kind they built. The preview constructor stores its
 * caption input twice, so captionInput and messageInput always hold the same EditText reference.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Merged view binding, chosen by kind. Kind 5: a gallery thumbnail (layout 0x7f0c0075, built by
 * app.ui.category.CategoryAdapter for app.gallery.ThumbnailViewHolder): the image, the selection
 * counter and the check mark. Other owners add their kind's constructor and fields here.
 */
public final class ImageItemBinding implements ViewBinding {
    /**
     * kind is final and set by both constructors; it records which group of fields is filled.
     */
    public final int kind;
    public final RelativeLayout root;
    public ImageView image;
    public TextView counter;
    public View checkmark;

    /**
     * Used for the thumbnail layout; closeButton, imageView, captionInput, messageInput and
     * sendButton stay null here.
     */
    public ImageItemBinding(RelativeLayout root, ImageView image, TextView counter, View checkmark, int kind) {
        this.root = root;
        this.image = image;
        this.counter = counter;
        this.checkmark = checkmark;
        this.kind = kind;
    }

    /** social_b: kind 4, the chat image preview (com.brivovik.dat.chat.ImagePreviewActivity, layout activity_image_preview). */
    public ImageView closeButton;
    public ImageView imageView;
    public android.widget.EditText captionInput;
    /** The caption field under the name app.chat.ImagePreviewClickListener reads. */
    public android.widget.EditText messageInput;
    public ImageView sendButton;

    public ImageItemBinding(RelativeLayout root, ImageView closeButton, ImageView imageView, android.widget.EditText captionInput, ImageView sendButton, int kind) {
        this.root = root;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.captionInput = captionInput;
        this.messageInput = captionInput;
        this.sendButton = sendButton;
        this.kind = kind;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
