/*
 * Redraws My Video's list once loading ends. The adapter reads its rows from MediaLoader's own
 * list, so the list passed in here is not read.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.tornelor.home.MyMedia;
import com.tornelor.home.R;

import java.util.List;

import folders.VideoItem;

/** Shows the loaded videos in My Video's list. */
public class MediaLoadListener {

    private final MyMedia screen;

    public MediaLoadListener(MyMedia screen) {
        this.screen = screen;
    }

    public void onMediaLoaded(List<VideoItem> videos) {
        // Requires MediaAdapterBinder to have set the adapter already; otherwise getAdapter
        // returns null.
        RecyclerView list = screen.findViewById(R.id.folder_RecyclerView);
        list.getAdapter().notifyDataSetChanged();
    }
}
