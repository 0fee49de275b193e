/*
 * Reads a file's duration with MediaMetadataRetriever into a MediaFileInfo and releases the
 * retriever on every path.
 */
package utils;

import android.media.MediaMetadataRetriever;

public class MediaUtils {

    /** Reads the file's duration from its metadata. */
    public static MediaFileInfo getMediaFileInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            MediaFileInfo info = new MediaFileInfo();
            info.path = path;
            // Parsed as a long, then narrowed to int, which holds up to about 24.8 days in
            // milliseconds; a missing key throws NumberFormatException.
            info.duration = (int) Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return info;
        } finally {
            try {
                // Errors from release are swallowed, so they cannot mask the result or the earlier
                // exception.
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
