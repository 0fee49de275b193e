/*
 * One folder that holds videos, built by FolderLoader.group.
 */
package folders;

import java.util.ArrayList;
import java.util.List;

/** A folder that holds videos. */
public class VideoFolder {
    public String name, path;
    /**
     * Final, so it is filled in place rather than replaced.
     */
    public final List<VideoItem> videos = new ArrayList<>();
}
