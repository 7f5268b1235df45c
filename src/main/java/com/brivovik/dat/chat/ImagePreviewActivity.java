/*
 * Displays the image whose MediaUri arrives in the launching intent under INTENT_IMAGE, and fills
 * an editable caption with the INTENT_TEXT string from the same intent. onCreate inflates the
 * layout, checks that the four required child views exist and stores them in binding. It then
 * attaches ImagePreviewClickListener instances, each wrapped in a DebouncedClickListener: index 0
 * on the close button and index 1 on the send button. onBackPressed reads binding, so it relies on
 * onCreate having finished; it returns the possibly edited caption to the caller under the same
 * INTENT_TEXT key.
 */
package com.brivovik.dat.chat;

import app.chat.ImagePreviewClickListener;
import app.core.ImageItemBinding;
import androidx.appcompat.app.AppCompatActivity;
import app.posts.DebouncedClickListener;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.models.media.MediaUri;

public final class ImagePreviewActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Assigned only in onCreate, after every required view lookup has succeeded; until then the
     * null checks that read it throw UninitializedPropertyAccessException naming binding.
     */
    public ImageItemBinding binding;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        ImageItemBinding itemBinding = this.binding;
        if (itemBinding != null) {
            intent.putExtra("INTENT_TEXT", ((EditText) itemBinding.captionInput).getText().toString());
            // Result code 0 is Activity.RESULT_CANCELED. The result has to be set before
            // super.onBackPressed, which by default finishes the activity, or the caller would not
            // receive the caption.
            setResult(0, intent);
            super.onBackPressed();
            // Called after super.onBackPressed so that these enter and exit animation resources
            // replace the default closing transition.
            overridePendingTransition(2130771997, 2130772021);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are required. A missing bundle, a missing INTENT_IMAGE value or a missing
        // INTENT_TEXT string makes checkNotNull throw NullPointerException, and a Parcelable of
        // any other type fails the MediaUri cast.
        Bundle extras = getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        Parcelable localUri = extras.getParcelable("INTENT_IMAGE");
        Intrinsics.checkNotNull(localUri);
        MediaUri mediaUri = (MediaUri) localUri;

        Bundle extras2 = getIntent().getExtras();
        Intrinsics.checkNotNull(extras2);
        String text = extras2.getString("INTENT_TEXT");
        Intrinsics.checkNotNull(text);

        // Inflated with no parent and attachToRoot false, so the returned view is the layout root
        // itself, later cast to RelativeLayout and set as the content view.
        View inflate = getLayoutInflater().inflate(2131492969, null, false);
        // i is set to each id just before that id is looked up. If, say, the caption input is
        // absent, i still holds the caption id when control falls through to the exception at the
        // end.
        int i = 2131296437;
        ImageView imageViewCloseButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131296437);
        if (imageViewCloseButton != null) {
            i = 2131296702;
            ImageView imageViewImageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296702);
            if (imageViewImageView != null) {
                i = 2131296812;
                EditText editTextCaptionInput = (EditText) ViewBindings.findChildViewById(inflate, 2131296812);
                if (editTextCaptionInput != null) {
                    i = 2131297144;
                    ImageView imageViewSendButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131297144);
                    if (imageViewSendButton != null) {
                        this.binding = new ImageItemBinding((RelativeLayout) inflate, imageViewCloseButton, imageViewImageView, editTextCaptionInput, imageViewSendButton, 4);
                        setContentView((RelativeLayout) inflate);
                        ImageItemBinding itemBinding = this.binding;
                        if (itemBinding != null) {
                            ((ImageView) itemBinding.imageView).setImageURI(mediaUri.getUri());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageItemBinding itemBinding2 = this.binding;
                        if (itemBinding2 != null) {
                            ((EditText) itemBinding2.captionInput).setText(text);
                            ImageItemBinding itemBinding3 = this.binding;
                            if (itemBinding3 != null) {
                                // The same listener class serves both buttons; only the integer
                                // passed with this activity differs, 0 here and 1 for the send
                                // button.
                                DebouncedClickListener debouncedClickListener = new DebouncedClickListener(new ImagePreviewClickListener(this, 0));
                                ((ImageView) itemBinding3.closeButton).setOnClickListener(debouncedClickListener);
                                ImageItemBinding itemBinding4 = this.binding;
                                if (itemBinding4 != null) {
                                    DebouncedClickListener debouncedClickListener2 = new DebouncedClickListener(new ImagePreviewClickListener(this, 1));
                                    ((ImageView) itemBinding4.sendButton).setOnClickListener(debouncedClickListener2);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the id
        // left in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
