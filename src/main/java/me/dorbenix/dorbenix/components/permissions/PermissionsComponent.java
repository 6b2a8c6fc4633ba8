/*
 * Wraps Android runtime permission checks in a retained framework Fragment that reports outcomes
 * through callbacks. The owner attaches it, then calls checkPermission or
 * checkMultiplePermissions; permissions already held are answered at once, and the rest are
 * requested so that the platform's answer returns through onRequestPermissionsResult. The two
 * callback fields are the state shared between a check and its later result: each check stores its
 * callback, the result is routed by which callback is set and how many permissions came back, and
 * onDetach clears both.
 */
package me.dorbenix.dorbenix.components.permissions;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionsComponent extends Fragment {
    public static final String TAG = "PermissionsComponent";

    /**
     * Set by checkPermission and read when a result arrives; while null, even a one-permission
     * result goes to the multiple handler.
     */
    private SinglePermissionCallback singlePermissionCallback;
    /**
     * Set by checkMultiplePermissions; while null, a result routed to the multiple handler is
     * dropped without any call.
     */
    private MultiplePermissionsCallback multiplePermissionsCallback;

    public static PermissionsComponent newInstance(){
        return new PermissionsComponent();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //To not destroy object on rotation
        setRetainInstance(true);
    }

    /**
     * Because the instance is retained, this also runs on rotation as the old activity goes, so a
     * request still pending then finds no callback and its result is ignored until a new check
     * stores one.
     */
    @Override public void onDetach() {
        super.onDetach();
        singlePermissionCallback = null;
        multiplePermissionsCallback = null;
    }

    /** Check permissions for ONE permission.*/
    public void checkPermission(String permission, String explanationMessage, int requestCode,
                                SinglePermissionCallback singlePermissionCallback) {
        // Arguments are validated before any field changes, so a rejected call leaves the earlier
        // callbacks in place.
        if (permission == null || explanationMessage == null || singlePermissionCallback == null)
            throw new UnsupportedOperationException("Permission, explanationMessage or callback should not be null!");
        // hasPermission and the request both need the attached activity, which is null before
        // attach and after detach.
        if(getActivity() == null)
            throw new UnsupportedOperationException("Context not found! Did you call checkPermission during the onStart method? The checkPermission must be call on the onStart() method!");

        // Stored before branching so the later asynchronous result can reach it; an earlier
        // multiple callback is left untouched.
        this.singlePermissionCallback = singlePermissionCallback;
        // When the permission is already held, the callback fires synchronously inside this call
        // and no request is made.
        if (hasPermission(permission)) singlePermissionCallback.onPermissionGranted();
        else handlePermissionRequests(new String[]{permission}, explanationMessage, requestCode);
    }

    /** Check permissions for MULTIPLE permissions.
     * The permissionsList cannot be null.*/
    public void checkMultiplePermissions(List<String> permissions, String explanationMessage, int requestCode,
                                  MultiplePermissionsCallback multiplePermissionsCallback) {
        if (permissions == null || explanationMessage == null || multiplePermissionsCallback == null)
            throw new UnsupportedOperationException("Permissions, explanationMessage or callback should not be null!");
        if(getActivity() == null)
            throw new UnsupportedOperationException("Context not found! Did you call checkMultiplePermissions during the onStart method? The checkMultiplePermissions must be call on the onStart() method!");

        this.multiplePermissionsCallback = multiplePermissionsCallback;
        // Only missing permissions are requested: for [CAMERA, RECORD_AUDIO] with CAMERA held, the
        // request carries just [RECORD_AUDIO].
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions)
            if (!hasPermission(permission)) permissionsToRequest.add(permission);

        // An empty input list also lands here and reports all granted without any request.
        if(permissionsToRequest.isEmpty())
            multiplePermissionsCallback.onAllPermissionsGranted();
        else {
            // An earlier single callback is dropped, so a one-permission result of this request
            // reaches the multiple callback.
            singlePermissionCallback = null;
            handlePermissionRequests(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    explanationMessage, requestCode);
        }
    }

    private boolean hasPermission(String permission){
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void handlePermissionRequests(String[] permissions, final String explanationMessage, int requestCode){
        // The framework Fragment's own requestPermissions exists only from API 23, hence the
        // version check; on older versions the request goes to the activity through
        // ActivityCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            this.requestPermissions(permissions, requestCode);
        else
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String permissions[],
                                                     int[] grantResults) {
        // An interrupted request delivers empty arrays and counts as cancelled
        if(permissions.length == 0) return;
        // The single handler is chosen only when a single callback is stored and exactly one
        // permission came back; every other result goes to the multiple handler.
        if(singlePermissionCallback != null && permissions.length == 1)
            handleSinglePermissionRequestResult(permissions, grantResults);
        else
            handleMultiplePermissionsRequestsResult(permissions, grantResults);
    }

    private void handleSinglePermissionRequestResult(String[] permissions, int[] grantResults) {
        if(singlePermissionCallback == null) return;
        // Index 0 is the whole result here; any value other than PERMISSION_GRANTED is reported as
        // denied.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            singlePermissionCallback.onPermissionGranted();
            Log.d("Permissions", "Permission Granted: " + permissions[0]);
        } else {
            singlePermissionCallback.onPermissionDenied();
            Log.d("Permissions", "Permission Denied: " + permissions[0]);
        }
    }

    /**
     * Keeps request order among refused permissions: [A, B] with results [GRANTED, DENIED] reports
     * [B] to onPermissionsDenied, while no denial reports onAllPermissionsGranted.
     */
    private void handleMultiplePermissionsRequestsResult(String[] permissions, int[] grantResults){
        if(multiplePermissionsCallback == null) return;
        final List<String> permissionsDenied = new ArrayList<>();
        for (int i=0; i < permissions.length; i++)
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) permissionsDenied.add(permissions[i]);
        if(permissionsDenied.isEmpty())
            multiplePermissionsCallback.onAllPermissionsGranted();
        else
            multiplePermissionsCallback.onPermissionsDenied(permissionsDenied);
    }

    /**Callbacks interface*/
    public interface SinglePermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }
    public interface MultiplePermissionsCallback {
        void onAllPermissionsGranted();
        /**
         * Called only with a non-empty list holding just the refused permissions.
         */
        void onPermissionsDenied(List<String> deniedPermissions);
    }

    /**Static helpers methods*/
    public static void showPermissionOkDialog(Context context, String explanationMessage) {
        // A null context shows nothing and does not throw.
        if(context == null) return;
        new AlertDialog.Builder(context)
                .setMessage(explanationMessage)
                .setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }})
                .create().show();
    }
    /**
     * The caller's listener runs on OK; the Cancel button has no listener and only closes the
     * dialog.
     */
    public static void showPermissionOkDialog(Context context, String explanationMessage, DialogInterface.OnClickListener okOnClickListener) {
        if(context == null) return;
        new AlertDialog.Builder(context)
                .setMessage(explanationMessage)
                .setPositiveButton(context.getString(android.R.string.ok), okOnClickListener)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .create().show();
    }
}
