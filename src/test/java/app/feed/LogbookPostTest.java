package app.feed;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.adapter.CreateLogBookFragment;
import app.adapter.DiveCompanionsAndPhotosTest;
import app.adapter.LogBookDetailFragment;
import app.session.SignedInMain;
import dat.server.Store;

/** A dive saved with the editor's share box shows on the wall as a logbook post; a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class LogbookPostTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void aSharedDiveShowsOnTheWallAndOpensItsDetail() throws Exception {
        MainActivity main = SignedInMain.start("muro@example.com");
        Store store = WsTestServer.get().store();
        CreateLogBookFragment editor = DiveCompanionsAndPhotosTest.newDive(main);
        editor.binding.checkBox.setChecked(true);
        long diveId = DiveCompanionsAndPhotosTest.save(editor, store).get("id").getAsLong();

        PostsFragment wall = PostListFragmentTest.openWall(main, "Islas Medas");
        View row = PostListFragmentTest.row(wall.recyclerView, "Islas Medas");
        assertEquals(diveId, wall.adapter.posts.get(0).getLogbook().getId());
        assertTrue(shows(row, "12.0m"));
        row.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LogBookDetailFragment[] detail = new LogBookDetailFragment[1];
        assertTrue("the wall did not open the dive", await(() -> (detail[0] = PostListFragmentTest.find(main.getSupportFragmentManager(),
                LogBookDetailFragment.class)) != null && detail[0].logbook != null && shows(detail[0].getView(), "Islas Medas")));
        assertEquals(diveId, detail[0].logbook.getId());
    }
}
