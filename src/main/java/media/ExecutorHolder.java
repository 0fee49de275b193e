/*
 * Reuses the gallery's thumbnail loader as it is; each instance has its own two-thread pool.
 */
package media;

import android.app.Activity;

import folders.FolderExecutorHolder;

/** The executor on which My Video's thumbnails are made, as the gallery's. */
public class ExecutorHolder extends FolderExecutorHolder {

    public ExecutorHolder(Activity activity) {
        super(activity);
    }
}
