package com.tornelor.home;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import media.ExecutorHolder;
import media.MediaAdapterBinder;
import media.MediaBinder;
import media.MediaCleanupTask;
import media.MediaLoader;
import media.ToastCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.ExecutorService;

import screen.ScreenUtil;

import listeners.MediaLoadListener;

import folders.MediaSource;

/**
 * Lists media through MediaLoader into the RecyclerView and shows an anchored adaptive banner.
 */
public class MyMedia extends Activity implements View.OnClickListener {

	public static final int DEFAULT_MODE = 0;

	public ImageButton mBackButton;

	public FrameLayout adContainer;
	public AdView adView;

	public MediaLoader mediaLoader;
	public ExecutorHolder executorHolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.e("MyMedia","== My Video==");
		setContentView(R.layout.act_my_media);

		// Initialize the Google Mobile Ads SDK at application launch.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		// Child-directed treatment and G-rated ads only.
		MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
				.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
				.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
				.build()
		);
		RecyclerView mRecyclerView = findViewById(R.id.folder_RecyclerView);
		final TextView title_txt = findViewById(R.id.title_text);
		title_txt.setText(R.string.str_my_video);
		mBackButton = findViewById(R.id.back);
		mBackButton.setOnClickListener(this);
		mediaLoader = new MediaLoader(this, new MediaSource());

		executorHolder = new ExecutorHolder(this);
		MediaBinder mediaBinder = new MediaBinder(this, findViewById(R.id.root_view),executorHolder,mediaLoader);
		new MediaAdapterBinder(mRecyclerView,mediaBinder,mediaLoader,executorHolder);

		mediaLoader.position = 0;

		try {
			// An AsyncTask runs only once, so a second executeOnExecutor on this task throws
			// IllegalStateException. Only SecurityException is caught, and the load listener below
			// is still set afterwards.
			mediaLoader.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (SecurityException e) {
			// Reuse one shared toast for the denial message
			Toast shown = ToastCompat.toast;
			if (shown == null) {
				// The shared toast is built from the application context, so holding it statically
				// does not keep this activity alive.
				Toast toast = ToastCompat.toast = Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT);
				// On API 25 the toast's internal handler is replaced by a wrapping handler
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
					try {
						// A failure in this reflection is only printed, and the toast then shows
						// with its own handler.
						Object tn = ToastCompat.tnField.get(toast);
						Handler handler = (Handler) ToastCompat.handlerField.get(tn);
						ToastCompat.handlerField.set(tn, new ToastCompat.SafeHandler(handler));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {
				// The reused instance may carry an earlier duration and text, so both are reset
				// before showing.
				shown.setDuration(Toast.LENGTH_SHORT);
				ToastCompat.toast.setText("Permission denied");
			}
			ToastCompat.toast.show();
		}
		mediaLoader.listener = new MediaLoadListener(this);

		adContainer = findViewById(R.id.ad_view_container);
		// Since we're loading the banner based on the adContainerView size, we need to wait until this
		// view is laid out before we can get the width.

		adContainer.post(new Runnable() {
			@Override
			public void run() {
				// This runs after the container is laid out, so getAdSize can read its real width.
				loadBanner();
			}
		});


	}
	private void loadBanner() {
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adContainer.removeAllViews();
		adContainer.addView(adView);

		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);
		// Start loading the ad into the ad view.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		// If the ad hasn't been laid out, default to the full screen width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = ScreenUtil.getMetrics(display);
		float density = outMetrics.density;

		float adWidthPixels = adContainer.getWidth();

		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		// This converts pixels to dp and truncates. A 1080 px container at density 2.75 gives 392
		// dp.
		int adWidth = (int) (adWidthPixels / density);

		// We are using an Anchored Adaptive Banner. Therefore, the height is based only on the width of the screen.

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	@Override
	public void onDestroy() {
		if(adView!=null){
			adView.destroy();
		}
		// The cleanup task runs on the shared AsyncTask pool, not on executorHolder.executor, so
		// the shutdown below does not stop it.
		new MediaCleanupTask(mediaLoader).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// cancel(false) leaves a running doInBackground uninterrupted. The cast that follows
		// requires executorHolder.executor to be an ExecutorService. shutdown() lets queued work
		// finish and refuses new work.
		if (mediaLoader.task != null) {
			mediaLoader.task.cancel(false);
		}
		((ExecutorService) executorHolder.executor).shutdown();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adView!=null){
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if(adView!=null){
			adView.pause();
		}
		super.onPause();
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		if (v == mBackButton) {
			finish();
		}
	}
}
