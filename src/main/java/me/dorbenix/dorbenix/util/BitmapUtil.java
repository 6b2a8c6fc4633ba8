package me.dorbenix.dorbenix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtil {

    /**
     * Returns a new bitmap of the photo's size with the watermark drawn over its bottom right
     * corner. Neither argument is changed.
     */
    public static Bitmap mergeImages(Bitmap photo, Bitmap watermark) {
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, 0, 0, null);
        canvas.drawBitmap(watermark, photo.getWidth() - watermark.getWidth(),
                photo.getHeight() - watermark.getHeight(), null);
        return result;
    }
}
