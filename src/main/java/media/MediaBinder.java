/*
 * Fills a My Video row: the name, the duration and size on one line, and a thumbnail loaded
 * through ExecutorHolder. A tap sends the video's MediaStore uri to whichever app handles video
 * files.
 */
package media;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelor.cutter.CutVideo;
import com.tornelor.cutter.R;

import folders.VideoItem;

/**
 * Binds a saved video's row: name, duration and size, and the thumbnail made on the executor. A
 * tap opens the video in the device's player.
 */
public class MediaBinder {

    private final Activity activity;
    private final ExecutorHolder executorHolder;

    public MediaBinder(Activity activity, View root, ExecutorHolder executorHolder, MediaLoader loader) {
        this.activity = activity;
        this.executorHolder = executorHolder;
    }

    public void bind(View row, final VideoItem video) {
        ((TextView) row.findViewById(R.id.video_name)).setText(video.name);
        ((TextView) row.findViewById(R.id.video_info)).setText(CutVideo.formatTime((int) video.duration, true)
                + " | " + Formatter.formatFileSize(activity, video.size));
        executorHolder.loadThumbnail((ImageView) row.findViewById(R.id.video_thumb), video.path);
        // Replaced on every bind, so a reused row opens its current video.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(video.uri(), "video/*");
                // Gives the receiving player read access to the content uri, which it could not
                // open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            }
        });
    }
}
