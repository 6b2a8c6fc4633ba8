/*
 * Runs the camera screen. It creates a DeepAR engine on create and, on each start, asks for
 * camera, storage and audio permissions; once all are granted it makes the SurfaceView DeepAR's
 * render target and feeds it frames from a CameraGrabber. The injected presenter supplies the
 * filter, mask and effect lists through setupView and calls back into switchEffect, while carousel
 * selections go back to the presenter by index. The capture button takes a screenshot or starts
 * and stops a video, depending on cameraState, and DeepAR's callbacks re-enable the button, keep
 * recordingInProgress up to date and open the share screen with the saved file. The camera is
 * released in onStop and DeepAR in onDestroy.
 */
package me.dorbenix.dorbenix.screens.home;

import ai.deepar.ar.AREventListener;
import ai.deepar.ar.DeepAR;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.dorbenix.dorbenix.App;
import me.dorbenix.dorbenix.CameraGrabber;
import me.dorbenix.dorbenix.CameraGrabberListener;
import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.components.permissions.PermissionsComponent;
import me.dorbenix.dorbenix.components.permissions.PermissionsSupportComponent;
import me.dorbenix.dorbenix.dialogs.InitialLoadingDialogFragment;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;
import me.dorbenix.dorbenix.screens.home.adapter.CenterItemLayoutManager;
import me.dorbenix.dorbenix.screens.home.adapter.HomeTextRVAdapter;
import me.dorbenix.dorbenix.screens.share.ShareActivity;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.BitmapUtil;
import me.dorbenix.dorbenix.util.FileUtil;
import me.dorbenix.dorbenix.util.FragmentUtil;
import me.dorbenix.dorbenix.util.ScreenUtil;
import me.dorbenix.dorbenix.views.MRRCarouselView;
import me.dorbenix.dorbenix.views.RecordButton;
import me.dorbenix.dorbenix.views.VerticalSeekBar;

/**
 * The Main/Home activity of the App.
 * Contains the logic for dealing with most of the user interface
 */
public class HomeActivity extends BaseActivity implements HomeScreenContract.View,
        MRRCarouselView.MRRCarouselDelegate, AREventListener, SurfaceHolder.Callback {

    /**
     * Hidden on every start, shown once DeepAR reports it is initialised, and from then on shown
     * whenever no face is visible.
     */
    @BindView(R.id.frameOverlayImageView)
    protected ImageView frameOverlayImageView;

    /**
     * Set by the component built in onCreate; it is null until that inject call runs.
     */
    @Inject
    HomeScreenContract.Presenter presenter;

    private DeepAR deepAR;

    private PermissionsSupportComponent permissionsComponent;
    private InitialLoadingDialogFragment initialLoadingDialogFragment;
    /**
     * Both files sit in the app's files directory under fixed names, so each new capture
     * overwrites the one before it.
     */
    private static final String IMAGE_FILENAME = "shareImage.jpg";
    private static final String VIDEO_FILENAME = "shareVideo.mp4";
    /**
     * 80 dp in pixels, used as the vertical step between the three carousels; at a density of 2.0
     * it is 160.
     */
    private int marginIncrement;
    private HomeTextRVAdapter homeTextRVAdapter;

    @BindView(R.id.rootView) protected FrameLayout rootView;
    @BindView(R.id.cameraImageButton) protected ImageButton cameraImageButton;
    @BindView(R.id.hintAdjustMaskLayout) protected RelativeLayout hintAdjustMaskLayout;
    @BindView(R.id.hintOpenMouthLayout) protected LinearLayout hintOpenMouthLayout;
    @BindView(R.id.mouthHintTextView) protected TextView userMessageTextView;
    @BindView(R.id.userMessageIcon) protected ImageView userMessageIcon;
    @BindView(R.id.takeImageVideoImageButton) protected RecordButton takeImageVideoImageButton;
    @BindView(R.id.verticalSeekBar) protected VerticalSeekBar verticalSeekBar;
    @BindView(R.id.effectsRecyclerView) protected MRRCarouselView effectsRecyclerView;
    @BindView(R.id.masksRecyclerView) protected MRRCarouselView masksRecyclerView;
    @BindView(R.id.surfaceViewContainer) protected SurfaceView arView;
    @BindView(R.id.homeTextItemsRecyclerView) protected RecyclerView homeTextItemsRecyclerView;
    @BindView(R.id.filtersRecyclerView) protected MRRCarouselView filtersRecyclerView;
    @BindView(R.id.seekBarControlsLayout) protected LinearLayout seekBarControlsLayout;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it is the
     * same handler the hide runnable is posted to and removed from.
     */
    private Handler userMessageHandler = new Handler();
    /**
     * Kept as a single instance so removeCallbacks can find and cancel a pending hide.
     */
    private Runnable hideMessageRunnable = new Runnable() {
        @Override
        public void run() {
            hintOpenMouthLayout.setVisibility(View.GONE);
        }
    };
    /**
     * 200 ms, shared by the carousel slides and the screenshot flash.
     */
    private final int CAROUSEL_ANIMATION_DURATION = 200;
    private View flashView;
    private CameraGrabber cameraGrabber;
    private CameraState cameraState = CameraState.VIDEO;
    /**
     * Set only by DeepAR's start, finish and failure callbacks, not by the click itself; between a
     * start request and videoRecordingStarted it is still false, while the button stays disabled.
     */
    private boolean recordingInProgress = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DeepAR starts before permissions are settled; its initialized callback later dismisses
        // the loading dialog shown next.
        deepAR = new DeepAR(this);
        deepAR.initialize(this, this);
        showInitialLoadingDialog();
        // A permissions fragment kept across recreation is found by tag and reused, so only one is
        // attached.
        permissionsComponent =
                (PermissionsSupportComponent) getSupportFragmentManager().findFragmentByTag(
                        PermissionsComponent.TAG);
        if (permissionsComponent == null) {
            permissionsComponent = PermissionsSupportComponent.newInstance();
            FragmentUtil.attachTo(this, permissionsComponent, PermissionsComponent.TAG);
        }
        // Injection has to finish here, because onStart calls presenter.fetchData right away.
        DaggerHomeActivityComponent.builder()
                .homeModule(new HomeModule(this))
                .applicationComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        // For example, a density of 3.0 gives 240 pixels.
        marginIncrement = (int) (80 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetch data
        presenter.fetchData();
        // Runs on every start, since onStop releases the camera; on full grant the AR view and a
        // new camera grabber are set up again, and request code 101 identifies this request.
        permissionsComponent.checkMultiplePermissions(
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE),
                getString(R.string.camera_permission_explanation_message)
                        + " "
                        + getString(R.string.record_audio_permission_explanation_message),
                101,
                new PermissionsSupportComponent.MultiplePermissionsCallback() {
                    @Override
                    public void onAllPermissionsGranted() {
                        setupArView();
                        setupCameraGrabber();
                    }

                    @Override
                    public void onPermissionsDenied(List<String> deniedPermissions) {
                        // Only one dialog is shown: a denied camera takes precedence over denied
                        // audio, and any other denial gets the generic text.
                        if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                            PermissionsSupportComponent.showPermissionOkDialog(HomeActivity.this,
                                    getString(R.string.camera_permission_denied_message));
                        } else if (deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                            PermissionsSupportComponent.showPermissionOkDialog(HomeActivity.this,
                                    getString(R.string.record_audio_permission_denied_message));
                        } else {
                            PermissionsSupportComponent.showPermissionOkDialog(HomeActivity.this,
                                    getString(R.string.generic_permission_denied_message));
                        }
                    }
                });
        // Kept hidden until DeepAR calls initialized.
        setFrameOverlayVisibility(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the camera is freed here; DeepAR lives until onDestroy, so it is still there when
        // the activity comes back.
        releaseResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deepAR.release();
    }

    /**
     * Method called immediately after permissions for camera and microphone are granted, to set up
     * the AR surface view and the carousel delegates
     */
    private void setupArView() {
        // The callback is what lets surfaceChanged and surfaceDestroyed attach and detach DeepAR's
        // render surface.
        arView.getHolder().addCallback(this);
        arView.setVisibility(View.GONE);
        arView.setVisibility(View.VISIBLE);
        // All three carousels report to didSelectItem, which tells them apart by identity.
        effectsRecyclerView.setDelegate(this);
        masksRecyclerView.setDelegate(this);
        filtersRecyclerView.setDelegate(this);
    }

    private void toggleSizeControls(boolean visible) {
        if (visible) {
            seekBarControlsLayout.setVisibility(View.VISIBLE);
            verticalSeekBar.setValueChangedListener(new VerticalSeekBar.ValueChangedListener() {
                @Override
                public void onValueChanged(float newValue) {
                }
            });
        } else {
            seekBarControlsLayout.setVisibility(View.GONE);
        }
    }

    private void setFrameOverlayVisibility(boolean visible) {
        frameOverlayImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the MouthOpen message visibility to visible and schedules it to be hidden after 5 secs
     */
    @Override
    public void showMouthOpenMessage() {
        // The hide runs on a new Handler rather than userMessageHandler, so removeCallbacks in
        // showUserMessage and hideUserMessage does not cancel it.
        hintOpenMouthLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hintOpenMouthLayout.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Sets the MouthOpen message visibility to gone
     */
    @Override
    public void hideMouthOpenMessage() {
        hintOpenMouthLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a user message
     * @param message the message itself
     * @param resourceId the icon to use
     */
    @Override
    public void showUserMessage(String message, int resourceId) {
        // Cancelling the pending hide first gives every new message its full 5 seconds: messages
        // at 0 s and 3 s hide at 8 s, not at 5 s.
        userMessageHandler.removeCallbacks(hideMessageRunnable);
        userMessageIcon.setImageResource(resourceId);
        userMessageTextView.setText(message);
        hintOpenMouthLayout.setVisibility(View.VISIBLE);
        userMessageHandler.postDelayed(hideMessageRunnable, 5000);
    }

    /**
     * hides the user message if visible
     */
    @Override
    public void hideUserMessage() {
        // The pending hide is removed too, so it has nothing left to act on.
        userMessageHandler.removeCallbacks(hideMessageRunnable);
        hintOpenMouthLayout.setVisibility(View.GONE);
    }

    /**
     * Toggles the visibility of the hint adjust mask layout
     * @param visible the desired visibility status
     */
    private void toggleHintAdjustMask(boolean visible) {
        hintAdjustMaskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the camera
     */
    private void setupCameraGrabber() {
        // initCamera reports back through the listener; only then is DeepAR set as the frame
        // receiver and the preview started, so frames flow into DeepAR.
        cameraGrabber = new CameraGrabber();
        cameraGrabber.initCamera(new CameraGrabberListener() {
            @Override
            public void onCameraInitialized() {
                cameraGrabber.setFrameReceiver(deepAR);
                cameraGrabber.startPreview();
            }

            @Override
            public void onCameraError(String errorMsg) {
                Log.e("Home", errorMsg);
            }
        });
    }

    /**
     * Releases the camera grabber
     */
    private void releaseResources() {
        if (cameraGrabber == null) {
            return;
        }
        // The receiver is detached before the preview stops so no frame reaches DeepAR
        // mid-teardown; nulling the field makes repeat calls and later camera clicks return early.
        cameraGrabber.setFrameReceiver(null);
        cameraGrabber.stopPreview();
        cameraGrabber.releaseCamera();
        cameraGrabber = null;
    }

    /**
     * Switches between the FRONT and BACK camera devices
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.cameraToolbarButton)
    protected void onCameraToolbarButtonClick() {
        // Does nothing before permissions are granted or after onStop.
        if (cameraGrabber == null) {
            return;
        }
        // Front goes to back; any other device goes to front.
        int newCameraDevice = cameraGrabber.getCurrCameraDevice() == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        cameraGrabber.changeCameraDevice(newCameraDevice);
        Track.event(Track.SWITCH_CAMERA);
    }

    /**
     * Takes a screenshot, or starts or stops recording a video, based on the app camera state
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.takeImageVideoImageButton)
    protected void onTakeImageVideoClick() {
        // After a screenshot the button stays disabled until screenshotTaken re-enables it.
        if (cameraState.equals(CameraState.PHOTO)) {
            showFlash();
            deepAR.takeScreenshot();
            presenter.trackEffectChange(Track.PHOTO_TAKEN);
        } else {
            // A running recording is stopped here; videoRecordingFinished or videoRecordingFailed
            // then re-enables the button.
            if (recordingInProgress) {
                deepAR.stopVideoRecording();
                takeImageVideoImageButton.setImageResource(R.drawable.icon_video_snapper_red);
                takeImageVideoImageButton.stopAnimation();
            } else {
                presenter.trackEffectChange(Track.VIDEO_TAKEN);
                String path = App.getContext().getFilesDir() + File.separator + VIDEO_FILENAME;
                // The height is capped at 1080; a device whose maximum is 720 records at 720.
                int height = Math.min(1080, deepAR.getMaxSupportedVideoHeight());
                deepAR.startVideoRecording(path, 0, height);
                takeImageVideoImageButton.setImageResource(R.drawable.button_video_stop);
                // The 20000 ms sweep calls this method again when it ends, which takes the stop
                // branch if recording has started by then.
                takeImageVideoImageButton.startAnimation(20000, new RecordButton.RecordButtonAnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        onTakeImageVideoClick();
                    }
                });
            }
        }
        // Disabled after every branch so repeated taps cannot issue a second command before DeepAR
        // answers.
        takeImageVideoImageButton.setEnabled(false);
    }

    /**
     * Show a white flash animation on screenshot taken
     */
    protected void showFlash() {
        // A new full-screen white view is added on each call, fades from alpha 255 to 0 over 200
        // ms and is removed when the animation ends.
        flashView = new View(this);
        flashView.setBackgroundColor(Color.WHITE);
        flashView.getBackground().setAlpha(255);
        flashView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(flashView);
        final ValueAnimator flashAnimator = ValueAnimator.ofInt(255, 0);
        flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ofInt makes the animated value an Integer, which is why the cast to int works.
                flashView.getBackground().setAlpha((int) valueAnimator.getAnimatedValue());
            }
        });
        flashAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the view on end means no white layer is left covering the preview.
                rootView.removeView(flashView);
                flashView = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        flashAnimator.setDuration(CAROUSEL_ANIMATION_DURATION);
        flashAnimator.start();
    }

    /**
     * enum representing possible app states
     */
    enum CameraState {PHOTO, VIDEO}

    /**
     * Toggles the app state between video recording and photo capturing
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.cameraImageButton)
    protected void onCameraButtonClick() {
        // The mode stays while a video records, so the next capture tap still stops it.
        if (!recordingInProgress) toggleCameraState();
    }

    private void toggleCameraState() {
        // The mode is flipped first, then both buttons' icons are chosen from the new mode;
        // dontAnimate makes Glide swap the images without a transition.
        cameraState = CameraState.VIDEO.equals(cameraState) ? CameraState.PHOTO : CameraState.VIDEO;
        int takeImageVideoDrawable = CameraState.VIDEO.equals(cameraState) ? R.drawable.icon_video_snapper_red
                : R.drawable.icon_photo_snapper_white;
        int cameraDrawable = CameraState.VIDEO.equals(cameraState) ? R.drawable.icon_video_white
                : R.drawable.icon_photo_white;
        Glide.with(this).load(takeImageVideoDrawable).dontAnimate().into(takeImageVideoImageButton);
        Glide.with(this).load(cameraDrawable).dontAnimate().into(cameraImageButton);
    }

    @Override
    public void setupView(List<AREffect> filters, List<AREffect> masks, List<AREffect> effects,
            List<HomeTextItem> homeTextItems) {
        // Fills the three image carousels, then the text strip that selects between them.
        setupImageRecyclerViews(filters, masks, effects);
        setupTextRecyclerView(homeTextItems);
    }

    /**
     * Switches the DeepAr effect on a slot
     * @param slot the slot to use
     * @param path path of the effect to set
     */
    @Override
    public void switchEffect(String slot, String path) {
        // Forwards straight to DeepAR, which replaces whatever is loaded in that slot.
        deepAR.switchEffect(slot, path);
    }

    /**
     * Switches the deepAr effect on a particular slot
     * @param slot the slot to use
     * @param path path of the effect to set
     * @param face the tracked face that gets the effect
     */
    @Override
    public void switchEffect(String slot, String path, int face) {
        deepAR.switchEffect(slot, path, face);
    }

    private void setupImageRecyclerViews(List<AREffect> filters, List<AREffect> masks,
            List<AREffect> effects) {
        // The starting offsets, filters at minus one step, masks at 0 and effects at plus one
        // step, match the layout for text position 1, which is selected below.
        filtersRecyclerView.setEffects(filters);
        masksRecyclerView.setEffects(masks);
        effectsRecyclerView.setEffects(effects);

        filtersRecyclerView.setTopMargin(-marginIncrement);
        masksRecyclerView.setTopMargin(0);
        effectsRecyclerView.setTopMargin(marginIncrement);
    }

    private void setupTextRecyclerView(List<HomeTextItem> homeTextItems) {
        int width = ScreenUtil.getScreenWidth(this);
        // Integer division: a width of 1080 with 3 items gives 360; an empty list throws
        // ArithmeticException.
        int itemWidth = width / homeTextItems.size();
        homeTextRVAdapter =
                new HomeTextRVAdapter(homeTextItems, new RecyclerViewEventListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        homeTextItemsRecyclerView.smoothScrollToPosition(pos);
                        homeTextRVAdapter.setSelectedItemPosition(pos);
                        // The chosen carousel slides to offset 0 and the others sit one step apart
                        // per position, for example position 2 gives filters at minus two steps,
                        // masks at minus one and effects at 0; other positions only scroll and
                        // select.
                        if (pos == 0) {
                            filtersRecyclerView.animateY(0, CAROUSEL_ANIMATION_DURATION);
                            masksRecyclerView.animateY(marginIncrement, CAROUSEL_ANIMATION_DURATION);
                            effectsRecyclerView.animateY(2 * marginIncrement,
                                    CAROUSEL_ANIMATION_DURATION);
                        } else if (pos == 1) {
                            filtersRecyclerView.animateY(-marginIncrement, CAROUSEL_ANIMATION_DURATION);
                            masksRecyclerView.animateY(0, CAROUSEL_ANIMATION_DURATION);
                            effectsRecyclerView.animateY(marginIncrement, CAROUSEL_ANIMATION_DURATION);
                        } else if (pos == 2) {
                            filtersRecyclerView.animateY(-2 * marginIncrement, CAROUSEL_ANIMATION_DURATION);
                            masksRecyclerView.animateY(-marginIncrement, CAROUSEL_ANIMATION_DURATION);
                            effectsRecyclerView.animateY(0, CAROUSEL_ANIMATION_DURATION);
                        }
                    }
                });
        CenterItemLayoutManager layoutManager = new CenterItemLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, width, itemWidth);
        homeTextItemsRecyclerView.setLayoutManager(layoutManager);
        homeTextItemsRecyclerView.setAdapter(homeTextRVAdapter);
        // Posted to the message queue so it runs after this setup returns and the adapter is
        // attached, then selects position 1 to match the initial carousel offsets.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                homeTextRVAdapter.setSelectedItemPosition(1);
                homeTextItemsRecyclerView.scrollToPosition(1);
            }
        });
    }

    private void showInitialLoadingDialog() {
        initialLoadingDialogFragment = new InitialLoadingDialogFragment();
        FragmentUtil.attachTo(this, initialLoadingDialogFragment, InitialLoadingDialogFragment.TAG);
    }

    private void dismissInitialLoadingDialog() {
        // Returns early if the dialog was already dismissed; dismissAllowingStateLoss works even
        // after the activity's state has been saved.
        if (initialLoadingDialogFragment == null) {
            return;
        }
        initialLoadingDialogFragment.dismissAllowingStateLoss();
        initialLoadingDialogFragment = null;
    }

    /**
     * A selection of an item in a carousel has happened by the user
     * @param view the carousel view that was selected
     * @param index the index of the item selected
     */
    @Override
    public void didSelectItem(MRRCarouselView view, int index) {
        // References are compared, so only these three carousels trigger presenter calls.
        if (view == masksRecyclerView) {
            presenter.switchMask(index);
        } else if (view == filtersRecyclerView) {
            presenter.switchFilter(index);
        } else if (view == effectsRecyclerView) {
            presenter.switchEffect(index);
        }
    }

    /**
     * Called by DeepAR when a screenshot was taken
     * @param bitmap the screenshot itself
     */
    @Override
    public void screenshotTaken(final Bitmap bitmap) {
        // Re-enables the button that onTakeImageVideoClick disabled.
        takeImageVideoImageButton.setEnabled(true);
        // Decoding, merging and saving run on AsyncTask's executor, off the calling thread; the
        // share screen is then started from that task with the saved file's Uri.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_screenshot_dorbenix);
                Bitmap resultBitmap = BitmapUtil.mergeImages(bitmap, icon);
                FileUtil.saveBitmapToInternalStorage(HomeActivity.this, resultBitmap, IMAGE_FILENAME);
                Uri imageUri = Uri.fromFile(new File(getFilesDir(), IMAGE_FILENAME));
                ShareActivity.start(HomeActivity.this, imageUri);
            }
        });
    }

    /**
     * unused
     */
    @Override
    public void videoRecordingPrepared() {

    }

    /**
     * Called when video recording started
     */
    @Override
    public void videoRecordingStarted() {
        recordingInProgress = true;
        takeImageVideoImageButton.setEnabled(true);
    }

    /**
     * Called when video recording finished
     */
    @Override
    public void videoRecordingFinished() {
        // Builds the same path the recording was started with, so the share screen gets the file
        // just written.
        recordingInProgress = false;
        takeImageVideoImageButton.setEnabled(true);
        String filename = App.getContext().getFilesDir() + File.separator + VIDEO_FILENAME;
        Uri videoUri = Uri.fromFile(new File(filename));
        ShareActivity.start(this, videoUri);
    }

    /**
     * Called when video recording failed
     */
    @Override
    public void videoRecordingFailed() {
        recordingInProgress = false;
        takeImageVideoImageButton.setEnabled(true);
        // The sweep ends with the recording, so its end cannot start a recording nobody asked for.
        takeImageVideoImageButton.setImageResource(R.drawable.icon_video_snapper_red);
        takeImageVideoImageButton.stopAnimation();
    }

    /**
     * unused
     */
    @Override
    public void shutdownFinished() {

    }

    /**
     * Showing that the AR has been initialized
     */
    @Override
    public void initialized() {
        // The presenter is marked initialised before the first item of each list is applied as the
        // starting mask, effect and filter.
        dismissInitialLoadingDialog();
        setFrameOverlayVisibility(true);
        presenter.setInitialized(true);
        presenter.switchMask(0);
        presenter.switchEffect(0);
        presenter.switchFilter(0);
    }

    @Override
    public void faceVisibilityChanged(boolean visible) {
        // The overlay is shown when no face is tracked and hidden while one is.
        setFrameOverlayVisibility(!visible);
    }

    /**
     * Not used
     */
    @Override
    public void imageVisibilityChanged(String gameObjectName, boolean visible) {

    }

    /**
     * Not used
     */
    @Override
    public void error(String error) {

    }

    /**
     * Not used
     */
    @Override
    public void effectSwitched(String slot) {

    }

    /**
     * Not used
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    /**
     * Sets the DeepAR render surface at 66% of the surface size
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Both sides are scaled by 0.66 and truncated: a 1080 by 1920 surface renders at 712 by
        // 1267.
        deepAR.setRenderSurface(surfaceHolder.getSurface(), (int) (width * 0.66f), (int) (height * 0.66f));
    }

    /**
     * Detaches the DeepAR render surface
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // A null surface with zero size detaches DeepAR before the surface goes away.
        deepAR.setRenderSurface(null, 0, 0);
    }
}
