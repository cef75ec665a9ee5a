package com.samsung.android.game.gamehome.mobile.ui.discovery;

import android.app.Activity;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.common.utility.WindowUtil;
import com.samsung.android.game.gamehome.R;

/**
 * Pads its toolbar and container for system insets. It also takes over downward drags that begin
 * while the list's first item is fully visible.
 */
public class DiscoveryView extends ConstraintLayout {

    @BindView(R.id.discovery_scene_container)
    View mContainer;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar_container)
    ViewGroup mToolbarContainer;

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    private float mDownY;
    private final float touchSlop;
    private boolean isCaptureTouchInHeader;
    private boolean wasSentCancelToChildren;

    public DiscoveryView(Context context) {
        this(context, null);
    }

    public DiscoveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop in pixels for this density. A drag must exceed it before the header captures
        // the gesture.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The @BindView fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The rotation is read on every insets pass so that padding follows the current
        // orientation.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        initNavigationBarView(rotation, insets);
        return super.onApplyWindowInsets(insets);
    }

    /**
     * Set padding of container and toolbar in popup mode.
     */
    private void setViewPaddingInPopupMode(DisplayCutout cutout, int insetTop,
        boolean isPie) {
        mToolbarContainer.setPadding(0, insetTop, 0, 0);
        if (isPie && cutout != null) {
            mContainer.setPadding(cutout.getSafeInsetLeft(), 0, cutout.getSafeInsetRight(), 0);
        } else {
            mContainer.setPadding(0, 0, 0, 0);
        }
    }

    private int getSafeInsetTop(DisplayCutout cutout, WindowInsets insets, boolean isPie) {
        int insetTop = insets.getSystemWindowInsetTop();
        int displayCutoutInsetTop = isPie && (cutout != null) ? cutout.getSafeInsetTop() : 0;
        // The system window top inset wins. The cutout's safe top is used only when that inset is
        // 0 and the platform is Pie or later.
        insetTop = insetTop > 0 ? insetTop : displayCutoutInsetTop;

        return insetTop;
    }

    public void initNavigationBarView(int rotation, WindowInsets insets) {
        if (insets != null) {
            DisplayCutout cutout = null;
            boolean isPie = PlatformUtil.overPie();

            if (isPie) {
                cutout = insets.getDisplayCutout();
            }

            int insetTop = getSafeInsetTop(cutout, insets, isPie);
            // The context must be an Activity, or this cast throws. Null insets leave the padding
            // untouched.
            if (WindowUtil.isMultiWindowMode((Activity) getContext())) {
                setViewPaddingInPopupMode(cutout, insetTop, isPie);
            } else {
                // In full-screen the toolbar is padded by the status bar height regardless of the
                // insets.
                mToolbarContainer.setPadding(0, ResourceUtil.getStatusBarHeight(this), 0, 0);
                int insetBottom = 0, insetLeft = 0, insetRight = 0;
                int paddingBottom = 0, paddingLeft = 0, paddingRight = 0, paddingTop = 0;

                // Cutout padding applies only at 90 and 270 degrees. Portrait gets none here.
                if (cutout != null) { // cutout padding in landscape
                    if (rotation == Surface.ROTATION_90) {
                        paddingLeft = cutout.getSafeInsetLeft();
                        paddingTop = cutout.getSafeInsetTop();
                        paddingRight = cutout.getSafeInsetRight();
                        paddingBottom = cutout.getSafeInsetBottom();
                    } else if (rotation == Surface.ROTATION_270) {
                        paddingLeft = cutout.getSafeInsetLeft();
                        paddingTop = cutout.getSafeInsetTop();
                        paddingRight = cutout.getSafeInsetRight();
                        paddingBottom = cutout.getSafeInsetBottom();
                    }
                }

                int navigationBarHeight = ResourceUtil.getNavigationBarHeight(this);

                // In portrait the navigation bar height goes to the bottom. In landscape it goes
                // to the side when app and real heights match, otherwise to the bottom. Example:
                // at 90 degrees with a 126px bar and matching heights, right padding grows by 126.
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    insetBottom = navigationBarHeight;
                    paddingBottom = paddingBottom + insetBottom;
                } else if (rotation == Surface.ROTATION_90) {
                    insetRight = navigationBarHeight;
                    if (DeviceUtil.isAppAndRealMetricsHeightSame(getContext())) {
                        paddingRight = paddingRight + insetRight;
                    } else {
                        paddingBottom = paddingBottom + insetRight;
                    }
                } else if (rotation == Surface.ROTATION_270) {
                    insetLeft = navigationBarHeight;
                    if (DeviceUtil.isAppAndRealMetricsHeightSame(getContext())) {
                        paddingLeft = paddingLeft + insetLeft;
                    } else {
                        paddingBottom = paddingBottom + insetLeft;
                    }
                }
                mContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a downward header drag is captured, children never see the event and it is
        // reported as unhandled.
        if (needProccessContinious(ev)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean needProccessContinious(MotionEvent ev) {
        int action = ev.getAction();
        // The list's layout manager must be a LinearLayoutManager, or this cast throws.
        LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int scrollOffset = llm.findFirstCompletelyVisibleItemPosition();
        // Raw screen coordinates keep the distance independent of this view's own translation
        // during the transition.
        float downY = ev.getRawY();
        // Capture can start only on a down event while item 0 is fully visible. Up and cancel
        // events clear the state and then go through normal dispatch.
        if (action == MotionEvent.ACTION_DOWN && scrollOffset == 0) {
            mDownY = downY;
            isCaptureTouchInHeader = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isCaptureTouchInHeader = false;
            wasSentCancelToChildren = false;
        }
        // Triggers only once the finger has moved downward by more than the slop.
        if (isCaptureTouchInHeader && Math.abs(downY - mDownY) > touchSlop && mDownY < downY) {
            if (!wasSentCancelToChildren) {
                // Children get a single cancel on a copy of the event, so the original stays
                // intact. The copy is recycled after dispatch.
                MotionEvent motionEvent = MotionEvent.obtain(ev);
                motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(motionEvent);
                wasSentCancelToChildren = true;
                motionEvent.recycle();
            }
        } else {
            return false;
        }
        return true;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public View getContainer() {
        return mContainer;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }
}
