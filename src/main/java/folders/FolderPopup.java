/*
 * Shows a full-screen, focusable popup that lists one folder's videos. Each row shows the video's
 * name, its duration formatted by CutVideo.formatTime, and a thumbnail that executorHolder loads
 * from the video's path. Tapping a row first dismisses the popup, then passes that video to
 * loader.resultListener if one is set. Each call to show builds a new list and a new PopupWindow,
 * so window refers only to the most recent popup.
 */
package folders;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornelor.cutter.CutVideo;
import com.tornelor.home.R;

/**
 * A popup over the gallery listing one folder's videos; a tap closes it and hands the video to the
 * loader's resultListener.
 */
public class FolderPopup {

    /**
     * Null until show is first called; the item click listener reads it to close the popup.
     */
    public PopupWindow window;
    private final Activity activity;
    private final View root;
    private final FolderExecutorHolder executorHolder;
    private final FolderLoader loader;

    public FolderPopup(Activity activity, View root, FolderExecutorHolder executorHolder, FolderLoader loader) {
        this.activity = activity;
        this.root = root;
        this.executorHolder = executorHolder;
        this.loader = loader;
    }

    public void show(final VideoFolder folder) {
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return folder.videos.size();
            }

            @Override
            public Object getItem(int position) {
                return folder.videos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return folder.videos.get(position).id;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                if (row == null) {
                    // A recycled row is reused as it is, and a layout is inflated only when there
                    // is none; attachToRoot is false because the ListView adds the row itself.
                    row = activity.getLayoutInflater().inflate(R.layout.row_video, parent, false);
                }
                VideoItem video = folder.videos.get(position);
                ((TextView) row.findViewById(R.id.video_name)).setText(video.name);
                ((TextView) row.findViewById(R.id.video_info)).setText(CutVideo.formatTime((int) video.duration, true));
                // This runs on every bind, recycled rows included, so each reused ImageView is
                // asked again for the path now in that row.
                executorHolder.loadThumbnail((ImageView) row.findViewById(R.id.video_thumb), video.path);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time any row can be tapped, window has been assigned on the line that
                // builds the popup.
                window.dismiss();
                // With no listener set, a tap only closes the popup.
                if (loader.resultListener != null) {
                    loader.resultListener.onVideoPicked(folder.videos.get(position));
                }
            }
        });
        window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.showAtLocation(root, Gravity.CENTER, 0, 0);
    }
}
