/*
 * Makes video thumbnails off the main thread and posts each one back to its ImageView. The view's
 * tag holds the path it currently wants. A result whose path no longer matches that tag is
 * dropped, so a recycled row never shows the previous video's picture.
 */
package folders;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The executor on which the rows' video thumbnails are made. */
public class FolderExecutorHolder {

    /**
     * Two threads, so at most two thumbnails are made at a time; further requests wait in the
     * queue.
     */
    public final Executor executor = Executors.newFixedThreadPool(2);
    private final Activity activity;

    public FolderExecutorHolder(Activity activity) {
        this.activity = activity;
    }

    /** Makes the video's thumbnail on the executor and shows it, unless the view was reused meanwhile. */
    public void loadThumbnail(final ImageView view, final String path) {
        // The tag must be set before the task is queued; the check on the UI thread compares
        // against it.
        view.setTag(path);
        // Clears the old picture at once, so a reused row shows nothing until its own thumbnail
        // arrives.
        view.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the view was bound to another path meanwhile, its tag changed and
                        // this bitmap is discarded; a null thumbnail clears the image.
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(thumbnail);
                        }
                    }
                });
            }
        });
    }
}
