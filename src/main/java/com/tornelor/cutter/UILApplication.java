/*
 * Sets up process-wide state once, before any activity starts: it keeps a static reference to
 * itself, configures the shared image loader and creates the app folder on external storage. It
 * also holds the ad unit IDs as static fields, which the splash screen reads when it builds its
 * interstitial.
 */
package com.tornelor.cutter;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class UILApplication extends Application {
 
    public static final String TAG = "UILApplication";

    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
    public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Assigned in onCreate, so it is null before the application object is created.
     */
    private static UILApplication instance;
    
    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        super.onCreate();
        instance = this;
        
        // The loader has to be initialized before any ImageLoader.getInstance() display call,
        // which is why it runs at application start.
        initImageLoader(getApplicationContext());
        // The app folder, where exports are written and which My Video lists.
        new File(Environment.getExternalStorageDirectory(), getString(R.string.app_folder_name)).mkdirs();

    }
 
    public static void initImageLoader(Context context) {
        // Configure and initialize the global image loader
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        // Only one decoded size of each image is held in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of the image URI.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO makes the most recently requested images load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

        ImageLoader.getInstance().init(config.build());
    }
 
 
}
