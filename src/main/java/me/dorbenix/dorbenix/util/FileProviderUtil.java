/*
 * Turns a file path into a Uri that can be handed to other apps. On Lollipop and later this is a
 * FileProvider content Uri; on older versions it is a plain file Uri. The two overloads differ
 * only in how they locate the file and in where the provider authority comes from.
 */
package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProviderUtil {
    public static Uri getFileUri(Context context, String fileDirectoryName, String fileName) {
        File fileDirectory = new File(context.getFilesDir(), fileDirectoryName);
        File file = new File(fileDirectory, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The authority here is a fixed string, whereas the other overload builds it from the
            // package name. FileProvider rejects files outside the paths the provider is
            // configured to share.
            return FileProvider.getUriForFile(context, "ai.deepar.dreamoji.fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileUri(Context context, Uri fileUri) {
        // Only the path of the incoming Uri is kept; its scheme and authority are dropped.
        File file = new File(fileUri.getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

}
