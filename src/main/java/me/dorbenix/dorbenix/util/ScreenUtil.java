package me.dorbenix.dorbenix.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels per dp, e.g. 2.0 on an xhdpi display.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
