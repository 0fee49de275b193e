/*
 * Runs MediaLoader.release on AsyncTask's worker thread once the task is executed, so the loader
 * lets go of its listener and video list.
 */
package media;

import android.os.AsyncTask;

/** Releases what the loader holds, when My Video closes. */
public class MediaCleanupTask extends AsyncTask<Void, Void, Void> {

    private final MediaLoader loader;

    public MediaCleanupTask(MediaLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Void doInBackground(Void... params) {
        loader.release();
        return null;
    }
}
