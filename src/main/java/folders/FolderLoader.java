/*
 * Builds an AsyncTask that queries every video through MediaSource on a background thread and
 * groups them with group(). The result goes to listener on the main thread. The task is only
 * created here; the owner must execute it, and only once. release drops both listeners, so a
 * result arriving afterwards reaches no one, and neither does a later pick in FolderPopup.
 */
package folders;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listeners.FolderLoadListener;
import listeners.FolderResultListener;

/**
 * Reads the device's videos through MediaSource off the main thread, groups them by folder and
 * hands the folders to listener.
 */
public class FolderLoader {

    public final AsyncTask<Void, Void, List<VideoFolder>> task;
    /** The folder in use. */
    public int position;
    public FolderLoadListener listener;
    /** Gets the video the user picks. */
    public FolderResultListener resultListener;

    public FolderLoader(Activity activity, final MediaSource source) {
        final ContentResolver resolver = activity.getContentResolver();
        task = new AsyncTask<Void, Void, List<VideoFolder>>() {
            @Override
            protected List<VideoFolder> doInBackground(Void... params) {
                // Passing a null folder asks MediaSource for all videos.
                return group(source.query(resolver, null));
            }

            @Override
            protected void onPostExecute(List<VideoFolder> result) {
                // Read only when the result arrives, so a listener set after execute still gets
                // it, and one cleared by release does not.
                if (listener != null) {
                    listener.onFoldersLoaded(result);
                }
            }
        };
    }

    /** The videos' folders, in the order their first video comes. */
    public static List<VideoFolder> group(List<VideoItem> videos) {
        // A LinkedHashMap keeps the first-seen order, and MediaSource returns videos newest first,
        // so each folder's place follows its newest video.
        Map<String, VideoFolder> byPath = new LinkedHashMap<>();
        for (VideoItem video : videos) {
            // The key is the parent directory: /a/x.mp4, /b/y.mp4 and /a/z.mp4 give folder /a with
            // x and z, then /b with y.
            String path = new File(video.path).getParent();
            VideoFolder folder = byPath.get(path);
            if (folder == null) {
                folder = new VideoFolder();
                folder.path = path;
                // MediaStore's bucket name is preferred; only when it is null does the last path
                // segment become the name.
                folder.name = video.folder != null ? video.folder : new File(path).getName();
                byPath.put(path, folder);
            }
            folder.videos.add(video);
        }
        return new ArrayList<>(byPath.values());
    }

    /** Drops the listeners, which hold the screen. */
    public void release() {
        listener = null;
        resultListener = null;
    }
}
