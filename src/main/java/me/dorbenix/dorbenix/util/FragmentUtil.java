/*
 * Adds or replaces fragments through either the support-library or the framework fragment manager.
 * Every method silently does nothing when an argument is null; replace also does nothing when the
 * container id is zero or negative. attachTo adds a fragment under a tag with no container, so the
 * fragment is not placed in any layout. replace swaps out whatever currently occupies the
 * container view.
 */
package me.dorbenix.dorbenix.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {

    public static void attachTo(FragmentActivity activity, Fragment fragment, String tag) {
        if (activity == null || fragment == null || tag == null) {
            return;
        }
        // commit throws if it is called after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commit();
    }

    public static void attachTo(FragmentActivity activity, android.app.Fragment fragment, String tag) {
        if (activity == null || fragment == null || tag == null) {
            return;
        }
        // Only this variant uses commitAllowingStateLoss, so it does not throw after state is
        // saved, but the change can be lost when the activity is restored.
        activity.getFragmentManager().beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }

    public static void attachTo(Activity activity, android.app.Fragment fragment, String tag) {
        if (activity == null || fragment == null || tag == null) {
            return;
        }
        activity.getFragmentManager().beginTransaction().add(fragment, tag).commit();
    }

    public static void replace(Activity activity, android.app.Fragment fragment, int container) {
        if (activity == null || fragment == null || container <= 0) {
            return;
        }
        android.app.FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(container, fragment);
        // commit is asynchronous: the fragment is in the container only once the transaction has
        // run on the main thread.
        fragmentTransaction.commit();
    }

    public static void replace(FragmentActivity activity, Fragment fragment, int container) {
        if (activity == null || fragment == null || container <= 0) {
            return;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(container, fragment);
        fragmentTransaction.commit();
    }

}
