/*
 * Collapsible app bar that shows one title in an expanded and a collapsed form, cross-fading them
 * as the bar scrolls, and sizes its expanded height from the screen. The constructor inflates the
 * bound layout, starts the bar collapsed and registers an offset listener bound to this view; the
 * static entry points forward offsets to updateTitleAlpha and dispatchStateChange.
 * setExpandableAppBarHeight looks up a height ratio in a table chosen by API level and orientation
 * and keyed by usable height in dp. setOnBackPressedListener wires the back button and, after the
 * first layout, widens its touch area through a MultiTouchDelegate.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.utils.view.MultiTouchDelegate;

import compat.ContextResources;

public class ExpandableAppBarView extends AppBarLayout {
    /**
     * Inflated and attached to this view in the constructor; holds the titles, toolbar layout,
     * back button and voice-over view.
     */
    private final com.samsung.android.mas.databinding.ExpandableAppBarBinding binding;
    /**
     * Null until setOnBackPressedListener creates it; the getBackKeyTouchDelegate accessor returns
     * null before that.
     */
    private MultiTouchDelegate backKeyTouchDelegate;

    /**
     * One row of the ratio table. Rows are scanned in order, so each orientation's rows must
     * ascend by maxHeightDp and end with an unbounded row.
     */
    public class ExpandableAreaRatio {
        /**
         * Inclusive upper bound in dp; a negative value matches any height.
         */
        public final float maxHeightDp;
        /**
         * Compared with Configuration.orientation: 1 is portrait, 2 is landscape.
         */
        public final int orientation;
        public final float ratio;

        public ExpandableAreaRatio(int orientation, float maxHeightDp, float ratio, int marker) {
            this(orientation, maxHeightDp, ratio);
        }

        private ExpandableAreaRatio(int orientation, float maxHeightDp, float ratio) {
            this.orientation = orientation;
            this.maxHeightDp = maxHeightDp;
            this.ratio = ratio;
        }
    }

    /**
     * onExpanded fires only at a scroll fraction of exactly 0 and onCollapsed only at exactly 1;
     * offsets in between report nothing.
     */
    public interface OffsetStateListener {
        void onCollapsed();

        void onExpanded();
    }

    public ExpandableAppBarView(Context context) {
        this(context, null);
    }

    private static void dispatchStateChange(OffsetStateListener offsetStateListener, AppBarLayout appBarLayout, int offset) {
        // If the scroll range is 0, an offset of 0 gives 0/0 = NaN, which matches neither case, so
        // no callback fires.
        float abs = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
        if (abs == 0.0f) {
            offsetStateListener.onExpanded();
        } else if (abs == 1.0f) {
            offsetStateListener.onCollapsed();
        }
    }

    /**
     * Returns the ratio of the first row with the same orientation whose bound covers heightDp, or
     * -1 when no row has that orientation. For example, portrait at 650 dp below API 35 skips 638
     * and matches 664, giving 0.405.
     */
    private float findExpandableAreaRatio(int orientation, float heightDp) {
        for (ExpandableAreaRatio expandableAreaRatio : getExpandableAreaRatioTable()) {
            if (orientation == expandableAreaRatio.orientation) {
                float maxHeightDp = expandableAreaRatio.maxHeightDp;
                if (heightDp <= maxHeightDp) {
                    return expandableAreaRatio.ratio;
                }
                // A negative bound matches any height
                if (Float.compare(maxHeightDp, 0.0f) < 0) {
                    return expandableAreaRatio.ratio;
                }
            }
        }
        return -1.0f;
    }

    private int getSystemDimenPixelSize(String name) {
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize(0) then throws
        // Resources.NotFoundException.
        return getDimenPixelSize(getResources().getIdentifier(name, "dimen", "android"));
    }

    private int getDimenPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    private float pxToDp(float px) {
        // Density is scaled against the 160 dpi baseline; for example, 2400 px at 480 dpi gives
        // 800 dp.
        return px / (getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    private void registerOffsetListener() {
        addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));
    }

    private void removeTopMarginIfNeeded() {
        // On compact screens the toolbar's top margin is zeroed, and the params are set again so
        // that the change takes effect.
        if (DisplayUtils.isCompactScreen(getContext())) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.toolbarLayout.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            this.binding.toolbarLayout.setLayoutParams(marginLayoutParams);
        }
    }

    private void updateTitleAlpha(AppBarLayout appBarLayout, int offset) {
        // Offset is 0 when the bar is fully expanded and grows negative as it collapses, so
        // fraction runs from 0 (expanded) to 1 (collapsed); a zero scroll range counts as
        // collapsed.
        float fraction;
        if (appBarLayout.getTotalScrollRange() == 0) {
            fraction = 1.0f;
        } else {
            fraction = -((float) offset / appBarLayout.getTotalScrollRange());
        }
        // The collapsed title stays hidden for the first half, then fades in; for example, range
        // 200 and offset -150 give fraction 0.75 and alpha 0.5.
        if (fraction < 0.5f) {
            this.binding.collapsedTitle.setAlpha(0.0f);
        } else {
            this.binding.collapsedTitle.setAlpha((fraction - 0.5f) * 2.0f);
        }
        // The expanded title fades out over the first half: fraction 0 gives alpha 1, and 0.25
        // gives 0.5.
        this.binding.expandedTitle.setAlpha(-((fraction - 0.5f) * 2.0f));
    }

    // Entry points used by the offset listener and the layout callback
    public static void onAppBarStateOffsetChanged(OffsetStateListener offsetStateListener, AppBarLayout appBarLayout, int offset) {
        dispatchStateChange(offsetStateListener, appBarLayout, offset);
    }

    public static void onTitleOffsetChanged(ExpandableAppBarView view, AppBarLayout appBarLayout, int offset) {
        view.updateTitleAlpha(appBarLayout, offset);
    }

    public static com.samsung.android.mas.databinding.ExpandableAppBarBinding getBinding(ExpandableAppBarView view) {
        return view.binding;
    }

    public static MultiTouchDelegate getBackKeyTouchDelegate(ExpandableAppBarView view) {
        return view.backKeyTouchDelegate;
    }

    /**
     * Adds the back button's widened hit rect to the given delegate and installs that delegate on
     * the toolbar layout.
     */
    public static void applyBackKeyTouchDelegate(ExpandableAppBarView view, MultiTouchDelegate touchDelegate) {
        view.setupBackKeyTouchDelegate(touchDelegate);
    }

    public ExpandableAppBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void setExpandableAppBarHeight(Activity activity) {
        // Compact screens keep whatever height the layout already has.
        if (DisplayUtils.isCompactScreen(getContext())) {
            return;
        }
        int systemDimenPixelSize = getSystemDimenPixelSize("status_bar_height");
        int systemDimenPixelSize2 = getSystemDimenPixelSize("navigation_bar_height");
        int screenHeight = getScreenHeight(activity);
        int dimenPixelSize = getDimenPixelSize(R.dimen.mas_action_bar_height);
        // Usable height is the screen minus the status and navigation bars; a missing system dimen
        // makes the lookup throw.
        float availableHeight = screenHeight - (systemDimenPixelSize + systemDimenPixelSize2);
        float ratio = findExpandableAreaRatio(getResources().getConfiguration().orientation, pxToDp(availableHeight));
        if (ratio >= 0.0f) {
            // The result never drops below the action bar height, so 0 ratios and a -1 lookup both
            // leave the action bar height. For example, 2124 px usable at 420 dpi is about 809 dp;
            // portrait on API 35+ then matches the 959 row, and 0.38 gives 807 px.
            dimenPixelSize = Math.max(Math.round(availableHeight * ratio), dimenPixelSize);
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = dimenPixelSize;
        setLayoutParams(layoutParams);
    }

    private void setupBackKeyTouchDelegate(MultiTouchDelegate touchDelegate) {
        Rect rect = new Rect();
        // The hit rect is only valid after layout, which is why this runs from a layout callback
        // rather than at setup time.
        this.binding.backButton.getHitRect(rect);
        rect.left -= getDimenPixelSize(R.dimen.mas_action_bar_back_key_margin_start);
        rect.right += getDimenPixelSize(R.dimen.mas_action_bar_back_key_margin_end);
        touchDelegate.addDelegate(rect, this.binding.backButton);
        this.binding.toolbarLayout.setTouchDelegate(touchDelegate);
    }

    public void setAppBarTitle(String str) {
        this.binding.expandedTitle.setText(str);
        this.binding.collapsedTitle.setText(str);
    }

    public void setNavigateUpTooltip() {
        this.binding.backButton.setTooltipText(getResources().getString(R.string.navigate_up));
    }

    public void setOnAppBarStateListener(OffsetStateListener offsetStateListener) {
        addOnOffsetChangedListener(new AppBarOffsetListener(offsetStateListener, 1));
    }

    public void setOnBackPressedListener(View.OnClickListener onClickListener) {
        // Each call replaces the delegate. The layout listener removes itself after its first run,
        // so the back button's rect is added once per call.
        this.backKeyTouchDelegate = new MultiTouchDelegate(this.binding.toolbarLayout);
        this.binding.backButton.setOnClickListener(onClickListener);
        this.binding.toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ExpandableAppBarView expandableAppBarView = ExpandableAppBarView.this;
                expandableAppBarView.setupBackKeyTouchDelegate(expandableAppBarView.backKeyTouchDelegate);
                ExpandableAppBarView.this.binding.toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setVoiceOverText(String str) {
        this.binding.voiceOverView.setContentDescription(str);
    }

    public ExpandableAppBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The binding is attached to this view, so its children live inside the app bar.
        this.binding = com.samsung.android.mas.databinding.ExpandableAppBarBinding.inflate(LayoutInflater.from(context), this, true);
        setBackground(ContextResources.getDrawable(context, R.color.mas_action_bar_background_color));
        // Zero elevation together with a null state list animator keeps AppBarLayout from applying
        // its elevation shadow.
        setElevation(0.0f);
        setStateListAnimator(null);
        // The bar starts collapsed; the later offset callbacks set the title alphas from that
        // state.
        setExpanded(false);
        removeTopMarginIfNeeded();
        registerOffsetListener();
    }

    private com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio[] getExpandableAreaRatioTable() {
        // Two tables, for below API 35 and for 35 and up, each with portrait (1) and landscape (2)
        // rows. 0 ratios cover short screens, and a final -1 bound per orientation catches all
        // taller ones.
        if (Build.VERSION.SDK_INT < 35) {
            return new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio[]{new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, 638.0f, 0.0f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, 664.0f, 0.405f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, 959.0f, 0.39f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, -1.0f, 0.25f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 579.0f, 0.0f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 599.0f, 0.44f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 639.0f, 0.42f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 699.0f, 0.4f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 709.0f, 0.38f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 749.0f, 0.36f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 799.0f, 0.34f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 1079.0f, 0.32f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, -1.0f, 0.25f)};
        }
        return new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio[]{new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, 638.0f, 0.0f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, 695.0f, 0.48f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, 779.0f, 0.43f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, 959.0f, 0.38f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(1, -1.0f, 0.305f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 579.0f, 0.0f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 639.0f, 0.51f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 669.0f, 0.475f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 709.0f, 0.45f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 749.0f, 0.425f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 799.0f, 0.4f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, 1079.0f, 0.37f), new com.samsung.android.mas.internal.cmpui.ExpandableAppBarView.ExpandableAreaRatio(2, -1.0f, 0.27f)};
    }

    private int getScreenHeight(Activity activity) {
        // From API 35 the current window's bounds are used, which can be smaller than the display
        // in multi-window; older versions read the full display's real metrics.
        if (Build.VERSION.SDK_INT >= 35) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds().height();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
