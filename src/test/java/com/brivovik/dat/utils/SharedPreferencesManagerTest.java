/*
 * Calls init on the SharedPreferencesManager singleton with the test application before any write
 * or read. It then saves two counters and the first-time flag and reads each of them back.
 */
package com.brivovik.dat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {

    @Test
    public void boardCountersAndFlagsAreReadBackFromTheirFiles() {
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());

        prefs.saveNumber(7);
        prefs.saveNumberSeen(3);
        prefs.setFirstTimeDone();

        assertEquals(7, prefs.getNumber());
        assertEquals(3, prefs.getNumberSeen());
        // After setFirstTimeDone the flag reads as not first time.
        assertFalse(prefs.isFirstTime());
    }
}
