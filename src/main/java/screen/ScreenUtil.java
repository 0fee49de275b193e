/*
 * Fills a new DisplayMetrics from the given display and returns it, for callers that need its size
 * or density.
 */
package screen;

import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenUtil {

    /** That display's metrics. */
    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
