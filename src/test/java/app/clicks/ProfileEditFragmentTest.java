package app.clicks;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.followers.FollowListsTest;
import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The form as the own profile's options open it: a taken username is refused, a free one saved. */
    @Test
    public void aParticularSavesTheFormAndATakenUsernameIsRefused() throws Exception {
        MainActivity main = SignedInMain.start("edita@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("edita@example.com");
        ProfileEditFragment form = new ProfileEditFragment();
        main.replaceCurrentFragment(form, null);
        assertTrue(await(form::isResumed));
        ((EditText) form.binding.aliasEdit).setText("buceador");
        ((EditText) form.binding.nameEdit).setText("Ana Editada");
        ((android.view.View) form.binding.saveButton).performClick();
        assertTrue("no refusal", await(() -> "The username has already been taken.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("refused but saved", !"Ana Editada".equals(me.name));

        ((EditText) form.binding.provinceEdit).performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof ProvinceListener));
        FollowListsTest.row(((ProvinceListener) FollowListsTest.top(main)).binding.recyclerView, "Girona").performClick();
        assertTrue(await(() -> FollowListsTest.top(main) == form && form.isResumed()));
        ((EditText) form.binding.cityEdit).performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof CityListener));
        FollowListsTest.row(((CityListener) FollowListsTest.top(main)).binding.recyclerView, "L'Estartit").performClick();
        assertTrue(await(() -> FollowListsTest.top(main) == form && form.isResumed()));
        ((EditText) form.binding.aliasEdit).setText("ana_nueva");
        ((android.view.View) form.binding.saveButton).performClick();
        assertTrue("the profile did not reach the server", await(() -> "ana_nueva".equals(me.alias) && "Ana Editada".equals(me.name)));
        assertTrue(store.content("user_cities").toString().contains(me.id + ":1"));
    }
}
