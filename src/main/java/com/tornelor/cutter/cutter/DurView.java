package com.tornelor.cutter.cutter;

import android.content.Context;
import android.util.AttributeSet;

import com.tornelor.cutter.IBAR;

import utils.MediaFileInfo;

/**
 * CutVideo's range bar: an IBAR spanned over a whole media file.
 */
public class DurView extends IBAR {

    public interface OnRangeChangeListener {
        void onRangeChanged(int startMs, int endMs);
    }

    public DurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Spans the bar, and the selected range, over the whole file. */
    public void setMediaFileInfo(MediaFileInfo info) {
        setMaxValue(info.duration);
        setLeftProgress(0);
        setRightProgress(info.duration);
    }

    public void setRangeChangeListener(final OnRangeChangeListener listener) {
        setSeekBarChangeListener(new SeekListener() {
            @Override
            public void onRangeChanged(int left, int right) {
                listener.onRangeChanged(left, right);
            }
        });
    }
}
