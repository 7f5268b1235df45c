package com.brivovik.dat.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.posts.HtmlUtils;

/**
 * Helpers for the images the detail screens show.
 */
public class ImageViewUtils {

	/**
	 * Writes the bitmap the view shows to a PNG file in the app's temporary files, for sharing, and
	 * returns its file provider URI; null when the view shows no bitmap or the file could not be
	 * written.
	 */
	public static Uri getLocalBitmapUri(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
		try {
			File file = new File(new File(imageView.getContext().getFilesDir(), "temp_files"), "share_image_" + System.currentTimeMillis() + ".png");
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			return HtmlUtils.getTempFileUri(imageView.getContext(), file);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
