/*
 * Checks that the zoom screen, opened for an agency by type and id, asks the image loader for the
 * URL stored with that agency. The shared ImageLoader singleton is rebuilt with a downloader that
 * only records each requested URI and returns no bytes. The loader is destroyed after the test, so
 * later tests do not keep this downloader.
 */
package com.brivovik.dat.utils.endless;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivovik.dat.OldScreens;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.utils.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The full-screen image: opened for an entity, it loads that entity's stored image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EndlessZoomImageTest {

    @After
    public void releaseImageLoader() {
        // ImageLoader is a process-wide singleton. Without this, the recording downloader would
        // stay installed for later tests.
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void agencyImageIsLoaded() throws Exception {
        // A thread-safe list, because the downloader can be called from the loader's worker
        // threads while the test polls from the main thread.
        List<String> requested = new CopyOnWriteArrayList<>();
        // The loader is destroyed first so the new configuration takes effect even if an earlier
        // test initialised it.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication())
                .imageDownloader(new BaseImageDownloader(RuntimeEnvironment.getApplication()) {
                    @Override
                    public InputStream getStream(String imageUri, Object extra) {
                        requested.add(imageUri);
                        // An empty stream is returned: only the request matters here, not decoding
                        // an image.
                        return new ByteArrayInputStream(new byte[0]);
                    }
                }).build());
        // The agency is stored before the screen starts, so the entity with id 3 exists when the
        // screen looks it up.
        OldScreens.database().insertAgencia(new Agencia(new JSONObject()
                .put("a", 3).put("b", "Mar Rojo Expediciones").put("c", "http://127.0.0.1/agencias/3.jpg")));

        OldScreens.start(EndlessZoomImage.class, new Intent()
                .putExtra(Constants.ZOOM_DESDE_ENTIDAD, Constants.ZOOM_TYPE_AGENCIA)
                .putExtra(Constants.ZOOM_DESDE_ENTIDAD_ID, 3));

        OldScreens.waitFor(() -> !requested.isEmpty());
        // The first URI requested must be exactly the one stored with the agency.
        assertEquals("http://127.0.0.1/agencias/3.jpg", requested.get(0));
    }
}
