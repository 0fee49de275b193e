/*
 * Holds an activity and a message and, when run, shows the message as a short toast; it must run
 * on a thread with a looper, such as the main thread.
 */
package utils;

import android.app.Activity;
import android.widget.Toast;

/** Shows the message as a toast. */
public class MessageRunnable implements Runnable {

    private final Activity activity;
    private final String message;

    public MessageRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
