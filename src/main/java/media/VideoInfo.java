/*
 * Plain holder that VideoInfoReader fills with a video's width and height.
 */
package media;

/** A video's frame size in pixels. */
public class VideoInfo {
    public int width, height;
}
