/*
 * Holds one shared Toast and, once when the class loads, looks up by reflection Toast's mTN field
 * and the mHandler field of that field's type. A caller can then read the handler and put a
 * SafeHandler around it. SafeHandler runs on the same looper and forwards each message, dropping
 * only BadTokenException.
 */
package media;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * The shared Toast that MyMedia reuses, and the fields through which, on API 25, its handler is
 * wrapped: there a toast that outlives its window throws WindowManager.BadTokenException.
 */
public class ToastCompat {

    public static Toast toast;
    /** Toast's mTN and TN's mHandler, made accessible; null where this Android hides them. */
    public static Field tnField, handlerField;

    static {
        // On any failure the stack trace is printed and the fields not yet found stay null;
        // tnField can be set while handlerField is null, so callers must check both.
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Passes each message to the wrapped handler and swallows BadTokenException. */
    public static class SafeHandler extends Handler {
        private final Handler wrapped;

        public SafeHandler(Handler wrapped) {
            // Takes the wrapped handler's looper, so forwarded messages run on the same thread as
            // before.
            super(wrapped.getLooper());
            this.wrapped = wrapped;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Only BadTokenException is caught; any other exception from the wrapped handler
                // still propagates.
                wrapped.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }
}
