package app.posts;

import O6.u_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.brivovik.dat.models.media.MediaUri;

import app.tasks.CameraMoveTask;

import callbacks.Combiner;
import callbacks.Transformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine body that turns each image source into a local JPEG file and hands back the new URIs.
 */
public final class ImageSaveCoroutine extends w6.h_2 implements Combiner {
    public final List mediaUris;
    public final Context context;
    public final Transformer onSaved;

    public ImageSaveCoroutine(List mediaUris, Context context, Transformer onSaved, u6.f_2 completion) {
        super(2, completion);
        this.mediaUris = mediaUris;
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public final u6.f_2 c(Object value, u6.f_2 completion) {
        Context context = this.context;
        Transformer onSaved = this.onSaved;
        return new ImageSaveCoroutine(mediaUris, context, onSaved, completion);
    }

    @Override
    public final Object combine(Object value, Object completion) {
        ImageSaveCoroutine coroutine = (ImageSaveCoroutine) c(
                (u_2) value, (u6.f_2) completion);
        q6.j unit = q6.j.a;
        coroutine.n(unit);
        return unit;
    }

    // Loads every image as a bitmap, stores it as a JPEG file and posts the
    // resulting media URIs to the callback on the main thread.
    @Override
    public final Object n(Object result) {
        try {
            v6.a_2 suspended = v6.a_2.COROUTINE_SUSPENDED;
            N2.h_2.k(result);
            ArrayList results = new ArrayList();
            // Runs on the calling thread and blocks on each load, so it must not be started on the
            // main thread.
            for (m1.h_2 source : (List<m1.h_2>) this.mediaUris) {
                Context context = this.context;
                File file = HtmlUtils.createImageFile(context);
                RequestManager glide = Glide.b(context).b(context);
                glide.getClass();
                RequestBuilder requestBuilder = new RequestBuilder(glide.q, glide, Bitmap.class, glide.r)
                        .a(RequestManager.A).A(source);
                requestBuilder.getClass();
                y1.f_2 target = new y1.f_2();
                requestBuilder.z(target, target, requestBuilder, C1.g_2.b);
                // Blocks until the bitmap is decoded; a failed load throws here and aborts the
                // whole batch.
                Bitmap bitmap = (Bitmap) target.get();
                OutputStream stream = new FileOutputStream(file);
                // Quality 100 keeps the JPEG as close to the bitmap as the format allows, at the
                // cost of size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Not in a finally block, so the stream stays open if compress throws.
                stream.close();
                Uri uri = HtmlUtils.getFileUri(context, file);
                MediaUri.MEDIA_TYPE mediaType = MediaUri.MEDIA_TYPE.URL;
                results.add(new MediaUri(uri, mediaType, null));
            }
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            Transformer onSaved = this.onSaved;
            // The callback runs on the main thread, so it may touch views.
            handler.post(new CameraMoveTask(5, onSaved, results));
            return q6.j.a;
        } catch (Throwable error) {
            // Any failure propagates unchecked, and onSaved is then never called.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
