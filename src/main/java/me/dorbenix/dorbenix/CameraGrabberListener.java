/*
 * Callbacks through which the camera grabber reports whether it opened a camera.
 */
package me.dorbenix.dorbenix;

public interface CameraGrabberListener {
    void onCameraInitialized();
    void onCameraError(String errorMsg);
}
