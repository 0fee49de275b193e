/* Stand-in for the video player library (com.dueeeke.videoplayer), which is not served: it plays through android.media.MediaPlayer. */
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

import videocontroller.VideoController;

/** The handle a control component gets on the player and its controller. */
public class ControlWrapper {
    public final VideoView player;
    public final VideoController controller;

    public ControlWrapper(VideoView player, VideoController controller) {
        this.player = player;
        this.controller = controller;
    }
}
