/*
 * Checks VerticalSeekBar's touch handling. A drag that starts on the thumb reports values clamped
 * to 0..1 through ValueChangedListener. A press away from the thumb changes nothing. touch sends
 * synthetic events straight to onTouchEvent.
 */
package me.dorbenix.dorbenix.views;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {

    @Test
    public void aDragFromTheThumbClampsAndReportsTheValue() {
        final List<Float> reported = new ArrayList<>();
        VerticalSeekBar seekBar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
        // The track runs from 25 to 225, inset half the 50 px thumb at each end.
        seekBar.layout(0, 0, 48, 250);
        seekBar.setValueChangedListener(new VerticalSeekBar.ValueChangedListener() {
            @Override
            public void onValueChanged(float newValue) {
                reported.add(newValue);
            }
        });

        // The test relies on the thumb starting at y=125, mid-track. The DOWN itself reports
        // nothing.
        touch(seekBar, MotionEvent.ACTION_DOWN, 125);
        // Value 0 is at the top of the track: (75 - 25) / 200 = 0.25.
        touch(seekBar, MotionEvent.ACTION_MOVE, 75);
        // 500 is far below the track end at 225, so the value clamps to 1. Likewise -40 clamps to
        // 0.
        touch(seekBar, MotionEvent.ACTION_MOVE, 500);
        touch(seekBar, MotionEvent.ACTION_MOVE, -40);
        // UP at the last move's position adds no report.
        touch(seekBar, MotionEvent.ACTION_UP, -40);
        assertEquals(Arrays.asList(0.25f, 1f, 0f), reported);

        // Away from the thumb (now at the top) a drag moves nothing.
        touch(seekBar, MotionEvent.ACTION_DOWN, 190);
        touch(seekBar, MotionEvent.ACTION_MOVE, 100);
        assertEquals(0f, seekBar.getValue(), 0f);
        assertEquals(3, reported.size());
    }

    private static void touch(VerticalSeekBar seekBar, int action, float y) {
        // x=24 is the middle of the 48 px width. Times and meta state are 0.
        seekBar.onTouchEvent(MotionEvent.obtain(0, 0, action, 24, y, 0));
    }
}
