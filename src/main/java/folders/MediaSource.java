/*
 * Queries MediaStore's external video table, newest first, and turns each row into a VideoItem. A
 * null folder lists every video; otherwise the DATA path must start with that folder followed by a
 * slash. A null cursor gives an empty list, and the cursor is closed even if reading a row throws.
 */
package folders;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The query of the device's videos in MediaStore.
 */
public class MediaSource {

    /**
     * The order here is the order of the getX(0..5) calls below; moving a column breaks that
     * mapping.
     */
    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

    /** The videos inside that folder, or all when it is null, newest first. */
    public List<VideoItem> query(ContentResolver resolver, String folder) {
        String selection = folder == null ? null : MediaStore.Video.Media.DATA + " LIKE ?";
        // The trailing "/%" matches the folder and everything below it: "/sdcard/Movies" matches
        // "/sdcard/Movies/a.mp4" and "/sdcard/Movies/old/b.mp4".
        String[] args = folder == null ? null : new String[]{folder + "/%"};
        List<VideoItem> videos = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, selection, args,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.id = cursor.getLong(0);
                video.path = cursor.getString(1);
                video.name = cursor.getString(2);
                video.size = cursor.getLong(3);
                // MediaStore gives the duration in milliseconds and the size in bytes.
                video.duration = cursor.getLong(4);
                video.folder = cursor.getString(5);
                videos.add(video);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }
}
