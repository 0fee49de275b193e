/*
 * Makes test videos with the host's ffmpeg under target/test-videos and gives their width, height
 * and duration to Robolectric's shadow metadata retriever. ffprobe reads the results back. It also
 * drives the main looper while background work finishes and moves the shadow clock forward between
 * tests. Both tools must be on the PATH; a nonzero exit becomes an IOException carrying the tool's
 * output.
 */
package com.tornelor.cutter;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Test videos made by the machine's ffmpeg under target/, and what ffprobe reads back. */
public final class TestMedia {

    /** A video of that size and length with sound; its size and duration go to the host's decoder. */
    public static String video(String name, int width, int height, int seconds) throws Exception {
        File file = new File("target/test-videos/" + name).getAbsoluteFile();
        file.getParentFile().mkdirs();
        // An existing file of that name is reused as it is.
        if (!file.exists()) {
            // Test pattern at 25 fps with a sine tone, H.264 in yuv420p with a keyframe every 25
            // frames, that is one per second; -shortest stops at the shorter stream.
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds,
                    "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "libx264", "-g", "25", "-pix_fmt", "yuv420p", "-shortest", file.getPath());
        }
        String path = file.getPath();
        // Registered on every call, reused file or not, so the shadow retriever reports the
        // requested size and duration.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        // Seconds to milliseconds, for example 12 becomes "12000".
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + seconds * 1000);
        return path;
    }

    /** ffprobe's width, height, profile and duration lines of the first video stream. */
    public static String probe(String path) throws Exception {
        // default=nw=1 prints bare key=value lines, which tests search as text, for example
        // "width=144\nheight=80\n".
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,profile:format=duration", "-of", "default=nw=1", path);
    }

    /** Runs the main looper, as the device would, until the condition holds or 60 s pass. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        // Sleeping gives background threads time to work, and idle then runs what they posted to
        // the main thread; at the deadline the loop just ends and the caller's asserts report the
        // failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int clockMoves;

    /**
     * Moves the clock past any earlier test's. Each test's clock starts anew, but ClickGuard keeps
     * the times of taps across tests.
     */
    public static void laterClock() {
        // The k-th call advances by k hours, so each test's clock is ahead of any earlier test's,
        // as long as each test takes less than an hour.
        ShadowSystemClock.advanceBy(java.time.Duration.ofHours(++clockMoves));
    }

    private static String run(String... command) throws IOException, InterruptedException {
        // stderr is merged into stdout, so a failure's message ends up in the exception.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so a full pipe cannot stall the process.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(output);
        }
        return output;
    }
}
