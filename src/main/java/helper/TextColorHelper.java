/*
 * Applies a colour resource to a TextView's text.
 */
package helper;

import android.content.Context;
import android.widget.TextView;

public class TextColorHelper {

    /** Sets the view's text colour to that colour resource. */
    public static void apply(Context context, int colorRes, TextView view) {
        // Resources.getColor throws if colorRes does not name a colour.
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
