/*
 * Robolectric tests of AnyVideoConvert, which saves a chosen range of a video in a picked
 * container with ffmpeg, and of the Totalvideoconverterhome splash. The converter is opened on a
 * generated 8 s clip that is also registered in TestMediaStore, and the video view's prepared
 * callback is fired by hand. convert then sets the range from 1 s to 4 s, taps done, waits for the
 * progress dialog to close and probes the saved file. The splash test times the five-second
 * hand-off to ActHome and reads the stored ad counter after each run.
 */
package com.tornelor.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.CardView;

import com.tornelor.home.ActHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** The older version's screens, started by an intent: AnyVideoConvert and Totalvideoconverterhome. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    private AnyVideoConvert open() throws Exception {
        String path = TestMedia.video("clip.mp4", 320, 240, 8);
        // Registers the clip in the test media provider with an 8000 ms duration, its real size
        // and date 1.
        TestMediaStore.install().add(path, 8000, new File(path).length(), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnyVideoConvert.class)
                .putExtra("videopath", path).putExtra("videoname", "clip.mp4").putExtra("duration", "00:00:08");
        AnyVideoConvert screen = Robolectric.buildActivity(AnyVideoConvert.class, intent).setup().get();
        // The host's decoder has prepared the video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(8000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The shadow VideoView never prepares on its own, so the screen's own prepared listener is
        // called with a prepared player that reports 8000 ms.
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(player);
        return screen;
    }

    /** Converts the range 1 s to 4 s in the chosen format and returns the saved file's duration. */
    private double convert(AnyVideoConvert screen, String extension) throws Exception {
        screen.seekBar.setLeftProgress(1000);
        screen.seekBar.setRightProgress(4000);
        // The right thumb's 4000 ms is shown as 00:00:04.
        assertEquals("00:00:04", screen.rightLabel.getText().toString());
        screen.doneButton.performClick();
        // Waits until the dialog both exists and has closed; checking only isShowing would pass
        // before the conversion had even started.
        TestMedia.idleUntil(() -> screen.progressDialog != null && !screen.progressDialog.isShowing());
        File saved = new File(screen.outputPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoCutter"), saved.getParentFile());
        // The name keeps the source's base name and the picked extension.
        assertTrue(saved.getName(), saved.getName().startsWith("clip") && saved.getName().endsWith(extension) && saved.isFile());
        return Double.parseDouble(TestMedia.probe(saved.getPath()).replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
    }

    @Test
    public void copiesTheRangeIntoMp4() throws Exception {
        AnyVideoConvert screen = open();
        // A 3000 ms range with 0.25 s of slack; the clip has a keyframe every 25 frames, one per
        // second at 25 fps.
        assertEquals(3.0, convert(screen, ".mp4"), 0.25);
    }

    @Test
    public void reencodesTheRangeIntoWmvAndHighlightsItsCardAlone() throws Exception {
        AnyVideoConvert screen = open();
        // Picking WMV repaints every card: only the WMV card takes seekbar_fill, with white text,
        // and the other eight turn white.
        screen.btnWmv.performClick();
        int fill = screen.getResources().getColor(R.color.seekbar_fill);
        int white = screen.getResources().getColor(R.color.white);
        for (CardView card : new CardView[]{screen.cardMp4, screen.cardAvi, screen.cardMpg, screen.cardMov,
                screen.cardMpeg, screen.cardFlv, screen.cardMkv, screen.card3gp}) {
            assertEquals(white, card.getCardBackgroundColor().getDefaultColor());
        }
        assertEquals(fill, screen.cardWmv.getCardBackgroundColor().getDefaultColor());
        assertEquals(white, screen.btnWmv.getCurrentTextColor());
        assertEquals(3.0, convert(screen, ".wmv"), 0.25);
    }

    @Test
    public void oldSplashOpensHomeAfterFiveSecondsAndFlipsTheAdCounter() {
        // Two launches in one test; the counter is expected to read 2 after the first and 1 after
        // the second.
        for (int stored : new int[]{2, 1}) {
            long created = SystemClock.uptimeMillis();
            Totalvideoconverterhome splash = Robolectric.buildActivity(Totalvideoconverterhome.class).setup().get();
            // Idles until 4900 ms after a time read before setup, so the five-second delay has not
            // yet passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4900 - SystemClock.uptimeMillis()));
            assertNull(shadowOf(splash).getNextStartedActivity());
            // 200 ms more passes the 5000 ms mark, so home must have started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(ActHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // Reads 0 if the counter was never written.
            assertEquals(stored, splash.getSharedPreferences("myadpref_l", 0).getInt("adcount_l", 0));
        }
    }
}
