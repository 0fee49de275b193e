/* Stand-in for the video player library (com.dueeeke.videoplayer), which is not served: it plays through android.media.MediaPlayer. */
package videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

import videocomponent.ControlComponent;

/** The controller over the video: a title, and components told the progress while it plays. */
public class VideoController extends FrameLayout {
    private final TextView titleView;
    private final List<ControlComponent> components = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView player;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player.isPlaying()) {
                for (ControlComponent component : components) {
                    component.setProgress(player.getDuration(), player.getCurrentPosition());
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public VideoController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView);
    }

    public void setTitle(String title, boolean show) {
        titleView.setText(title);
    }

    public void addControlComponent(ControlComponent component) {
        components.add(component);
        component.attach(new ControlWrapper(player, this));
        if (component.getView() != null) {
            addView(component.getView());
        }
    }

    /** Called by the player it is set on; the progress runs until it is released. */
    public void setPlayer(VideoView player) {
        this.player = player;
        handler.removeCallbacks(progress);
        if (player != null) {
            handler.postDelayed(progress, 1000);
        }
    }
}
