package me.dorbenix.dorbenix;

import ai.deepar.ar.DeepAR;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

/**
 * Opens a camera with android.hardware.Camera and hands its preview frames to the AR engine while
 * a frame receiver is set. The front camera is used at first.
 */
public class CameraGrabber {

    private int currCameraDevice = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera camera;
    private int cameraOrientation;
    private DeepAR frameReceiver;
    // The preview needs a target even though the frames are drawn by the AR engine.
    private final SurfaceTexture previewTexture = new SurfaceTexture(0);

    public void initCamera(CameraGrabberListener listener) {
        try {
            openCamera();
        } catch (RuntimeException | IOException e) {
            listener.onCameraError("Could not open the camera: " + e.getMessage());
            return;
        }
        if (camera == null) {
            listener.onCameraError("No camera with facing " + currCameraDevice);
            return;
        }
        listener.onCameraInitialized();
    }

    public void setFrameReceiver(DeepAR frameReceiver) {
        this.frameReceiver = frameReceiver;
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * The Camera.CameraInfo facing value of the camera in use.
     */
    public int getCurrCameraDevice() {
        return currCameraDevice;
    }

    /**
     * Moves to the camera with the given facing and goes on previewing into the frame receiver.
     */
    public void changeCameraDevice(int cameraDevice) {
        currCameraDevice = cameraDevice;
        stopPreview();
        releaseCamera();
        try {
            openCamera();
        } catch (RuntimeException | IOException e) {
            camera = null;
        }
        startPreview();
    }

    private void openCamera() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == currCameraDevice) {
                cameraOrientation = info.orientation;
                camera = Camera.open(id);
                camera.setPreviewTexture(previewTexture);
                final Camera.Size size = camera.getParameters().getPreviewSize();
                final boolean mirror = currCameraDevice == Camera.CameraInfo.CAMERA_FACING_FRONT;
                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        if (frameReceiver != null) {
                            frameReceiver.receiveFrame(data, size.width, size.height, cameraOrientation, mirror);
                        }
                    }
                });
                return;
            }
        }
    }
}
