/*
 * One MediaStore video row, filled column by column by MediaSource.
 */
package folders;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** One video of the device, as MediaStore lists it. */
public class VideoItem {
    public long id, size, duration;
    public String path, name, folder;

    /** Its MediaStore content uri. */
    public Uri uri() {
        // Built from id alone, so it needs no file path: id 42 gives the external video uri ending
        // in /42.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}
