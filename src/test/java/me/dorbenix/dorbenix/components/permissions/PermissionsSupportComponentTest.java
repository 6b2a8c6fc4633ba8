/*
 * Before each test, attaches a PermissionsSupportComponent to a support FragmentActivity with
 * commitNow, then feeds permission results straight into onRequestPermissionsResult as the system
 * would. The Single and Multiple callbacks append what they receive to one shared list, so each
 * test checks both which callbacks ran and in what order. The last test repeats the
 * one-missing-permission case with the framework PermissionsComponent on a plain Activity.
 */
package me.dorbenix.dorbenix.components.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsSupportComponentTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    /**
     * Filled in call order: granted or denied from Single, and all granted or the denied names
     * from Multiple.
     */
    private final List<String> results = new ArrayList<>();
    private PermissionsSupportComponent component;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        component = PermissionsSupportComponent.newInstance();
        // commitNow attaches the fragment at once, so it can check permissions right after.
        activity.getSupportFragmentManager().beginTransaction().add(component, PermissionsComponent.TAG).commitNow();
    }

    @Test
    public void anEmptyResultIsIgnored() {
        // Empty name and result arrays, as a cancelled request gives, lead to no callback at all.
        component.checkPermission(CAMERA[0], "", 1, new Single());
        component.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(results.isEmpty());
    }

    @Test
    public void oneResultGoesToTheSingleCallback() {
        // Two results for the same request code both reach the single callback, so it is still
        // registered after the first answer.
        component.checkPermission(CAMERA[0], "", 1, new Single());
        component.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        component.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("denied", "granted"), results);
    }

    @Test
    public void deniedPermissionsAreListed() {
        // Example: camera denied, audio granted and storage denied gives exactly camera and
        // storage, with no all granted.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        component.checkMultiplePermissions(Arrays.asList(asked), "", 2, new Multiple());
        component.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(asked[0], asked[2]), results);
    }

    @Test
    public void aMultipleCheckLeftWithOneMissingPermissionAnswersItsOwnCallback() {
        // Camera is already granted, so the single check answers granted at once; the multiple
        // check then only asks for audio, and its denial reports just that name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        component.checkPermission(CAMERA[0], "", 1, new Single());
        component.checkMultiplePermissions(Arrays.asList(CAMERA[0], AUDIO[0]), "", 2, new Multiple());
        component.onRequestPermissionsResult(2, AUDIO, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("granted", AUDIO[0]), results);
    }

    @Test
    public void theFrameworkComponentAnswersAMultipleCheckLeftWithOneMissingPermissionToo() {
        // A plain Activity and its framework fragment manager host the non-support component.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsComponent framework = PermissionsComponent.newInstance();
        activity.getFragmentManager().beginTransaction().add(framework, PermissionsComponent.TAG).commitNow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        framework.checkPermission(CAMERA[0], "", 1, new Single());
        framework.checkMultiplePermissions(Arrays.asList(CAMERA[0], AUDIO[0]), "", 2, new Multiple());
        framework.onRequestPermissionsResult(2, AUDIO, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("granted", AUDIO[0]), results);
    }

    /**
     * Implements both components' callback interfaces so one class serves either component.
     */
    private class Multiple implements PermissionsSupportComponent.MultiplePermissionsCallback,
            PermissionsComponent.MultiplePermissionsCallback {
        @Override
        public void onAllPermissionsGranted() {
            results.add("all granted");
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions) {
            results.addAll(deniedPermissions);
        }
    }

    /**
     * Single also serves both components.
     */
    private class Single implements PermissionsSupportComponent.SinglePermissionCallback,
            PermissionsComponent.SinglePermissionCallback {
        @Override
        public void onPermissionGranted() {
            results.add("granted");
        }

        @Override
        public void onPermissionDenied() {
            results.add("denied");
        }
    }
}
