/*
 * Checks that starting a second sweep on RecordButton while the first still runs drops the first
 * sweep's end callback: only "second" may be recorded.
 */
package me.dorbenix.dorbenix.views;

import static me.dorbenix.dorbenix.Waits.idleInSteps;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class RecordButtonTest {

    private final List<String> ended = new ArrayList<>();

    @Test
    public void aNewSweepReplacesOneStillRunning() {
        // Frames wait for the clock, so each step below draws one.
        ShadowChoreographer.setPaused(true);
        RecordButton button = new RecordButton(RuntimeEnvironment.getApplication());
        button.startAnimation(1000, () -> ended.add("first"));
        // 500 of the first sweep's 1000 ms have passed, so it is still running when the second
        // starts.
        idleInSteps(500);
        button.startAnimation(1000, () -> ended.add("second"));

        // 1500 ms covers the second sweep's full 1000 ms and also passes the first sweep's
        // original end. A leftover first callback would have fired by now.
        idleInSteps(1500);
        assertEquals(Arrays.asList("second"), ended);
    }
}
