/*
 * Previews a photo or video file passed in the start intent and lets the user share it or save a
 * copy to public storage. onCreate reads the file Uri and picks a video or image MIME type from
 * the path ending; onStart then either polls until the video can be opened and plays it in a loop
 * behind a loading dialog, or loads the image with caching off. onStop cancels any pending poll,
 * and the share and save handlers use the Uri and MIME type set in onCreate.
 */
package me.dorbenix.dorbenix.screens.share;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.FileUtil;
import me.dorbenix.dorbenix.util.IntentUtil;

public class ShareActivity extends BaseActivity {
	
	/**
	 * Intent extra key under which start stores the file Uri and onCreate reads it back.
	 */
	private static final String FILE_URI = "FILE_URI";
	
	@BindView(R.id.shareImageView) protected ImageView shareImageView;
	@BindView(R.id.shareVideoView) protected VideoView shareVideoView;
	
	private Uri fileUri;
	private String mimeType;
	private final Handler retryHandler = new Handler();
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_share;
	}
	
	public static void start(BaseActivity activity, Uri fileUri) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra(FILE_URI, fileUri);
		// The no-animation flag plus the fade override replaces the default transition with a
		// fade.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbar.setVisibility(View.GONE);
		
		if (getIntent() != null) {
			fileUri = getIntent().getParcelableExtra(FILE_URI);
			mimeType = fileUri.getPath().endsWith("mp4") ? "video/*" : "image/*";
		}
	}
	
	private boolean isVideoPlayable(Uri fileUri) {
		try {
			// MediaPlayer.create returns null when it cannot open the file, so release then throws
			// and the catch reports false.
			MediaPlayer mediaPlayer = MediaPlayer.create(this, fileUri);
			mediaPlayer.release();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	private void playVideo() {
		
		// retry until the recorded file can be opened by the media player
		if (!isVideoPlayable(fileUri)) {
			// Tries again every 200 ms; the loading dialog shown in onStart stays up until a check
			// succeeds.
			retryHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					playVideo();
				}
			}, 200);
			return;
		}
		
		shareVideoView.setVideoURI(fileUri);
		shareVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.setLooping(true);
			}
		});
		shareVideoView.start();
		dismissLoadingDialog();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (fileUri != null && mimeType != null) {
			if (mimeType.contains("video")) {
				showLoadingDialog();
				shareImageView.setVisibility(View.GONE);
				playVideo();
			} else {
				shareVideoView.setVisibility(View.GONE);
				// Disk and memory caching are off, so the image is decoded from the file each time
				// rather than from an earlier cached copy.
				Glide.with(this).load(fileUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(shareImageView);
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// A pending retry is dropped while hidden; onStart calls playVideo again.
		retryHandler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
	}
	
	@OnClick({R.id.closeShareDialogImageButton, R.id.saveButton, R.id.shareButton})
	protected void onClick(View view) {
		switch (view.getId()) {
			case R.id.closeShareDialogImageButton:
				onBackPressed();
				break;
			case R.id.shareButton:
				Map<String, String> shareParams = new HashMap<>();
				shareParams.put("Channel","Other");

				if (mimeType.contains("video")) {
					Track.event(Track.VIDEO_SHARED, shareParams);
				} else {
					Track.event(Track.PHOTO_SHARED, shareParams);
				}
				IntentUtil.startShareMediaContent(this, fileUri, mimeType, "", "", "", "");
				break;
			case R.id.saveButton:
				// The seconds-precision timestamp names the copy in the public Movies or Pictures
				// folder, with .mp4 for video and .jpg otherwise.
				CharSequence timestamp = DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date());
				
				File destFile;
				if (mimeType.contains("video"))
					destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/DeepAR_" + timestamp + ".mp4");
				else
					destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/DeepAR_" + timestamp + ".jpg");
				
				boolean saved = FileUtil.copyFile(new File(fileUri.getPath()), destFile);
				// The media scan makes the new file visible to gallery apps; the toast then
				// reports only whether the copy succeeded.
				MediaScannerConnection.scanFile(this, new String[]{destFile.toString()}, null, null);

				Toast.makeText(this, getString(saved ? R.string.saved_to_gallery
						: R.string.not_saved_to_gallery), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
