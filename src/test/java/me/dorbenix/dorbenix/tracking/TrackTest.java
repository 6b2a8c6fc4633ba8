/*
 * Checks that Track.event logs nothing while the static firebaseAnalytics field is null, and logs
 * the event name once setupFirebaseAnalytics has run.
 */
package me.dorbenix.dorbenix.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    @Test
    public void eventsReachAnalyticsOnlyOnceSetUp() throws Exception {
        Field analytics = Track.class.getDeclaredField("firebaseAnalytics");
        analytics.setAccessible(true);
        // Reflection nulls the static field, so the test starts from the not-set-up state whatever
        // ran before it.
        analytics.set(null, null);
        ShadowLog.clear();
        Track.event(Track.SWITCH_CAMERA);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());

        Track.setupFirebaseAnalytics();
        Track.event(Track.SWITCH_CAMERA);
        assertEquals("switch_camera", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }
}
