/*
 * Lets the user choose output settings for the video whose path arrives in the launching intent's
 * "path" extra, and stores each choice in static EditConfig fields that remain set after export
 * opens the Done screen. onCreate reads the source dimensions through VideoInfoReader, seeds
 * EditConfig with defaults (source size, ".mp4", quality 4, codec 0), shows a Glide thumbnail and
 * the trim range from EditConfig, and wires four groups of buttons to four listener fields. Each
 * listener resets every button in its group, highlights the tapped one, updates the group's label
 * and writes the matching EditConfig field, so highlight, label and config value change together.
 * A native ad is requested asynchronously, drawn into a placeholder frame by
 * populateUnifiedNativeAdView, and released when replaced or in onDestroy.
 */
package com.tornelor.cutter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

import config.EditConfig;

import helper.AdVideoCallbacks;
import helper.BackgroundColorHelper;
import helper.TextColorHelper;

import media.VideoInfo;
import media.VideoInfoReader;

/**
 * Acts as the click listener only for the back and export buttons; the format, quality, codec and
 * resolution buttons use the four separate listener fields declared further down.
 */
public class ConvertParameter extends Activity implements View.OnClickListener {
    /**
     * videoPath holds the "path" extra as received. fileExtension keeps the text from the last dot
     * to the end, dot included (".mp4" for "clip.mp4"), or "" when the path has no dot, and is
     * only used in the info button's label.
     */
    public String videoPath, fileExtension = "";
    /**
     * Target for the Glide load in onCreate, which fills it from the source file.
     */
    public ImageView thumbnailView;
    /**
     * infoButton only displays the source resolution and extension; exportButton is routed through
     * onClick to open the Done screen.
     */
    public Button infoButton, exportButton;
    /**
     * Each label echoes the current pick of one group: onCreate writes the default text, and
     * afterwards only that group's listener changes it.
     */
    public TextView formatText, qualityText, codecText, resolutionText;
    /**
     * Source metadata read once in onCreate. Its width and height seed the default output size and
     * feed the Original option, every scaled "p" option and every aspect option, so it must be set
     * before any resolution button can be tapped.
     */
    public VideoInfo videoInfo;
    /**
     * Format group, all handled by formatClickListener; each button maps to one extension string
     * in EditConfig.outputFormat.
     */
    public Button mp4Button, mpgButton, movButton, aviButton, mkvButton, flvButton, wmvButton, vobButton;
    /**
     * Quality group, handled by qualityClickListener, which maps these six buttons to
     * EditConfig.quality values 5 down to 0 in the order listed here.
     */
    public Button veryHighQualityButton, highQualityButton, mediumQualityButton, lowQualityButton, veryLowQualityButton, extremelyLowQualityButton;
    /**
     * Codec group, handled by codecClickListener, which maps these three buttons to
     * EditConfig.videoCodec values 0, 1 and 2 in this order.
     */
    public Button hardwareCodecButton, openh264CodecButton, ffmpegCodecButton;
    /**
     * The "p" buttons fix the output width to their number and scale the height from the source
     * shape; originalResolutionButton restores the source size.
     */
    public Button resolution2160pButton, resolution1440pButton, resolution1200pButton, resolution1080pButton, resolution960pButton, resolution720pButton, resolution640pButton, resolution480pButton, resolution360pButton, resolution320pButton, resolution240pButton, resolution144pButton, originalResolutionButton;
    /**
     * Fixed-size buttons write their exact width and height whatever the source dimensions are.
     */
    public Button size3840x2160Button, size2560x1440Button, size1920x1080Button, size1280x720Button, size854x480Button, size640x360Button, size426x240Button;
    /**
     * Aspect buttons derive one side from the source. Field names differ from layout ids: portrait
     * is ProfileBottom, vertical is ProfileFlash, square is ProfileIg, wide landscape is
     * ProfileyGo and landscape is ProfileFacebook.
     */
    public Button aspectPortraitButton, aspectVerticalButton, aspectSquareButton, aspectLandscapeWideButton, aspectLandscapeButton;

    /**
     * The native ad currently on screen, or null. A newly loaded ad destroys this one before
     * taking its place, and onDestroy releases it, so at most one loaded ad is held at a time.
     */
    public NativeAd nativeAd;

    /**
     * Builds an "h:m:ss" style string from milliseconds using integer division, so any leftover
     * below one second is dropped. Example: 3,725,000 ms gives 1 hour, 62 total minutes and 5
     * seconds, which becomes "01:02:05" when includeHours is true.
     */
    public static String formatTime(int milliseconds, boolean includeHours) {
        // Hours are not wrapped at 24, so a duration of 25 hours prints as "25".
        int totalHours = milliseconds / 3600000;
        // This is the total count of minutes, not minutes within the hour; the % 60 further down
        // folds it back into 0..59 for display.
        int totalMinutes = milliseconds / 60000;
        // Seconds are the remainder after whole minutes are removed, so this value stays below
        // 60,000 before the division on the next line turns it into 0..59.
        int totalSeconds = milliseconds - (totalMinutes * 60 * 1000);
        totalSeconds = totalSeconds / 1000;
        
        String timeString = "";
        // includeHours controls only zero padding of the hour and minute fields; the hour field
        // and its colon are appended either way, so 3,725,000 ms with false gives "1:2:05".
        if (includeHours && totalHours < 10) timeString += "0";
        timeString += totalHours + ":";
        
        if (includeHours && totalMinutes % 60 < 10) timeString += "0";
        timeString += totalMinutes % 60 + ":";
        
        // Seconds are always padded to two digits regardless of includeHours, so 65,000 ms gives
        // "0:1:05".
        if (totalSeconds < 10) timeString += "0";
        timeString += totalSeconds;
        
        return timeString;
    }

    // Scales targetValue by the ratio firstValue / secondValue
    public int scaledDimension(int firstValue, int secondValue, int targetValue) {
        // Division is done in float so the ratio keeps its fraction before rounding. Example as
        // called by the resolution listener with a 1920x1080 source and target 1080: 1080 / 1920 =
        // 0.5625, times 1080 is 607.5, which Math.round turns into 608. A zero secondValue gives a
        // NaN or infinite ratio, which Math.round maps to 0 or to the int limits.
        int result = Math.round(((float) firstValue / (float) secondValue) * targetValue);
        // Every computed result is logged at error level under this tag, once per scaled
        // resolution tap.
        Log.e("==old float", "==" + result);
        return result;
    }

    @Override
    public void onClick(View view) {
        // Only the back button and the export button are registered with this listener, so any
        // other id falls through with no effect.
        switch (view.getId()) {
            case R.id.BackToMainPage:
                // Leaves through the normal back handling; choices already written to EditConfig
                // are not reset by leaving.
                onBackPressed();
                break;
            
            case R.id.btn_export:
                // The intent carries no extras: the chosen format, quality, codec and size stay in
                // EditConfig. finish is not called, so this screen remains on the back stack under
                // Done.
                Intent intent = new Intent(ConvertParameter.this, Done.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, otherwise every lookup
        // would return null.
        setContentView(R.layout.activity_export_parameter);
        
        // Initialize variables
        Intent intent = getIntent();
        // The "path" extra is required: it is dereferenced by lastIndexOf a few steps later, which
        // would throw on null.
        videoPath = intent.getStringExtra("path");
        // Stores the source path in the shared config next to the output settings that the steps
        // below fill in.
        EditConfig.path = videoPath;
        
        // Initialize Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        
        // The request configuration is replaced before the ad request at the end of onCreate, so
        // that request carries the child-directed tag and a content rating ceiling of G.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build());
        
        Log.e("Video Path", "==" + videoPath);
        
        // Get video information
        videoInfo = VideoInfoReader.read(videoPath);
        
        // Get file extension
        int lastDotIndex = videoPath.lastIndexOf(".");
        // substring keeps the dot itself, so "movie.mkv" yields ".mkv"; with no dot the index is
        // -1 and the extension stays "".
        fileExtension = lastDotIndex < 0 ? "" : videoPath.substring(lastDotIndex, videoPath.length());

        // Initialize back button
        ImageButton backButton = findViewById(R.id.BackToMainPage);
        // Routes the back button through this activity's onClick, which calls onBackPressed.
        backButton.setOnClickListener(this);
        
        // Initialize export button
        exportButton = findViewById(R.id.btn_export);
        // Marks the export button as selected so its selected state can be styled by its drawable
        // or text settings.
        exportButton.setSelected(true);
        exportButton.setOnClickListener(this);
        
        // Set default resolution values
        EditConfig.outputWidth = videoInfo.width;
        EditConfig.outputHeight = videoInfo.height;
        
        // Get UI elements
        thumbnailView = findViewById(R.id.ImageViewThumbnail);
        infoButton = findViewById(R.id.ButtonVideoInfo);
        
        // Load video thumbnail
        Glide.with(this)
            .load(Uri.fromFile(new File(videoPath)))
            .into(thumbnailView);
        
        // Setup info buttons
        Button fileButton = findViewById(R.id.ButtonFile);
        // Shows the full source path as the file button's text.
        fileButton.setText(videoPath);
        // Shows the source size as width*height followed by the extension, for example "Resolution
        // : 1920*1080 | .mp4".
        infoButton.setText("Resolution : " + videoInfo.width + "*" + videoInfo.height + " | " + fileExtension);
        
        Button startButton = findViewById(R.id.ButtonStart);
        // Start and end times come from EditConfig values that this screen never writes; they are
        // printed with padded hours, so 90,000 ms shows as "Start : 00:01:30".
        startButton.setText("Start : " + formatTime(EditConfig.startMs, true));
        
        Button endButton = findViewById(R.id.ButtonEnd);
        endButton.setText("End : " + formatTime(EditConfig.endMs, true));

        // Initialize format buttons and set up click listeners
        mp4Button = findViewById(R.id.btn_mp4);
        mpgButton = findViewById(R.id.btn_mpg);
        movButton = findViewById(R.id.btn_mov);
        aviButton = findViewById(R.id.btn_avi);
        mkvButton = findViewById(R.id.btn_mkv);
        flvButton = findViewById(R.id.btn_flv);
        wmvButton = findViewById(R.id.btn_wmv);
        vobButton = findViewById(R.id.btn_vob);
        // The preselected look (line-colored text on a device_primary background) is the same
        // styling formatClickListener gives a tapped button, so the default looks exactly as if
        // MP4 had been chosen.
        TextColorHelper.apply(this, R.color.line, mp4Button);
        BackgroundColorHelper.apply(this, R.color.device_primary, mp4Button);
        mp4Button.setOnClickListener(formatClickListener);
        mpgButton.setOnClickListener(formatClickListener);
        movButton.setOnClickListener(formatClickListener);
        aviButton.setOnClickListener(formatClickListener);
        mkvButton.setOnClickListener(formatClickListener);
        flvButton.setOnClickListener(formatClickListener);
        wmvButton.setOnClickListener(formatClickListener);
        vobButton.setOnClickListener(formatClickListener);
        formatText = findViewById(R.id.SelectedFormatName);
        // The label and the config value here must match the btn_mp4 case in formatClickListener,
        // which writes "MP4" and ".mp4".
        formatText.setText("MP4");
        // Output formats are stored with a leading dot, the same convention as fileExtension.
        EditConfig.outputFormat = ".mp4";

        // Initialize quality buttons and set up click listeners
        veryHighQualityButton = findViewById(R.id.btn_very_high_quality);
        highQualityButton = findViewById(R.id.btn_high_quality);
        mediumQualityButton = findViewById(R.id.btn_medium_quality);
        lowQualityButton = findViewById(R.id.btn_low_quality);
        veryLowQualityButton = findViewById(R.id.btn_very_low_quality);
        extremelyLowQualityButton = findViewById(R.id.btn_extremely_low_quality);
        // High is preselected; quality 4 below matches the btn_high_quality case in
        // qualityClickListener.
        TextColorHelper.apply(this, R.color.line, highQualityButton);
        highQualityButton.setBackgroundColor(getResources().getColor(R.color.device_primary));
        qualityText = findViewById(R.id.SelectedQualityName);
        qualityText.setText("High");
        // The quality scale runs from 0 for Extremely Low up to 5 for Very High.
        EditConfig.quality = 4;
        veryHighQualityButton.setOnClickListener(qualityClickListener);
        highQualityButton.setOnClickListener(qualityClickListener);
        mediumQualityButton.setOnClickListener(qualityClickListener);
        lowQualityButton.setOnClickListener(qualityClickListener);
        veryLowQualityButton.setOnClickListener(qualityClickListener);
        extremelyLowQualityButton.setOnClickListener(qualityClickListener);

        // Initialize codec buttons and set up click listeners
        hardwareCodecButton = findViewById(R.id.btn_codec_h264_hardware);
        openh264CodecButton = findViewById(R.id.btn_codec_h264_openh264);
        ffmpegCodecButton = findViewById(R.id.btn_codec_h264_ffmpeg);
        // Hardware H264 is preselected; codec 0 below matches the first case in
        // codecClickListener.
        TextColorHelper.apply(this, R.color.line, hardwareCodecButton);
        hardwareCodecButton.setBackgroundColor(getResources().getColor(R.color.device_primary));
        codecText = findViewById(R.id.SelectedVideoCodecName);
        codecText.setText("H264_HARDWARE");
        EditConfig.videoCodec = 0;
        hardwareCodecButton.setOnClickListener(codecClickListener);
        openh264CodecButton.setOnClickListener(codecClickListener);
        ffmpegCodecButton.setOnClickListener(codecClickListener);

        // Initialize resolution buttons and set up click listeners
        originalResolutionButton = findViewById(R.id.ButtonOriginal);
        resolution2160pButton = findViewById(R.id.btn_resolution_2160p);
        resolution1440pButton = findViewById(R.id.btn_resolution_1440p);
        resolution1200pButton = findViewById(R.id.btn_resolution_1200p);
        resolution1080pButton = findViewById(R.id.btn_resolution_1080p);
        resolution960pButton = findViewById(R.id.btn_resolution_960p);
        resolution720pButton = findViewById(R.id.btn_resolution_720p);
        resolution640pButton = findViewById(R.id.btn_resolution_640p);
        resolution480pButton = findViewById(R.id.btn_resolution_480p);
        resolution360pButton = findViewById(R.id.btn_resolution_360p);
        resolution320pButton = findViewById(R.id.btn_resolution_320p);
        resolution240pButton = findViewById(R.id.btn_resolution_240p);
        resolution144pButton = findViewById(R.id.btn_resolution_144p);
        size3840x2160Button = findViewById(R.id.btn_size_3840x2160);
        size2560x1440Button = findViewById(R.id.btn_size_2560x1440);
        size1920x1080Button = findViewById(R.id.btn_size_1920x1080);
        size1280x720Button = findViewById(R.id.btn_size_1280x720);
        size854x480Button = findViewById(R.id.btn_size_854x480);
        size640x360Button = findViewById(R.id.btn_size_640x360);
        size426x240Button = findViewById(R.id.btn_size_426x240);
        aspectPortraitButton = findViewById(R.id.ProfileBottom);
        aspectVerticalButton = findViewById(R.id.ProfileFlash);
        aspectSquareButton = findViewById(R.id.ProfileIg);
        aspectLandscapeWideButton = findViewById(R.id.ProfileyGo);
        aspectLandscapeButton = findViewById(R.id.ProfileFacebook);
        // Original is preselected without writing EditConfig again, because the output size was
        // already set from videoInfo above.
        TextColorHelper.apply(this, R.color.line, originalResolutionButton);
        originalResolutionButton.setBackgroundColor(getResources().getColor(R.color.device_primary));
        resolutionText = findViewById(R.id.SelectedResolutionName);
        resolutionText.setText("Original");
        originalResolutionButton.setOnClickListener(resolutionClickListener);
        resolution2160pButton.setOnClickListener(resolutionClickListener);
        resolution1440pButton.setOnClickListener(resolutionClickListener);
        resolution1200pButton.setOnClickListener(resolutionClickListener);
        resolution1080pButton.setOnClickListener(resolutionClickListener);
        resolution960pButton.setOnClickListener(resolutionClickListener);
        resolution720pButton.setOnClickListener(resolutionClickListener);
        resolution640pButton.setOnClickListener(resolutionClickListener);
        resolution480pButton.setOnClickListener(resolutionClickListener);
        resolution360pButton.setOnClickListener(resolutionClickListener);
        resolution320pButton.setOnClickListener(resolutionClickListener);
        resolution240pButton.setOnClickListener(resolutionClickListener);
        resolution144pButton.setOnClickListener(resolutionClickListener);
        size3840x2160Button.setOnClickListener(resolutionClickListener);
        size2560x1440Button.setOnClickListener(resolutionClickListener);
        size1920x1080Button.setOnClickListener(resolutionClickListener);
        size1280x720Button.setOnClickListener(resolutionClickListener);
        size854x480Button.setOnClickListener(resolutionClickListener);
        size640x360Button.setOnClickListener(resolutionClickListener);
        size426x240Button.setOnClickListener(resolutionClickListener);
        aspectPortraitButton.setOnClickListener(resolutionClickListener);
        aspectVerticalButton.setOnClickListener(resolutionClickListener);
        aspectSquareButton.setOnClickListener(resolutionClickListener);
        aspectLandscapeWideButton.setOnClickListener(resolutionClickListener);
        aspectLandscapeButton.setOnClickListener(resolutionClickListener);

        // Load Ads
        try {
            // The builder is bound to this activity and to the ad unit id string given here.
            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // An ad can arrive after the screen is closing or being recreated; it is
                    // destroyed right away instead of being attached to a view that is going away.
                    if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // The previous ad is destroyed before the reference is replaced, otherwise it
                    // would no longer be reachable for release.
                    if (ConvertParameter.this.nativeAd != null)
                        ConvertParameter.this.nativeAd.destroy();
                    ConvertParameter.this.nativeAd = nativeAd;

                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    // Inflated with no parent so the view can be filled in completely before it is
                    // attached to the placeholder.
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                    // Population happens before the view is added to the frame, so the view is
                    // only shown after its assets are set.
                    ConvertParameter.this.populateUnifiedNativeAdView(nativeAd, adView);
                    // Clearing first keeps exactly one ad view in the placeholder even when
                    // several ads load over the lifetime of the screen.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

            // Video ads are configured to start with sound on rather than muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // A failed load is only logged; the placeholder keeps whatever it showed
                    // before and no retry is made.
                    Log.e("ConvertParameter", "Failed Ads");
                }
            }).build();

            // Starts the asynchronous request; results arrive through the loaded listener or the
            // ad listener set up above.
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    /**
     * Registers each asset view of the inflated layout with the ad view, fills the headline and
     * media, then shows or hides every optional asset depending on whether the ad supplies it. Any
     * exception skips the remaining steps, and the caller attaches the view afterwards regardless.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            // Set the media view.
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_title));
            // Each registration must happen before the matching getter is used below, because the
            // getters return the views set here.
            adView.setBodyView(adView.findViewById(R.id.ad_description));
            adView.setCallToActionView(adView.findViewById(R.id.ad_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // Optional assets are hidden when the ad does not provide them.
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // A missing body is made INVISIBLE, which keeps its space in the layout so
            // neighbouring views do not shift.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            // The call-to-action view is cast to Button, so the layout's ad_action element must be
            // a Button.
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            // The icon alone uses GONE, so a missing icon frees its space instead of leaving a
            // blank area.
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Price, store and advertiser follow the same rule as the body: hidden with INVISIBLE
            // when null, otherwise filled and made visible.
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            // The star rating is a Double object, so the null check comes first and floatValue is
            // only taken when a rating exists.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // The advertiser view is filled before being made visible, the same order as the icon
            // and rating branches.
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }


            // Binding the ad comes after every asset view is registered and filled, so the ad view
            // is attached to fully prepared content.
            adView.setNativeAd(nativeAd);
            // Get the video controller for the ad.
            VideoController vc = nativeAd.getMediaContent().getVideoController();

            // Video lifecycle callbacks are attached only when the media actually holds video;
            // image-only ads skip this step.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new AdVideoCallbacks(ConvertParameter.this));
            }
        }catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The held ad is released before the superclass teardown; a null reference means no ad was
        // ever loaded or kept.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Resets all eight format buttons to the unselected colors, then highlights the tapped one,
     * sets the label and stores its dotted extension in EditConfig.outputFormat.
     */
    public final View.OnClickListener formatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reset all format buttons to default colors
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, mp4Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, mpgButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, movButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, aviButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, mkvButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, flvButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, wmvButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, vobButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, mp4Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, mpgButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, movButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, aviButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, mkvButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, flvButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, wmvButton);
            // The last button's background is set directly through getResources().getColor rather
            // than through BackgroundColorHelper.
            vobButton.setBackgroundColor(getResources().getColor(R.color.line));
            
            // An id not listed here leaves every button in the unselected style, with the label
            // and EditConfig.outputFormat unchanged.
            switch (view.getId()) {
                case R.id.btn_mp4:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, mp4Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, mp4Button);
                    formatText.setText("MP4");
                    // Each case writes the label in upper case and the extension in lower case
                    // with a leading dot, for example "MOV" and ".mov".
                    EditConfig.outputFormat = ".mp4";
                    break;
                    
                case R.id.btn_mpg:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, mpgButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, mpgButton);
                    formatText.setText("MPG");
                    EditConfig.outputFormat = ".mpg";
                    break;
                    
                case R.id.btn_mov:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, movButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, movButton);
                    formatText.setText("MOV");
                    EditConfig.outputFormat = ".mov";
                    break;
                    
                case R.id.btn_avi:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, aviButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, aviButton);
                    formatText.setText("AVI");
                    EditConfig.outputFormat = ".avi";
                    break;
                    
                case R.id.btn_mkv:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, mkvButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, mkvButton);
                    formatText.setText("MKV");
                    EditConfig.outputFormat = ".mkv";
                    break;
                    
                case R.id.btn_flv:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, flvButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, flvButton);
                    formatText.setText("FLV");
                    EditConfig.outputFormat = ".flv";
                    break;
                    
                case R.id.btn_wmv:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, wmvButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, wmvButton);
                    formatText.setText("WMV");
                    EditConfig.outputFormat = ".wmv";
                    break;
                    
                case R.id.btn_vob:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, vobButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, vobButton);
                    formatText.setText("VOB");
                    EditConfig.outputFormat = ".vob";
                    break;
            }
        }
    };
    /**
     * Same reset-then-highlight pattern as the format listener, applied to the six quality buttons
     * and EditConfig.quality.
     */
    public final View.OnClickListener qualityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reset all quality buttons to default colors
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, veryHighQualityButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, highQualityButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, mediumQualityButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, lowQualityButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, veryLowQualityButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, extremelyLowQualityButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, veryHighQualityButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, highQualityButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, mediumQualityButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, lowQualityButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, veryLowQualityButton);
            // As in the other groups, the final button's background is reset directly rather than
            // through the helper.
            extremelyLowQualityButton.setBackgroundColor(getResources().getColor(R.color.line));
            
            // The stored quality rises with the label: Extremely Low is 0, Very Low 1, Low 2,
            // Medium 3, High 4 and Very High 5.
            switch (view.getId()) {
                case R.id.btn_very_high_quality:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, veryHighQualityButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, veryHighQualityButton);
                    qualityText.setText("Very High");
                    // Very High is the top of the scale and the only case that writes 5.
                    EditConfig.quality = 5;
                    break;
                    
                case R.id.btn_high_quality:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, highQualityButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, highQualityButton);
                    qualityText.setText("High");
                    EditConfig.quality = 4;
                    break;
                    
                case R.id.btn_medium_quality:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, mediumQualityButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, mediumQualityButton);
                    qualityText.setText("Medium");
                    EditConfig.quality = 3;
                    break;
                    
                case R.id.btn_low_quality:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, lowQualityButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, lowQualityButton);
                    qualityText.setText("Low");
                    EditConfig.quality = 2;
                    break;
                    
                case R.id.btn_very_low_quality:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, veryLowQualityButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, veryLowQualityButton);
                    qualityText.setText("Very Low");
                    EditConfig.quality = 1;
                    break;
                    
                case R.id.btn_extremely_low_quality:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, extremelyLowQualityButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, extremelyLowQualityButton);
                    qualityText.setText("Extremely Low");
                    // Extremely Low writes 0, the bottom of the scale.
                    EditConfig.quality = 0;
                    break;
            }
        }
    };

    /**
     * Same reset-then-highlight pattern for the three codec buttons; the label shows the codec
     * name and EditConfig.videoCodec gets its index.
     */
    public final View.OnClickListener codecClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reset all codec buttons to default colors
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, hardwareCodecButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, openh264CodecButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, ffmpegCodecButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, hardwareCodecButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, openh264CodecButton);
            ffmpegCodecButton.setBackgroundColor(getResources().getColor(R.color.line));
            
            // Codec indices are 0 for hardware, 1 for OpenH264 and 2 for the FFmpeg software path,
            // matching the label text in each case.
            switch (view.getId()) {
                case R.id.btn_codec_h264_hardware:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, hardwareCodecButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, hardwareCodecButton);
                    codecText.setText("H264_HARDWARE");
                    EditConfig.videoCodec = 0;
                    break;
                    
                case R.id.btn_codec_h264_openh264:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, openh264CodecButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, openh264CodecButton);
                    codecText.setText("H264_SOFT_OPENH264");
                    EditConfig.videoCodec = 1;
                    break;
                    
                case R.id.btn_codec_h264_ffmpeg:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, ffmpegCodecButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, ffmpegCodecButton);
                    codecText.setText("H264_SOFT_FFMPEG");
                    EditConfig.videoCodec = 2;
                    break;
            }
        }
    };

    /**
     * Clears all 25 resolution, size and aspect buttons, then highlights the tapped one and writes
     * EditConfig.outputWidth and outputHeight from either fixed numbers or videoInfo.
     */
    public final View.OnClickListener resolutionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reset all resolution buttons to default colors
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, originalResolutionButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution2160pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution1440pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution1200pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution1080pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution960pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution720pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution640pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution480pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution360pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution320pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution240pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, resolution144pButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, size3840x2160Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, size2560x1440Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, size1920x1080Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, size1280x720Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, size854x480Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, size640x360Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, size426x240Button);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, aspectPortraitButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, aspectVerticalButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, aspectSquareButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, aspectLandscapeWideButton);
            TextColorHelper.apply(ConvertParameter.this, R.color.button_text, aspectLandscapeButton);
            
            // Backgrounds are reset here for every button except the last, which is set directly
            // through getColor below.
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, originalResolutionButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution2160pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution1440pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution1200pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution1080pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution960pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution720pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution640pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution480pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution360pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution320pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution240pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, resolution144pButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, size3840x2160Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, size2560x1440Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, size1920x1080Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, size1280x720Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, size854x480Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, size640x360Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, size426x240Button);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, aspectPortraitButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, aspectVerticalButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, aspectSquareButton);
            BackgroundColorHelper.apply(ConvertParameter.this, R.color.line, aspectLandscapeWideButton);
            aspectLandscapeButton.setBackgroundColor(getResources().getColor(R.color.line));
            
            // An unknown id leaves every button unselected and keeps the previous output size in
            // EditConfig.
            switch (view.getId()) {
                case R.id.ButtonOriginal:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, originalResolutionButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, originalResolutionButton);
                    resolutionText.setText("Original");
                    // Restores the exact source dimensions, the same values onCreate wrote as the
                    // default.
                    EditConfig.outputWidth = videoInfo.width;
                    EditConfig.outputHeight = videoInfo.height;
                    break;
                    
                case R.id.btn_resolution_2160p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution2160pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution2160pButton);
                    resolutionText.setText("2160p");
                    // scaledHeight is declared in this first scaled case and stays in scope for
                    // the rest of the switch block, so the later cases only assign it; moving this
                    // case below them would break compilation.
                    int scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 2160);
                    // The "p" number is written as the width and the height follows the source's
                    // height-to-width ratio. With a 1920x1080 source this gives 2160 by 1215.
                    EditConfig.outputWidth = 2160;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_1440p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution1440pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution1440pButton);
                    resolutionText.setText("1440p");
                    // Same ratio rule: a 1920x1080 source gives 1440 by 810.
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 1440);
                    EditConfig.outputWidth = 1440;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_1200p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution1200pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution1200pButton);
                    resolutionText.setText("1200p");
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 1200);
                    EditConfig.outputWidth = 1200;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_1080p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution1080pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution1080pButton);
                    resolutionText.setText("1080p");
                    // Example with a 1920x1080 source: the width becomes 1080 and the height
                    // becomes round(0.5625 * 1080) = 608.
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 1080);
                    EditConfig.outputWidth = 1080;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_960p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution960pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution960pButton);
                    resolutionText.setText("960p");
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 960);
                    EditConfig.outputWidth = 960;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_720p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution720pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution720pButton);
                    resolutionText.setText("720p");
                    // Example with a 1280x720 source: the ratio is 0.5625, so the output becomes
                    // 720 by 405.
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 720);
                    EditConfig.outputWidth = 720;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_640p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution640pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution640pButton);
                    resolutionText.setText("640p");
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 640);
                    EditConfig.outputWidth = 640;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_480p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution480pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution480pButton);
                    resolutionText.setText("480p");
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 480);
                    EditConfig.outputWidth = 480;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_360p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution360pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution360pButton);
                    resolutionText.setText("360p");
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 360);
                    EditConfig.outputWidth = 360;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_320p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution320pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution320pButton);
                    resolutionText.setText("320p");
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 320);
                    EditConfig.outputWidth = 320;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_240p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution240pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution240pButton);
                    resolutionText.setText("240p");
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 240);
                    EditConfig.outputWidth = 240;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                case R.id.btn_resolution_144p:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, resolution144pButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, resolution144pButton);
                    resolutionText.setText("144p");
                    // Example with a 1920x1080 source: 0.5625 * 144 = 81, so the output becomes
                    // 144 by 81.
                    scaledHeight = scaledDimension(videoInfo.height, videoInfo.width, 144);
                    EditConfig.outputWidth = 144;
                    EditConfig.outputHeight = scaledHeight;
                    break;
                    
                // The fixed-size cases ignore videoInfo entirely and write both dimensions as
                // literal numbers.
                case R.id.btn_size_3840x2160:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, size3840x2160Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, size3840x2160Button);
                    resolutionText.setText("3840x2160(2160p)");
                    EditConfig.outputWidth = 3840;
                    EditConfig.outputHeight = 2160;
                    break;
                    
                case R.id.btn_size_2560x1440:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, size2560x1440Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, size2560x1440Button);
                    resolutionText.setText("2560x1440(1440p)");
                    EditConfig.outputWidth = 2560;
                    EditConfig.outputHeight = 1440;
                    break;
                    
                case R.id.btn_size_1920x1080:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, size1920x1080Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, size1920x1080Button);
                    resolutionText.setText("1920x1080(1080p)");
                    EditConfig.outputWidth = 1920;
                    EditConfig.outputHeight = 1080;
                    break;
                    
                case R.id.btn_size_1280x720:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, size1280x720Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, size1280x720Button);
                    resolutionText.setText("1280x720(720p)");
                    EditConfig.outputWidth = 1280;
                    EditConfig.outputHeight = 720;
                    break;
                    
                case R.id.btn_size_854x480:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, size854x480Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, size854x480Button);
                    resolutionText.setText("854x480(480p)");
                    EditConfig.outputWidth = 854;
                    EditConfig.outputHeight = 480;
                    break;
                    
                case R.id.btn_size_640x360:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, size640x360Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, size640x360Button);
                    resolutionText.setText("640x360(360p)");
                    EditConfig.outputWidth = 640;
                    EditConfig.outputHeight = 360;
                    break;
                    
                case R.id.btn_size_426x240:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, size426x240Button);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, size426x240Button);
                    resolutionText.setText("426x240(240p)");
                    EditConfig.outputWidth = 426;
                    EditConfig.outputHeight = 240;
                    break;
                    
                // Keeps the source height and derives the width with the 1.333 factor.
                case R.id.ProfileFacebook:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, aspectLandscapeButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, aspectLandscapeButton);
                    resolutionText.setText("4:3 (Landscape)");
                    // Example with a 1080-pixel-high source: 1.333 * 1080 = 1439.64, which rounds
                    // to 1440, giving 1440 by 1080.
                    EditConfig.outputWidth = Math.round(1.333f * videoInfo.height);
                    EditConfig.outputHeight = videoInfo.height;
                    break;
                    
                case R.id.ProfileyGo:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, aspectLandscapeWideButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, aspectLandscapeWideButton);
                    resolutionText.setText("16:9 (Full Landscape)");
                    // Example with a 1080-pixel-high source: 1.777 * 1080 = 1919.16, which rounds
                    // to 1919, giving 1919 by 1080.
                    EditConfig.outputWidth = Math.round(1.777f * videoInfo.height);
                    EditConfig.outputHeight = videoInfo.height;
                    break;
                    
                case R.id.ProfileFlash:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, aspectVerticalButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, aspectVerticalButton);
                    resolutionText.setText("4:5 (Vertical)");
                    // A taller-than-wide source keeps its height and narrows the width to 0.8 of
                    // it: 1080x1920 gives 1536 by 1920.
                    if (videoInfo.width < videoInfo.height) {
                        EditConfig.outputWidth = Math.round(0.8f * videoInfo.height);
                        EditConfig.outputHeight = videoInfo.height;
                    } else {
                        // Wide or square sources keep their width and get a height of 1.25 times
                        // it: 1920x1080 gives 1920 by 2400, and 1000x1000 gives 1000 by 1250.
                        EditConfig.outputWidth = videoInfo.width;
                        EditConfig.outputHeight = Math.round(1.25f * videoInfo.width);
                    }
                    break;
                    
                case R.id.ProfileIg:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, aspectSquareButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, aspectSquareButton);
                    resolutionText.setText("1:1 (Square)");
                    // Both sides take the larger source dimension, so 1920x1080 becomes 1920 by
                    // 1920; equal sides keep that same value.
                    int size = videoInfo.width < videoInfo.height ? videoInfo.height : videoInfo.width;
                    EditConfig.outputWidth = size;
                    EditConfig.outputHeight = size;
                    break;
                    
                case R.id.ProfileBottom:
                    TextColorHelper.apply(ConvertParameter.this, R.color.line, aspectPortraitButton);
                    BackgroundColorHelper.apply(ConvertParameter.this, R.color.device_primary, aspectPortraitButton);
                    resolutionText.setText("9:16 (Portrait)");
                    // Keeps the source width and derives the height with the 1.777 factor: a
                    // 1080-wide source gives 1080 by 1919, and a 1920-wide source gives 1920 by
                    // 3412.
                    EditConfig.outputWidth = videoInfo.width;
                    EditConfig.outputHeight = Math.round(1.777f * videoInfo.width);
                    break;
            }
        }
    };
}
