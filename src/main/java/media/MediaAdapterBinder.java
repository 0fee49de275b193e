/*
 * Adapter for My Video. The constructor attaches it to the RecyclerView with a vertical
 * LinearLayoutManager. The row count and each row's video are read live from loader.videos, so a
 * change to that list shows only after a notify such as MediaLoadListener's. Row holds no views;
 * MediaBinder looks them up on each bind.
 */
package media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornelor.cutter.R;

/**
 * My Video's list: gives the RecyclerView its layout manager and an adapter over the loader's
 * videos, whose rows MediaBinder binds.
 */
public class MediaAdapterBinder extends RecyclerView.Adapter<MediaAdapterBinder.Row> {

    private final MediaBinder binder;
    private final MediaLoader loader;

    public MediaAdapterBinder(RecyclerView recyclerView, MediaBinder binder, MediaLoader loader, ExecutorHolder executorHolder) {
        this.binder = binder;
        this.loader = loader;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // Each bind sets every field and a new click listener, so a recycled row shows nothing
        // left over from its last video.
        binder.bind(row.itemView, loader.videos.get(position));
    }

    @Override
    public int getItemCount() {
        return loader.videos.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        Row(View itemView) {
            super(itemView);
        }
    }
}
