/* Stand-in for the video player library (com.dueeeke.videoplayer), which is not served: it plays through android.media.MediaPlayer. */
package androidx.appcompat.widget;

import com.dueeeke.videoplayer.player.VideoView;

import videocontroller.VideoController;

/** The handle a control component gets on the player and its controller. */
public class b0_2 {
    public final VideoView player;
    public final VideoController controller;

    public b0_2(VideoView player, VideoController controller) {
        this.player = player;
        this.controller = controller;
    }
}
