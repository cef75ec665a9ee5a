/*
 * Frame layout that shows the interstitial video surface plus an end card. The end card is either
 * an image or, when the ad has an end card landing URL, an MRAID web view driven by an
 * MraidBridge. setAd decides whether the web view and bridge exist, so it must run before the end
 * card calls. attachPlayer and setSurfaceSize keep the texture's aspect ratio in step with the
 * video size. The suspend, resume, pause, close and release methods forward visibility and state
 * to the bridge. EndCardMraidListener answers page requests, turning opens into clicks and unloads
 * into onClose for the host's listener.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.LightVideoSurfaceBinding;
import com.samsung.android.mas.internal.adformats.InterstitialVideoAdBase;
import com.samsung.android.mas.internal.mraid.MraidListener;
import com.samsung.android.mas.internal.mraid.DirectScriptWrapper;
import com.samsung.android.mas.internal.mraid.MraidWebView;
import com.samsung.android.mas.internal.mraid.ResizeParams;

public class LightVideoMediaSurfaceView extends FrameLayout {

    private final LightVideoSurfaceBinding binding;
    private InterstitialVideoAdBase endCardAd;
    /**
     * Last size applied to the texture; zero until attachPlayer or setSurfaceSize sets it.
     */
    private float surfaceWidth;
    private float surfaceHeight;
    /**
     * The web view and the bridge are created together in createEndCardView and cleared together
     * in releaseEndCard, so a non-null controller means a non-null view.
     */
    private MraidWebView endCardView;
    private com.samsung.android.mas.internal.mraid.MraidBridge mraidController;
    private MraidViewEventListener eventListener;

    public LightVideoMediaSurfaceView(Context context) {
        this(context, null);
    }

    public LightVideoMediaSurfaceView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LightVideoMediaSurfaceView(
        Context context, AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LightVideoSurfaceBinding.inflate(inflater, this);
    }

    /**
     * These static accessors give EndCardWebViewClient access to the private end card state.
     */
    public static InterstitialVideoAdBase getEndCardAd(LightVideoMediaSurfaceView view) {
        return view.endCardAd;
    }

    public static MraidWebView getEndCardView(LightVideoMediaSurfaceView view) {
        return view.endCardView;
    }

    public static com.samsung.android.mas.internal.mraid.MraidBridge getMraidController(
        LightVideoMediaSurfaceView view) {
        return view.mraidController;
    }

    public static void applyInterstitialPlacement(LightVideoMediaSurfaceView view) {
        view.setInterstitialPlacement();
    }

    private void createEndCardView() {
        endCardView = new MraidWebView(getContext());
        endCardView.setWebViewClient(new EndCardWebViewClient(this));
        endCardView.setMraidListener(new EndCardMraidListener());
        endCardView.setBackgroundColor(Color.TRANSPARENT);
        endCardView.setVisibility(GONE);
        // Added after the inflated children, so it draws above the video and image once made
        // visible.
        addView(endCardView);

        // The bridge is bound to this web view; its interstitial placement is set only after a
        // page finishes, through EndCardWebViewClient.
        mraidController = new com.samsung.android.mas.internal.mraid.MraidBridge(endCardView,
            new DirectScriptWrapper(), true);
    }

    private void setInterstitialPlacement() {
        if (mraidController != null) {
            mraidController.initialize("interstitial");
        }
    }

    private void applySurfaceSize(float width, float height) {
        binding.videoTexture.setAspectRatio(width, height);
    }

    public void attachPlayer(VideoPlayer player, int width, int height) {
        // The size is stored before binding because bindPlayer reads these fields to set the
        // aspect ratio.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        bindPlayer(player);
    }

    private void bindPlayer(VideoPlayer player) {
        player.setSurfaceView(binding.videoSurface);
        applySurfaceSize(surfaceWidth, surfaceHeight);
    }

    public void setSurfaceSize(float width, float height) {
        // Only a real change with both sides non-zero is applied. Example: with 1920x1080 stored,
        // (1920,1080) is ignored as unchanged, (1280,0) is ignored for the zero, and (1280,720) is
        // stored and applied.
        if ((this.surfaceWidth != width || this.surfaceHeight != height) && width != 0
            && height != 0) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            applySurfaceSize(width, height);
        }
    }

    public void setAd(InterstitialVideoAdBase ad) {
        this.endCardAd = ad;
        // The web view and bridge are created only for a non-empty landing URL; otherwise
        // showEndCard falls back to the image.
        if (!getEndCardHtml().isEmpty()) {
            createEndCardView();
        }
    }

    private String getEndCardHtml() {
        // showEndCard loads this landing URL value as MRAID HTML. With no ad or a null URL it is
        // empty.
        return hasEndCard() ? endCardAd.getEndCardLandingUrl() : "";
    }

    public boolean hasEndCard() {
        return endCardAd != null && endCardAd.getEndCardLandingUrl() != null;
    }

    public boolean isEndCardVisible() {
        return endCardView != null && endCardView.getVisibility() == VISIBLE;
    }

    public boolean hasEndCardImage() {
        return binding.endCardImage.getDrawable() != null
            && binding.endCardImage.getVisibility() == VISIBLE;
    }

    public void pauseEndCard() {
        // Only a visible web end card is refreshed and moved to the hidden state.
        if (mraidController != null && endCardView.getVisibility() == VISIBLE) {
            mraidController.refreshAll();
            mraidController.setStateChange2("hidden");
        }
    }

    public void releaseEndCard() {
        // Each reference is nulled after destroy, so later calls see no end card and skip the
        // bridge.
        if (endCardView != null) {
            endCardView.destroy();
            endCardView = null;
        }
        endCardAd = null;
        if (mraidController != null) {
            mraidController.destroy();
            mraidController = null;
        }
    }

    public void suspendMraid() {
        if (mraidController != null) {
            mraidController.onVisibilityChanged(false);
            mraidController.fireViewableChange(false);
        }
    }

    public void resumeMraid() {
        if (mraidController != null) {
            mraidController.onVisibilityChanged(true);
            mraidController.fireViewableChange(true);
        }
    }

    public boolean shouldShowEndCard() {
        // With an image end card, isEndCardVisible stays false, so this stays true for as long as
        // the ad has a landing URL.
        return hasEndCard() && !isEndCardVisible();
    }

    public void showEndCard() {
        if (endCardView != null) {
            endCardView.setVisibility(VISIBLE);
            // The HTML is loaded only when the end card is shown, not when the web view is
            // created.
            endCardView.loadMraidHtml(getEndCardHtml());
        } else {
            binding.endCardImage.setVisibility(VISIBLE);
        }
    }

    public void closeEndCard() {
        // Unlike pauseEndCard, this reports exposure rather than switching to the hidden state.
        if (mraidController != null && endCardView.getVisibility() == VISIBLE) {
            mraidController.refreshAll();
            mraidController.fireExposureChange2(true);
        }
    }

    public void setEndCardImageDrawable(Drawable drawable) {
        // A null drawable leaves any earlier image in place.
        if (drawable != null) {
            binding.endCardImage.setImageDrawable(drawable);
        }
    }

    public void setMraidViewEventListener(MraidViewEventListener listener) {
        this.eventListener = listener;
    }

    public interface MraidViewEventListener {

        void onClose();
    }

    public class EndCardMraidListener implements MraidListener {

        @Override
        public void open(String url) {
            // Posting runs the click later on this view's message queue rather than inside the
            // bridge callback.
            post(() -> dispatchClick(url));
        }

        @Override
        public void close() {
            if (mraidController != null) {
                mraidController.setStateChange2("hidden");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void resize(ResizeParams params) {
            if (mraidController != null) {
                // Unsupported requests log a message into the page and still complete the call
                // with fireNativeCallFinished, as supported ones do.
                mraidController.postScript("log(\"resize: not supported\");");
                mraidController.fireNativeCallFinished();
            }

        }

        @Override
        public void playVideo(String params) {
            if (mraidController != null) {
                mraidController.postScript("log(\"playVideo: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void expand(String params) {
            if (mraidController != null) {
                mraidController.postScript("log(\"expand: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void unload() {
            // The close is posted to the view's queue; the host hears onClose after the bridge is
            // told the call finished.
            post(this::dispatchEndCardClose);
        }

        @Override
        public void setOrientationProperty(boolean allowOrientationChange, String forceOrientation) {
            if (mraidController != null) {
                mraidController.postScript(
                    "log(\"setOrientationProperty: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public String getScript() {
            // Without a bridge the page is given an empty script.
            return mraidController != null ? mraidController.getMraidScript() : "";
        }

        @Override
        public void storePicture(String uri) {
            if (mraidController != null) {
                mraidController.postScript("log(\"storePicture: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void createCalendarEvent(String eventJson) {
            if (mraidController != null) {
                mraidController.postScript("log(\"createCalendarEvent: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        private void dispatchClick(String clickUrl) {
            // A click that arrives after releaseEndCard is not recorded, but the call is still
            // completed if a bridge remains.
            if (endCardAd != null) {
                endCardAd.setClickEvent(clickUrl, true);
            }
            if (mraidController != null) {
                mraidController.fireNativeCallFinished();
            }
        }

        private void dispatchEndCardClose() {
            if (mraidController != null) {
                mraidController.fireNativeCallFinished();
            }
            if (eventListener != null) {
                eventListener.onClose();
            }
        }

    }

}
