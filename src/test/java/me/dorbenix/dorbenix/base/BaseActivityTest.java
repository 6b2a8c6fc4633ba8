/*
 * Before each test, builds the share screen with a FILE_URI extra pointing at shareImage.jpg in
 * the files directory. The tests check the drawer that screen inherits from BaseActivity: the
 * version line, the tracking switch and its stored setting, the intents behind each menu item, the
 * Play Store link's web fallback, and how close and back treat an open drawer. Clicks and drawer
 * moves only take effect once the helpers idle the main looper.
 */
package me.dorbenix.dorbenix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.screens.share.ShareActivity;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.IntentUtil;
import me.dorbenix.dorbenix.views.CustomDrawerLayout;

/** The drawer, through the share screen, a BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ShareActivity.class)
                .putExtra("FILE_URI", Uri.fromFile(new File(app.getFilesDir(), "shareImage.jpg")));
        activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void drawerShowsTheVersion() {
        // The expected version text is fixed here and has to follow the app's version.
        assertEquals("Version 3.1.7", ((TextView) activity.findViewById(R.id.appVersionTextView)).getText());
    }

    @Test
    public void trackingSwitchFlipsAndStoresTheSetting() {
        Switch tracking = activity.findViewById(R.id.switchNotifications);
        // Tracking starts switched on.
        assertTrue(tracking.isChecked());

        tracking.performClick();
        assertFalse(tracking.isChecked());
        // The default of true means this passes only if false was actually written under the key.
        assertFalse(activity.getSharedPreferences(Track.TRACKING_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
                .getBoolean(Track.TRACKING_SHARED_PREFERENCE_KEY, true));
        // With tracking off, an event must write nothing under the FirebaseAnalytics log tag; the
        // log is cleared first so earlier lines don't count.
        ShadowLog.clear();
        Track.event(Track.PHOTO_TAKEN);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());

        tracking.performClick();
        assertTrue(tracking.isChecked());
        // Switching back on turns Track on again.
        assertTrue(Track.isEnabled());
    }

    @Test
    public void menuItemsStartTheirIntents() {
        // The recommend and feedback buttons start a wrapper intent whose EXTRA_INTENT holds the
        // actual send intent, as a chooser does.
        Intent recommend = click(R.id.recommendButton).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, recommend.getAction());
        assertTrue(recommend.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/"));

        Intent feedback = click(R.id.sendFeedbackMenuItem).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:feedback%40example.com"), feedback.getData());
        assertEquals("Dorbenix feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals(Uri.parse(activity.getString(R.string.mrr_mrr_website_url)),
                click(R.id.visitWebsiteMenuItem).getData());
        assertEquals(Uri.parse(activity.getString(R.string.deep_ar_website_url)),
                click(R.id.poweredBbDeepArMenuItem).getData());
        // Here every intent counts as startable, so the store link goes straight to the market:
        // URI.
        assertEquals(Uri.parse("market://details?id=me.dorbenix.dorbenix"), click(R.id.dorbenixLink).getData());
    }

    @Test
    public void theStoreLinkFallsBackToTheWebPageFromTheAppContextToo() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only this browser component resolves https views, so the
        // market: URI cannot be started.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);

        // Called with the application rather than an activity; the https store page must still be
        // what gets started.
        IntentUtil.launchPlayStore(app, "me.dorbenix.dorbenix");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=me.dorbenix.dorbenix"),
                shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void closeAndBackShutAnOpenDrawerBeforeLeaving() {
        CustomDrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // Opened without animation, then idled so the open state is in place before the close
        // button is tapped.
        drawer.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.closeMenuImageButton);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        drawer.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Back with the drawer open only closes it; the activity does not finish.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        // Back again, with the drawer shut, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Runs the drawer's slide to its end, as drawing frames would. */
    private static void settle(CustomDrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll steps the drawer's scroller once after a second has passed, moving it to
        // the end of its slide; the idle then runs anything that step posted.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, lets the click listener take clicks again and returns the intent started. */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is removed as it is returned, so each click yields only its own
        // intent, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }
}
