/*
 * Lets the user choose a time range of a video. The video plays looped, a range bar sets startMs
 * and endMs, and a control component seeks back to startMs whenever playback reaches endMs. The
 * range is copied into the static EditConfig fields on back or on convert, not on each bar change.
 * Convert needs at least 5 whole seconds; it then opens ConvertParameter with the same path and
 * either shows a held interstitial ad or requests a new one.
 */
package com.tornelor.cutter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.sdk.android.oss_android_sdk.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.tornelor.cutter.cutter.DurView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialCallback;
import config.EditConfig;
import utils.MediaFileInfo;
import utils.MediaUtils;
import utils.MessageRunnable;
import videocomponent.ControlComponent;
import videocontroller.VideoController;

public class CutVideo extends Activity implements View.OnClickListener, DurView.OnRangeChangeListener {

	public VideoView videoView;
	public DurView durView;
	public MediaFileInfo mediaInfo;
	public String mediaPath;
	public Button cutButton, durationButton;

	/**
	 * The current range in milliseconds, set to the whole video in onCreate and afterwards by
	 * onRangeChanged.
	 */
	public int endMs, startMs;
	public InterstitialAd interstitialAd;
	public TextView startTimeText, endTimeText;

	public CutVideo() {
		new Handler();
	}

	/**
	 * Splits ms into hours, total minutes and leftover seconds. Hours are always printed, and
	 * isHour zero-pads hour and minute. For example, 3725000 ms gives hour 1, minute 62 and second
	 * (3725000 - 62*60000)/1000 = 5, which prints as "01:02:05" with isHour or "1:2:05" without.
	 */
	public static String formatTime(int ms, boolean isHour) {
		int ss = 1000;
		int mi = 60 * ss;
		int hh = 60 * mi;
		long hour = ms / hh;
		long minute = ms / mi;
		long second = (ms - minute * mi) / ss;
		String strHour = (isHour && hour < 10 ? "0" : "") + hour + ":";
		String strMinute = ((isHour && minute % 60 < 10 ? "0" : "") + (minute % 60)) + ":";
		String strSecond = "";
		if (second < 10) {
			strSecond = "0" + second;
		} else {
			strSecond = "" + second;
		}
		return strHour + strMinute + strSecond ;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_video1);
		mediaPath = getIntent().getStringExtra("path");
		MobileAds.initialize(CutVideo.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		RequestConfiguration configuration =
				MobileAds.getRequestConfiguration()
						.toBuilder()
						.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
						.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
						.build();
		MobileAds.setRequestConfiguration(configuration);

		AdRequest adRequest = new AdRequest.Builder().build();
		// interstitialAd is not assigned here; onClick shows it when it is set and requests
		// another load when it is null.
		InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialCallback(this));


		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(mediaPath);
		// The metadata duration, in ms, becomes the initial endMs.
		long dur = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		int wid = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
		int vheight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
		try {
			retriever.release();
		} catch (Exception e) {
		}
		Log.e("file==","=="+mediaPath);

		findViewById(R.id.back).setOnClickListener(this);
		cutButton = findViewById(R.id.convert);
		cutButton.setSelected(true);
		cutButton.setOnClickListener(this);

		durationButton = findViewById(R.id.duration);
		durationButton.setSelected(true);


		Log.e("actionBarHeight==","=="+0);
		Log.e("duration==","=="+dur);

		startTimeText = findViewById(R.id.start_time);
		endTimeText = findViewById(R.id.end_time);
		
		try {
			// Seeding EditConfig with the whole video means that backing out without touching the
			// bar still returns a full range.
			startMs = 0;
			endMs = (int) dur;
			EditConfig.startMs = startMs;
			EditConfig.endMs = endMs;
			startTimeText.setText(formatTime(startMs, true));
			endTimeText.setText(formatTime(endMs, true));
			durationButton.setText("Duration : " + formatTime((endMs - startMs), true));
		} catch (Exception e) {
		}
		
		try {
			videoView = findViewById(R.id.player);
			mediaInfo = MediaUtils.getMediaFileInfo(mediaPath);
			durView = findViewById(R.id.range_seek_bar);
			durView.setRangeChangeListener(this);
			VideoController controller = new VideoController(this);
			controller.setTitle(getString(R.string.app_name), false);
			videoView.setVideoController(controller);
			videoView.setUrl(mediaPath);
			videoView.setLooping(true);
			videoView.start();
			durView.setMediaFileInfo(mediaInfo);
			// This control component is used only for its progress callback; it supplies no view.
			controller.addControlComponent(new ControlComponent() {

				@Override
				public void onLockStateChanged(boolean isLocked) {
				}

				@Override
				public void attach(ControlWrapper controlWrapper) {

				}

				@Override
				public void onVisibilityChanged(boolean isShowing, Animation anim) {
				}

				@Override
				public View getView() {
					return null;
				}

				@Override
				public void onPlayStateChanged(int state) {

				}

				@Override
				public void onPlayerStateChanged(int state) {
				}

				@Override
				public void setProgress(int duration, int position) {
					// Loop back to the range start once playback passes the range end
					try {
						if (position >= endMs) {
							if (videoView != null) {
								videoView.seekTo(startMs);
							}
						}
					} catch (Exception e) {
					}
				}

				
			});

		} catch (Exception e) {
		}
	}

	/**
	 * The range chosen on the range bar: the loop in setProgress and Next read it.
	 */
	@Override
	public void onRangeChanged(int leftMs, int rightMs) {
		startMs = leftMs;
		endMs = rightMs;
		startTimeText.setText(formatTime(startMs, true));
		endTimeText.setText(formatTime(endMs, true));
		// EditConfig is not written here; it is copied from these fields on back or convert.
		durationButton.setText("Duration : " + formatTime((endMs - startMs), true));
	}

	@Override
	public void onBackPressed() {
		if (videoView != null) {
			videoView.pause();
		}
		try {
			// The range is stored and RESULT_OK is set on every back, whether or not the range
			// changed.
			EditConfig.startMs = startMs;
			EditConfig.endMs = endMs;
			setResult(RESULT_OK);
			finish();
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.convert:
				if (videoView != null) {
					videoView.pause();
				}
				try {
					// Both ends are truncated to whole seconds before subtracting. 1900 to 6800 ms
					// gives 6 - 1 = 5 and passes, though it spans 4.9 s. 1000 to 5999 ms gives 5 -
					// 1 = 4 and is rejected, though it spans about 5 s.
					int startSeconds = startMs / 1000;
					int endSeconds = endMs / 1000;
					int wholeSeconds = endSeconds - startSeconds;
					if (wholeSeconds >= 5) {
						EditConfig.startMs = startMs;
						EditConfig.endMs = endMs;

						// Only the path is passed in the intent; the range travels through
						// EditConfig.
						Intent intent = new Intent(CutVideo.this, ConvertParameter.class);
						intent.putExtra("path", mediaPath);
						startActivity(intent);

						if (interstitialAd != null) {
							interstitialAd.show(CutVideo.this);
						} else if (interstitialAd == null) {
							// With no ad held, a load is requested instead, so a later convert can
							// show one.
							AdRequest adRequest = new AdRequest.Builder().build();
							InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialCallback(this));
						}
					} else {
						if (!isFinishing()) {
							// The message is posted to the UI thread only while the activity is
							// not finishing.
							runOnUiThread(new MessageRunnable(CutVideo.this, "Minimum cutting duration 5 seconds ! "));
						}
					}
				} catch (Exception e) {
				}
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (videoView != null) {
			videoView.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.resume();
		}
	}
	
	@Override
	public void onDestroy() {
		if (videoView != null) {
			// The player is released here, while onPause and onResume only pause and resume it, so
			// it survives backgrounding.
			videoView.release();
		}
		super.onDestroy();
	}
}
