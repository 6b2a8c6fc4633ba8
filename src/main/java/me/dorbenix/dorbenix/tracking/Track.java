/*
 * Sends named analytics events to both Firebase Analytics and Flurry and keeps a user tracking
 * flag in shared preferences. setupFirebaseAnalytics must run first: until the static Firebase
 * instance is set, both event methods return without logging to either service. toggle stores the
 * flag and, once Firebase is set up, switches its collection on or off; Flurry is not switched by
 * toggle. isEnabled reads the flag and gives true when it was never written. Event names go to
 * Flurry unchanged and to Firebase with spaces turned into underscores and lower-cased.
 */
package me.dorbenix.dorbenix.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;

import me.dorbenix.dorbenix.App;

public class Track {

    /**
     * Serves both as the preferences file name and as the boolean key inside that file.
     */
    public static final String TRACKING_SHARED_PREFERENCE_KEY = "TRACKING_SHARED_PREFERENCE_KEY";
    private static FirebaseAnalytics firebaseAnalytics;

    public static final String PHOTO_TAKEN = "Photo Taken";
    public static final String VIDEO_TAKEN = "Video Taken";
    public static final String FILTER_SELECTED = "Filter selected";
    public static final String SWITCH_CAMERA = "Switch Camera";
    public static final String APP_LAUNCHED = "App Launched";
    public static final String RATE_THE_APP = "Rate the App";
    public static final String SHARE_APP = "Share App";
    public static final String SEND_FEEDBACK = "Send Feedback";
    public static final String VISIT_WEBSITE = "Visit Website";
    public static final String VISIT_DEEPAR = "Visit DeepAR Website";
    public static final String PHOTO_SHARED  = "Photo Shared";
    public static final String VIDEO_SHARED  = "Video Shared";
    public static final String OPEN_DORBENIX = "Open DORBENIX";
    public static final String REPORT_COPYRIGHT = "Report Copyright Infringement";

    synchronized public static void setupFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());

    }

    public static boolean isEnabled() {
        SharedPreferences preferences = App.getContext().getSharedPreferences(TRACKING_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        return preferences.getBoolean(TRACKING_SHARED_PREFERENCE_KEY, true);
    }

    public static void toggle(boolean isEnabled) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(isEnabled);
        }
        App.getContext().getSharedPreferences(TRACKING_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(TRACKING_SHARED_PREFERENCE_KEY, isEnabled)
                .apply();

    }

    public static void event(String eventName) {
        if (firebaseAnalytics == null) {
            return;
        }
        // Example: "Photo Taken" becomes "photo_taken"; Locale.ROOT keeps the lower-casing the
        // same whatever the device language.
        String event = eventName.replace(" ", "_").toLowerCase(Locale.ROOT);
        firebaseAnalytics.logEvent(event, new Bundle());

        FlurryAgent.logEvent(eventName);
    }

    public static void event(String eventName, Map<String, String> params) {
        if (firebaseAnalytics == null) {
            return;
        }
        // Flattens params into one string, each entry preceded by a space, e.g. {filter: x} gives
        // " filter:x". The order follows the map's iteration order, an empty map gives "", and
        // params must not be null.
        String paramsAsString = "";

        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramsAsString += " " + entry.getKey() + ":" + entry.getValue();
        }

        Bundle bundle = new Bundle();
        // Firebase receives the whole flattened string in a single CONTENT_TYPE parameter, while
        // Flurry receives the map itself.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, paramsAsString);

        String event = eventName.replace(" ", "_").toLowerCase(Locale.ROOT);
        firebaseAnalytics.logEvent(event, bundle);

        FlurryAgent.logEvent(eventName, params);
    }

}
