package folders;

import android.os.AsyncTask;

/** Releases what the loader holds, when the gallery closes. */
public class FolderSearchTask extends AsyncTask<Void, Void, Void> {

    private final FolderLoader loader;

    public FolderSearchTask(FolderLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Void doInBackground(Void... params) {
        loader.release();
        return null;
    }
}
