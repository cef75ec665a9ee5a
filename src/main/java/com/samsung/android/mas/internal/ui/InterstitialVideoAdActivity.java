/*
 * Shows an interstitial video ad full screen and reports its lifecycle to the ad's listener.
 * onCreate inflates the layout and restores the reward and impression flags. setupAd then fetches
 * the ad from AdObjectRegistry, hands it to the InterstitialVideoAdView, inflates either the
 * app-install or the brand details panel, and records the impression at most once per ad. Taps on
 * the details panel or its call-to-action button count as ad clicks. The isRecreating flag is set
 * in onSaveInstanceState and cleared by a back press or closeAd; it decides whether onDestroy
 * reports the close and releases the ad, or leaves the ad registered for the recreated activity.
 */
package com.samsung.android.mas.internal.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.InterstitialVideoAd;
import com.samsung.android.mas.internal.adformats.InterstitialVideoAdImpl;
import com.samsung.android.mas.internal.utils.AdObjectRegistry;
import com.samsung.android.mas.utils.Logger;

/**
 * Full-screen player for an interstitial video ad. The ad is looked up in AdObjectRegistry by the
 * "placement-id" intent extra and released in onDestroy, except when the activity is only being
 * recreated.
 */
public class InterstitialVideoAdActivity extends Activity {
    private String placementId;
    private LinearLayout cornerView;
    private ImageView closeButton;
    private InterstitialVideoAdView videoView;
    private View detailsView;
    private TextView guidanceText;
    /**
     * Saved across recreation. If it is still false at a real destroy, onDestroy reports
     * onRewardFailed before onAdClosed.
     */
    boolean rewardUnlocked;
    /**
     * Both this and adHolder are assigned in setupAd, and only when the registry lookup finds an
     * ad.
     */
    InterstitialVideoAd.AdLifeCycleListener lifeCycleListener;
    InterstitialVideoAdImpl adHolder;
    private boolean isRecreating;
    /**
     * Saved across recreation so that a recreated activity does not report a second impression for
     * the same ad.
     */
    private boolean adImpressionRecorded;

    /**
     * initializeViews attaches this to the video view, so playback start, finish and pause events
     * reach this activity.
     */
    private final InterstitialVideoAdView.ViewEventListener viewEventListener = new InterstitialViewEventListener(this);

    /**
     * Automatically called when activity is starting up.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRecreating = false;
        initialize();

        // Restored before setupAd runs, so the impression check there sees an impression recorded
        // by an earlier instance.
        if (savedInstanceState != null) {
            rewardUnlocked = savedInstanceState.getBoolean("rewardUnlocked");
            adImpressionRecorded = savedInstanceState.getBoolean("isAdImpression");
        }

        // The stub reaches setupAd still uninflated, because its layout can only be chosen once
        // the ad is known: app-install and brand ads use different panels.
        setupAd(findViewById(R.id.detailsAreaStub));

        // Apply the current orientation once on creation
        handleOrientationChange(getResources().getConfiguration().orientation);
    }

    /**
     * Automatically called when orientation on device is changed.
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        handleOrientationChange(newConfig.orientation);
    }

    /**
     * Saves the reward and impression state and marks the activity as being recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("rewardUnlocked", rewardUnlocked);
        outState.putBoolean("isAdImpression", adImpressionRecorded);
        // This runs before a framework-driven destroy. Setting the flag makes onDestroy leave the
        // ad in AdObjectRegistry for the next instance.
        isRecreating = true;
    }

    /**
     * Automatically called back on back press by user
     */
    @Override
    public void onBackPressed() {
        // Clearing the flag here means a back press after an earlier onSaveInstanceState still
        // reports the close and releases the ad in onDestroy.
        isRecreating = false;
        super.onBackPressed();
    }

    private void initialize() {
        // The view lookups in initializeViews only work after setContentView, so that call must
        // come first.
        setContentView(R.layout.mas_activity_interstitial_videoad);

        // Orientation is not locked on Android 8.0 (API level 26)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initializeViews();
    }

    /**
     * Link the views which are defined in the xml layout sheet
     */
    private void initializeViews() {
        closeButton = findViewById(R.id.mas_iva_cross_btn);
        videoView = findViewById(R.id.mas_iva_videoView);
        this.cornerView = findViewById(R.id.layout_corner_view);
        guidanceText = findViewById(R.id.mas_iva_guidanceTxt);

        videoView.setViewEventListener(viewEventListener);
    }

    private void setupAd(final ViewStub detailViewStub) {
        placementId = getIntent().getStringExtra("placement-id");
        // Without a placement id there is no key to look up. closeAd finishes at once, and the
        // rest of setup, including the close button listener, is skipped.
        if (placementId == null) {
            Logger.debug(
                    "Intent extras missing, please check and provide Intent extras : placement-id");
            closeAd();
            return;
        }

        // Take ad details from the ad holder
        adHolder =
                (InterstitialVideoAdImpl)
                        AdObjectRegistry.getInstance().get(placementId);
        // Runs before adHolder is checked, so an override cannot rely on the ad being present.
        onAdLoaded();

        if (adHolder != null) {
            lifeCycleListener = adHolder.getAdLifeCycleListener();
            // The view reads the ad passed to setInterstitialVideoAdImpl when playback stops, so
            // that call must follow here before playback can end.
            videoView.setVideoAd(adHolder.getVideoAd());
            videoView.setInterstitialVideoAdImpl(adHolder);
            // An app icon marks an app-install ad. A non-null icon picks the app-install panel,
            // which bindAppInstallInfo later fills with the icon and developer text; a null icon
            // picks the brand panel.
            int layoutId =
                    adHolder.getAppIcon() != null
                            ? R.layout.mas_interstitial_video_ad_app_install_details_view
                            : R.layout.mas_interstitial_video_ad_brand_details_view;
            detailViewStub.setLayoutResource(layoutId);
            inflateDetailsView(detailViewStub);

            setGuidanceText();

            // Guards against a second impression after recreation, since this flag is restored
            // from saved state.
            if (!adImpressionRecorded) {
                adHolder.setImpressionEvent();
                if (lifeCycleListener != null) {
                    lifeCycleListener.onAdImpression();
                }
                adImpressionRecorded = true;
            }
        } else {
            Logger.debug(
                    "InterstitialVideoAdActivity",
                    "No Ad was present in AdHolder... so finishing");
            // When finish leads to onDestroy, adHolder is still null, so no listener is called and
            // nothing is removed from the registry. The code below still clips the corner view and
            // wires the close button.
            finish();
        }

        setOutlineClipping(true);
        closeButton.setOnClickListener((view) -> onCloseClicked(view));
    }

    private void setOutlineClipping(boolean clip) {
        cornerView.setClipToOutline(clip);
    }

    private void handleOrientationChange(int orientation) {
    }

    private void onCloseClicked(View v) {
        closeAd();
    }

    private void inflateDetailsView(ViewStub stub) {
        detailsView = stub.inflate();

        bindDetails();

        // This is the same check that chose the layout in setupAd, so the app-install fields are
        // bound only for the app-install panel.
        if (adHolder.getAppIcon() != null) {
            bindAppInstallInfo();
        }

        // A tap anywhere on the panel records a click and notifies the listener, exactly as the
        // call-to-action button does.
        detailsView.setOnClickListener((View v) -> handleDetailsClick(v));
    }

    private void bindAppInstallInfo() {
        ImageView appIconImageView = detailsView.findViewById(R.id.app_icon);
        appIconImageView.setImageBitmap(adHolder.getAppIcon());

        TextView developerInfoTextView = detailsView.findViewById(R.id.developer_info);
        developerInfoTextView.setText(adHolder.getDeveloperInfo());
    }

    private void handleDetailsClick(View v) {
        adHolder.setClickEvent(true);
        if (lifeCycleListener != null) {
            lifeCycleListener.onAdClicked();
        }
    }

    private void bindDetails() {
        TextView titleTextView = detailsView.findViewById(R.id.mas_iva_title);
        titleTextView.setText(adHolder.getTitle());

        TextView descriptionTextView = detailsView.findViewById(R.id.description);
        // A null or empty description hides the field, so the panel gives it no space.
        if (adHolder.getDescription() != null && !adHolder.getDescription().isEmpty()) {
            descriptionTextView.setText(adHolder.getDescription());
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        Button ctaButton = detailsView.findViewById(R.id.iva_cta_button);
        ctaButton.setOnClickListener((View v) -> handleCtaClick(v));
    }

    private void setGuidanceText() {
        int guidanceTextResourceId = adHolder.getGuidanceTextResId();
        String guidanceTextString = null;

        // A resource id of 0 means there is no guidance. The text view then keeps whatever
        // visibility the layout gave it.
        if (guidanceTextResourceId != 0) {
            guidanceTextString = getString(guidanceTextResourceId);
        }

        if (guidanceTextString != null) {
            guidanceText.setText(guidanceTextString);
            showGuidance();
        }
    }

    private void showGuidance() {
        if (guidanceText != null && guidanceText.getText() != null) {
            guidanceText.setVisibility(View.VISIBLE);
        }
    }

    private void handleCtaClick(View v) {
        adHolder.setClickEvent(true);
        if (lifeCycleListener != null) {
            lifeCycleListener.onAdClicked();
        }
    }

    protected void onAdLoaded() {

    }

    protected void closeAd() {
        // Cleared before finish so that onDestroy reports the close and releases the ad, even if
        // state was saved earlier.
        isRecreating = false;
        finish();
    }

    /**
     * Automatically called when activity is shutting down either explicitly from activity via 'finish()'
     * or from framework.
     */
    @Override
    protected void onDestroy() {

        // Skipped when recreating, so the next instance can fetch the same ad from the registry.
        // Also skipped when no ad was found.
        if (!isRecreating && adHolder != null) {
            if (lifeCycleListener != null) {
                // The reward failure is reported first, so a listener sees onRewardFailed and then
                // onAdClosed.
                if (!rewardUnlocked) {
                    lifeCycleListener.onRewardFailed();
                }

                lifeCycleListener.onAdClosed();
            }

            // The ad is removed from the registry before it is destroyed, so a later lookup by
            // this placement id no longer returns it.
            AdObjectRegistry.getInstance().remove(placementId);
            adHolder.destroy();
        }

        super.onDestroy();
    }
}
