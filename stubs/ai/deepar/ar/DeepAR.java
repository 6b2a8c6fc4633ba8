/*
 * Stand-in for the AR engine, a renderer that comes from no registry that this build may use. It
 * draws and tracks nothing: it logs what it is asked to do under the tag "DeepAR" and answers on
 * the main thread through the listener, the way the engine does.
 */
package ai.deepar.ar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

public class DeepAR {

    private static final String TAG = "DeepAR";
    private static final int MAX_VIDEO_HEIGHT = 1080;
    // How long initialize takes before the engine reports ready, as loading the engine would.
    private static final long INITIALIZE_MILLIS = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AREventListener listener;
    private int renderWidth;
    private int renderHeight;
    private String videoPath;
    private long frames;

    public DeepAR(Context context) {
    }

    public void initialize(Context context, AREventListener listener) {
        this.listener = listener;
        Log.i(TAG, "initialize");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                DeepAR.this.listener.initialized();
            }
        }, INITIALIZE_MILLIS);
    }

    public void release() {
        Log.i(TAG, "release");
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void switchEffect(String slot, String path) {
        Log.i(TAG, "switchEffect " + slot + " " + path);
    }

    public void switchEffect(String slot, String path, int face) {
        Log.i(TAG, "switchEffect " + slot + " " + path + " face " + face);
    }

    public void setRenderSurface(Surface surface, int width, int height) {
        renderWidth = width;
        renderHeight = height;
        Log.i(TAG, "setRenderSurface " + width + "x" + height);
    }

    /**
     * The frame input: one camera preview frame (NV21) with its size, the camera's orientation in
     * degrees and whether it is mirrored.
     */
    public void receiveFrame(byte[] frame, int width, int height, int orientation, boolean mirror) {
        frames++;
        Log.d(TAG, "frame " + frames + " " + width + "x" + height + " " + orientation
                + (mirror ? " mirrored" : ""));
    }

    public void takeScreenshot() {
        Log.i(TAG, "takeScreenshot");
        if (renderWidth <= 0 || renderHeight <= 0) {
            error("takeScreenshot: no render surface");
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.ARGB_8888);
        post(new Runnable() {
            @Override
            public void run() {
                listener.screenshotTaken(bitmap);
            }
        });
    }

    public void startVideoRecording(String path, int orientation, int height) {
        videoPath = path;
        Log.i(TAG, "startVideoRecording " + path + " height " + height);
        post(new Runnable() {
            @Override
            public void run() {
                listener.videoRecordingStarted();
            }
        });
    }

    public void stopVideoRecording() {
        final File file = new File(videoPath);
        boolean written;
        try {
            written = (file.exists() && file.isFile()) || file.createNewFile();
        } catch (IOException e) {
            written = false;
        }
        final boolean finished = written;
        Log.i(TAG, "stopVideoRecording " + videoPath + (finished ? "" : " failed"));
        post(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    listener.videoRecordingFinished();
                } else {
                    listener.videoRecordingFailed();
                }
            }
        });
    }

    public int getMaxSupportedVideoHeight() {
        return MAX_VIDEO_HEIGHT;
    }

    private void error(final String message) {
        Log.e(TAG, message);
        post(new Runnable() {
            @Override
            public void run() {
                listener.error(message);
            }
        });
    }

    private void post(Runnable answer) {
        postDelayed(answer, 0);
    }

    /** Answers on the main thread, unless the engine has been released by then. */
    private void postDelayed(final Runnable answer, long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    answer.run();
                }
            }
        }, delayMillis);
    }
}
