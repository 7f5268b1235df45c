/*
 * RatingBar subclass that adds no behaviour of its own; its three constructors pass straight
 * through so the view can be built in code or inflated from XML, with or without a default style
 * attribute.
 */
package com.brivovik.dat.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The app's star rating bar (ratings lists, product seller, rating and review forms): a RatingBar
 * whose stars follow the theme's colours, read-only or editable as the layout says.
 */
public class SvgRatingBar extends AppCompatRatingBar {
    public SvgRatingBar(Context context) {
        super(context);
    }

    public SvgRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SvgRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
