/* Stand-in for the video player library (com.dueeeke.videoplayer), which is not served: it plays through android.media.MediaPlayer. */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import videocontroller.VideoController;

/** Plays its url on a surface through MediaPlayer, under its controller. */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    /** The surface's holder while it exists. */
    private SurfaceHolder display;
    private MediaPlayer player;
    private String url;
    private boolean looping;
    private VideoController controller;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoController(VideoController controller) {
        this.controller = controller;
        addView(controller);
        controller.setPlayer(this);
    }

    /** Prepares the url on first use, then plays. */
    public void start() {
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(url);
                player.setLooping(looping);
                player.setDisplay(display);
                // prepare() blocks the calling thread until the source is ready, whereas the
                // library's VideoView prepares asynchronously and reports through its state
                // listeners.
                player.prepare();
            } catch (Exception e) {
                release();
                return;
            }
        }
        player.start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** Seeks to that position in ms. */
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /** Resumes. */
    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    /** Releases the player. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (controller != null) {
            controller.setPlayer(null);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        display = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        display = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
