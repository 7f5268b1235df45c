package app.feed;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.adapter.CreateLogBookFragment;
import app.adapter.LogBookDetailFragment;
import app.adapter.LogbookPage;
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
        CreateLogBookFragment editor = new CreateLogBookFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("CLONE_INTENT", false);
        editor.setArguments(bundle);
        main.replaceCurrentFragment(editor, null);
        assertTrue(await(editor::isResumed));
        editor.binding.distanceInput.setText("21.5");
        Bundle picked = new Bundle();
        picked.putParcelable("SELECTED_DIVE_RESULT_KEY", LogbookPage.gson().fromJson(store.content("pois").get(0), SimplePoi.class));
        editor.getParentFragmentManager().setFragmentResult("CREATE_LOGBOOK_FRAGMENT_RESULT_KEY", picked);
        Thread.sleep(600);
        editor.binding.checkBox.setChecked(true);
        editor.binding.saveButton.performClick();
        assertTrue("the dive did not reach the server", await(() -> !editor.isAdded() && store.content("logbooks").size() == 1));
        long diveId = store.content("logbooks").get(0).getAsJsonObject().get("id").getAsLong();

        PostsFragment wall = PostListFragmentTest.openWall(main, "Islas Medas");
        View row = PostListFragmentTest.row(wall.recyclerView, "Islas Medas");
        assertEquals(diveId, wall.adapter.posts.get(0).getLogbook().getId());
        assertTrue(shows(row, "21.5m"));
        row.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LogBookDetailFragment[] detail = new LogBookDetailFragment[1];
        assertTrue("the wall did not open the dive", await(() -> (detail[0] = PostListFragmentTest.find(main.getSupportFragmentManager(),
                LogBookDetailFragment.class)) != null && detail[0].logbook != null && shows(detail[0].getView(), "Islas Medas")));
        assertEquals(diveId, detail[0].logbook.getId());
    }
}
