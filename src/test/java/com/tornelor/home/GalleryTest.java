/*
 * Robolectric tests of the gallery flow. Home's gallery button opens OpenGallery, which groups the
 * provider's videos by folder; tapping a folder opens a popup list of its videos, and a pick
 * starts CutVideo for a result. Before each test the provider holds three videos in two folders,
 * and the clock is moved on so the tap guard sees no recent tap. Further tests cover the empty
 * list without storage permission and the folder manager reached from the gallery.
 */
package com.tornelor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelor.cutter.CutVideo;
import com.tornelor.cutter.TestMedia;
import com.tornelor.cutter.TestMediaStore;
import com.tornelor.gallery.FolderList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void videosInTwoFolders() {
        TestMediaStore store = TestMediaStore.install();
        store.add("/sdcard/DCIM/Camera/a.mp4", 65000, 1000, 30);
        store.add("/sdcard/Movies/b.mp4", 5000, 1000, 20);
        // Camera holds a (date 30) and c (date 10), and Movies holds b; position 1 in the Camera
        // popup is expected to be c.mp4.
        store.add("/sdcard/DCIM/Camera/c.mp4", 7000, 1000, 10);
        TestMedia.laterClock();
    }

    private OpenGallery openGallery(boolean granted) throws InterruptedException {
        if (granted) {
            // Only when asked; otherwise the app sees storage as not granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        home.galleryButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenGallery.class.getName(), intent.getComponent().getClassName());
        OpenGallery gallery = Robolectric.buildActivity(OpenGallery.class, intent).setup().get();
        // Any status but RUNNING ends the wait, so a task that never started (PENDING) passes at
        // once; the extra 100 ms lets posted UI work such as list binding run.
        TestMedia.idleUntil(() -> gallery.folderLoader.task.getStatus() != AsyncTask.Status.RUNNING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return gallery;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryListsFoldersAndAPickOpensTheCutter() throws Exception {
        OpenGallery gallery = openGallery(true);
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());
        android.view.View camera = gallery.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Camera", text(camera, R.id.folder_name));
        assertEquals("2 videos", text(camera, R.id.folder_count));
        assertEquals("1 videos", text(gallery.recyclerView.findViewHolderForAdapterPosition(1).itemView, R.id.folder_count));

        camera.performClick();
        assertTrue(gallery.popupWindow.window.isShowing());
        ListView videos = (ListView) gallery.popupWindow.window.getContentView();
        assertEquals(2, videos.getAdapter().getCount());
        // Second row of the Camera list, c.mp4.
        videos.performItemClick(null, 1, 0);
        assertFalse(gallery.popupWindow.window.isShowing());
        ShadowActivity.IntentForResult cut = shadowOf(gallery).getNextStartedActivityForResult();
        // The gallery starts the cutter for a result with request code 3001.
        assertEquals(3001, cut.requestCode);
        assertEquals(CutVideo.class.getName(), cut.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/Camera/c.mp4", cut.intent.getStringExtra("path"));
    }

    @Test
    public void withoutStorageTheListStaysEmpty() throws Exception {
        OpenGallery gallery = openGallery(false);
        // The task never started, so no folders were loaded.
        assertEquals(AsyncTask.Status.PENDING, gallery.folderLoader.task.getStatus());
        assertEquals(0, gallery.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void folderManagerListsFoldersWithPathAndCount() throws Exception {
        OpenGallery gallery = openGallery(true);
        // A quick tap after home's is one double tap: the guard lets it through only a second later.
        gallery.findViewById(R.id.folderManager).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gallery.findViewById(R.id.folderManager).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FolderList.class.getName(), intent.getComponent().getClassName());

        FolderList list = Robolectric.buildActivity(FolderList.class, intent).setup().get();
        ListAdapter rows = list.getListAdapter();
        assertEquals(2, rows.getCount());
        // Each row is a map with "path" and "count" strings, in the same folder order as the
        // gallery.
        Map<?, ?> camera = (Map<?, ?>) rows.getItem(0);
        assertEquals("/sdcard/DCIM/Camera", camera.get("path"));
        assertEquals("2 videos", camera.get("count"));
    }
}
