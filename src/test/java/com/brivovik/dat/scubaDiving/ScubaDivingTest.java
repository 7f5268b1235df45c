/*
 * Shows a bare ScubaDiving fragment through OldScreens. It then checks that the fragment's view is
 * on screen and that exactly one log line under the "Analytics" tag, naming the page, was written.
 */
package com.brivovik.dat.scubaDiving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivovik.dat.OldScreens;
import com.brivovik.dat.main.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The Scuba Diving page: shown in the host screen, and its view reported to analytics once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScubaDivingTest {

    @Test
    public void pageIsShownAndItsViewReported() throws Exception {
        ScubaDiving page = new ScubaDiving();

        OldScreens.show(page);

        assertTrue(page.getView() != null && page.getView().isShown());
        // Analytics hits are read from Robolectric's captured log for that tag. Expecting exactly
        // 1 catches a page that reports its view twice.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        assertEquals(1, hits.size());
        assertTrue(hits.get(0).msg.contains("Scuba Diving 4.0"));
    }
}
