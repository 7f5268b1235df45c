/*
 * Draws a ClickableSpan's text in a colour from resources each time the text is drawn. The span
 * stays clickable for the framework but does nothing when tapped.
 */
package com.brivovik.dat.tablero;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivovik.dat.R;

/**
 * Span that colours a "#tag" of a news text with the main blue. The tag only stands out: a tap on
 * it opens nothing.
 */
public class Hashtag extends ClickableSpan {

	private final Context context;

	public Hashtag(Context ctx) {
		context = ctx;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(R.color.azul_principal));
		// Turns off the underline that ClickableSpan draws by default.
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
	}
}
