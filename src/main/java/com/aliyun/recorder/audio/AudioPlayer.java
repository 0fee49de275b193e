/*
 * Wraps NativeAudioPlayer so one range of an audio file plays at a chosen speed, optionally
 * looping. setSource only records the settings. start discards any current native player and
 * builds a new one from those settings, and stop discards it. start and stop serialize on lock,
 * while the Handler callback reaches the same private steps through the static helpers without
 * taking that lock.
 */
package com.aliyun.recorder.audio;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.duanqu.qupai.audio.NativeAudioPlayer;

/**
 * Plays a range of an audio source through NativeAudioPlayer.
 */
public class AudioPlayer {

    private static final int HANDLER_MSG_START = 0x1;
    private static final int HANDLER_MSG_STOP = 0x2;


    private long startMs;
    private long durationMs;
    private long sourceLengthMs;
    private float speed = 1;
    private boolean loop;
    private String path;
    private boolean prepared;
    private Handler handler;

    private Object lock = new Object();

    private NativeAudioPlayer player;

    public AudioPlayer() {
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_MSG_START:
                        startFromHandler(AudioPlayer.this);
                        break;
                    case HANDLER_MSG_STOP:
                        stopFromHandler(AudioPlayer.this);
                        break;
                }
                return false;
            }
        };
        // A Handler built without a Looper argument binds to the constructing thread's looper, so
        // this object must be created on a thread that has one.
        handler = new Handler(callback);
    }

    public void start() {
        synchronized (lock) {
            startPlayer();
        }
    }

    /**
     * Reaches only the player that exists now; before start or after stop the callback is dropped.
     */
    public void setAudioCallback(NativeAudioPlayer.AudioCallback callback) {
        if (player != null) {
            player.setCallback(callback);
        }
    }

    /**
     * Does nothing until setSource has run at least once. Each call stops and releases the
     * player it had, then builds a new NativeAudioPlayer, so a callback set earlier through
     * setAudioCallback is not carried over to it.
     */
    private void startPlayer() {
        if (!prepared) {
            return;
        }

        stopPlayer();
        player = new NativeAudioPlayer();
        // A negative index means the source was not added; the player is still initialized and
        // played below.
        int sourceIndex = player.addSource(path, startMs, durationMs, sourceLengthMs, loop);

        if (sourceIndex < 0) {
            Log.e("AliYunLog", "Add source[path:" + path + "] failed, so play empty music! return " + sourceIndex);
        }
        player.init();
        // Tempo is the reciprocal of speed: speed 2 gives tempo 0.5, and speed 0.5 gives tempo 2.
        player.setTempo(sourceIndex, 1.0F / speed);
        player.play();
    }


    private void stopPlayer() {
        // Setting player back to null makes repeated stops harmless; pause runs before release and
        // dispose.
        if (player != null) {
            player.pause();
            player.release();
            player.dispose();
            player = null;
        }
    }


    public void setSource(String path, long startMs, long durationMs,
                          long sourceLengthMs, float speed, boolean loop) {
        this.path = path;
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.sourceLengthMs = sourceLengthMs;
        this.speed = speed;
        this.loop = loop;


        // Nothing is pushed to a running player; the new values take effect at the next start.
        prepared = true;
    }


    public void stop() {
        synchronized (lock) {
            stopPlayer();
        }
    }

    public static void startFromHandler(final AudioPlayer player) {
        player.startPlayer();
    }

    public static void stopFromHandler(final AudioPlayer player) {
        player.stopPlayer();
    }
}
