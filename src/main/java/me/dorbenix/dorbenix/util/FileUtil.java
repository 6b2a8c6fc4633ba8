/*
 * Writes bitmaps as JPEG files into the app's internal or external files directory, and copies
 * files through file channels. Every write and copy catches IOException and either logs it or
 * reports it through the return value. Streams are closed in finally through closeStream, which
 * accepts null for the case where opening the stream failed.
 */
package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import timber.log.Timber;

public class FileUtil {
    public static void saveBitmapToInternalStorage(Context context, Bitmap bitmap, String name) {
        BufferedOutputStream out = null;
        try {
            File f = new File(context.getFilesDir(), name);
            // Passing false means overwrite, so an existing file with the same name is truncated.
            out = new BufferedOutputStream(new FileOutputStream(f.getAbsolutePath(), false));
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            closeStream(out);
        }

    }

    public static void saveBitmapToExternalStorage(Context context, Bitmap bitmap, String name) {
        BufferedOutputStream out = null;
        try {
            // Only the base directory differs from the internal variant above; the name is
            // resolved inside the app's external files directory.
            File f = new File(context.getExternalFilesDir(null), name);
            out = new BufferedOutputStream(new FileOutputStream(f.getAbsolutePath(), false));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            closeStream(out);
        }

    }

    /**
     * Logs close errors instead of throwing, so one failing close does not stop the next, as in
     * copyFile.
     */
    private static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Any IOException makes it return false. A missing source throws before the destination is
     * opened, so the destination is left untouched; an existing destination is truncated.
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        FileInputStream sourceStream = null;
        FileOutputStream destStream = null;

        try {
            sourceStream = new FileInputStream(sourceFile);
            destStream = new FileOutputStream(destFile);

            FileChannel src = sourceStream.getChannel();
            FileChannel dst = destStream.getChannel();
            // Transfers the source from offset 0 for its full size() bytes into the destination
            // channel.
            src.transferTo(0, src.size(), dst);
            return true;
        } catch (IOException ex) {
            return false;
        } finally {
            // Both streams are closed whether the copy succeeded or failed; the return inside try
            // waits for this block to finish.
            closeStream(sourceStream);
            closeStream(destStream);
        }
    }


}
