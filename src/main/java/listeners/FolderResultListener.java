/*
 * Starts CutVideo for a picked video, passing its file path under the "path" key and request code
 * 3001.
 */
package listeners;

import android.content.Intent;

import com.tornelor.cutter.CutVideo;
import com.tornelor.home.OpenGallery;

import folders.VideoItem;

/**
 * Opens the picked video in CutVideo for request 3001, whose RESULT_OK the gallery relays to its
 * own caller.
 */
public class FolderResultListener {

    private final OpenGallery gallery;

    public FolderResultListener(OpenGallery gallery) {
        this.gallery = gallery;
    }

    public void onVideoPicked(VideoItem video) {
        Intent intent = new Intent(gallery, CutVideo.class);
        intent.putExtra("path", video.path);
        // The gallery's result handling must check this same code, 3001.
        gallery.startActivityForResult(intent, 3001);
    }
}
