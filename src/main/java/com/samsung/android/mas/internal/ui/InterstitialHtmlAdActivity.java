/*
 * Shows a full-screen HTML interstitial ad inside an MRAID web view, with an AdViewModel holding
 * the ad, its state and the MRAID controller. onCreate checks the placement from the intent, loads
 * the ad, wires the web view client, listeners and close dialog, and then loads the ad HTML. The
 * view model's state stream decides when to finish or show the close dialog, and lifecycle
 * callbacks report visibility to the controller. Script commands from the ad arrive through the
 * inner MraidBridge, and each command handler other than getScript ends by firing
 * native-call-finished.
 */
package com.samsung.android.mas.internal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.mas.databinding.MasActivityHtmlAdBinding;
import com.samsung.android.mas.internal.mraid.DirectScriptWrapper;
import com.samsung.android.mas.internal.mraid.MraidListener;
import com.samsung.android.mas.internal.mraid.ResizeParams;
import com.samsung.android.mas.internal.mraid.MraidWebView;
import com.samsung.android.mas.internal.mraid.MraidWebViewClient;
import com.samsung.android.mas.internal.ui.viewmodel.AdViewModel;
import com.samsung.android.mas.internal.ui.viewmodel.StateEvent;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.utils.Logger;

public class InterstitialHtmlAdActivity extends ComponentActivity {
    protected AdViewModel viewModel;
    private AlertDialog dialog;
    private MasActivityHtmlAdBinding binding;
    MraidWebView webView;
    /**
     * Requested orientation at creation time, restored when the ad asks for forceOrientation
     * "none" while allowing orientation changes.
     */
    private int originalOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MasActivityHtmlAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        originalOrientation = getRequestedOrientation();

        webView = new MraidWebView(this);
        // These callbacks read the viewModel field only when invoked, and it is assigned below
        // before any HTML is loaded at the end of onCreate.
        webView.setWebViewClient(new MraidWebViewClient() {
            @Override
            public void handlePageFinished() {
                // Until the first page finishes, view changes do nothing here; afterwards each one
                // shows the interstitial, until onConfigurationChanged swaps this callback for
                // onRelease.
                webView.setOnViewChanged(this::onViewChanged);

                viewModel.notifyAdStarted();
                viewModel.mraidController.fireNativeCallFinished();
            }

            @Override
            public void handleRenderFail(String cause) {
                onRenderFailed(cause);
            }

            private void onViewChanged() {
                viewModel.showInterstitial();
            }
        });

        viewModel = new ViewModelProvider(this).get(AdViewModel.class);

        String placementId = getIntent().getStringExtra("placementId");
        // A placement without an ad ends the activity before the controller, listeners or dialog
        // are created.
        if (!isPlacementValid(placementId)) {
            finish();
            return;
        }

        loadHtml(placementId);

        // Must exist before the observer and listeners are attached, since onPause, onResume and
        // every bridge handler use it.
        viewModel.mraidController = new com.samsung.android.mas.internal.mraid.MraidBridge(webView, new DirectScriptWrapper(), true);

        viewModel.state.observe(this, stateEvent -> handleViewState((StateEvent) stateEvent));

        binding.mraidAdView.setAd(viewModel.ad);
        binding.mraidAdView.setViewEventListener(new WebViewEventListener());
        webView.setMraidListener(new MraidBridge());
        binding.mraidAdView.setMraidView(webView);

        // Confirming the dialog hides the ad; showing it pauses the ad and dismissing it resumes
        // playback.
        dialog = CloseDialogs.createCloseDialog(this, viewModel::hideAd);
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.setOnShowListener(this::onDialogShown);

        String data = viewModel.getAdHtml();
        // With no HTML nothing is loaded into the web view, so the page-finished path that starts
        // the ad is not reached from here.
        if (data != null) {
            webView.loadMraidHtml(data);
        }

        ViewUtils.applyWindowInsetPadding(getWindow().getDecorView());
    }

    @VisibleForTesting
    public boolean isPlacementValid(String placementId) {
        return viewModel.hasAd(placementId);
    }

    @VisibleForTesting
    public void loadHtml(String placementId) {
        viewModel.loadAd(placementId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After any configuration change, the next view change resumes the ad instead of showing
        // the interstitial again.
        webView.setOnViewChanged(this::onRelease);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; the view model decides, and closing arrives
        // later through the state observer.
        viewModel.handleAdVisible();
    }

    private void onDialogDismissed(final DialogInterface dialogInterface) {
        binding.mraidAdView.resumeAd();
    }

    private void onDialogShown(final DialogInterface dialogInterface) {
        binding.mraidAdView.pauseAd();
    }

    private void onRenderFailed(String cause) {
        Logger.error("InterstitialHtmlAdActivity", cause);
        viewModel.notifyPlaybackError();
        finish();
    }

    private void onRelease() {
        viewModel.resumeAd();
    }

    private void handleViewState(StateEvent state) {
        // STATE_CLOSED finishes the activity, STATE_SHOWN opens the close dialog, and any other
        // value is ignored.
        Integer value = (Integer) state.getValue();
        if (AdViewModel.STATE_CLOSED.equals(value)) {
            finish();
        } else if (AdViewModel.STATE_SHOWN.equals(value)) {
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // Visibility is reported before the platform pause and, in onResume, only after the
        // platform resume.
        viewModel.mraidController.onVisibilityChanged(false);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        viewModel.mraidController.onVisibilityChanged(true);
    }

    @Override
    public void onDestroy() {
        // Teardown order: notify close, clear the ad view, dismiss a showing dialog so its window
        // is not left attached, destroy the web view, then release the ad.
        viewModel.notifyAdClosed();
        binding.mraidAdView.removeAllViews();

        // The dialog is null when onCreate finished early for an invalid placement.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        viewModel.releaseAd();
        super.onDestroy();
    }

    /**
     * Forwards viewability, close clicks and both timer events from the ad view to the view model.
     */
    public class WebViewEventListener implements HTMLAdView.ViewEventListener {
        @Override
        public void onViewabilityChanged(boolean isViewable) {
            viewModel.setAdViewable(isViewable);
        }

        @Override
        public void onCloseClicked() {
            viewModel.handleAdDismissed();
        }

        @Override
        public void onShortTimerFinished() {
            viewModel.markSkipTimeElapsed();
        }

        @Override
        public void onTimerFinished() {
            viewModel.markAdCompleted();
        }
    }

    /**
     * Handles MRAID commands from the ad; resize, expand, calendar, video and picture requests are
     * answered with a log script saying they are unsupported.
     */
    public class MraidBridge implements MraidListener {

        @Override
        public void resize(ResizeParams properties) {
            viewModel.mraidController.postScript("log(\"resize: not supported\");");
            viewModel.mraidController.fireNativeCallFinished();
        }

        @Override
        public void expand(String url) {
            viewModel.mraidController.postScript("log(\"expand: not supported\");");
            viewModel.mraidController.fireNativeCallFinished();
        }

        @Override
        public void unload() {
            // This and the next three commands run their work on the UI thread, since they touch
            // the view model state or the activity orientation.
            runOnUiThread(() -> showLoading());
        }

        @Override
        public void close() {
            runOnUiThread(() -> hideAdOnClose());
        }

        @Override
        public void open(String url) {
            runOnUiThread(() -> recordClick(url));
        }

        @Override
        public void setOrientationProperty(boolean allowOrientationChange, String forceOrientation) {
            runOnUiThread(() -> openWithOrientation(forceOrientation, allowOrientationChange));
        }

        @Override
        public void createCalendarEvent(String arguments) {
            viewModel.mraidController.postScript("log(\"createCalendarEvent: not supported\");");
            viewModel.mraidController.fireNativeCallFinished();
        }

        @Override
        public void playVideo(String url) {
            viewModel.mraidController.postScript("log(\"playVideo: not supported\");");
            viewModel.mraidController.fireNativeCallFinished();
        }

        @Override
        public void storePicture(String url) {
            viewModel.mraidController.postScript("log(\"storePicture: not supported\");");
            viewModel.mraidController.fireNativeCallFinished();
        }

        @Override
        public String getScript() {
            // Supplies the MRAID script text from the controller to the web view.
            return viewModel.mraidController.getMraidScript();
        }

        private void recordClick(String url) {
            viewModel.recordClickEvent(url);
            viewModel.mraidController.fireNativeCallFinished();
        }

        private void showLoading() {
            // Unlike the other handlers, the finished signal is fired before the state change
            // rather than after.
            viewModel.mraidController.fireNativeCallFinished();
            viewModel.showLoadingState();
        }

        private void hideAdOnClose() {
            viewModel.onAdHidden();
            viewModel.mraidController.fireNativeCallFinished();
        }

        private void openWithOrientation(String orientation, boolean enableOrientation) {
            // For "none" with changes allowed, the orientation saved in onCreate is restored; with
            // changes disallowed, SCREEN_ORIENTATION_LOCKED keeps the current one.
            if ("none".equals(orientation)) {
                int requestedOrientation = enableOrientation
                        ? getOriginalOrientation(InterstitialHtmlAdActivity.this)
                        : ActivityInfo.SCREEN_ORIENTATION_LOCKED;
                setRequestedOrientation(requestedOrientation);
            } else {
                // Only "portrait" and "landscape" change anything there; other strings leave the
                // orientation as it is.
                setOrientation(InterstitialHtmlAdActivity.this, orientation);
            }
            viewModel.mraidController.fireNativeCallFinished();
        }
    }


    /**
     * Static helpers let the inner bridge and outside callers reach this instance's private
     * orientation and failure handling.
     */
    public static int getOriginalOrientation(InterstitialHtmlAdActivity htmlAdActivity) {
        return htmlAdActivity.originalOrientation;
    }

    public static void setOrientation(InterstitialHtmlAdActivity htmlAdActivity, String forceOrientation) {
        htmlAdActivity.applyOrientation(forceOrientation);
    }

    private void applyOrientation(String forceOrientation) {
        if ("portrait".equals(forceOrientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(forceOrientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Routes a render error through onRenderFailed, which logs the cause, reports a playback error
     * and finishes the activity.
     */
    public static void handleRenderError(InterstitialHtmlAdActivity htmlAdActivity, String cause) {
        htmlAdActivity.onRenderFailed(cause);
    }
}
