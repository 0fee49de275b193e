/*
 * Receives FolderLoader's result on the main thread and passes it to the gallery's folder adapter.
 */
package listeners;

import com.tornelor.home.OpenGallery;

import java.util.List;

import folders.VideoFolder;

/** Shows the loaded folders in the gallery's list. */
public class FolderLoadListener {

    private final OpenGallery gallery;

    public FolderLoadListener(OpenGallery gallery) {
        this.gallery = gallery;
    }

    public void onFoldersLoaded(List<VideoFolder> folders) {
        // The list itself goes to setFolders, which redraws every row.
        gallery.folderPresenter.setFolders(folders);
    }
}
