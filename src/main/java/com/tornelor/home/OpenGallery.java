/*
 * Shows the folder list with a banner ad below it and a button that opens FolderList. onCreate
 * builds one FolderLoader and one FolderExecutorHolder and hands both to FolderPopup and
 * FolderController, so all of them share that loader and executor. The loader's task starts only
 * when read storage permission is held. Results of requests 3001 and 3002 are tagged and passed on
 * to the caller. onDestroy releases the ad, the loader task, the executor and the popup.
 */
package com.tornelor.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornelor.gallery.FolderList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.ExecutorService;

import guard.ClickGuard;

import screen.ScreenUtil;

import listeners.FolderLoadListener;
import listeners.FolderResultListener;

import folders.FolderCleanupTask;
import folders.FolderController;
import folders.FolderExecutorHolder;
import folders.FolderLoader;
import folders.FolderPopup;
import folders.MediaSource;
import folders.PermissionHelper;

public class OpenGallery extends Activity implements View.OnClickListener {
    /**
     * Compared with resultCode in onActivityResult; its value 0 equals Activity.RESULT_CANCELED.
     */
    public static final int NO_RESULT = 0;
    public RecyclerView recyclerView;
    public ImageButton backButton;
    public EditText searchBox;
    public FolderController folderPresenter;
    public FolderLoader folderLoader;
    public FolderPopup popupWindow;
    public FolderExecutorHolder executorHolder;

    //Banner Ad
    public FrameLayout adContainer;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle method checks it
     * first.
     */
    public AdView adView;

    //Title text
    public TextView folderName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_open_gallery);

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

        recyclerView = findViewById(R.id.folder_RecyclerView);

        folderName = findViewById(R.id.title_text);
        folderName.setText(R.string.str_gallery);
        backButton = findViewById(R.id.back);
        searchBox = findViewById(R.id.searchForm);

        backButton.setOnClickListener(this);

        // Both are created before the popup and the controller, because both constructors receive
        // these same instances.
        folderLoader = new FolderLoader(this, new MediaSource());
        executorHolder = new FolderExecutorHolder(this);

        popupWindow = new FolderPopup(this, findViewById(R.id.root_view),executorHolder,folderLoader);
        folderPresenter = new FolderController(recyclerView,popupWindow,folderLoader,executorHolder,false);

        folderLoader.position = 0;

        // Without read permission the task is never started here. The listeners below are still
        // attached to the loader.
        if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            folderLoader.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        folderLoader.listener = new FolderLoadListener(this);
        folderLoader.resultListener = new FolderResultListener(this);

        adContainer = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        Button fmBtn = findViewById(R.id.folderManager);
        fmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when ClickGuard.isBlocked reports true for this key, so that tap
                // starts no FolderList.
                if(ClickGuard.isBlocked("ActHome")) return;
                Intent open_Folder = new Intent(OpenGallery.this, FolderList.class);
                startActivity(open_Folder);
            }
        });
    }
    /**
     * Both codes take the same steps and differ only in the tag: 3001 adds result_type 4001 and
     * 3002 adds 4002. On RESULT_OK the caller gets the data, which may be null and then carries no
     * tag, and this screen closes. On NO_RESULT only RESULT_CANCELED is set and the screen stays
     * open. Any other code or result is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Forward the results of requests 3001 and 3002 to the caller
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                if (data != null){
                    data.putExtra("result_type",4001);
                }
                setResult(RESULT_OK, data);
                finish();
            }
            else if(resultCode == NO_RESULT){
                setResult(RESULT_CANCELED);
            }
        }

        if (requestCode == 3002) {
            if (resultCode == RESULT_OK) {
                if(data != null){
                    data.putExtra("result_type",4002);
                }
                setResult(RESULT_OK, data);
                finish();
            }
            else if(resultCode == NO_RESULT){
                setResult(RESULT_CANCELED);
            }
        }

    }
    /**
     * Runs once, from the post in onCreate. removeAllViews leaves this AdView as the container's
     * only child, and the size must be set before loadAd.
     */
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

        // Pixels are divided by density and the result is truncated to whole units. For example, a
        // 1080 px container at density 2.75 gives 392.7, which the cast cuts to 392.
        int adWidth = (int) (adWidthPixels / density);

        // We are using an Anchored Adaptive Banner. Therefore, the height is based only on the width of the screen.

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onDestroy() {
        if(adView!=null){
            adView.destroy();
        }
        // The cleanup task runs on the shared AsyncTask pool, apart from the executor that is shut
        // down below.
        new FolderCleanupTask(folderLoader).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (folderLoader.task != null) {
            // cancel(false) does not interrupt a background step that is already running. It only
            // marks the task cancelled, so onCancelled runs in place of onPostExecute.
            folderLoader.task.cancel(false);
        }
        ((ExecutorService) executorHolder.executor).shutdown();
        // The popup's window may never have been created, hence the null check. Dismissing it here
        // keeps it from outliving the activity.
        if (popupWindow.window != null) {
            popupWindow.window.dismiss();
        }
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
    public void onClick(View v) {
        // Only the back button is routed here; the folder manager button has its own listener.
        if(v == backButton){
            finish();
        }
    }
}
