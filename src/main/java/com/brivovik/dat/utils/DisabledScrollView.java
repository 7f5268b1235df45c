/*
 * A ScrollView whose scrolling is switched by one boolean field. The field starts false, so
 * scrolling stays off until setEnableScrolling(true) is called. While it is off, both touch hooks
 * return false, so this view neither intercepts nor consumes touches.
 */
package com.brivovik.dat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

// スクロールの有効・無効を切り替えられるスクロールビュー　無効時は触ると貫通する
public final class DisabledScrollView extends ScrollView {

    public boolean enableScrolling;

    public DisabledScrollView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag false the && short-circuits, so the ScrollView's own intercept and drag
        // tracking never run.
        return enableScrolling && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScrolling && super.onTouchEvent(ev);
    }

}
