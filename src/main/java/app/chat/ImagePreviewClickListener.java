/*
 * Click listener for ImagePreviewActivity's buttons, where action picks the behavior: going back,
 * or finishing with RESULT_OK and the message input's text under INTENT_TEXT.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivovik.dat.chat.ImagePreviewActivity;

import app.parcel.DimensionUtils;

public final class ImagePreviewClickListener implements View.OnClickListener {
	
	public final ImagePreviewActivity activity;
	public final int action;
	
	public ImagePreviewClickListener(ImagePreviewActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Action 0 closes the preview, any other action returns the entered text
		if (action == 0) {
			activity.onBackPressed();
		} else {
			final String newText = DimensionUtils.textOf(activity.binding.messageInput);
			final var resultData = new Intent();
			resultData.putExtra("INTENT_TEXT", newText);
			activity.setResult(Activity.RESULT_OK, resultData);
			activity.finish();
			// Called right after finish so this transition replaces the default closing animation.
			activity.overridePendingTransition(2130772018, 2130772023);
		}
	}
}
