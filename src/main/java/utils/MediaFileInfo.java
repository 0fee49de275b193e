/*
 * Plain holder that MediaUtils.getMediaFileInfo fills for the path it read.
 */
package utils;

/** A media file's path and duration in milliseconds. */
public class MediaFileInfo {
    public String path;
    public int duration;
}
