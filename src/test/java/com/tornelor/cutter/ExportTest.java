/*
 * Robolectric tests of the export settings screen, ConvertParameter, and the Done screen that
 * export opens. Choices set static fields on EditConfig and highlight one button per group. Export
 * runs a real ffmpeg conversion, and Done shows the saved path or ffmpeg's error. Each test opens
 * the screen on a generated 320x180, 8 s clip. The export helper waits on the main looper until
 * Done's status moves past its waiting text, and the written file is then checked with ffprobe.
 */
package com.tornelor.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import config.EditConfig;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    private ConvertParameter open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertParameter.class).putExtra("path", path);
        return Robolectric.buildActivity(ConvertParameter.class, intent).setup().get();
    }

    private Done export(ConvertParameter screen) throws Exception {
        screen.exportButton.performClick();
        // Robolectric only records the started intent, so Done is built from it here, as Android
        // would start it.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Done.class.getName(), next.getComponent().getClassName());
        Done done = Robolectric.buildActivity(Done.class, next).setup().get();
        // Done's status is empty or "Please wait..." while ffmpeg runs; idleUntil polls for up to
        // 60 s.
        TestMedia.idleUntil(() -> done.statusText.length() > 0 && !"Please wait...".contentEquals(done.statusText.getText()));
        return done;
    }

    private static int background(Button button) {
        // Expects a plain ColorDrawable background; any other drawable makes the cast throw.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void exportWritesTheChosenContainerSizeAndRange() throws Exception {
        EditConfig.startMs = 1000;
        // Set before opening so the screen reads this 5500 ms range; the expected output is 5.0 s,
        // the whole seconds 6 minus 1, not 5.5.
        EditConfig.endMs = 6500;
        ConvertParameter screen = open(TestMedia.video("wide.mp4", 320, 180, 8));
        assertEquals("Start : 00:00:01", ((Button) screen.findViewById(R.id.ButtonStart)).getText().toString());
        screen.mkvButton.performClick();
        screen.extremelyLowQualityButton.performClick();
        screen.openh264CodecButton.performClick();
        // 144p of 16:9 gives an odd height, 81, which the export rounds down to 80.
        screen.resolution144pButton.performClick();
        // EditConfig keeps the odd 81; the rounding to 80 shows only in the probed file.
        assertEquals(81, EditConfig.outputHeight);

        Done done = export(screen);

        // outputPath is filled in by the export; the file must sit in the VideoCutter folder and
        // keep the source's base name with the chosen container.
        File saved = new File(EditConfig.outputPath);
        assertEquals(saved.getPath(), done.statusText.getText().toString());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoCutter"), saved.getParentFile());
        assertTrue(saved.getName().startsWith("wide") && saved.getName().endsWith(".mkv"));
        String probe = TestMedia.probe(saved.getPath());
        // Width 144 and the rounded height 80; with the OpenH264 choice the stream is expected to
        // have the Constrained Baseline profile.
        assertTrue(probe, probe.contains("width=144\nheight=80\n") && probe.contains("profile=Constrained Baseline"));
        // Keeps only the number after "duration="; (?s) lets .* cross the newlines in ffprobe's
        // output.
        double seconds = Double.parseDouble(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        assertEquals(5.0, seconds, 0.2);
    }

    @Test
    public void failedExportShowsFfmpegMessage() throws Exception {
        ConvertParameter screen = open(TestMedia.video("wide.mp4", 320, 180, 8));
        // Changed after the screen opened, so the export reads a path with no file behind it and
        // ffmpeg fails.
        EditConfig.path = new File("target/test-videos/missing.mp4").getAbsolutePath();
        Done done = export(screen);
        // Done shows ffmpeg's own error text, which for a missing input contains "No such file".
        assertTrue(done.statusText.getText().toString(), done.statusText.getText().toString().contains("No such file"));
        assertTrue(!new File(EditConfig.outputPath).exists());
    }

    @Test
    public void oneChoiceHighlightedPerGroup() throws Exception {
        ConvertParameter screen = open(TestMedia.video("wide.mp4", 320, 180, 8));
        // Selected buttons take device_primary and the others take line.
        int selected = screen.getResources().getColor(R.color.device_primary);
        int unselected = screen.getResources().getColor(R.color.line);
        // MP4 is chosen by default.
        assertEquals(selected, background(screen.mp4Button));
        screen.aviButton.performClick();
        assertEquals(selected, background(screen.aviButton));
        assertEquals(unselected, background(screen.mp4Button));
        assertEquals(".avi", EditConfig.outputFormat);
        assertEquals("AVI", screen.formatText.getText().toString());
        screen.size854x480Button.performClick();
        assertEquals(unselected, background(screen.originalResolutionButton));
        assertEquals(selected, background(screen.size854x480Button));
        screen.lowQualityButton.performClick();
        assertEquals(unselected, background(screen.highQualityButton));
        // The low quality button sets quality 2.
        assertEquals(2, EditConfig.quality);
    }

    @Test
    public void sizeRules() throws Exception {
        ConvertParameter screen = open(TestMedia.video("wide.mp4", 320, 180, 8));
        // From the 320x180 source: 720p keeps 16:9 as 720x405 (720 × 180 / 320); 854x480 is fixed;
        // the aspect buttons keep width 320 with heights for 1:1, 4:5 and 9:16 (568.9 rounds to
        // 569), then 16:9 gives 180; the last gives 240x180, 4:3 at the source height.
        int[][] expected = {{720, 405}, {854, 480}, {320, 320}, {320, 400}, {320, 569}, {320, 180}, {240, 180}};
        Button[] buttons = {screen.resolution720pButton, screen.size854x480Button, screen.aspectSquareButton,
                screen.aspectVerticalButton, screen.aspectPortraitButton, screen.aspectLandscapeWideButton, screen.aspectLandscapeButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(buttons[i].getText() + " width", expected[i][0], EditConfig.outputWidth);
            assertEquals(buttons[i].getText() + " height", expected[i][1], EditConfig.outputHeight);
        }
    }
}
