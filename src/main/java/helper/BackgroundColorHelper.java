/*
 * Applies a colour resource as a view's background.
 */
package helper;

import android.content.Context;
import android.view.View;

public class BackgroundColorHelper {

    /** Sets the view's background colour to that colour resource. */
    public static void apply(Context context, int colorRes, View view) {
        // Resources.getColor throws if colorRes does not name a colour.
        view.setBackgroundColor(context.getResources().getColor(colorRes));
    }
}
