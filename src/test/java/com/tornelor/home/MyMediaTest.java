/*
 * Robolectric tests for the video list screen, run against a fake media store. The store holds
 * three videos: two under the app folder on external storage and one elsewhere. The list screen is
 * opened through the home screen's button, and the tests check that only the app folder's videos
 * appear, newest first, with their time and size text. They also check that a tap starts a view
 * intent for that video's content uri, and that without the storage permission a toast says so and
 * nothing loads.
 */
package com.tornelor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornelor.cutter.TestMedia;
import com.tornelor.cutter.TestMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyMediaTest {

    /**
     * Media id that store.add returned for newest.mkv; the tap test builds its expected content
     * uri from it.
     */
    private long newest;

    @Before
    public void videosInAndOutsideTheAppFolder() {
        TestMediaStore store = TestMediaStore.install();
        String appFolder = Environment.getExternalStorageDirectory() + "/VideoCutter/";
        store.add(appFolder + "older.mp4", 5000, 2048, 10);
        // Because other.mp4 lies outside the app folder, the list must hold only two rows:
        // newest.mkv (added with 30) first, then older.mp4 (added with 10).
        store.add("/sdcard/Movies/other.mp4", 5000, 2048, 20);
        newest = store.add(appFolder + "newest.mkv", 65000, 1000000, 30);
        TestMedia.laterClock();
    }

    /**
     * Opens the list as a user would. It first checks that the home button targets MyMedia, then
     * builds MyMedia from that same intent and waits for its videos.
     */
    private MyMedia openFromHome() throws InterruptedException {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        home.myVideoButton.performClick();
        // Takes the intent recorded by the home button's click; each call consumes one recorded
        // intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyMedia.class.getName(), intent.getComponent().getClassName());
        MyMedia screen = Robolectric.buildActivity(MyMedia.class, intent).setup().get();
        // Blocks until the loader holds at least one video, so the checks never see an empty list.
        // The idle that follows runs posted main-thread work, such as the adapter update.
        TestMedia.idleUntil(() -> !screen.mediaLoader.videos.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheAppFolderNewestFirstAndATapPlaysIt() throws Exception {
        // Granted before the screen opens, because without it the screen takes the path covered by
        // the permission-denied test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyMedia screen = openFromHome();
        RecyclerView list = screen.findViewById(R.id.folder_RecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("newest.mkv", text(first, R.id.video_name));
        // The 65000 and 1000000 given to store.add for this file must show as 00:01:05 and 1.00
        // MB.
        assertEquals("00:01:05 | 1.00 MB", text(first, R.id.video_info));
        assertEquals("older.mp4", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.video_name));

        first.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The uri must end in the id store.add returned, so it points at newest.mkv and not at
        // older.mp4.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + newest, play.getData().toString());
    }

    @Test
    public void withoutStorageItSaysPermissionDenied() throws Exception {
        // Built with no intent and no granted permission, so loading must stop before any video is
        // read.
        MyMedia screen = Robolectric.buildActivity(MyMedia.class).setup().get();
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.mediaLoader.videos.isEmpty());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        home.galleryButton.performClick();
        assertEquals(OpenGallery.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Runs pending main-thread work and moves the clock on before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.myVideoButton.performClick();
        assertEquals(MyMedia.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
