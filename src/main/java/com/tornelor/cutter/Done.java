/*
 * Runs the export. onCreate first sets EditConfig.outputPath, and only then calls buildCommand,
 * because the command's last argument is that path; calling them the other way round would pass
 * the previous path or null. FfmpegRunner runs the command and reports back through
 * ConvertCallback. onStart shows a waiting text, onResult shows the saved path and has the media
 * scanner index it, and onMessage shows whatever text ffmpeg returned.
 */
package com.tornelor.cutter;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.EditConfig;
import media.ffmpeg.command.ConvertCallback;
import media.ffmpeg.command.FfmpegRunner;

/**
 * Export screen: runs one ffmpeg command built from EditConfig into the app folder and shows the
 * saved path, or ffmpeg's message when it fails.
 */
public class Done extends Activity {

    /**
     * Public, so it is the single place every callback writes its status to.
     */
    public TextView statusText;

    /**
     * The range is cut to whole seconds as AnyVideoConvert cuts it. The size is rounded down to even
     * numbers, which H.264 with yuv420p needs. Quality 5 (Very High) to 0 (Extremely Low) gives
     * crf 18 to 43.
     */
    public static String[] buildCommand() {
        // Integer division drops the milliseconds: startMs 12345 gives "12".
        String start = "" + (EditConfig.startMs / 1000);
        // The length comes from the two truncated ends, not from their difference: start 12345 and
        // end 20999 give 20 - 12 = 8 seconds.
        String time = "" + ((EditConfig.endMs / 1000) - (EditConfig.startMs / 1000));
        // Odd sizes drop one pixel, even sizes stay as they are: 1281x721 gives scale=1280:720.
        String scale = "scale=" + (EditConfig.outputWidth / 2 * 2) + ":" + (EditConfig.outputHeight / 2 * 2);
        // Quality 3 gives 18 + 5 * 2 = 28; values outside 0 to 5 are not clamped, so 6 gives 13.
        String crf = "" + (18 + 5 * (5 - EditConfig.quality));
        // "-y" overwrites an existing output, "-v error" limits ffmpeg's log to errors, and "-ss"
        // placed before "-i" makes the seek apply to the input.
        List<String> command = new ArrayList<>(Arrays.asList("-y", "-v", "error", "-ss", start, "-t", time,
                "-i", EditConfig.path, "-vf", scale, "-pix_fmt", "yuv420p", "-vcodec", "libx264", "-crf", crf));
        // 0 H264_HARDWARE: no hardware encoder here, so the fastest libx264. 1 H264_SOFT_OPENH264:
        // the baseline profile that OpenH264 writes. 2 H264_SOFT_FFMPEG: libx264 as it comes.
        if (EditConfig.videoCodec == 0) {
            command.addAll(Arrays.asList("-preset", "ultrafast"));
        } else if (EditConfig.videoCodec == 1) {
            command.addAll(Arrays.asList("-profile:v", "baseline"));
        }
        // Added after all options, since ffmpeg treats the trailing argument as the output file.
        command.add(EditConfig.outputPath);
        return command.toArray(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        statusText = findViewById(R.id.done_text);

        // Only the file name is kept; the output goes into the app folder, not beside the source.
        String name = new File(EditConfig.path).getName();
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_folder_name));
        // The extension is cut at the last dot and outputFormat is appended as is, so it must
        // carry its own dot: "clip.mov" with ".mp4" gives "clip123456.mp4", where 123456 stands
        // for the current millis; a name with no dot is kept whole.
        EditConfig.outputPath = new File(folder, (name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf(".")))
                + System.currentTimeMillis() + EditConfig.outputFormat).getPath();

        // The command array is built here, after outputPath is set above.
        FfmpegRunner.getInstance(this).execute(buildCommand(), new ConvertCallback() {
            @Override
            public void onStart() {
                statusText.setText("Please wait...");
            }

            @Override
            public void onProgress(String line) {
            }

            @Override
            public void onResult(String output) {
                // Shows the path set in onCreate, which is also the path ffmpeg wrote to.
                statusText.setText(EditConfig.outputPath);
                // Indexed, so that My Video lists it.
                MediaScannerConnection.scanFile(Done.this, new String[]{EditConfig.outputPath}, null, null);
            }

            @Override
            public void onMessage(String output) {
                // On failure this replaces the waiting text with ffmpeg's message, for example an
                // error line from "-v error".
                statusText.setText(output);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
