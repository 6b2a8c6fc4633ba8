/*
 * Stand-in for the analytics service, which is served only with the whole AndroidX stack and
 * Google's service configuration. It sends nothing: while collection is enabled it writes each
 * event with its parameters to the Android log under the tag "FirebaseAnalytics". The collection
 * setting is kept in shared preferences, so it lasts across starts.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static final String PREFERENCES = "firebase_analytics";
    private static final String COLLECTION_ENABLED = "collection_enabled";

    private final SharedPreferences preferences;

    private FirebaseAnalytics(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context.getApplicationContext());
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        preferences.edit().putBoolean(COLLECTION_ENABLED, enabled).apply();
    }

    public void logEvent(String name, Bundle params) {
        if (!preferences.getBoolean(COLLECTION_ENABLED, true)) {
            return;
        }
        StringBuilder event = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                event.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, event.toString());
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
    }
}
