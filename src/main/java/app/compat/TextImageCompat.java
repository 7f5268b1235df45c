/*
 * Static one-call wrappers around framework PrecomputedText and ImageDecoder APIs, each taking the
 * object to act on as its argument.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextImageCompat {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setDefaultMemorySizePolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // ImageDecoder allocator constants: 3 selects hardware bitmaps and 1 selects software
        // bitmaps.
        imageDecoder.setAllocator(3);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is not returned, so only the build call itself takes effect.
        builder.build();
    }
}
