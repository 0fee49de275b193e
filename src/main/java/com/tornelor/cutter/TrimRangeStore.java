/*
 * Holds a video path and a start and end value, each set through its own setter.
 */
package com.tornelor.cutter;

/**
 * AnyVideoConvert's video and the range chosen on its seek bar, kept across a configuration change.
 */
public class TrimRangeStore {

    /**
     * Assigned as given, with no check for null.
     */
    private String videoPath;
    private int start, end;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
