/*
 * Renders an HTML banner creative inside an MRAID web view and sizes the view to the aspect ratio
 * of one of two banner types. setAd loads the creative's HTML. When the page finishes, the view
 * marks itself loaded, which gates impressions, hooks an inline placement call to view changes,
 * and reports success to an optional render callback. URL navigation and MRAID open calls both
 * become click events on the ad and notify the click listener, and viewability changes go to the
 * MRAID bridge. Unload tears the view down and detaches it, while most other MRAID requests get a
 * log script and a finished signal.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.BannerHtmlAd;
import com.samsung.android.mas.ads.web.WebPageRenderCallback;
import com.samsung.android.mas.internal.mraid.MraidBridge;
import com.samsung.android.mas.internal.mraid.DirectScriptWrapper;
import com.samsung.android.mas.internal.mraid.MraidListener;
import com.samsung.android.mas.internal.mraid.MraidWebView;
import com.samsung.android.mas.internal.mraid.MraidWebViewClient;
import com.samsung.android.mas.internal.mraid.ResizeParams;
import com.samsung.android.mas.internal.ui.BaseAdView;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.utils.MasLogger;

/**
 * This view is used for HTML ad format.
 * Currently 300x250 [Medium Rectangle] and 320x50 [Leader Board] ad sizes are supported.
 */
public class StandardBannerAdView extends BaseAdView {

    /**
     * A set of ad sizes
     */
    public enum StandardBannerType {

        /**
         * Standard Banner Type Medium Rectangle contains the width, height
         */
        MEDIUM_RECTANGLE(300.0f, 250.0f),

        /**
         * Standard Banner Type Leader Board contains the width, height
         */
        LEADER_BOARD(320.0f, 50.0f);
        /**
         * Nominal size of the banner type; onMeasure uses only their ratio, which is 1.2 for
         * MEDIUM_RECTANGLE and 6.4 for LEADER_BOARD.
         */
        final float width;
        final float height;

        StandardBannerType(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    private final AdInfoView adInfoView;
    private final TextView adTextView;
    /**
     * Created in initWebView and set to null by destroy, which is why later uses check it first.
     */
    private MraidWebView webView = null;

    private BannerHtmlAd htmlAd;
    private AdClickListener adClickListener;
    private MraidBridge mraidController;

    private WebPageRenderCallback renderCallback = null;
    /**
     * Copied from the chosen banner type; together they give the aspect ratio used in onMeasure.
     */
    private float width;
    private float height;

    /**
     * Set when the page finishes loading and cleared by setAd; sendImpression records nothing
     * until it is true.
     */
    private boolean pageLoaded;

    public StandardBannerAdView(Context context) {
        this(context, null);
    }

    public StandardBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating first makes the badge and ad info views exist for the lookups below.
        LayoutInflater.from(context).inflate(R.layout.mas_standard_banner_ad_view, this);
        adInfoView = findViewById(R.id.standard_adInfo);
        adTextView = findViewById(R.id.standard_ad_text);
        // The web view must exist before applyAttributes runs, because setCornerRadius styles it.
        initWebView(context);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the corner radius, the banner type and the badge and info switches from the XML
        // attributes or the style, and recycles the array in finally even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.StandardBannerAdView, defStyleAttr, 0);

        float cornerRadius;
        StandardBannerType bannerType;
        boolean showAdBadge;
        boolean showAdInfo;
        try {
            cornerRadius = typedArray.getDimension(R.styleable.StandardBannerAdView_cornerRadius,
                    0.0f);

            // The integer indexes StandardBannerType.values(): 0, the default, is MEDIUM_RECTANGLE
            // and 1 is LEADER_BOARD.
            int bannerTypeInt = typedArray.getInteger(
                    R.styleable.StandardBannerAdView_standardBannerType,
                    0);
            bannerType = StandardBannerType.values()[bannerTypeInt];
            showAdBadge = typedArray.getBoolean(R.styleable.StandardBannerAdView_showAdBadge, true);
            showAdInfo = typedArray.getBoolean(R.styleable.StandardBannerAdView_showAdInfo, true);
        } finally {
            typedArray.recycle();
        }
        setCornerRadius(cornerRadius);
        this.width = bannerType.width;
        this.height = bannerType.height;

        // Both switches default to true, so the badge and ad info stay visible unless an attribute
        // turns them off.
        if (!showAdBadge) {
            adTextView.setVisibility(GONE);
        }
        if (!showAdInfo) {
            adInfoView.setShowAdInfo(false);
        }
    }

    private void initWebView(Context context) {
        webView = new MraidWebView(context);
        webView.setWebViewClient(new MraidWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation. A non-empty URL, with an ad set, is
                // recorded as the click event and reported to the click listener.
                if (htmlAd != null && url != null && !url.isEmpty()) {
                    htmlAd.setClickEvent(url);
                    if (adClickListener != null) {
                        adClickListener.onAdClicked();
                    }
                }
                return true;
            }

            @Override
            public void handlePageFinished() {
                // Marking the page loaded here is what lets sendImpression succeed.
                pageLoaded = true;
                // From now on each view change sends the inline placement to the MRAID bridge
                // again.
                webView.setOnViewChanged(new Runnable() {
                    @Override
                    public void run() {
                        sendInlinePlacement();
                    }
                });
                // Tells the bridge that native handling has finished, as the MRAID handlers below
                // also do.
                if (mraidController != null) {
                    mraidController.fireNativeCallFinished();
                }

                if (renderCallback != null) {
                    renderCallback.onPageRenderSuccess();
                }
            }

            @Override
            public void handleRenderFail(String errorMessage) {

                // Render failures go to the callback, if one is set, and are logged in every case.
                if (renderCallback != null) {
                    renderCallback.onPageRenderFail(errorMessage);
                }
                MasLogger.logError("StandardBannerAdView", errorMessage);
            }
        });
        webView.setMraidListener(new StandardMraidListener());
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Index 0 puts the web view first among the children, so by default it is drawn beneath
        // the badge and info views inflated earlier.
        addView(webView, 0);
        // The bridge is built only after the web view is configured and added, since it wraps that
        // web view.
        mraidController = new MraidBridge(webView, new DirectScriptWrapper(), false);
    }

    private void setCornerRadius(float radius) {
        // Negative radii are clamped to 0, which gives square corners.
        float cornerRadius = radius > 0 ? radius : 0;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        webView.setBackground(gradientDrawable);
        // Clipping to the outline of the rounded background is what applies the radius to the web
        // content.
        webView.setClipToOutline(true);
    }

    private void sendInlinePlacement() {
        if (mraidController != null) {
            mraidController.initialize("inline");
        }
    }

    /**
     * cleanup the StandardBannerAdView
     */
    public void destroy() {
        // Children are removed first. The web view is then destroyed and dropped, so later calls
        // that check it skip it.
        removeAllViews();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        if (renderCallback != null) {
            renderCallback = null;
        }

        // The current ad and the bridge are released as well.
        if (htmlAd != null) {
            htmlAd.destroy();
        }

        if (mraidController != null) {
            mraidController.destroy();
        }
    }

    @Override
    public long getImpressionDelay() {
        return 0;
    }

    @Override
    public boolean sendImpression() {
        // Before the page finishes loading, no impression is recorded and false is returned.
        if(!pageLoaded){
            return false;
        }

        if (htmlAd != null) {
            htmlAd.setImpressionEvent();
            return true;
        }

        return false;
    }

    /**
     * True only when getGlobalVisibleRect reports part of the view on screen and the visible
     * rectangle has nonzero width and height.
     */
    private boolean isVisibleEnough() {
        // getGlobalVisibleRect fills visibleRect. Any non-zero visible area counts.
        return getGlobalVisibleRect(visibleRect) && visibleRect.width() > 0 && visibleRect.height() > 0;
    }

    @Override
    public boolean isViewableOnScreen() {
        // The view counts as viewable only when all four hold: window focus or the forced flag, a
        // shown view, global visibility, and a nonzero visible area.
        return (hasWindowFocus() || windowFocusForced)
                && isShown()
                && ViewUtils.isGloballyVisible(this,
                visibleRect)
                && isVisibleEnough();
    }

    @Override
    public boolean isViewabilityTracked() {
        return true;
    }

    @Override
    public void onAdViewabilityChanged(boolean isVisible) {
        // Viewability changes reach the creative through the MRAID bridge.
        if (mraidController != null) {
            mraidController.fireViewableChange(isVisible);
        }
    }

    /**
     * Register the web page render callback to get notified when Html creative is rendered properly
     * on the WebView or if an error occurs
     *
     * @param callback WebPageRenderCallback
     */
    public void registerPageRenderCallback(WebPageRenderCallback callback) {
        this.renderCallback = callback;
    }

    /**
     * Set the BannerHtmlAd to be shown by the view.
     *
     * @param htmlAd the html ad to show.
     */
    public void setAd(BannerHtmlAd htmlAd) {
        // Clearing the flag first makes impressions wait for the new page. A null ad returns here,
        // so the old ad is kept but the flag stays cleared.
        pageLoaded = false;
        if (htmlAd == null) {
            return;
        }
        if (htmlAd != this.htmlAd) {
            this.htmlAd = htmlAd;
        }
        // The ad info and the HTML both come from the current ad.
        adInfoView.setAdType(this.htmlAd);
        if (webView != null) {
            webView.loadMraidHtml(htmlAd.getHtmlString());
        }

        // Tracking starts once loading is requested, but sendImpression still holds off until the
        // page finishes.
        startImpressionTracking();
    }

    /**
     * Set ad click listener.
     *
     * @param adClickListener AdClickListener
     */
    public void setAdClickListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /**
     * @param standardBannerType {@link StandardBannerType StandardBannerType}
     */
    public void setStandardBannerType(StandardBannerType standardBannerType) {
        // A null type is ignored; otherwise the new ratio takes effect on the next layout pass.
        if (standardBannerType != null) {
            this.width = standardBannerType.width;
            this.height = standardBannerType.height;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass measures with the parent's specs; the final call below measures again
        // with exact sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int newWidth = parentWidth;
        int newHeight = parentHeight;
        boolean fullSized = false;

        // For example, LEADER_BOARD gives 320 / 50 = 6.4.
        float viewAspectRatio = width / height;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Derive the height from the width unless the parent fixes the height or the derived
        // height exceeds its limit; in that case derive the width from the height instead.
        if (heightMode == View.MeasureSpec.UNSPECIFIED || heightMode == View.MeasureSpec.AT_MOST) {
            // With an EXACTLY width of 640 and a height AT_MOST 200, 640 / 6.4 = 100 fits, so the
            // size is 640x100. Under a height AT_MOST 80 the derived height does not fit, so the
            // height stays 80 and the width is derived below instead.
            int scaledHeight = (int) (parentWidth / viewAspectRatio);
            if (heightMode != View.MeasureSpec.AT_MOST || scaledHeight <= parentHeight) {
                newHeight = scaledHeight;
                fullSized = true;
            }
        }
        if (!fullSized) {
            if (widthMode == View.MeasureSpec.UNSPECIFIED || widthMode == View.MeasureSpec.AT_MOST) {
                // Continuing the example, a width AT_MOST 640 gives 80 * 6.4 = 512, so the view
                // becomes 512x80; under an EXACTLY width it stays 640x80.
                int scaledWidth = (int) (newHeight * viewAspectRatio);
                if (widthMode != View.MeasureSpec.AT_MOST || scaledWidth <= parentWidth) {
                    newWidth = scaledWidth;
                }
            }
        }

        // Both sizes are then forced exactly, and the int casts above drop any fractions.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY));
    }

    private void removeFromParent() {
        ViewManager parent = (ViewManager) getParent();
        parent.removeView(this);
    }

    /**
     * Answers the creative's MRAID calls. Open records a click, unload removes the view, and
     * getScript supplies the bridge's script. The other calls reply with a log script and a
     * finished signal.
     */
    public class StandardMraidListener implements MraidListener {

        @Override
        public void close() {
            if (mraidController != null) {
                // Each of these requests posts a log line to the page and then fires the finished
                // signal.
                mraidController.postScript("log(\"close: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void createCalendarEvent(String s) {
            if (mraidController != null) {
                mraidController.postScript("log(\"createCalendarEvent: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void expand(String s) {
            if (mraidController != null) {
                mraidController.postScript("log(\"expand: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public String getScript() {
            if (mraidController != null) {
                return mraidController.getMraidScript();
            }
            // Without a bridge there is no script to supply.
            return "";
        }

        @Override
        public void open(final String url) {
            // Posting runs the click handling on the UI thread through the view's message queue.
            StandardBannerAdView.this.post(new Runnable() {
                @Override
                public void run() {
                    // The URL the creative opens becomes the ad's click event.
                    htmlAd.setClickEvent(url);
                    if (adClickListener != null) {
                        adClickListener.onAdClicked();
                    }
                    if (mraidController != null) {
                        mraidController.fireNativeCallFinished();
                    }
                }
            });

        }

        @Override
        public void playVideo(String s) {
            if (mraidController != null) {
                mraidController.postScript("log(\"playVideo: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void resize(ResizeParams resizeParams) {
            if (mraidController != null) {
                mraidController.postScript("log(\"resize: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void setOrientationProperty(boolean b, String s) {
            if (mraidController != null) {
                mraidController.postScript("log(\"setOrientationProperty: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void storePicture(String s) {
            if (mraidController != null) {
                mraidController.postScript("log(\"storePicture: not supported\");");
                mraidController.fireNativeCallFinished();
            }
        }

        @Override
        public void unload() {
            // Also posted, so teardown runs on the UI thread.
            StandardBannerAdView.this.post(new Runnable() {
                @Override
                public void run() {
                    if (mraidController != null) {
                        mraidController.fireNativeCallFinished();
                    }
                    // The finished signal is fired before destroy tears down the bridge and the
                    // web view; after that the view detaches itself from its parent.
                    destroy();
                    removeFromParent();
                }
            });
        }

    }
}
