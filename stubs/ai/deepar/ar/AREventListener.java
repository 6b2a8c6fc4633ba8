/*
 * Stand-in for the AR engine's listener interface: the engine comes from no registry that this
 * build may use. The callbacks are the ones HomeActivity implements.
 */
package ai.deepar.ar;

import android.graphics.Bitmap;

public interface AREventListener {
    void screenshotTaken(Bitmap bitmap);
    void videoRecordingPrepared();
    void videoRecordingStarted();
    void videoRecordingFinished();
    void videoRecordingFailed();
    void shutdownFinished();
    void initialized();
    void faceVisibilityChanged(boolean visible);
    void imageVisibilityChanged(String gameObjectName, boolean visible);
    void error(String error);
    void effectSwitched(String slot);
}
