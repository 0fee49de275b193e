/*
 * A two-thumb range bar whose values run from 0 to maxValue. Touches go to the thumb nearer the
 * finger and are clamped so the left thumb stays at least minDiff below the right one. Every
 * change, whether from a setter or a drag, redraws the bar and calls the SeekListener. Values map
 * to pixels through toX and toValue, and both leave a margin of one thumb radius at each end. An
 * optional playback line is drawn when a position of 0 or more is set.
 */
package com.tornelor.cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar from 0 to its max value in ms, with a left and a right thumb. A touch drags the
 * nearer thumb; the thumbs stay at least the minimum difference apart.
 */
public class RangeSeekBar extends View {

    /**
     * Called with both thumb values after every change, including changes made through the
     * setters.
     */
    public interface SeekListener {
        void onRangeChanged(int left, int right);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * maxValue starts at 1 so that toX never divides by zero before setMaxValue is called.
     */
    private int maxValue = 1, leftProgress, rightProgress, minDiff;
    /** 1 left, 2 right while a thumb is dragged, else 0. */
    private int selectedThumb;
    /** The playing position, or -1 while hidden. */
    private int playbackPosition = -1;
    private boolean sliceBlocked;
    private SeekListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels; it sizes the thumbs, the stroke (half of it) and the track
        // inset.
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setMaxValue(int maxValue) {
        // Values below 1, including 0 and negatives, become 1; the thumbs are left where they are,
        // even past the new maximum.
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    /**
     * Not clamped to the range or to minDiff; only touches enforce those limits.
     */
    public void setLeftProgress(int progress) {
        leftProgress = progress;
        changed();
    }

    public void setRightProgress(int progress) {
        rightProgress = progress;
        changed();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /**
     * Applies only to later drags; positions already set are not adjusted.
     */
    public void setProgressMinDiff(int minDiff) {
        this.minDiff = minDiff;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void setSeekBarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    public void showPlaybackPosition(int position) {
        playbackPosition = position;
        invalidate();
    }

    public void hidePlaybackPosition() {
        playbackPosition = -1;
        invalidate();
    }

    /** While blocked, touches move no thumb. */
    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    /**
     * Redraws first, then notifies, so a listener reading the bar sees the new values.
     */
    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
    }

    private float toX(int value) {
        // With width 2 * radius + 1000 and maxValue 60000, the value 15000 maps to radius + 250.
        return radius + (getWidth() - 2 * radius) * value / maxValue;
    }

    private int toValue(float x) {
        // The Math.max(1, ...) keeps the division defined while the view has no width before
        // layout.
        float fraction = (x - radius) / Math.max(1, getWidth() - 2 * radius);
        // The fraction is clamped to 0..1, so touches beyond either end give 0 or maxValue; radius
        // + 250 on that same bar gives 15000.
        return Math.round(Math.max(0, Math.min(1, fraction)) * maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            // Returning false leaves the touch unconsumed, so this view gets no further events of
            // that gesture.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie, for example when both thumbs sit on the same spot, the left thumb is
                // chosen.
                selectedThumb = Math.abs(event.getX() - toX(leftProgress)) <= Math.abs(event.getX() - toX(rightProgress)) ? 1 : 2;
                // fall through: the thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                int value = toValue(event.getX());
                if (selectedThumb == 1) {
                    // Right at 10000 with minDiff 1000 and a touch at 9500 puts the left thumb at
                    // 9000.
                    setLeftProgress(Math.max(0, Math.min(value, rightProgress - minDiff)));
                } else if (selectedThumb == 2) {
                    // Left at 2000 with minDiff 1000 and a touch at 2500 puts the right thumb at
                    // 3000.
                    setRightProgress(Math.min(maxValue, Math.max(value, leftProgress + minDiff)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection means a stray MOVE without a new DOWN moves nothing, and
                // getSelectedThumb reports 0 again.
                selectedThumb = 0;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn back to front: the full track, the selected span, the playback line, and the
        // thumbs last so they cover the line's ends.
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        if (playbackPosition >= 0) {
            paint.setColor(0xFFE53935);
            canvas.drawLine(toX(playbackPosition), 0, toX(playbackPosition), getHeight(), paint);
        }
        paint.setColor(0xFF0D47A1);
        canvas.drawCircle(toX(leftProgress), y, radius, paint);
        canvas.drawCircle(toX(rightProgress), y, radius, paint);
    }
}
