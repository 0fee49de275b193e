package com.tornelor.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Fades the logo in over 2000 ms, then opens ActHome. On API 23+ it opens ActMediaPermission
 * instead when WRITE_EXTERNAL_STORAGE is not granted.
 */
public class ActSplash extends Activity {
    public ObjectAnimator fadeAnimator;
    public boolean animationEnded = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
        Log.e("===Spalash===","==");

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
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        LinearLayout logoLayout = findViewById(R.id.logo_layout);
        fadeAnimator = ObjectAnimator.ofFloat(logoLayout, "alpha", 0f, 1f);

        fadeAnimator.setDuration(2000);
        fadeAnimator.start();
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() also calls onAnimationEnd; a cancelled fade routes nowhere, so a splash
            // that is closing lets the app close.
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (cancelled) {
                    return;
                }
                // This must be set before routing, because openHome navigates only when it is
                // true.
                animationEnded = true;
                Log.e("===1===","==");
                // Below API 23 storage permissions are granted at install, so the splash goes
                // straight home.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasExternalPermission = ContextCompat.checkSelfPermission(
                            ActSplash.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED;
                    if (hasExternalPermission){
                        ActSplash.openHome(ActSplash.this);
                    }
                    else if(animationEnded){
                        Intent intent = new Intent(ActSplash.this, ActMediaPermission.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                else {
                    Log.e("===2===","==");
                    ActSplash.openHome(ActSplash.this);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    // Opens the home screen once the splash animation has ended
    public static void openHome(ActSplash splash) {
        // It is called from the fade's end listener and does nothing while animationEnded is
        // false.
        Log.e("SplashActivity", "isAniminEnd" + splash.animationEnded);

        if (splash.animationEnded) {
            splash.startActivity(new Intent(splash, ActHome.class));
            splash.finish();
            splash.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
    public void onDestroy() {
        // The flag is cleared here and in onStop, so the keep-screen-on set in onCreate does not
        // outlive the visible splash.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            // The listener is dropped after cancel(), since it holds this activity.
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }
        super.onDestroy();
    }
    @Override
    public void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
        // A fade stopped midway is paused, not ended, so it routes nowhere while the splash is
        // hidden; onRestart resumes it.
        if (fadeAnimator != null) {
            fadeAnimator.pause();
        }
    }
    @Override
    public void onRestart() {
        super.onRestart();
        if (fadeAnimator != null) {
            fadeAnimator.resume();
        }
    }
}
