package me.dorbenix.dorbenix;

import android.app.Application;
import android.content.Context;

import me.dorbenix.dorbenix.di.ApplicationComponent;
import me.dorbenix.dorbenix.di.DaggerApplicationComponent;
import me.dorbenix.dorbenix.tracking.Track;

/**
 * The application class. It keeps the application context for the static helpers and the
 * application component that the screens' components depend on.
 */
public class App extends Application {

    private static Context context;

    private ApplicationComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appComponent = DaggerApplicationComponent.builder().build();
        // Track drops every event until this has run.
        Track.setupFirebaseAnalytics();
    }

    public static Context getContext() {
        return context;
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }
}
