/*
 * Drives the home screen in Robolectric with a front camera at id 0 and a back camera at id 1,
 * setting up a new activity before each test and tearing it down after. The engine and analytics
 * are watched through their log lines under the DeepAR and FirebaseAnalytics tags, which a test
 * clears just before the step it checks. Permission requests are answered from the request intent
 * the activity starts. Time only moves when a test idles the main looper.
 */
package me.dorbenix.dorbenix.screens.home;

import static me.dorbenix.dorbenix.Waits.idleInSteps;
import static me.dorbenix.dorbenix.Waits.waitFor;
import static me.dorbenix.dorbenix.Waits.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.dialogs.InitialLoadingDialogFragment;
import me.dorbenix.dorbenix.generic.recyclerview.GenericRVAdapter;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;
import me.dorbenix.dorbenix.screens.share.ShareActivity;
import me.dorbenix.dorbenix.screens.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        // Registered before the activity starts; the front camera at id 0 is the one the grabber
        // opens first, which the camera tests check by id.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = controller.get();
    }

    /** Ends the screen as leaving it would, so Glide drops its loads before the next test. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void splashStartsHomeAndFinishes() {
        // Built with no intent; its first started activity must be the home screen, and it must
        // finish itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void setUpShowsLoadingCarouselsTabsAndAsksPermissions() {
        DialogFragment loading = (DialogFragment) home.getFragmentManager()
                .findFragmentByTag(InitialLoadingDialogFragment.TAG);
        assertTrue(loading.getDialog().isShowing());

        // A fresh repository gives the expected items; only effect names are compared, in order,
        // so each carousel must show its list unchanged.
        AssetsRepositoryImpl repository = new AssetsRepositoryImpl();
        assertEquals(names(repository.getFilters()), names(adapter(R.id.filtersRecyclerView).getList()));
        assertEquals(names(repository.getMasks()), names(adapter(R.id.masksRecyclerView).getList()));
        assertEquals(names(repository.getEffects()), names(adapter(R.id.effectsRecyclerView).getList()));

        GenericRVAdapter<?, ?> tabs = adapter(R.id.homeTextItemsRecyclerView);
        List<String> titles = new ArrayList<>();
        for (Object item : tabs.getList()) {
            titles.add(((HomeTextItem) item).getText());
        }
        // Three tabs, with the middle one (index 1) selected at start, both in the adapter and as
        // the selected state of its text view.
        assertEquals(Arrays.asList("BACKGROUNDS", "SUPERMOJI", "EFFECTS"), titles);
        assertEquals(1, tabs.getSelectedItemPosition());
        RecyclerView tabRow = home.findViewById(R.id.homeTextItemsRecyclerView);
        View selected = tabRow.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.homeRvItemTextView);
        assertTrue(selected.isSelected());

        RecyclerView masks = home.findViewById(R.id.masksRecyclerView);
        // Waits for Glide to put the second mask's image in place; Waits polls 100 times with 50
        // ms sleeps, so it gives up after about five seconds.
        waitForImage(masks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.homeImageView));

        // All four permissions are asked for in one request, and their order is part of the check.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void grantedPermissionsStartTheCameraWhoseFramesReachTheEngine() {
        // With all permissions granted, the grabber opens the front camera, id 0, and one callback
        // is registered on the surface view's holder.
        answerPermissions();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, surfaceHolder().getCallbacks().size());

        ShadowLog.clear();
        // Reads the private cameraGrabber field and then its camera field by reflection, and takes
        // Robolectric's shadow of that camera to fire preview frames by hand.
        ShadowCamera camera = Shadow.extract(field(field(home, "cameraGrabber"), "camera"));
        // A three-byte frame goes through the grabber's preview callback to the engine's
        // receiveFrame, whose log line starts with frame 1.
        camera.invokePreviewCallback(new byte[]{1, 2, 3});
        assertTrue(engineLog().get(0).startsWith("frame 1 "));
    }

    @Test
    public void deniedPermissionsShowTheMatchingMessage() {
        idleFor(1000);
        // Camera and audio are both denied, yet the camera message is the one shown: camera comes
        // before audio, and any other denial gets the generic text.
        answerPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals(home.getString(R.string.camera_permission_denied_message), latestDialogMessage());

        askAgain();
        answerPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(home.getString(R.string.record_audio_permission_denied_message), latestDialogMessage());

        askAgain();
        answerPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(home.getString(R.string.generic_permission_denied_message), latestDialogMessage());
    }

    @Test
    public void engineReadyDismissesLoadingShowsOverlayAndAppliesFirstItems() {
        // The overlay starts gone and only shows once the engine reports ready, within the second
        // of looper time below.
        assertEquals(View.GONE, home.findViewById(R.id.frameOverlayImageView).getVisibility());
        ShadowLog.clear();
        idleFor(1000);

        assertNull(home.getFragmentManager().findFragmentByTag(InitialLoadingDialogFragment.TAG));
        assertEquals(View.VISIBLE, home.findViewById(R.id.frameOverlayImageView).getVisibility());
        // Each carousel's first item is applied with no path: masks, then effects, then filters.
        assertEquals(Arrays.asList("switchEffect masks null", "switchEffect effects null",
                "switchEffect filters null"), engineLog());
    }

    @Test
    public void pickingInACarouselSwitchesTheEffectShowsItsHintAndTracksIt() {
        answerPermissions();
        idleFor(1000);
        ShadowLog.clear();

        // Effects item 1 is fire: its asset path is switched in, the open-mouth hint shows, and a
        // filter_selected event naming action:fire is logged.
        clickItem(R.id.effectsRecyclerView, 1);
        assertTrue(engineLog().contains("switchEffect effects file:///android_asset/fire"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.hintOpenMouthLayout).getVisibility());
        assertEquals("Open your mouth", ((TextView) home.findViewById(R.id.mouthHintTextView)).getText());
        assertTrue(analyticsLog().contains("filter_selected content_type= action:fire"));

        clickItem(R.id.effectsRecyclerView, 2);
        assertTrue(engineLog().contains("switchEffect effects file:///android_asset/blizzard"));
        assertEquals(View.GONE, home.findViewById(R.id.hintOpenMouthLayout).getVisibility());

        // Tapping the item already in use sends nothing to the engine.
        ShadowLog.clear();
        clickItem(R.id.effectsRecyclerView, 2);
        assertTrue(engineLog().isEmpty());
    }

    @Test
    public void tappingATabSelectsItAndMovesTheCarousels() {
        // 80 dp in pixels, truncated; with a density of 2 it is 160, and the carousels below then
        // sit at 0, 160 and 320.
        int step = (int) (80 * home.getResources().getDisplayMetrics().density);
        RecyclerView tabRow = home.findViewById(R.id.homeTextItemsRecyclerView);
        // Tapping the first tab selects it and, once the second of looper time lets the move
        // finish, stacks the carousels one step apart.
        tabRow.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(1000);

        assertEquals(0, adapter(R.id.homeTextItemsRecyclerView).getSelectedItemPosition());
        assertEquals(0, topMargin(R.id.filtersRecyclerView));
        assertEquals(step, topMargin(R.id.masksRecyclerView));
        assertEquals(2 * step, topMargin(R.id.effectsRecyclerView));
    }

    @Test
    public void cameraButtonTogglesPhotoAndVideoMode() {
        answerPermissions();
        emitSurface();
        ShadowLog.clear();

        // The camera button turns photo mode on; both buttons then get new images, which are
        // waited for before the capture tap.
        click(R.id.cameraImageButton);
        waitForImage(home.findViewById(R.id.takeImageVideoImageButton));
        waitForImage(home.findViewById(R.id.cameraImageButton));
        click(R.id.takeImageVideoImageButton);
        // In photo mode a tap only asks the engine for a screenshot.
        assertEquals(Arrays.asList("takeScreenshot"), engineLog());

        // Consumes the share intent the photo starts before switching back to video, where a tap
        // starts a recording as the second engine line.
        waitForStartedActivity();
        click(R.id.cameraImageButton);
        click(R.id.takeImageVideoImageButton);
        assertTrue(engineLog().get(1).startsWith("startVideoRecording"));
    }

    @Test
    public void photoIsSavedWithTheWatermarkAndShared() {
        answerPermissions();
        emitSurface();
        click(R.id.cameraImageButton);
        click(R.id.takeImageVideoImageButton);

        Intent share = waitForStartedActivity();
        File image = new File(home.getFilesDir(), "shareImage.jpg");
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(image), share.getParcelableExtra("FILE_URI"));
        // The render surface is 0.66 of 1080x1920; the blank frame is black with the blue
        // watermark in its bottom right corner.
        Bitmap photo = BitmapFactory.decodeFile(image.getPath());
        // 0.66 × 1080 = 712.8 and 0.66 × 1920 = 1267.2, both cut down to whole pixels.
        assertEquals(712, photo.getWidth());
        assertEquals(1267, photo.getHeight());
        assertEquals(Color.BLACK, photo.getPixel(10, 10));
        // Seven pixels in from the bottom right corner, a point inside the watermark.
        int corner = photo.getPixel(705, 1260);
        assertTrue(Color.blue(corner) > 150 && Color.red(corner) < 100);
    }

    @Test
    public void videoRecordsUntilTheSecondTapThenOpensTheShareScreen() {
        answerPermissions();
        // Frames wait for the clock, so the 20 s limit does not stop the recording first.
        ShadowChoreographer.setPaused(true);
        View capture = home.findViewById(R.id.takeImageVideoImageButton);
        // The first tap starts a recording; the button stays enabled so it can stop it, and
        // nothing is shared yet.
        click(R.id.takeImageVideoImageButton);
        assertTrue(capture.isEnabled());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The second tap ends the recording, writes shareVideo.mp4 and opens the share screen with
        // its URI.
        click(R.id.takeImageVideoImageButton);
        File video = new File(home.getFilesDir(), "shareVideo.mp4");
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.fromFile(video), share.getParcelableExtra("FILE_URI"));
        assertTrue(video.isFile());
    }

    @Test
    public void failedRecordingEnablesTheButtonAgain() {
        answerPermissions();
        ShadowChoreographer.setPaused(true);
        // A directory at the video's path makes the recording fail; mkdirs returning true shows
        // the path was free before.
        assertTrue(new File(home.getFilesDir(), "shareVideo.mp4").mkdirs());
        View capture = home.findViewById(R.id.takeImageVideoImageButton);
        click(R.id.takeImageVideoImageButton);
        click(R.id.takeImageVideoImageButton);

        assertTrue(capture.isEnabled());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void modeButtonWaitsWhileAVideoRecords() {
        answerPermissions();
        ShadowChoreographer.setPaused(true);
        click(R.id.takeImageVideoImageButton);
        // A mode tap while recording does not switch to photo, so the next capture tap still ends
        // the video and shares it.
        click(R.id.cameraImageButton);
        click(R.id.takeImageVideoImageButton);

        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(home.getFilesDir(), "shareVideo.mp4")), share.getParcelableExtra("FILE_URI"));
    }

    @Test
    public void aRecordingThatFailsMidwayStartsNoOtherWhenItsTwentySecondsRunOut() {
        answerPermissions();
        ShadowChoreographer.setPaused(true);
        // Timeline: the recording starts, fails at 10 s, and 15 s more carries time to 25 s, past
        // the 20 s limit; only one start line may appear, so the limit's timer must not begin a
        // new recording.
        click(R.id.takeImageVideoImageButton);
        // Steps of 100 ms, so 10000 ms is 100 steps, each able to draw a frame.
        idleInSteps(10000);
        home.videoRecordingFailed();

        idleInSteps(15000);
        assertEquals(1, Collections.frequency(engineLog(), "startVideoRecording "
                + new File(home.getFilesDir(), "shareVideo.mp4") + " height 1080"));
    }

    @Test
    public void switchCameraMovesBetweenFrontAndBack() {
        answerPermissions();
        // Each tap on the toolbar camera button moves between the cameras: to the back camera at
        // id 1, then to the front camera at id 0 again.
        click(R.id.cameraToolbarButton);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(R.id.cameraToolbarButton);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void faceVisibilityHidesAndShowsTheFrameOverlay() {
        // Once the engine is ready, a visible face hides the frame overlay and a lost face shows
        // it again.
        idleFor(1000);
        home.faceVisibilityChanged(true);
        assertEquals(View.GONE, home.findViewById(R.id.frameOverlayImageView).getVisibility());
        home.faceVisibilityChanged(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.frameOverlayImageView).getVisibility());
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Answers the permission request as the system does: the given ones denied, the rest granted. */
    private void answerPermissions(String... denied) {
        // getNextStartedActivity removes the intent it returns, so each call answers exactly one
        // pending request.
        Intent request = shadowOf(home).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Only the non-denied names are granted to the application, so later permission checks
            // agree with the results sent.
            boolean deny = Arrays.asList(denied).contains(names[i]);
            results[i] = deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (!deny) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
            }
        }
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idleFor(0);
    }

    /** Takes every permission back and restarts the screen, which asks for them again. */
    private void askAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Stop and then start on the same instance; starting again is what issues the fresh
        // request that the next answer reads.
        controller.stop().start();
    }

    private ShadowSurfaceView.FakeSurfaceHolder surfaceHolder() {
        SurfaceView surfaceView = home.findViewById(R.id.surfaceViewContainer);
        return ((ShadowSurfaceView) Shadow.extract(surfaceView)).getFakeSurfaceHolder();
    }

    private void emitSurface() {
        // Format 0 and a 1080x1920 size go to every registered callback, then a second of looper
        // time passes.
        surfaceHolder().emitSurfaceChanged(0, 1080, 1920);
        idleFor(1000);
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // missing field ends the test with an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private GenericRVAdapter<?, ?> adapter(int id) {
        return (GenericRVAdapter<?, ?>) ((RecyclerView) home.findViewById(id)).getAdapter();
    }

    private static List<String> names(List<?> effects) {
        List<String> names = new ArrayList<>();
        for (Object effect : effects) {
            names.add(((AREffect) effect).getEffectName());
        }
        return names;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        idleFor(0);
    }

    private void clickItem(int carousel, int position) {
        RecyclerView recyclerView = home.findViewById(carousel);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(0);
    }

    private int topMargin(int id) {
        return ((FrameLayout.LayoutParams) home.findViewById(id).getLayoutParams()).topMargin;
    }

    private Intent waitForStartedActivity() {
        // Polls the main looper until an activity has been started, failing after about five
        // seconds.
        return waitFor(() -> shadowOf(home).getNextStartedActivity(), "no activity started");
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> engineLog() {
        return messages("DeepAR");
    }

    private static List<String> analyticsLog() {
        return messages("FirebaseAnalytics");
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
