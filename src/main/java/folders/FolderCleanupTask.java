/*
 * Calls FolderLoader.release on a background thread; release only sets the loader's two listener
 * fields to null.
 */
package folders;

import android.os.AsyncTask;

/** Releases what the loader holds, when the gallery closes. */
public class FolderCleanupTask extends AsyncTask<Void, Void, Void> {

    private final FolderLoader loader;

    public FolderCleanupTask(FolderLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Void doInBackground(Void... params) {
        loader.release();
        return null;
    }
}
