/*
 * Opens the file with MediaMetadataRetriever, parses the width and height metadata into a
 * VideoInfo, and releases the retriever on every path.
 */
package media;

import android.media.MediaMetadataRetriever;

public class VideoInfoReader {

    /** Reads the video's width and height from its metadata. */
    public static VideoInfo read(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            VideoInfo info = new VideoInfo();
            // parseInt throws NumberFormatException when the key is missing (null) or not a
            // number; the finally block still releases the retriever.
            info.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return info;
        } finally {
            try {
                // Errors from release are swallowed, so they cannot replace the returned info or
                // the exception already thrown.
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
