/*
 * Shows the ad-information icon and opens an AdInfoPopupMenu when the view is tapped. The
 * constructor inflates the icon layout into this frame, applies the styled tint attribute and
 * makes the view its own click listener. Visibility combines two inputs: the caller's show flag
 * and the ad's own hide request. Either one hides the view. A tap notifies the click listener
 * through a posted task, then builds a fresh popup anchored on the tapped view. The popup is given
 * the current menu and dismiss listeners.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.AdInfo;
import com.samsung.android.mas.databinding.AdInfoLayoutBinding;
import com.samsung.android.mas.utils.MasLogger;

import androidx.appcompat.widget.PopupMenu;

public class AdInfoView extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "AdInfoView";

    private final AdInfoLayoutBinding binding;
    private AdInfo adInfo;
    private AdInfoPopupMenu popupMenu;

    private AdInfoClickListener clickListener;
    private AdInfoMenuListener menuListener;
    private AdInfoMenuDismissListener dismissListener;

    /**
     * Caller-side hide flag, kept apart from the ad's own hide request so that both can be
     * combined.
     */
    private boolean adInfoHidden = false;

    public AdInfoView(Context context) {
        this(context, null);
    }

    public AdInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AdInfoLayoutBinding.inflate(LayoutInflater.from(context), this);
        applyStyledAttributes(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    private void applyStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources.Theme theme = context.getTheme();
        // The TypedArray is recycled in finally, so it is returned even if reading the colour
        // throws.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.AdInfoView, defStyleAttr, 0);
        int tint = 0;
        try {
            // Without a tint attribute the colour is 0, and setTint still applies that 0 as the
            // colour filter.
            tint = typedArray.getColor(R.styleable.AdInfoView_tint, 0);
        } finally {
            typedArray.recycle();
        }
        setTint(tint);

    }

    public void setAdInfoClickListener(AdInfoClickListener listener) {
        this.clickListener = listener;
    }

    public void setAdInfoMenuListener(AdInfoMenuListener listener) {
        this.menuListener = listener;
    }

    public void setAdInfoMenuDismissListener(AdInfoMenuDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void dispatchAdInfoClick() {
        if (clickListener != null) {
            clickListener.onAdInfoClicked();
        }
    }

    /**
     * Hidden views use GONE, so they take no layout space. Example: setShowAdInfo(true) while
     * adInfo.shouldHideAdInfo() is true still gives GONE.
     */
    private void updateVisibility(boolean shouldHide) {
        if (shouldHide || adInfoHidden) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    public void setShowAdInfo(boolean shouldShow) {
        this.adInfoHidden = !shouldShow;
        // With no ad set yet, only the caller's flag decides.
        updateVisibility(this.adInfo != null && this.adInfo.shouldHideAdInfo());
    }

    public void setAdInfoResourceId(int resId) {
        binding.adInfoView.setImageResource(resId);
    }

    public void setTint(int color) {
        binding.adInfoView.setColorFilter(color);
    }

    /**
     * Needs a non-null ad, because shouldHideAdInfo is called on it directly.
     */
    public void setAdType(AdInfo adInfo) {
        this.adInfo = adInfo;
        updateVisibility(adInfo.shouldHideAdInfo());
    }

    public void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    @Override
    public final void onClick(View v) {

        // Posted before the null check, so the click listener is told about taps even when no ad
        // is set.
        postAdInfoClick();

        if (adInfo == null) {
            MasLogger.logDebug(TAG, "mAd is null");
            return;
        }

        // A new popup object is made on each tap, and the field keeps only the latest one for
        // dismissPopupMenu.
        popupMenu = new AdInfoPopupMenu();
        // Context, ad and anchor are all non-null here, so createPopupMenu returns a menu rather
        // than null.
        PopupMenu p = popupMenu.createPopupMenu(getContext(), adInfo, v);
        // Listeners are copied at tap time, so later setter calls do not reach a menu that is
        // already open.
        popupMenu.setAdInfoMenuListener(menuListener);
        popupMenu.setAdInfoMenuDismissListener(dismissListener);
        p.show();
    }

    private void postAdInfoClick() {
        if (clickListener == null) {
            return;
        }
        // Runs after onClick returns, so the listener fires after the popup has been shown.
        post(() -> dispatchAdInfoClick());
    }

    /**
     * Hears a tap on the ad information icon (the menu then opens).
     */
    public interface AdInfoClickListener {
        void onAdInfoClicked();
    }
}
