/* Stand-in for the app's ffmpeg library, which on a phone ships its own ffmpeg binary: this one runs the machine's ffmpeg (Debian's package, on PATH). */
package media.ffmpeg.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FfmpegRunner {
    private static FfmpegRunner instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FfmpegRunner getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegRunner();
        }
        return instance;
    }

    /** True when the ffmpeg executable runs. */
    public boolean isSupported() {
        try {
            return new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    /**
     * Runs ffmpeg with those arguments on a thread of its own. Each line it prints goes to
     * onProgress; onResult gets the whole output when it exits 0, onMessage when it fails.
     */
    public void execute(final String[] args, final ConvertCallback callback) {
        mainHandler.post(callback::onStart);
        new Thread(() -> {
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            command.addAll(Arrays.asList(args));
            StringBuilder output = new StringBuilder();
            int exitCode;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    String progress = line;
                    mainHandler.post(() -> callback.onProgress(progress));
                }
                exitCode = process.waitFor();
            } catch (IOException | InterruptedException e) {
                output.append(e.getMessage());
                exitCode = -1;
            }
            boolean succeeded = exitCode == 0;
            String text = output.toString().trim();
            mainHandler.post(() -> {
                if (succeeded) {
                    callback.onResult(text);
                } else {
                    callback.onMessage(text);
                }
                callback.onFinish();
            });
        }).start();
    }
}
