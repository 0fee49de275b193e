/*
 * Rate-limits actions by key, using one static map shared by every caller. A key passes at most
 * once per second. Only taps that pass record their time, so the second counts from the last tap
 * that went through.
 */
package guard;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * A double-tap guard: a key is blocked for a short time after it last went through.
 */
public class ClickGuard {

    private static final long INTERVAL_MS = 1000;
    /**
     * Gains one entry per distinct key and is never cleared.
     */
    private static final Map<String, Long> lastPassed = new HashMap<>();

    /** True when the key went through less than a second ago; otherwise notes the time. */
    public static synchronized boolean isBlocked(String key) {
        // elapsedRealtime keeps counting through sleep and ignores clock changes, so the interval
        // is real elapsed time.
        long now = SystemClock.elapsedRealtime();
        Long last = lastPassed.get(key);
        // Taps at 0, 600 and 1100 ms: the first passes, 600 is blocked, and 1100 passes because
        // 1100 - 0 is not under 1000.
        if (last != null && now - last < INTERVAL_MS) {
            return true;
        }
        lastPassed.put(key, now);
        return false;
    }
}
