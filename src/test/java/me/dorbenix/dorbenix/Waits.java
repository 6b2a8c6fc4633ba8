package me.dorbenix.dorbenix;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Waits for work done on other threads, such as Glide's decoding, to reach the main looper, and lets
 * time pass for animations.
 */
public final class Waits {

    private Waits() {
    }

    /** Waits for Glide to put an image into the view. */
    public static Drawable waitForImage(View view) {
        return waitFor(((ImageView) view)::getDrawable, "no image loaded");
    }

    /** Lets time pass in 100 ms steps, so each step draws a frame while the Choreographer is paused. */
    public static void idleInSteps(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static <T> T waitFor(Supplier<T> result, String failure) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(failure);
    }
}
