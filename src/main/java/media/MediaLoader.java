/*
 * Builds, but does not start, a one-shot AsyncTask around a MediaSource query of the app folder.
 * The permission check runs on the main thread in onPreExecute, the query runs in the background,
 * and the result is stored in videos and passed to listener back on the main thread. The caller
 * executes task and sets listener. release empties videos and drops listener, but a task still
 * running will store its result again when it finishes, with no one told.
 */
package media;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.os.AsyncTask;
import android.os.Environment;

import com.tornelor.cutter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import folders.MediaSource;
import folders.PermissionHelper;
import folders.VideoItem;
import listeners.MediaLoadListener;

/**
 * Reads the videos saved in the app folder through MediaSource off the main thread, newest first,
 * and hands them to listener.
 */
public class MediaLoader {

    /**
     * Created once per loader; an AsyncTask can be executed only once, so loading again needs a
     * new MediaLoader.
     */
    public final AsyncTask<Void, Void, List<VideoItem>> task;
    public int position;
    /**
     * Read only in onPostExecute, so it must be set before the task finishes or the result is only
     * kept in videos.
     */
    public MediaLoadListener listener;
    public List<VideoItem> videos = new ArrayList<>();

    public MediaLoader(final Activity activity, final MediaSource source) {
        final ContentResolver resolver = activity.getContentResolver();
        // The folder path and resolver are captured here, so doInBackground needs nothing from the
        // Activity but these values.
        final String folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_folder_name)).getPath();
        task = new AsyncTask<Void, Void, List<VideoItem>>() {
            @Override
            protected void onPreExecute() {
                // Thrown to the caller of executeOnExecutor, which shows the denial.
                if (!PermissionHelper.hasPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    throw new SecurityException("Permission denied");
                }
            }

            @Override
            protected List<VideoItem> doInBackground(Void... params) {
                return source.query(resolver, folder);
            }

            @Override
            protected void onPostExecute(List<VideoItem> result) {
                // Replaces the list rather than filling it, so references taken earlier to videos
                // keep their old contents.
                videos = result;
                if (listener != null) {
                    listener.onMediaLoaded(result);
                }
            }
        };
    }

    /** Drops the videos and the listener, which holds the screen. */
    public void release() {
        listener = null;
        // A fresh empty list rather than null, so readers of videos after release see no items.
        videos = new ArrayList<>();
    }
}
