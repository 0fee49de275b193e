/*
 * Robolectric tests of app start: after its delay the splash opens the storage permission screen
 * or home, depending on whether storage is granted, and then finishes. The Application's setup is
 * checked directly for its image loader and app folder. The permission screen is driven through
 * its buttons and a hand-fed onRequestPermissionsResult.
 */
package com.tornelor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tornelor.cutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The start: the manifest's Application, then the launcher ActSplash, as Android starts the app.
 * It prints the screen the app reached: mvn -B test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Both storage permissions, granted and reported together in these tests.
     */
    private final String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the launcher, runs the main looper past the fade and returns the screen it opened. */
    private Intent launch() {
        Activity splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        // Three seconds of looper time must cover the splash's delay; the next screen has to be
        // started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen reached: " + next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void firstRunAsksForStorage() {
        assertEquals(ActMediaPermission.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void grantedStorageGoesHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        assertEquals(ActHome.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void applicationInitialisesLoaderAndAppFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application before each test, so its setup has
        // already run here.
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_folder_name)).isDirectory());
    }

    @Test
    public void agreeRequestsStorageAndGrantGoesHome() {
        ActMediaPermission screen = Robolectric.buildActivity(ActMediaPermission.class).setup().get();
        screen.agreeButton.performClick();
        // The request code the screen must use; the result is passed in by hand because
        // Robolectric shows no permission dialog.
        assertEquals(28, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(28, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ActHome.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void denialShowsMessageAndCloses() {
        ActMediaPermission screen = Robolectric.buildActivity(ActMediaPermission.class).setup().get();
        // Denied without tapping agree: the result alone decides.
        screen.onRequestPermissionsResult(28, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void declineCloses() {
        ActMediaPermission screen = Robolectric.buildActivity(ActMediaPermission.class).setup().get();
        screen.declineButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
