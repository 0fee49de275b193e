/*
 * Previews one video, lets the user mark a start and end range on a RangeSeekBar and pick one of
 * nine output containers, then runs an ffmpeg command that cuts that range into a new file.
 * onCreate reads the source path and details from the intent extras, binds the views and calls
 * setupPlayer. setupPlayer's prepared listener sizes the seek bar to the video and keeps startMs,
 * endMs and the static trimRange in step with the handles. The play button flips the playing flag
 * and calls togglePlayback, which starts PlaybackTicker ticking every 50 ms to draw the play
 * position and stop at the right handle. Each format button sets outputExtension and recolors the
 * cards through highlightFormat. The done button hands the range and extension to startConversion,
 * which picks codecs, builds the output path, and opens MyMedia once ffmpeg has finished and the
 * media scanner has indexed the file.
 */
package com.tornelor.cutter;

import media.ffmpeg.command.ConvertCallback;
import media.ffmpeg.command.FfmpegRunner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.tornelor.home.MyMedia;
import com.tornelor.cutter.util.VideoCursorReader;

import java.io.File;

public class AnyVideoConvert extends Activity {

    /**
     * Static, so the range outlives this instance and is shared with any code reading
     * AnyVideoConvert.trimRange. onCreate may swap in the object kept over a configuration change,
     * and the range listener writes start and end into it in milliseconds.
     */
    public static TrimRangeStore trimRange = new TrimRangeStore();

    TextView durationLabel, sizeLabel, filenameLabel;

    String formatName;

    /**
     * Loaded from the appfonts.otf asset in onCreate and applied to the toolbar title and to the
     * file, time and handle labels.
     */
    Typeface typeface;

    ProgressDialog progressDialog;

    CardView cardMp4, cardAvi, cardMpg, cardMov, cardMpeg, cardFlv, cardWmv, cardMkv, card3gp;

    Button btnMp4, btnAvi, btnMpg, btnMov, btnMpeg, btnFlv, btnWmv, btnMkv, btn3gp;

    /**
     * Filled by startConversion. outputExtension holds the chosen container with its leading dot
     * and is set to .mp4 in onCreate and changed by the format buttons. outputName and timestamp
     * make up the file name, and outputPath is the full target that onFinish and the scan callback
     * reuse.
     */
    String outputExtension, outputName, outputPath, timestamp, defaultName;

    ImageView screenImage;

    String duration;
    String size;

    int formatIndex = 0;

    Bundle extras;
    ImageButton doneButton, backButton, playButton;
    String videoPath, videoName, videoUri;
    //define variables
    TextView leftLabel;
    TextView rightLabel;
    RangeSeekBar seekBar;
    VideoView videoView;
    /**
     * Mirrors the play button icon and is true while the pause icon shows. The play click, the
     * completion listener, the ticker and the done button each change it together with the icon.
     */
    public Boolean playing = false;
    String leftTimeText = "00";
    String totalTimeText;
    /**
     * Trim bounds in milliseconds taken from the seek bar handles. Only the range listener in
     * setupPlayer writes them, and startConversion reads them.
     */
    int startMs = 0;
    int endMs = 0;
    public String codecFlag = "2";

    /**
     * Formats milliseconds as H:M:SS, and with total set, hours and minutes below ten get a
     * leading zero. minutes counts all whole minutes, so seconds is what remains after them and
     * the display shows minutes mod 60, while hours are not wrapped. Example: 3,725,000 ms gives
     * hours 1, minutes 62 and seconds (3,725,000 - 3,720,000) / 1000 = 5, which prints as
     * "01:02:05" with total and "1:2:05" without.
     */
    public static String formatTime(int timeMs, boolean total) {
        int hours = timeMs / 3600000;
        int minutes = timeMs / 60000;
        int seconds = (timeMs - minutes * 60 * 1000) / 1000;

        String time = (total && hours < 10 ? "0" : "") + hours + ":";
        time += (total && minutes % 60 < 10 ? "0" : "") + minutes % 60 + ":";
        time += (seconds < 10 ? "0" : "") + seconds;

        return time;
    }

    ///CONVERT/////////////////////////////////////
    private void startConversion() {


        // Both values are whole seconds after integer division, so the sub-second part of each
        // handle is dropped. For example, startMs 1500 and endMs 10800 give start "1" and length
        // 10 - 1 = 9 seconds.
        String start = "" + (startMs / 1000);
        String time = "" + ((endMs / 1000) - (startMs / 1000));

        // Stream copy is the default and keeps the source streams unchanged. It stays in place for
        // .mp4, .flv, .mkv and .3gp, while the checks below switch the other listed containers to
        // re-encoding with an MP2 audio track.
        String acodec = "copy";
        String vcodec = "copy";

        if (outputExtension.equalsIgnoreCase(".avi") || outputExtension.equalsIgnoreCase(".mov")) {
            acodec = "mp2";
            vcodec = "libx264";
        }

        if (outputExtension.equalsIgnoreCase(".mpg") || outputExtension.equalsIgnoreCase(".mpeg")) {
            acodec = "mp2";
            vcodec = "mpeg2video";
        }

        // Each check matches only its own extensions, so at most one branch replaces the copy
        // defaults.
        if (outputExtension.equalsIgnoreCase(".wmv")) {
            acodec = "mp2";
            vcodec = "wmv2";
        }

        // The output base name drops only the last extension, so "/x/clip.final.mp4" becomes
        // "clip.final". A file name without a dot is kept whole.
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);

        outputName = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
        // The millisecond clock is appended straight after the base name with no separator, so
        // exports made in different milliseconds get different names: the base name, then the
        // clock digits, then the extension.
        timestamp = String.valueOf(System.currentTimeMillis());

        outputPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_folder_name) + "/"
                + outputName + timestamp + outputExtension;

        // -y lets ffmpeg overwrite an existing output. -ss placed before -i seeks the input to the
        // start second, and -t limits the output to the computed length. The ultrafast preset
        // favors speed over compression where libx264 is the video codec.
        String[] command = {
                "-y",
                "-ss",
                start,
                "-t",
                time,
                "-i",
                videoPath,
                "-vcodec",
                vcodec,
                "-acodec",
                acodec,
                "-preset",
                "ultrafast",
                outputPath,
        };
        // The callback drives the UI around the run. onStart shows a progress dialog, onMessage
        // only logs, and onFinish dismisses the dialog before handing the file to the media
        // scanner.
        FfmpegRunner.getInstance(this).execute(command, new ConvertCallback() {
            @Override
            public void onStart() {
                // The dialog is built and shown here with cancel disabled, and onFinish dismisses
                // this same instance, so it depends on onStart having run first.
                progressDialog = new ProgressDialog(AnyVideoConvert.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Log.e("======", "===onStart");
            }

            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onFinish() {
                Log.e("======", "===finish");
                progressDialog.dismiss();
                // The scan broadcast and the scanFile call below both target outputPath. The
                // broadcast gives no completion signal, so navigation waits on scanFile.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(new File(outputPath)));
                AnyVideoConvert.this.sendBroadcast(mediaScanIntent);
                // The next screen opens only from the scan callback, so the new file is already
                // indexed when MyMedia starts. The process then ends through System.exit.
                MediaScannerConnection.scanFile(AnyVideoConvert.this,
                        new String[]{outputPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("", "update ...........image..path" + path);
                                // With CLEAR_TOP, any activities above an existing MyMedia
                                // instance in its task are finished when it is brought forward.
                                Intent intent = new Intent(AnyVideoConvert.this, MyMedia.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                System.exit(0);
                            }
                        });


            }

            @Override
            public void onMessage(String s) {
                Log.e("==message====", "===" + s);
            }

            @Override
            public void onResult(String s) {

            }
        });
    }


    /**
     * Called by the play button after it has already flipped playing and the icon. Pausing calls
     * setSliceBlocked(false) and hides the position marker. Starting always seeks to the left
     * handle first, so playback restarts at the range start rather than resuming where it paused;
     * it then shows the marker at that point and starts the ticker loop.
     */
    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            seekBar.setSliceBlocked(false);
            seekBar.hidePlaybackPosition();
        } else {
            videoView.seekTo(seekBar.getLeftProgress());
            videoView.start();
            seekBar.showPlaybackPosition(seekBar.getLeftProgress());
            ticker.postTick();
        }
    }

    /**
     * Returns the part of the file name before its first dot, and onCreate uses it to build
     * defaultName.
     */
    public String getBaseName(String videopath) {
        File videopathFile = new File(videopath);
        // Cuts at the first dot, unlike startConversion, which cuts at the last one, so
        // "clip.final.mp4" gives "clip". A name without a dot is kept whole.
        String name = videopathFile.getName();
        return name.indexOf(".") < 0 ? name : name.substring(0, name.indexOf("."));
    }

    /**
     * Must run after videoView, seekBar, playButton, screenImage and both handle labels are bound,
     * as onCreate does. It loads the source into the VideoView and registers the completion,
     * prepared and play click listeners.
     */
    public void setupPlayer() {
        //Set video parameters
        videoView.setVideoPath(videoPath);

        // Seeks 200 ms into the clip. Any exception is swallowed so that the listeners below are
        // still registered.
        try {
            videoView.seekTo(200);
        } catch (Exception e) {
        }

        // At the natural end of the clip, the icon and playing return to the paused state. The
        // ticker resets the seek bar on its own when it sees that playback has stopped.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.pause();
                playButton.setBackgroundResource(R.mipmap.play);
                playing = false;
            }
        });

        // The range listener and the seek bar bounds are set only once the player is prepared,
        // because the maximum and the right handle both need the video's duration.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.requestFocus();
                seekBar.setSeekBarChangeListener(new RangeSeekBar.SeekListener() {
                    @Override
                    public void onRangeChanged(int leftVal, int rightVal) {
                        Log.e("", "Left " + leftVal);
                        Log.e("", "Right " + rightVal);
                        // The preview jumps to the left handle only while thumb 1 is selected, so
                        // dragging the start shows the frame there. Other changes are only logged.
                        if (seekBar.getSelectedThumb() == 1) {
                            Log.e("", "Video View Seekbar seek " + seekBar.getLeftProgress());
                            videoView.seekTo(seekBar.getLeftProgress());
                        } else Log.e("", "==running ");

                        leftLabel.setText(formatTime(leftVal, true));
                        rightLabel.setText(formatTime(rightVal, true));
                        leftTimeText = formatTime(leftVal, true);
                        // The static store and the instance fields get the same millisecond
                        // values, so startConversion and any reader of trimRange agree on the
                        // range.
                        AnyVideoConvert.trimRange.setStart(leftVal);
                        totalTimeText = formatTime(rightVal, true);
                        AnyVideoConvert.trimRange.setEnd(rightVal);

                        startMs = leftVal;
                        endMs = rightVal;
                    }
                });
                totalTimeText = formatTime(mediaPlayer.getDuration(), true);
                // The whole clip starts out selected, with left at 0 and right at the duration. A
                // minimum gap of 0 lets both handles meet.
                seekBar.setMaxValue(mediaPlayer.getDuration());
                seekBar.setLeftProgress(0);
                seekBar.setRightProgress(mediaPlayer.getDuration());
                seekBar.setProgressMinDiff(0);
            }
        });

        // The flag and icon flip before togglePlayback runs. The thumbnail image is hidden while
        // playing and shown again on pause.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!playing) {
                    screenImage.setVisibility(View.GONE);
                    playButton.setBackgroundResource(R.mipmap.pause);
                    playing = true;
                } else {
                    screenImage.setVisibility(View.VISIBLE);
                    playButton.setBackgroundResource(R.mipmap.play);
                    playing = false;
                }
                togglePlayback();
            }
        });

        // Runs before the player is prepared, and onPrepared later overwrites totalTimeText with
        // the player's duration.
        totalTimeText = formatTime(videoView.getDuration(), true);
    }

    //Handler that updates UI
    public AnyVideoConvert.PlaybackTicker ticker = new AnyVideoConvert.PlaybackTicker();

    /**
     * Built when this activity is constructed, so its messages run on the main thread, where the
     * views may be touched. Each message draws the current play position. While the video plays
     * and has not reached the right handle, it schedules the next tick 50 ms later; otherwise it
     * resets the play state and the seek bar.
     */
    public class PlaybackTicker extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Cleared first so that the next postTick, including the delayed one scheduled below,
            // is allowed to send a message.
            tickPending = false;
            seekBar.showPlaybackPosition(videoView.getCurrentPosition());

            // A position at or past the right handle ends the loop even though the player itself
            // would keep going.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < seekBar.getRightProgress()) {
                postDelayed(tickRunnable, 50);
            } else {
                // Covers two cases: playback reaching the right handle, which is paused here, and
                // playback having already stopped, where only the seek bar is reset.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playing = false;
                    playButton.setBackgroundResource(R.mipmap.play);
                }
                seekBar.setSliceBlocked(false);
                seekBar.hidePlaybackPosition();
            }
        }

        /**
         * True while a tick message from postTick is waiting in the queue, so repeated postTick
         * calls add at most one such message.
         */
        private boolean tickPending = false;

        /**
         * Posted with a delay instead of sending a message directly, so that the next tick also
         * passes through postTick and its pending check.
         */
        private Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                AnyVideoConvert.PlaybackTicker.this.postTick();
            }
        };

        private void postTick() {
            if (!tickPending) {
                tickPending = true;
                // The what value 0 carries no meaning, because handleMessage ignores the message
                // contents.
                sendEmptyMessage(0);
            }
        }
    }


    /**
     * typeval 1 to 9 selects MP4, AVI, MPG, MOV, MPEG, FLV, WMV, MKV and 3GP in that order,
     * matching the format buttons in onCreate. The chosen card gets the seekbar_fill background
     * with white text, and all eight others get white backgrounds with black text. Any other value
     * leaves every card as it was.
     */
    public void highlightFormat(int typeval) {
        if (typeval == 1) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.white));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 2) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.white));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 3) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.white));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 4) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.white));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 5) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.white));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 6) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.white));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 7) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.white));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 8) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.white));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.white));
            btn3gp.setTextColor(getResources().getColor(R.color.black));

        } else if (typeval == 9) {
            cardMp4.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardAvi.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMov.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMpeg.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardFlv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardWmv.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardMkv.setCardBackgroundColor(getResources().getColor(R.color.white));
            card3gp.setCardBackgroundColor(getResources().getColor(R.color.seekbar_fill));

            btnMp4.setTextColor(getResources().getColor(R.color.black));
            btnAvi.setTextColor(getResources().getColor(R.color.black));
            btnMpg.setTextColor(getResources().getColor(R.color.black));
            btnMov.setTextColor(getResources().getColor(R.color.black));
            btnMpeg.setTextColor(getResources().getColor(R.color.black));
            btnFlv.setTextColor(getResources().getColor(R.color.black));
            btnWmv.setTextColor(getResources().getColor(R.color.black));
            btnMkv.setTextColor(getResources().getColor(R.color.black));
            btn3gp.setTextColor(getResources().getColor(R.color.white));

        }
    }

    /**
     * Looks up MediaStore video rows whose DATA path contains videopath, wrapped in % as a LIKE
     * pattern, newest _ID first. Any _ or % inside the path also acts as a LIKE wildcard. If a row
     * is found, its mini thumbnail, fetched by that row's _ID, is shown in screenImage.
     */
    public void loadThumbnail(Context context, String videopath) {
        String[] proj = {
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.VideoColumns.ALBUM};

        Cursor videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DATA + "  like ?", new String[]{"%" + videopath + "%"}, " " + MediaStore.Video.Media._ID + " DESC");

        // moveToFirst returns false for an empty result, which skips the thumbnail and leaves the
        // image unchanged.
        if (videocursor.moveToFirst()) {
            Uri videoCategoryUrl = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoCursorReader.getId(videocursor));
            long thumbnailId = videocursor.getLong(videocursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), thumbnailId, MediaStore.Video.Thumbnails.MINI_KIND, null);

            screenImage.setImageBitmap(thumbnail);
        }

    }

    /**
     * The steps run in an order the later ones rely on. The extras supply videoPath before
     * getBaseName, trimRange and setupPlayer use it, and setupPlayer needs the seek bar, player,
     * play button and labels found first. The extras videouri, videopath, videoname, duration and
     * size are read as strings. Without extras they stay null, and string concatenation puts the
     * text null into the labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captureinterval);

        extras = getIntent().getExtras();
        playing = false;
        typeface = Typeface.createFromAsset(getAssets(), "appfonts.otf");

        TextView toolbartxt = findViewById(R.id.toolbar_title);
        toolbartxt.setTypeface(typeface);
        toolbartxt.setText("Total Video Converter");

        filenameLabel = findViewById(R.id.txt_videoname);
        durationLabel = findViewById(R.id.fileduration);
        sizeLabel = findViewById(R.id.filesize);

        cardMp4 = findViewById(R.id.card_mp4);
        cardAvi = findViewById(R.id.card_avi);
        cardMpg = findViewById(R.id.card_mpg);
        cardMov = findViewById(R.id.card_mov);
        cardMpeg = findViewById(R.id.card_mpeg);
        cardFlv = findViewById(R.id.card_flv);
        cardWmv = findViewById(R.id.card_wmv);
        cardMkv = findViewById(R.id.card_mkv);
        card3gp = findViewById(R.id.card_3gp);

        btnMp4 = findViewById(R.id.btn_mp4);
        btnAvi = findViewById(R.id.btn_avi);
        btnMpg = findViewById(R.id.btn_mpg);
        btnMov = findViewById(R.id.btn_mov);
        btnMpeg = findViewById(R.id.btn_mpeg);
        btnFlv = findViewById(R.id.btn_flv);
        btnWmv = findViewById(R.id.btn_wmv);
        btnMkv = findViewById(R.id.btn_mkv);
        btn3gp = findViewById(R.id.btn_3gp);

        backButton = findViewById(R.id.ivBtnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        if (extras != null) {
            Log.e("", "video path " + extras.getString("videopath"));
            Log.e("", "video name " + extras.getString("videoname"));
            Log.e("", "video uri " + extras.getString("videouri"));
            videoUri = extras.getString("videouri");
            videoPath = extras.getString("videopath");
            videoName = extras.getString("videoname");
            duration = extras.getString("duration");
            size = extras.getString("size");

        }
        filenameLabel.setTypeface(typeface);
        filenameLabel.setText("Filename : " + videoName);
        durationLabel.setTypeface(typeface);
        sizeLabel.setTypeface(typeface);

        durationLabel.setText("Time : " + duration);
        sizeLabel.setText("Size : " + size);
        Log.e("File ===", duration + "" + size);

        // Joins the base name, the text _Capture_ and the current millisecond clock.
        defaultName = getBaseName(videoPath) + "_Capture_" + System.currentTimeMillis();

        //Init Views
        seekBar = findViewById(R.id.seek_bar);
        videoView = findViewById(R.id.videoView);
        screenImage = findViewById(R.id.ivScreen);
        playButton = findViewById(R.id.btnPlayVideo);

        leftLabel = findViewById(R.id.left_pointer);
        rightLabel = findViewById(R.id.right_pointer);
        leftLabel.setTypeface(typeface);
        rightLabel.setTypeface(typeface);
        doneButton = findViewById(R.id.imgbtn_done);
        //Transfer data
        Object data = getLastNonConfigurationInstance();

        // A TrimRangeStore kept over a configuration change replaces the static one; otherwise the
        // existing static store stays. In both cases the store in use then receives the current
        // path.
        if (data != null)
            AnyVideoConvert.trimRange = (TrimRangeStore) data;
        else AnyVideoConvert.trimRange.setVideoPath(videoPath);

        AnyVideoConvert.trimRange.setVideoPath(videoPath);
        // Thumbnail lookup failures are ignored, so the screen still opens without a preview
        // image.
        try {
            loadThumbnail(AnyVideoConvert.this, videoPath);
        } catch (Exception e) {
        }
        //Setup player
        setupPlayer();

        // Pauses any playback and resets the play state first. ffmpeg then starts only if
        // FfmpegRunner reports support; otherwise a toast is shown and no conversion is started.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setBackgroundResource(R.mipmap.play);
                    playing = false;
                }

                if (FfmpegRunner.getInstance(AnyVideoConvert.this).isSupported()) {
                    startConversion();
                } else {
                    Toast.makeText(getApplicationContext(), "ffmpeg not supported!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // MP4 is the initial selection and matches highlightFormat(1), so pressing done without
        // choosing a format produces a stream-copied .mp4.
        outputExtension = ".mp4";
        formatName = "MP4";
        highlightFormat(1);

        // Each format button stores its extension, which startConversion uses for both the file
        // name and the codec choice, and highlights its card with the index that highlightFormat
        // expects.
        btnMp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("== Click", "===1");
                outputExtension = ".mp4";
                highlightFormat(1);
            }
        });

        btnAvi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".avi";
                highlightFormat(2);
            }
        });


        btnMpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".mpg";
                highlightFormat(3);
            }
        });

        btnMov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".mov";
                highlightFormat(4);
            }
        });

        btnMpeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".mpeg";
                highlightFormat(5);
            }
        });

        btnFlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".flv";
                highlightFormat(6);
            }
        });

        btnWmv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".wmv";
                highlightFormat(7);
            }
        });

        btnMkv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".mkv";
                highlightFormat(8);
            }
        });

        btn3gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputExtension = ".3gp";
                highlightFormat(9);
            }
        });
    }
}
