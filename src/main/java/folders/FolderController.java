/*
 * Adapter for the gallery's folder list. The constructor attaches it to the RecyclerView with a
 * vertical LinearLayoutManager. setFolders swaps in the loaded list and redraws every row. A row
 * tap stores the folder's index in loader.position and passes that same folder to popup.show,
 * which builds a new popup listing its videos.
 */
package folders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornelor.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's list of folders: a row a folder, with its name and video count. A tap makes it
 * the loader's position and opens the popup on its videos, for a single pick.
 */
public class FolderController extends RecyclerView.Adapter<FolderController.Row> {

    private final FolderPopup popup;
    private final FolderLoader loader;
    /**
     * Empty until setFolders is called, so the list shows no rows before loading ends.
     */
    private List<VideoFolder> folders = new ArrayList<>();

    public FolderController(RecyclerView recyclerView, FolderPopup popup, FolderLoader loader,
                            FolderExecutorHolder executorHolder, boolean multiSelect) {
        this.popup = popup;
        this.loader = loader;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    public void setFolders(List<VideoFolder> folders) {
        // The list is kept as passed, not copied; later changes to it show only after another
        // notify.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(final Row row, int position) {
        VideoFolder folder = folders.get(position);
        row.name.setText(folder.name);
        row.count.setText(folder.videos.size() + " videos");
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so rows
                // that moved since binding still open the folder now under them.
                loader.position = row.getAdapterPosition();
                popup.show(folders.get(loader.position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and reused on every bind.
         */
        final TextView name, count;

        Row(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.folder_name);
            count = itemView.findViewById(R.id.folder_count);
        }
    }
}
