/*
 * Shows an HTML banner ad inside an MRAID web view placed beneath the inflated layout, sized to a
 * 6.4:1 shape with rounded corners taken from a styleable attribute. setAd loads the ad's HTML and
 * starts impression tracking. When the page finishes, the web view client marks it loaded and
 * notifies the controller and the render callback, and only then can reportImpression record an
 * impression. Half-visibility changes reach the controller as viewability, and the inner listener
 * answers MRAID calls from the page, while destroy tears down the web view, callback, ad and
 * controller.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.BannerHtmlAd;
import com.samsung.android.mas.ads.web.WebPageRenderCallback;
import com.samsung.android.mas.internal.mraid.MraidController;
import com.samsung.android.mas.internal.mraid.MraidListener;
import com.samsung.android.mas.internal.mraid.MraidResizeProperties;
import com.samsung.android.mas.internal.mraid.MraidStateProvider;
import com.samsung.android.mas.internal.mraid.MraidWebView;
import com.samsung.android.mas.internal.mraid.MraidWebViewClient;
import com.samsung.android.mas.internal.ui.BaseAdView;
import com.samsung.android.mas.utils.Logger;

public class LeaderBoardBannerAdView extends BaseAdView {

    /**
     * The ad last passed to setAd, used by reportImpression, by the listener's open as the click
     * target, and destroyed in destroy.
     */
    private BannerHtmlAd ad;

    private MraidWebView webView = null;

    /**
     * True once the current page has finished loading; setAd clears it, so impressions are refused
     * while new HTML loads.
     */
    private boolean pageLoaded;

    private WebPageRenderCallback renderCallback = null;

    private MraidController mraidController;

    private GradientDrawable background;

    private final AdInfoView adInfoView;

    public LeaderBoardBannerAdView(Context context) {
        this(context, null);
    }

    public LeaderBoardBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderBoardBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating first puts the layout's children in place before initWebView inserts the web
        // view at index 0, beneath them.
        LayoutInflater.from(context).inflate(R.layout.mas_leader_board_banner_ad_view, this);
        adInfoView = findViewById(R.id.leader_board_adInfo);

        initWebView(context);

        if (background == null) {
            // mutate gives this view its own drawable state, so setting the corner radius later
            // does not change other users of the same resource.
            background = (GradientDrawable) ResourcesCompat
                    .getDrawable(getResources(), R.drawable.leader_board_view_background, null)
                    .mutate();
        }

        // Runs last because setCornerRadius needs both the background and the web view created
        // above.
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void initWebView(Context context) {
        webView = new MraidWebView(context);

        webView.setWebViewClient(new MraidWebViewClient() {
            @Override
            public void handlePageFinished() {
                pageLoaded = true;
                // The change listener is attached only after a page finishes, and each later view
                // change sets the placement type to inline again.
                webView.setOnViewChanged(this::onViewChanged);
                if (mraidController != null) {
                    mraidController.notifyCallComplete();
                }

                if (renderCallback != null) {
                    renderCallback.onPageRenderSuccess();
                }
            }

            private void onViewChanged() {
                setInlinePlacement();
            }

            @Override
            public void handleRenderFail(String description) {
                if (renderCallback != null) {
                    renderCallback.onPageRenderFail(description);
                }
                Logger.error("LeaderBoardBannerAdView", description);
            }
        });

        webView.setMraidListener(new LeaderBoardMraidListener());
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Index 0 draws the web view behind the inflated views such as the ad info view.
        addView(webView, 0);
        // The controller wraps the web view just created, so it has to be built after it; the
        // listener's handlers reach it through this field.
        mraidController = new MraidController(webView, new MraidStateProvider());
    }

    private void setInlinePlacement() {
        if (mraidController != null) {
            mraidController.setPlacementType("inline");
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.LeaderBoardBannerAdView, defStyle, 0);

        // The default of 0 gives square corners when the attribute is absent.
        float cornerRadius = 0;
        try {
            cornerRadius = typedArray
                    .getDimension(R.styleable.LeaderBoardBannerAdView_cornerRadius, 0);
        } finally {
            // recycle runs in finally so the TypedArray is released even if reading the dimension
            // throws.
            typedArray.recycle();
        }

        setCornerRadius(cornerRadius);
    }

    private void setCornerRadius(float cornerRadius) {
        // The negated comparison turns NaN into 0 along with negative values.
        if (!(cornerRadius > 0)) {
            cornerRadius = 0;
        }

        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setClipToOutline(true);

        // A separate drawable with the same radius gives the web view its own rounded outline, so
        // its content is clipped to the same corners as the container.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);

        webView.setBackground(gradientDrawable);
        webView.setClipToOutline(true);
    }

    // Keeps the banner at a 6.4:1 width-to-height ratio.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Height derived from width takes priority; width is derived from height only when that
        // fails.
        boolean heightDerivedFromWidth = false;

        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            // For example a width of 640 gives a height of 100 (640 / 6.4); the cast truncates, so
            // 650 gives 101.
            int measuredHeightWithaspectRatio = (int) (parentWidth / 6.4F);

            // Under AT_MOST the derived height must fit: width 640 with at most 80 high gives 100,
            // which is too tall, so the height stays 80 and the width is derived instead.
            if (!(heightMode == MeasureSpec.AT_MOST && measuredHeightWithaspectRatio > parentHeight)) {
                heightDerivedFromWidth = true;
                parentHeight = measuredHeightWithaspectRatio;
            }
        }

        if (!heightDerivedFromWidth && (widthMode == MeasureSpec.UNSPECIFIED
                || widthMode == MeasureSpec.AT_MOST)) {
            // Continuing that case, height 80 gives width 512 (80 * 6.4) when the width is AT_MOST
            // 640 or unspecified; with an EXACTLY width both sizes stay as given and the ratio is
            // not kept.
            int measuredWidthWithaspectRatio = (int) (parentHeight * 6.4F);

            if (!(widthMode == MeasureSpec.AT_MOST && measuredWidthWithaspectRatio > parentWidth)) {
                parentWidth = measuredWidthWithaspectRatio;
            }
        }

        // The final pass measures with the computed sizes as exact specs.
        super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
    }

    public void destroy() {
        // All children, the web view included, are detached before the web view is destroyed.
        this.removeAllViews();
        if (webView != null) {
            webView.destroy();
            // With the field null, a later setAd skips loading HTML.
            webView = null;
        }
        if (renderCallback != null) {
            renderCallback = null;
        }
        if (ad != null) {
            ad.destroy();
        }
        if (mraidController != null) {
            mraidController.release();
        }
    }

    @Override
    public long getImpressionDelay() {
        return 1000L;
    }

    @Override
    public boolean isHalfVisibilityTracked() {
        return true;
    }

    @Override
    public void onHalfVisibilityChanged(boolean visible) {
        if (mraidController != null) {
            // Whether half the view is visible is passed on as MRAID viewability.
            mraidController.setViewable(visible);
        }
    }

    @Override
    public boolean reportImpression() {
        // False leaves the impression unrecorded until the page has rendered and an ad is set.
        if (!pageLoaded) {
            return false;
        }
        if (ad != null) {
            ad.setImpressionEvent();
            return true;
        } else {
            return false;
        }
    }

    public void registerPageRenderCallback(WebPageRenderCallback callback) {
        this.renderCallback = callback;
    }

    public void setAd(BannerHtmlAd htmlAd) {
        // Cleared before the null check, so even a null ad leaves the view unable to report an
        // impression until a page loads.
        pageLoaded = false;

        if (htmlAd == null) {
            return;
        }

        if (htmlAd != ad) {
            ad = htmlAd;
        }

        adInfoView.setAdType(ad);

        if (webView != null) {
            webView.loadHtml(htmlAd.getHtmlString());
        }

        // Tracking starts as soon as loading is requested; reportImpression then waits for
        // pageLoaded.
        startImpressionTracking();
    }

    /**
     * Answers MRAID calls from the page: open records a click with the given URL, the other
     * handlers only log a message into the page, and all of them except getScript end with
     * notifyCallComplete.
     */
    public class LeaderBoardMraidListener implements MraidListener {

        @Override
        public void open(String url) {
            ad.setClickEvent(url);

            if (mraidController != null) {
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void unload() {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"unload: not implemented yet\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void close() {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"close: not supported\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void resize(MraidResizeProperties properties) {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"resize: not supported\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void expand(String url) {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"expand: not supported\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void playVideo(String url) {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"playVideo: not supported\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void storePicture(String url) {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"storePicture: not supported\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void createCalendarEvent(String event) {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"createCalendarEvent: not supported\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public void setOrientationProperty(boolean allowOrientationChange, String forceOrientation) {
            if (mraidController != null) {
                mraidController.injectJavaScript("log(\"setOrientationProperty: not supported\");");
                mraidController.notifyCallComplete();
            }
        }

        @Override
        public String getScript() {
            if (mraidController != null) {
                return mraidController.getScript();
            }
            // An empty script is returned when there is no controller.
            return "";
        }

    }
}
