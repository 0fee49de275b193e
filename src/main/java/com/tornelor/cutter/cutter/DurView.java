/*
 * Builds on RangeSeekBar with a setup call that spans the bar over a media file's duration, plus a
 * listener type that only renames SeekListener.
 */
package com.tornelor.cutter.cutter;

import android.content.Context;
import android.util.AttributeSet;

import com.tornelor.cutter.RangeSeekBar;

import utils.MediaFileInfo;

/**
 * CutVideo's range bar: a RangeSeekBar spanned over a whole media file.
 */
public class DurView extends RangeSeekBar {

    /** Gets the range in ms, as the bar's own SeekListener does. */
    public interface OnRangeChangeListener extends SeekListener {
    }

    public DurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Spans the bar, and the selected range, over the whole file. */
    public void setMediaFileInfo(MediaFileInfo info) {
        // setMaxValue raises a duration of 0 to 1, but the right thumb below still gets the raw
        // duration.
        setMaxValue(info.duration);
        // Each setter notifies on its own, so the listener gets two calls: first (0, old right),
        // then (0, duration).
        setLeftProgress(0);
        setRightProgress(info.duration);
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        // Handed straight to the bar, so it gets the same calls as a SeekListener would.
        setSeekBarChangeListener(listener);
    }
}
