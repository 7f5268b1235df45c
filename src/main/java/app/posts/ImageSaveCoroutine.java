/*
 * Runs as a Kotlin suspend lambda whose body saves a list of remote images and hands the results
 * to a callback. create copies the captured list, context and callback into a fresh instance, and
 * invoke starts that instance with Unit. invokeSuspend never suspends: it blocks on each Glide
 * load in turn and writes each bitmap to its own file. It then posts the MediaUri list back
 * through a main-thread Handler.
 */
package app.posts;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.brivovik.dat.models.media.MediaUri;

import app.followers.CameraMoveTask;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.FutureTarget;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The loop casts this list to GlideUrl elements, so any other element type throws
     * ClassCastException.
     */
    public final List mediaUris;
    public final Context context;
    public final Function1 onSaved;

    public ImageSaveCoroutine(List mediaUris, Context context, Function1 onSaved, Continuation completion) {
        super(2, completion);
        this.mediaUris = mediaUris;
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Context context = this.context;
        Function1 onSaved = this.onSaved;
        return new ImageSaveCoroutine(mediaUris, context, onSaved, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call builds a new instance through create, so no loop state carries over between
        // calls. The body runs to the end in one go, and its return value is dropped in favour of
        // Unit.
        ImageSaveCoroutine coroutine = (ImageSaveCoroutine) create(
                (CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Loads every image as a bitmap, stores it as a JPEG file and posts the
    // resulting media URIs to the callback on the main thread.
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // A failure passed in when the coroutine is resumed is rethrown before any work
            // starts.
            ResultKt.throwOnFailure(result);
            ArrayList results = new ArrayList();
            for (GlideUrl source : (List<GlideUrl>) this.mediaUris) {
                Context context = this.context;
                // A new file is created for each image, so n URLs give n files and n results.
                File file = HtmlUtils.createImageFile(context);
                RequestManager glide = Glide.with(context);
                glide.getClass();
                RequestBuilder requestBuilder = glide.asBitmap()
                        .load(source);
                requestBuilder.getClass();
                // submit starts the load in the background. get then blocks this thread until the
                // bitmap arrives or the load fails, so this body has to run off the main thread.
                FutureTarget target = requestBuilder.submit();

                Bitmap bitmap = (Bitmap) target.get();
                OutputStream stream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
                Uri uri = HtmlUtils.getFileUri(context, file);
                MediaUri.MEDIA_TYPE mediaType = MediaUri.MEDIA_TYPE.URL;
                results.add(new MediaUri(uri, mediaType, null));
            }
            // The callback is called once, with the whole list, only after every image has been
            // saved.
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            Function1 onSaved = this.onSaved;
            // The task carries the callback and the result list over to the main thread.
            handler.post(new CameraMoveTask(5, onSaved, results));
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Any failure leaves through rethrow unchanged, including checked ones from get or
            // file I/O. If one image fails, nothing is posted.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
