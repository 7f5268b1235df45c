/*
 * Text view that also applies the line height a text appearance style declares whenever that style
 * is set. This is skipped when the theme's textAppearanceLineHeightEnabled attribute is false;
 * when that attribute is absent it counts as true. resolveLineHeight tries android:lineHeight
 * first and the plain lineHeight attribute second.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, com.google.android.material.R.styleable.MaterialTextAppearance);
            int resolveLineHeight = resolveLineHeight(getContext(), obtainStyledAttributes, com.google.android.material.R.styleable.MaterialTextAppearance_android_lineHeight, com.google.android.material.R.styleable.MaterialTextAppearance_lineHeight);
            obtainStyledAttributes.recycle();
            // A negative result means neither attribute gave a size, so the current line height is
            // kept.
            if (resolveLineHeight >= 0) {
                setLineHeight(resolveLineHeight);
            }
        }
    }

    /**
     * Returns the first non-negative pixel size among the given attribute indexes, or -1 when none
     * yields one. A value of type 2, TypedValue.TYPE_ATTRIBUTE, is a theme reference, so it is
     * resolved through the theme before its dimension is read. Other values are read directly.
     */
    public static int resolveLineHeight(Context context, TypedArray typedArray, int... iArr) {
        int i = -1;
        for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
            int i3 = iArr[i2];
            TypedValue typedValue = new TypedValue();
            if (typedArray.getValue(i3, typedValue) && typedValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                i = typedArray.getDimensionPixelSize(i3, -1);
            }
        }
        return i;
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
