/*
 * Registers a front camera at id 0 and a back camera at id 1, starts the splash from the package's
 * launch intent, and builds the home screen from the intent the splash starts. The home screen's
 * permission request is read back from its started intents, granted to the application and
 * answered as granted. A second of main-looper time then passes before the tab row, the three
 * carousels and two overlays are printed.
 */
package me.dorbenix.dorbenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import me.dorbenix.dorbenix.generic.recyclerview.GenericRVAdapter;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;
import me.dorbenix.dorbenix.screens.home.HomeActivity;
import me.dorbenix.dorbenix.screens.splash.SplashActivity;

/**
 * Starts the app in Robolectric as Android would, with a front and a back camera, answers the
 * permission request "allow" and prints what the home screen shows. Run it with
 * {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // The grabber only opens a camera whose facing matches, front at first, so without these
        // no camera would open.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Building home from the intent popped off the splash follows the same route as a real
        // launch.
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();

        Intent request = shadowOf(home).getNextStartedActivity();
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granted on the application first, so permission checks made after the result agree with
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Lets posted and delayed main-thread work from startup and from the answer run before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Home screen");
        GenericRVAdapter<?, ?> tabs = adapter(home, R.id.homeTextItemsRecyclerView);
        StringBuilder row = new StringBuilder();
        // The selected tab is printed in brackets; with BACKGROUNDS, SUPERMOJI and EFFECTS and
        // index 1 selected, the line reads "tabs: BACKGROUNDS [SUPERMOJI] EFFECTS".
        for (int i = 0; i < tabs.getItemCount(); i++) {
            String text = ((HomeTextItem) tabs.getListItem(i)).getText();
            row.append(i == tabs.getSelectedItemPosition() ? " [" + text + "]" : " " + text);
        }
        System.out.println("  tabs:" + row);
        printCarousel(home, "backgrounds", R.id.filtersRecyclerView);
        printCarousel(home, "masks", R.id.masksRecyclerView);
        printCarousel(home, "effects", R.id.effectsRecyclerView);
        System.out.println("  hint shows: " + shows(home, R.id.hintOpenMouthLayout));
        System.out.println("  frame overlay shows: " + shows(home, R.id.frameOverlayImageView));
    }

    /**
     * Adds a camera with the given id and facing; its orientation stays 0.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Assumes the list's adapter is a GenericRVAdapter; any other adapter makes the cast throw.
     */
    private static GenericRVAdapter<?, ?> adapter(Activity activity, int id) {
        return (GenericRVAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static void printCarousel(Activity activity, String title, int id) {
        StringBuilder items = new StringBuilder();
        // Each item is cast to AREffect and its name printed after a space.
        for (Object effect : adapter(activity, id).getList()) {
            items.append(' ').append(((AREffect) effect).getEffectName());
        }
        System.out.println("  " + title + ":" + items);
    }

    private static boolean shows(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
