/*
 * Small static helpers that return the app's version code, its Play Store web address and the name
 * of the device language.
 */
package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Locale;

public class AppUtil {

    public static int getBuildVersion(Context context) {
        // Stays 0 when the package info cannot be found; the error is only logged.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.d("App version not found!", Log.getStackTraceString(exception));
        }
        return versionCode;
    }


    public static String getGooglePlayStoreUrl() {
        return Uri.parse("https://play.google.com/store/apps/details?id=ai.deepar.dreamoji").toString();
    }

    public static String getDeviceLanguage() {
        // Gives a language name such as "English" rather than a code like "en".
        return Locale.getDefault().getDisplayLanguage();
    }

}
