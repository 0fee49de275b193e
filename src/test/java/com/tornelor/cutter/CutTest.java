/*
 * Robolectric tests of the CutVideo screen. Each test opens the screen on a generated 12 s,
 * 320x240 clip whose 12000 ms duration is also given to the shadow media player. The tests then
 * drive the range bar, durView, through setters or synthetic touches. They check the whole-second
 * minimum on Next, that an accepted range is stored in EditConfig and opens ConvertParameter with
 * the path, that dragging a thumb updates the labels and respects the minimum gap, and that
 * playback loops inside the range.
 */
package com.tornelor.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import config.EditConfig;

@RunWith(RobolectricTestRunner.class)
public class CutTest {

    private String path;

    private CutVideo open() throws Exception {
        path = TestMedia.video("clip.mp4", 320, 240, 12);
        // Gives the shadow player a 12000 ms duration and no preparation delay for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(12000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutVideo.class).putExtra("path", path);
        return Robolectric.buildActivity(CutVideo.class, intent).setup().get();
    }

    private static void touch(CutVideo cut, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Touches at the vertical middle of the bar with x in view pixels; the last argument is
        // the meta state.
        cut.durView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, cut.durView.getHeight() / 2f, 0));
    }

    @Test
    public void nextUnderFiveWholeSecondsShowsMessage() throws Exception {
        CutVideo cut = open();
        cut.durView.setLeftProgress(2000);
        // 4900 ms, and its whole seconds, 6 and 2, differ by only 4, so the tap must show the
        // toast and start nothing.
        cut.durView.setRightProgress(6900);
        cut.cutButton.performClick();
        assertEquals("Minimum cutting duration 5 seconds ! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cut).getNextStartedActivity());
    }

    @Test
    public void nextStoresRangeAndOpensExportSettings() throws Exception {
        CutVideo cut = open();
        cut.durView.setLeftProgress(1900);
        // Only 4200 ms, yet accepted: its whole seconds, 1 and 6, differ by 5.
        cut.durView.setRightProgress(6100);
        cut.cutButton.performClick();
        Intent next = shadowOf(cut).getNextStartedActivity();
        assertEquals(ConvertParameter.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("path"));
        assertEquals(1900, EditConfig.startMs);
        assertEquals(6100, EditConfig.endMs);
    }

    @Test
    public void draggingAThumbSetsRangeAndLabels() throws Exception {
        CutVideo cut = open();
        int width = cut.durView.getWidth();
        // Setup must have laid the bar out; with zero width the touch positions would mean
        // nothing.
        assertTrue(width > 0);
        assertEquals(12000, cut.endMs);
        // The right thumb, dragged to the middle of the track.
        touch(cut, MotionEvent.ACTION_DOWN, width - 1);
        touch(cut, MotionEvent.ACTION_MOVE, width / 2f);
        touch(cut, MotionEvent.ACTION_UP, width / 2f);
        int end = cut.durView.getRightProgress();
        // A loose window around 6000, half of 12000, since the pixel-to-millisecond mapping is not
        // exact.
        assertTrue(String.valueOf(end), end > 5000 && end < 7000);
        assertEquals(end, cut.endMs);
        assertEquals(CutVideo.formatTime(end, true), cut.endTimeText.getText().toString());
        assertEquals("Duration : " + CutVideo.formatTime(end, true), cut.durationButton.getText().toString());

        // The left thumb, dragged past the right one, stops the minimum difference before it.
        cut.durView.setProgressMinDiff(2000);
        touch(cut, MotionEvent.ACTION_DOWN, 0);
        touch(cut, MotionEvent.ACTION_MOVE, width - 1);
        touch(cut, MotionEvent.ACTION_UP, width - 1);
        // For example, an end of 6000 puts the start at 4000: the left thumb stops 2000 ms before
        // the right one.
        assertEquals(end - 2000, cut.startMs);
        assertEquals(CutVideo.formatTime(end - 2000, true), cut.startTimeText.getText().toString());
    }

    @Test
    public void playbackPastTheRangeLoopsBackToItsStart() throws Exception {
        CutVideo cut = open();
        cut.durView.setLeftProgress(1000);
        cut.durView.setRightProgress(3000);
        // Setup already starts playback.
        assertTrue(cut.videoView.isPlaying());
        // idleFor advances the shadow clock and runs due messages; 3500 ms outruns the 2000 ms
        // range, so without the loop the position would be past 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        int position = cut.videoView.getCurrentPosition();
        // Any position in [1000, 3000) shows that playback went back to the range's start.
        assertTrue(String.valueOf(position), position >= 1000 && position < 3000);
    }
}
