/*
 * Provides the base for banner ad views that show a NativeBannerAd image with an ad badge and an
 * ad info icon. Subclasses inflate their layout, assign the package-level view and background
 * fields, and then call applyAttributes, which passes XML styling to the setters. setBannerAd
 * binds the ad, calls the bindContent hook, and starts impression checking and the OM session.
 * onMeasure sizes the view to the image's aspect ratio. Taps go through BannerAdClickListener: it
 * dismisses the keyguard first when the screen is locked, then reports the click to the ad and to
 * eventNotifier. The ad info icon's touch area is widened with a TouchDelegate on its parent while
 * it is visible.
 */
package com.samsung.android.mas.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.internal.model.ViewabilityTrackingAd;
import com.samsung.android.mas.internal.ui.BaseAdView;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.utils.KeyguardUtil;

abstract class CommonBannerAdView extends BaseAdView {

    /**
     * This and the following views and bodyBackground are assigned by the subclass constructor.
     * applyAttributes and the setters dereference them, so they must be set before it runs.
     */
    TextView adLabelView;
    ImageView bodyImageView;
    AdInfoView adInfoView;
    View bodyView;
    View darkBgView;
    NativeBannerAd bannerAd;
    GradientDrawable bodyBackground;
    /**
     * Created lazily. It gives bodyView a rounded outline to clip to, inset by half the stroke
     * width.
     */
    private GradientDrawable clipOutlineDrawable;
    private Drawable bannerDrawable;
    /**
     * Kept so updateCornerRadius can combine the corner radius with the stroke width.
     */
    private float cornerRadius;
    /**
     * Stroke width last added to the padding; setStroke subtracts it before adding the new one.
     */
    private int strokeWidth;
    /**
     * Forwards impression and click events to the listeners set through setImpressionListener and
     * setAdClickListener.
     */
    private final AdEventNotifier eventNotifier;

    public CommonBannerAdView(Context context) {
        this(context, null);
    }

    public CommonBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new BannerAdClickListener());
        eventNotifier = new AdEventNotifier();
    }

    /**
     * These static entry points forward to private instance methods. expandAdInfoTouchArea is the
     * one the posted runnable in expandTouchAreaLater calls.
     */
    public static void expandAdInfoTouchArea(CommonBannerAdView view) {
        view.expandTouchArea();
    }

    public static AdEventNotifier getEventNotifier(CommonBannerAdView view) {
        return view.eventNotifier;
    }

    public static void dismissKeyguard(CommonBannerAdView view, Activity activity) {
        view.dismissKeyguardAndRun(activity);
    }

    public static void recordAdClick(CommonBannerAdView view) {
        view.recordClick();
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BannerAdView, defStyleAttr, 0);
        try {
            boolean showAdLabel = typedArray.getBoolean(R.styleable.BannerAdView_showAdBadge, true);
            boolean showAdInfo = typedArray.getBoolean(R.styleable.BannerAdView_showAdInfo, true);
            int bodyColor = typedArray.getColor(R.styleable.BannerAdView_bodyColor, 0);
            float cornerRadius = typedArray.getDimension(R.styleable.BannerAdView_cornerRadius, 0);
            float elevation = typedArray.getDimension(R.styleable.BannerAdView_elevation, 0);
            int strokeColor = typedArray.getColor(R.styleable.BannerAdView_strokeColor, 0);
            int strokeWidth = (int) typedArray.getDimension(R.styleable.BannerAdView_strokeWidth, 0);
            // Defaults: badge and info shown, body color 0, zero radius, elevation and stroke, and
            // no dark background.
            boolean showAdLabelAndInfoWithDarkBg = typedArray.getBoolean(R.styleable.BannerAdView_showAdBadgeAndInfoWithDarkBg, false);

            setShowAdBadge(showAdLabel);
            setShowAdInfo(showAdInfo);
            setBodyColor(bodyColor);
            setCornerRadius(cornerRadius);
            setElevation(elevation);
            setStroke(strokeWidth, strokeColor);
            // The dark-background option is applied last. When it is on, it hides the badge and
            // info just configured and points the fields at the dark-background copies.
            setShowAdBadgeAndInfoWithDarkBg(showAdLabelAndInfoWithDarkBg);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * bannerDrawable is updated even when null, so onMeasure skips aspect sizing for an ad without
     * an image.
     */
    public void setBannerAd(NativeBannerAd bannerAd) {
        if (bannerAd != null) {
            this.bannerAd = bannerAd;
            bannerDrawable = this.bannerAd.getBannerDrawable();
            if (bannerDrawable != null) {
                bodyImageView.setImageDrawable(this.bannerDrawable);
                bodyImageView.setContentDescription(this.bannerAd.getTitle());
                bindContent();
                adInfoView.setAdType(this.bannerAd);
                requestLayout();
                startImpressionCheck();
                this.bannerAd.startOmSession(this);
            }
        }
    }

    // Needs to implement inheriting views
    public void bindContent() {
    }

    @Override
    public boolean recordImpression() {
        if (bannerAd != null) {
            bannerAd.setImpressionEvent();
            // Impressions are always reported to the notifier with an empty string once an ad is
            // bound.
            eventNotifier.notifyImpression("");
            // Returns false for ad product 1 and true for every other product.
            return bannerAd.getAdProduct() != 1;
        }
        return false;
    }

    @Override
    public long getImpressionDelay() {
        return 1000;
    }

    @Override
    public boolean isViewabilityTracked() {
        // Tracking follows BaseAdView's disabled flag instead of always being on.
        return !isViewabilityDisabled();
    }

    @Override
    public void onAdViewabilityChanged(boolean isViewable) {
        NativeBannerAd ad = bannerAd;
        if (ad instanceof ViewabilityTrackingAd) {
            ((ViewabilityTrackingAd) ad).setViewable(isViewable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a drawable, the first measure pass stands as is.
        if (bannerDrawable == null) {
            return;
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float bannerAspect = (float) bannerDrawable.getIntrinsicWidth() / bannerDrawable.getIntrinsicHeight();
        boolean heightBasedWidthSet = false;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Height is derived from width first. For example, width 1080 with a 1200x400 drawable
        // (aspect 3.0) gives height 360. Under AT_MOST 2000 it is accepted; under AT_MOST 300 it
        // is rejected and height stays 300.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            int resultHeight = (int) (widthSize / bannerAspect);
            if (heightMode != MeasureSpec.AT_MOST || resultHeight <= heightSize) {
                heightSize = resultHeight;
                heightBasedWidthSet = true;
            }
        }

        // Width is derived from height only if the height step was skipped or rejected. Continuing
        // the example, AT_MOST width with height 300 gives 900 if it fits. An EXACTLY width keeps
        // 1080, so the aspect ratio is not kept.
        if (!heightBasedWidthSet && (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST)) {
            int resultWidth = (int) (heightSize * bannerAspect);
            if (widthMode != MeasureSpec.AT_MOST || resultWidth <= widthSize) {
                widthSize = resultWidth;
            }
        }

        int finalWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int finalHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

        // Children are measured again at the final exact size.
        super.onMeasure(finalWidthSpec, finalHeightSpec);
    }

    public void setShowAdBadge(boolean showAdBadge) {
        ViewUtils.setVisibilityGone(adLabelView, showAdBadge);
    }

    public void setShowAdInfo(boolean showAdInfo) {
        if (adInfoView != null) {
            adInfoView.setShowAdInfo(showAdInfo);
        }
    }

    /**
     * When the option is on, the normal badge and info are hidden, and later setShowAdBadge,
     * setShowAdInfo and touch expansion act on the dark-background copies. When it is off, the
     * fields are left unchanged.
     */
    private void setShowAdBadgeAndInfoWithDarkBg(boolean showAdBadgeAndInfoWithDarkBg) {
        if (showAdBadgeAndInfoWithDarkBg) {
            setShowAdBadge(false);
            setShowAdInfo(false);
            adLabelView = darkBgView.findViewById(R.id.banner_ad_badge_with_dark_bg);
            adInfoView = darkBgView.findViewById(R.id.banner_adInfo_with_dark_bg);
        }
        ViewUtils.setVisibilityGone(darkBgView, showAdBadgeAndInfoWithDarkBg);
    }

    public void setBodyColor(int color) {
        bodyBackground.setColor(color);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        bodyBackground.setCornerRadius(radius);
        updateCornerRadius();
    }

    public void setStroke(int strokeWidth, int strokeColor) {
        bodyBackground.setStroke(strokeWidth, strokeColor);
        // Replaces the previous stroke in the padding instead of adding to it. Padding 10 with old
        // stroke 2 and new stroke 4 becomes 12.
        setPadding(getPaddingLeft() - this.strokeWidth + strokeWidth,
                getPaddingTop() - this.strokeWidth + strokeWidth,
                getPaddingRight() - this.strokeWidth + strokeWidth,
                getPaddingBottom() - this.strokeWidth + strokeWidth);
        this.strokeWidth = strokeWidth;
        updateCornerRadius();
    }

    private void updateCornerRadius() {
        // The inner clip radius sits half the stroke inside the outer corner: radius 16 with
        // stroke 4 gives 14. The negated test also sends NaN to 0.
        float borderRadius = cornerRadius - (strokeWidth / 2.0f);
        if (!(borderRadius >= 0.f)) {
            borderRadius = 0.f;
        }
        if (clipOutlineDrawable == null) {
            clipOutlineDrawable = new GradientDrawable();
        }
        clipOutlineDrawable.setCornerRadius(borderRadius);
        // bodyView is clipped to this rounded outline, so its content does not cover the stroke
        // corners.
        bodyView.setBackground(clipOutlineDrawable);
        bodyView.setClipToOutline(true);
    }

    public AdInfoView getAdInfoView() {
        return adInfoView;
    }

    public void setImpressionListener(AdImpressionListener listener) {
        eventNotifier.setImpressionListener(listener);
    }

    public void setAdClickListener(AdClickListener listener) {
        eventNotifier.setClickListener(listener);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Clears the widened touch area while the info icon is hidden. Otherwise it rebuilds the
        // area once layout has given the icon a size.
        if (adInfoView.getVisibility() != View.VISIBLE) {
            clearTouchDelegate();
        } else {
            expandTouchAreaLater();
        }
    }

    private void clearTouchDelegate() {
        ViewGroup parent = (ViewGroup) adInfoView.getParent();
        if (parent != null && parent.getTouchDelegate() != null) {
            parent.setTouchDelegate(null);
        }
    }

    private void expandTouchAreaLater() {
        // Posting defers the work until after layout, when getHitRect and the icon's size are
        // valid.
        adInfoView.post(() -> expandAdInfoTouchArea(this));
    }

    private void expandTouchArea() {
        // Shorthand for adInfoView
        final AdInfoView v = adInfoView;
        Rect rect = new Rect();
        v.getHitRect(rect);
        // get the smallest dimension of icon
        int translationSpace = Math.min(v.getWidth(), v.getHeight()) / 2;
        rect.left -= translationSpace;
        rect.top -= translationSpace;
        rect.right += translationSpace;
        rect.bottom += translationSpace;
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            // Replaces any touch delegate the parent already had, since a ViewGroup holds only
            // one.
            parent.setTouchDelegate(new TouchDelegate(rect, v));
        }
    }

    private void dismissKeyguardAndRun(Activity a) {
        // The click is recorded in the dismiss callback, and only if an ad is still bound then.
        KeyguardUtil.dismissKeyguard(a, getNewKeyguardDismissListener());
    }

    private KeyguardUtil.DismissCallback getNewKeyguardDismissListener() {
        CommonBannerAdView view = this;
        return () -> view.recordClickIfBound();
    }

    private void recordClickIfBound() {
        if (bannerAd != null) {
            recordClick();
        }
    }

    private void recordClick() {
        // Has no null check; every caller checks bannerAd first.
        bannerAd.setClickEvent(true);
    }

    public class BannerAdClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (bannerAd != null) {
                Context context = getContext();
                // A locked keyguard is only dismissed when the context is an Activity. The
                // notifier is told about the click at once, even if recording the click waits for
                // the dismiss.
                if (context instanceof Activity && KeyguardUtil.isKeyguardLocked(context)) {
                    dismissKeyguardAndRun((Activity) context);
                } else {
                    recordClick();
                }
                eventNotifier.notifyClick();
            }
        }
    }
}
