package me.dorbenix.dorbenix.screens.share;

import static me.dorbenix.dorbenix.Waits.waitForImage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.IntentFilter.MalformedMimeTypeException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import me.dorbenix.dorbenix.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Written for any non-jpg name. The video test never decodes it; the shadow player gets its
     * duration from addMediaInfo instead.
     */
    private static final byte[] CONTENT = {1, 2, 3};

    @Test
    public void imagePreviewsInTheImageView() throws IOException {
        ShareActivity share = open("shareImage.jpg");
        ImageView preview = share.findViewById(R.id.shareImageView);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.shareVideoView).getVisibility());
        Drawable image = waitForImage(preview);
        // The photo is 300x200, so 3 * 200 = 600 and 2 * 300 = 600. A delta of 3 lets a decoded
        // size one pixel off in height (3) or width (2) still pass.
        assertEquals(3 * image.getIntrinsicHeight(), 2 * image.getIntrinsicWidth(), 3);
    }

    @Test
    public void videoPlaysOnceThePlayerCanOpenIt() throws IOException {
        ShareActivity share = open("shareVideo.mp4");
        ShadowVideoView video = shadowOf((VideoView) share.findViewById(R.id.shareVideoView));
        assertEquals(View.GONE, share.findViewById(R.id.shareImageView).getVisibility());
        // No state has been recorded on the shadow video view yet, so playback did not start
        // before the player could open the file.
        assertEquals(-1, video.getCurrentVideoState());

        // Registers a 1000 ms duration and zero preparation delay for exactly the data source the
        // activity uses. uri() builds the same path each time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(share, uri("shareVideo.mp4")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Advances the main looper clock by 200 ms and runs whatever the activity posted in that
        // window. START afterwards shows playback began once the media info existed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(uri("shareVideo.mp4").toString(), video.getVideoURIString());
    }

    @Test
    public void shareOffersTheAppsThatTakeTheFileWithMailGettingASubject() throws Exception {
        addSender("com.android.email", "Email");
        addSender("com.whatsapp", "WhatsApp");
        ShareActivity share = open("shareImage.jpg");
        click(share, R.id.shareButton);

        // EXTRA_INTENT is the chooser's base intent. EXTRA_INITIAL_INTENTS holds the extra targets
        // listed ahead of it.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent last = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Intent mail = (Intent) initial[0];
        assertEquals(1, initial.length);
        assertEquals("com.whatsapp", last.getPackage());
        assertFalse(last.hasExtra(Intent.EXTRA_SUBJECT));
        assertEquals("com.android.email", mail.getPackage());
        assertTrue(mail.hasExtra(Intent.EXTRA_SUBJECT));
        Uri stream = last.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("me.dorbenix.dorbenix.fileProvider", stream.getAuthority());
        assertEquals("photo_shared content_type= Channel:Other",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void saveCopiesTheFileIntoPicturesAndSaysSo() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // listFiles returns null for a missing directory, so it is created first to make the count
        // of 1 meaningful.
        pictures.mkdirs();
        ShareActivity share = open("shareImage.jpg");
        click(share, R.id.saveButton);

        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        // Name is DeepAR_ followed by digits and underscores, keeping the source's .jpg extension.
        assertTrue(saved[0].getName().matches("DeepAR_[0-9_]+\\.jpg"));
        // A byte-for-byte match shows the file is copied rather than re-encoded.
        assertArrayEquals(Files.readAllBytes(new File(uri("shareImage.jpg").getPath()).toPath()),
                Files.readAllBytes(saved[0].toPath()));
        assertEquals(share.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveSaysSoWhenTheCopyFails() throws IOException {
        ShareActivity share = open("shareImage.jpg");
        // Deleting the source after the activity opened makes the save's copy fail. The assertTrue
        // makes sure the delete really happened, so the failure path is what runs.
        assertTrue(new File(uri("shareImage.jpg").getPath()).delete());
        click(share, R.id.saveButton);
        assertEquals(share.getString(R.string.not_saved_to_gallery), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeGoesBack() throws IOException {
        ShareActivity share = open("shareImage.jpg");
        click(share, R.id.closeShareDialogImageButton);
        // isFinishing is true once finish has been called on the activity.
        assertTrue(share.isFinishing());
    }

    /** Clicks, then lets the click listener take clicks again. */
    private static void click(ShareActivity share, int id) {
        share.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Uri uri(String name) {
        // Built under the Robolectric application's files directory, so open, the player
        // registration and the saved-bytes comparison all name one path.
        return Uri.fromFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
    }

    private static ShareActivity open(String name) throws IOException {
        // A jpg name gets a decodable photo so the image preview has something to show. Every
        // other name gets CONTENT.
        Files.write(new File(uri(name).getPath()).toPath(), name.endsWith("jpg") ? photo() : CONTENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("FILE_URI", uri(name));
        // setup takes the activity through create, start and resume, so its views exist and are
        // visible to findViewById.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** A 300x200 photo as the camera saves it. */
    private static byte[] photo() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The bitmap's pixels don't matter; only its 300x200 size is checked by the preview test.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    private static void addSender(String packageName, String label) throws MalformedMimeTypeException {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Send");
        // Registers an activity named "<package>.Send" if absent and sets the label it is listed
        // under.
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(component, filter);
    }
}
