/*
 * A collapsing app bar whose inflated binding holds a large collapsing title, a small toolbar
 * title, a back container and the toolbar. The constructor leaves it flat and collapsed and
 * registers an offset listener that cross-fades the two titles as the bar scrolls. Callers size
 * the expanded height with setExpandableAppBarHeight, which picks a share of usable screen height
 * from a table chosen by API level and orientation. They wire back navigation with
 * setOnBackPressedListener, which widens the back button's touch area after the first layout, and
 * may subscribe to fully expanded and collapsed states. When the app's SESL resource flag is set,
 * the toolbar's top margin is zeroed and height sizing is skipped.
 */
package com.samsung.android.mas.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.ExpandableAppBarBinding;
import com.samsung.android.mas.internal.utils.view.MultiTouchDelegate;
import com.samsung.android.mas.utils.MasLogger;

public class ExpandableAppBarView extends AppBarLayout {

    /**
     * One row of the ratio lookup. maxWidthDp is an inclusive upper bound on the dp value being
     * matched, and a negative value marks the catch-all row for its orientation. ratio is the
     * share of usable screen height the bar takes, and a ratio of 0 leaves the bar at its minimum
     * height.
     */
    public static class ExpandableAreaRatio {
        public final int orientation;
        public final float maxWidthDp;
        public final float ratio;

        private ExpandableAreaRatio(int orientation, float maxWidthDp, float ratio) {
            this.orientation = orientation;
            this.maxWidthDp = maxWidthDp;
            this.ratio = ratio;
        }
    }

    public interface AppBarStateListener {
        void onExpanded();
        void onCollapsed();
    }

    private final ExpandableAppBarBinding binding;
    /**
     * Created by setOnBackPressedListener, so getBackKeyDelegate returns null until that method
     * has been called.
     */
    private MultiTouchDelegate backKeyDelegate;

    public ExpandableAppBarView(Context context) {
        this(context, null);
    }

    public ExpandableAppBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableAppBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's views are already children of this bar
        // when the setup calls below use them.
        binding = ExpandableAppBarBinding.inflate(LayoutInflater.from(context), this, true);
        setBackground(context.getDrawable(R.color.mas_basic_app_bar_color));
        setElevation(0f);
        // Clearing the state list animator keeps any animator from changing the zero elevation set
        // just above.
        setStateListAnimator(null);
        setExpanded(false);
        resetTopMarginIfSesl();
        addOffsetListener();
        setupAccessibilityDelegate();
        disableFloatingToolbar();
    }

    private void setupAccessibilityDelegate() {
        // Only the class name is overridden, so screen readers announce the back container as a
        // button while the rest of the node info keeps its defaults.
        binding.toolbarBackContainer.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
    }

    /**
     * These static helpers forward to private members and fields so that the offset-listener
     * lambdas and other classes in the package can reach them.
     */
    public static void applyScrollAlpha(ExpandableAppBarView view, AppBarLayout abl, int verticalOffset) {
        view.updateScrollAlpha(abl, verticalOffset);
    }

    public static void forwardAppBarState(AppBarStateListener stateListener, AppBarLayout abl, int verticalOffset) {
        dispatchAppBarState(stateListener, abl, verticalOffset);
    }

    public static ExpandableAppBarBinding getBinding(ExpandableAppBarView view) {
        return view.binding;
    }

    public static MultiTouchDelegate getBackKeyDelegate(ExpandableAppBarView view) {
        return view.backKeyDelegate;
    }

    public static void installBackKeyDelegate(ExpandableAppBarView view, MultiTouchDelegate adTouchDelegate) {
        view.setupBackKeyDelegate(adTouchDelegate);
    }

    /**
     * findExpandableRatio takes the first matching row. Within each orientation the rows must
     * therefore stay in ascending maxWidthDp order with the -1 catch-all last. API 35 and later
     * use different breakpoints and ratios.
     */
    private ExpandableAreaRatio[] getExpandableAreaRatioTable() {
        if (Build.VERSION.SDK_INT >= 35) {
            return new ExpandableAreaRatio[] {
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, 638, 0f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, 695, 0.48f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, 779, 0.43f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, 959, 0.38f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, -1, 0.305f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 579, 0f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 639, 0.51f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 669, 0.475f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 709, 0.45f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 749, 0.425f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 799, 0.4f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 1079, 0.37f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, -1, 0.27f)
            };
        } else {
            return new ExpandableAreaRatio[] {
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, 638, 0f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, 664, 0.405f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, 959, 0.39f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_PORTRAIT, -1, 0.25f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 579, 0f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 599, 0.44f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 639, 0.42f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 699, 0.4f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 709, 0.38f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 749, 0.36f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 799, 0.34f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, 1079, 0.32f),
                    new ExpandableAreaRatio(Configuration.ORIENTATION_LANDSCAPE, -1, 0.25f)
            };
        }
    }

    /**
     * ratio runs from 0 when fully expanded to 1 when fully collapsed, since the offset goes from
     * 0 down to minus the scroll range. A range of 0 is treated as collapsed. With offset -75 and
     * range 100, ratio is 0.75 and the toolbar title's alpha becomes 0.5.
     */
    private void updateScrollAlpha(AppBarLayout abl, int verticalOffset) {
        float ratio = abl.getTotalScrollRange() == 0
                ? 1f
                : -((float) verticalOffset / abl.getTotalScrollRange());

        if (ratio < 0.5f) {
            binding.toolbarTitle.setAlpha(0f);
        } else {
            binding.toolbarTitle.setAlpha((ratio - 0.5f) * 2f);
        }
        // This computes 1 - 2*ratio: 1 when expanded, 0 at the halfway point, and below zero past
        // it, so the large title fades out over the first half of the scroll.
        binding.collapsingTitle.setAlpha(-(ratio - 0.5f) * 2f);
    }

    /**
     * With API 35 or later, portrait and a value of 700 dp, the rows for 638 and 695 fail and the
     * 779 row matches, returning 0.43. It returns -1 when no row has the given orientation.
     */
    private float findExpandableRatio(int orientation, float widthDp) {
        for (ExpandableAreaRatio item : getExpandableAreaRatioTable()) {
            if (orientation == item.orientation && (widthDp <= item.maxWidthDp || item.maxWidthDp < 0)) {
                return item.ratio;
            }
        }
        return -1f;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
     * Resources.NotFoundException.
     */
    private int getSystemDimenPixelSize(String resourceName) {
        Resources systemResources = getResources();
        int resourceId = systemResources.getIdentifier(resourceName, "dimen", "android");
        return getDimenPixelSize(resourceId);
    }

    /**
     * From API 35 this is the height of the current window bounds; earlier levels read the full
     * real display metrics.
     */
    private int getScreenHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= 35) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds().height();
        } else {
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            return metrics.heightPixels;
        }
    }

    /**
     * Density is densityDpi / 160. At 480 dpi that is 3.0, so 1200 px becomes 400 dp.
     */
    private float pxToDp(float px) {
        float displayDensity = getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return px / displayDensity;
    }

    private int getDimenPixelSize(int resourceId) {
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * The back container's hit rect is widened left by the start-margin dimension and right by the
     * end-margin dimension, with its height unchanged, and is then installed as the toolbar's
     * touch delegate. It must run after layout, or the hit rect is still empty.
     */
    private void setupBackKeyDelegate(MultiTouchDelegate adTouchDelegate) {
        Rect delegateArea = new Rect();
        binding.toolbarBackContainer.getHitRect(delegateArea);
        delegateArea.left -= getDimenPixelSize(R.dimen.mas_action_bar_back_key_margin_start);
        delegateArea.right += getDimenPixelSize(R.dimen.mas_action_bar_back_key_margin_end);
        adTouchDelegate.addDelegate(delegateArea, binding.toolbarBackContainer);
        binding.toolbar.setTouchDelegate(adTouchDelegate);
    }

    /**
     * Only the exact ends fire: a ratio of 0 fires onExpanded, 1 fires onCollapsed, and offsets in
     * between fire nothing. A scroll range of 0 makes the float division NaN or infinite, so
     * neither callback runs.
     */
    private static void dispatchAppBarState(AppBarStateListener stateListener, AppBarLayout abl, int verticalOffset) {
        float absRatio = (float) Math.abs(verticalOffset) / abl.getTotalScrollRange();
        if (absRatio == 0f) {
            stateListener.onExpanded();
        } else if (absRatio == 1f) {
            stateListener.onCollapsed();
        }
    }

    private boolean isUsingSeslApp(Context context) {
        return context.getResources().getBoolean(R.bool.mas_isSeslUsingApp);
    }

    private void addOffsetListener() {
        addOnOffsetChangedListener((abl, offset) -> applyScrollAlpha(this, abl, offset));
    }

    /**
     * The cast requires the toolbar's params to be MarginLayoutParams. Setting them again is what
     * makes the zeroed margin take effect on the next layout.
     */
    private void resetTopMarginIfSesl() {
        if (isUsingSeslApp(getContext())) {
            MarginLayoutParams marginParams = (MarginLayoutParams) binding.toolbar.getLayoutParams();
            marginParams.topMargin = 0;
            binding.toolbar.setLayoutParams(marginParams);
        }
    }

    private void disableFloatingToolbar() {
        try {
            java.lang.reflect.Method setUseFloatingToolbar = AppBarLayout.class.getMethod(
                    "setUseFloatingToolbar", boolean.class);
            setUseFloatingToolbar.invoke(this, false);
            MasLogger.logDebug("ExpandableAppBarView", "Successfully invoked setUseFloatingToolbar(false)");
        } catch (NoSuchMethodException e) {
            MasLogger.logDebug("ExpandableAppBarView", "setUseFloatingToolbar method not found (likely older sesl version). Skipping.");
        } catch (Exception e) {
            MasLogger.logDebug("ExpandableAppBarView", "Failed to invoke setUseFloatingToolbar(false)");
        }
    }

    public void setNavigateUpTooltip() {
        String navigateUpDesc = getResources().getString(R.string.navigate_up);
        binding.toolbarBackContainer.setTooltipText(navigateUpDesc);
    }

    /**
     * Both titles get the same text, so the cross-fade in updateScrollAlpha swaps between matching
     * labels.
     */
    public void setAppBarTitle(String title) {
        binding.collapsingTitle.setText(title);
        binding.toolbarTitle.setText(title);
    }

    /**
     * Trace: a 2400 px screen minus a 100 px status bar and a 140 px navigation bar leaves 2160
     * px. At 480 dpi that is 720 dp. On API 35 in portrait the 779 row gives 0.43, and round(0.43
     * * 2160) = 929 px, unless the minimum is larger.
     */
    public void setExpandableAppBarHeight(Activity activity) {
        if (isUsingSeslApp(getContext())) {
            return;
        }
        int screenHeight = getScreenHeight(activity) -
                (getSystemDimenPixelSize("status_bar_height") +
                        getSystemDimenPixelSize("navigation_bar_height"));
        int minAppBarHeight = getDimenPixelSize(R.dimen.mas_action_bar_height);
        // The usable height, converted to dp, is the value matched against the rows' maxWidthDp.
        float screenWidthDp = pxToDp(screenHeight);
        float appBarExpandableRatio = findExpandableRatio(
                getResources().getConfiguration().orientation,
                screenWidthDp
        );
        // A -1 ratio (no matching row) falls back to the minimum, and Math.max keeps small ratios,
        // including 0, from going below it.
        int appBarHeight = appBarExpandableRatio >= 0
                ? Math.max(Math.round(appBarExpandableRatio * screenHeight), minAppBarHeight)
                : minAppBarHeight;
        // getLayoutParams must already be non-null, so the bar needs a parent or assigned params
        // before this runs.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = appBarHeight;
        setLayoutParams(params);
    }

    /**
     * Each call adds another listener and none are removed, so earlier listeners keep firing as
     * well.
     */
    public void setOnAppBarStateListener(AppBarStateListener stateListener) {
        AppBarLayout.OnOffsetChangedListener listener = (abl, offset) -> forwardAppBarState(stateListener, abl, offset);
        addOnOffsetChangedListener(listener);
    }

    /**
     * Each call creates a fresh delegate in the field. The one-shot layout listener waits until
     * the toolbar is measured before computing the back area, then unregisters itself so it runs
     * once.
     */
    public void setOnBackPressedListener(OnClickListener listener) {
        backKeyDelegate = new MultiTouchDelegate(binding.toolbar);
        binding.toolbarBackContainer.setOnClickListener(listener);
        binding.toolbar.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        setupBackKeyDelegate(backKeyDelegate);
                        binding.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }
}
