/* Stand-in for the app's ffmpeg library, which on a phone ships its own ffmpeg binary: this one runs the machine's ffmpeg (Debian's package, on PATH). */
package media.ffmpeg.command;

/** What an ffmpeg run reports, on the main thread: onStart first, onFinish last. */
public interface ConvertCallback {
    void onStart();

    void onProgress(String line);

    void onResult(String output);

    void onMessage(String output);

    void onFinish();
}
