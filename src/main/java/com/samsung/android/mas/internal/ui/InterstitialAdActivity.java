/*
 * Full-screen activity that plays a light video interstitial, fetched from AdObjectRegistry by the
 * placementId intent extra, and tears it down on destroy. Playback events from the video view go
 * to an AdEventHandler picked by whether the ad is rewarded. The handler updates the shared
 * adStarted, adFinished and adEngaged flags and forwards milestones to the ad's
 * WebAdLifecycleListener. These flags decide whether back presses and close requests close at
 * once, show the exit dialog or do nothing. The window is laid out edge to edge, and system bars
 * are hidden whenever the insets report them visible.
 */
package com.samsung.android.mas.internal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.samsung.android.mas.databinding.InterstitialAdBinding;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.samsung.android.mas.internal.adformats.InterstitialLightVideoAdImpl;
import com.samsung.android.mas.internal.utils.AdObjectRegistry;
import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;


public class InterstitialAdActivity extends Activity {

    protected InterstitialAdBinding binding;
    private InterstitialLightVideoAdImpl videoAd = null;
    private String placementId;
    private WebAdLifecycleListener lifecycleListener;
    private AlertDialog exitDialog;
    /**
     * Set on the first reported playback start, so onAdStarted fires at most once for this
     * activity.
     */
    private boolean adStarted;
    /**
     * True while closing is allowed: set when skip is enabled or the countdown finishes, and
     * cleared again when a countdown starts.
     */
    private boolean adFinished;
    /**
     * Set when playback completes or stops. It stops back from opening the exit dialog for
     * rewarded ads and stops skippable close clicks from sending the reward event.
     */
    private boolean adEngaged;

    /**
     * Assigned only on API levels above 35, so the same callback instance can be unregistered in
     * onDestroy.
     */
    private Object backCallback = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerBackCallback();

        binding = InterstitialAdBinding.inflate(getLayoutInflater());
        View viewRoot = binding.getRoot();
        setContentView(viewRoot);

        placementId = getIntent().getStringExtra("placementId");
        // The cast expects the registry to hold the light video ad under this id. A null result
        // means there is no ad and is handled below.
        videoAd = (InterstitialLightVideoAdImpl) AdObjectRegistry.getInstance().get(placementId);

        if (videoAd != null) {
            binding.interstitialLightVideoView.setVideoAd(videoAd);
            binding.interstitialLightVideoView.setViewEventListener(createEventHandler());
            binding.interstitialLightVideoView.setMraidViewEventListener(this::handleCloseRequest);

            lifecycleListener = videoAd.getAdLifecycleListener();
        } else {
            // Without an ad the activity finishes, but the rest of onCreate still runs, so
            // exitDialog and the window setup exist when onDestroy runs.
            finish();
        }

        // Confirming the dialog runs closeActivity, which pauses playback before finishing.
        exitDialog = CloseDialogs.createCloseDialog(this, this::closeActivity);

        setupWindow();

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.interstitialLightVideoView.resumeVideo();
    }

    @Override
    public void onPause() {
        // Zero animation resources turn off the transition when the activity leaves the
        // foreground.
        overridePendingTransition(0, 0);
        binding.interstitialLightVideoView.suspendVideo();
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // The listener hears onAdClosed before the ad is removed from the registry and destroyed.
        notifyAdClosed();

        unregisterBackCallback();
        if (videoAd != null) {
            // Removing the entry means a later lookup of this placement id no longer returns the
            // destroyed ad.
            AdObjectRegistry.getInstance().remove(placementId);
            videoAd.destroy();

        }
        if (exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        binding.interstitialLightVideoView.releaseVideo();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Once closing is allowed, back goes through handleCloseRequest. Before that, a rewarded
        // ad that is not yet engaged shows the exit dialog. Otherwise back does nothing, because
        // super is never called. Example: a skippable ad mid-countdown fails both checks, so back
        // is ignored.
        if (adFinished) {
            handleCloseRequest();
        } else if (videoAd.isRewarded() && !adEngaged) {
            showExitDialog();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(inMultiWindowMode, newConfig);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On this API level and later, multi-window uses the default cutout mode, while full
        // screen lets content extend into short-edge cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (isInMultiWindowMode()) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            } else {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
        getWindow().setAttributes(lp);

    }

    private void registerBackCallback() {
        // Above API 35, back events come through OnBackInvokedDispatcher and are routed to the
        // same onBackPressed logic.
        if (Build.VERSION.SDK_INT > 35) {
            backCallback = (OnBackInvokedCallback) this::onBackPressed;
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                (OnBackInvokedCallback) backCallback
            );
        }
    }

    private void setupWindow() {
        // Drawing behind the system bars lets applyWindowInsets decide bar visibility itself.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), this::applyWindowInsets);
    }

    private void showExitDialog() {
        exitDialog.show();
    }

    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        //Reference to the current window of the activity.
        Window window = getWindow();
        //Reference to the decor view of the window.
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat windowInsetController =
            WindowCompat.getInsetsController(window, decorView);

        // Bars hidden below can be brought back briefly with a swipe.
        windowInsetController.setSystemBarsBehavior(
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        //Hide the bars while either checked bar type is visible.
        if (insets.isVisible(1)
            || insets.isVisible(2)) {
            windowInsetController.hide(519);
        }
        // The video view re-lays out on every insets change. Returning CONSUMED stops the insets
        // from being passed on to child views.
        binding.interstitialLightVideoView.refreshLayout();
        return WindowInsetsCompat.CONSUMED;
    }

    private void unregisterBackCallback() {
        if (Build.VERSION.SDK_INT > 35) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(
                (OnBackInvokedCallback) backCallback
            );
        }
    }

    private void handleCloseRequest() {
        // During visible playback the user must confirm through the dialog; otherwise the activity
        // closes directly.
        if (binding.interstitialLightVideoView.isPlayingVisible()) {
            showExitDialog();
        } else {
            closeActivity();
        }
    }

    private void closeActivity() {
        binding.interstitialLightVideoView.pauseVideo();
        finish();
    }

    public AdEventHandler createEventHandler() {
        // Rewarded ads get the non-skippable handler and all other ads get the skippable one.
        if (videoAd.isRewarded()) {
            return new NonSkippableAdEventHandler();
        } else {
            return new SkippableAdEventHandler();
        }
    }

    /**
     * Base handler for the playback events of the video view, shared by the skippable and
     * non-skippable handlers.
     */
    public abstract class AdEventHandler implements InterstitialLightVideoAdView.ViewEventListener {

        @Override
        public void onCountdownStarted() {
            adFinished = false;
        }

        @Override
        public void onPlaybackStarted() {
            // The adStarted flag keeps later playback starts from repeating onAdStarted.
            if (lifecycleListener != null && !adStarted) {
                adStarted = true;
                lifecycleListener.onAdStarted();
            }
        }

        @Override
        public void onPlaybackCompleted() {
            if (!adEngaged) {
                adEngaged = true;
            }
        }

        @Override
        public void onSkipEnabled() {
            adFinished = true;
        }

        @Override
        public void onPlayError() {
            if (lifecycleListener != null) {
                lifecycleListener.onAdPlaybackError();
            }
            // A playback error ends the activity, and onDestroy then still reports onAdClosed.
            finish();
        }

        @Override
        public void onEndCardVisible() {
            videoAd.notifyVideoEnded();
        }
    }

    // Handler for skippable ads
    public class SkippableAdEventHandler extends AdEventHandler {

        @Override
        public void onCloseClick() {
            // The reward event is sent only when the close comes before playback has completed or
            // stopped.
            if (!adEngaged) {
                videoAd.sendRewardEvent();
            }
            handleCloseRequest();
        }

        @Override
        public void onCountdownFinished() {
            if (lifecycleListener != null) {
                // For skippable ads the countdown end means the skip time has elapsed, and closing
                // becomes allowed.
                lifecycleListener.onAdSkipTimeElapsed();
            }
            if (!adFinished) {
                adFinished = true;
            }
        }

        @Override
        public void onPlaybackStopped() {
            // Only the first stop marks engagement and reports onAdCompleted; later stops report
            // nothing.
            if (!adEngaged) {
                adEngaged = true;
                if (lifecycleListener != null) {
                    lifecycleListener.onAdCompleted();
                }
            }
        }

    }

    // Handler for non-skippable ads
    public class NonSkippableAdEventHandler extends AdEventHandler {

        @Override
        public void onCloseClick() {
            // Before the countdown finishes, a close click only offers the exit dialog.
            if (adFinished) {
                handleCloseRequest();
            } else {
                showExitDialog();
            }
        }

        @Override
        public void onCountdownFinished() {
            // For non-skippable ads the end of the countdown is reported as completion.
            if (lifecycleListener != null) {
                lifecycleListener.onAdCompleted();
            }
            if (!adFinished) {
                adFinished = true;
            }
        }

        @Override
        public void onPlaybackStopped() {
            if (!adEngaged) {
                adEngaged = true;
            }
        }

    }

    private void notifyAdClosed() {
        if (lifecycleListener != null) {
            lifecycleListener.onAdClosed();
        }
    }

}
