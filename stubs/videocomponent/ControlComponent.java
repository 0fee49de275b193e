/* Stand-in for the video player library (com.dueeeke.videoplayer), which is not served: it plays through android.media.MediaPlayer. */
package videocomponent;

import android.view.View;
import android.view.animation.Animation;

import com.dueeeke.videoplayer.controller.ControlWrapper;

/** A part of the controller over the video. */
public interface ControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isShowing, Animation anim);

    void onPlayStateChanged(int state);

    void onPlayerStateChanged(int state);

    /** Called about once a second while the video plays. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
