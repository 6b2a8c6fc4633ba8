package me.dorbenix.dorbenix;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.function.Supplier;

/** Waits for work done on other threads, such as Glide's decoding, to reach the main looper. */
public final class Waits {

    private Waits() {
    }

    /** Waits for Glide to put an image into the view. */
    public static Drawable waitForImage(View view) {
        return waitFor(((ImageView) view)::getDrawable, "no image loaded");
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
