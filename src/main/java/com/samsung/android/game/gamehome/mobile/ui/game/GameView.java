/*
 * The main game screen's root layout, which pads itself for status bar, navigation bar, system and
 * cutout insets and decides which vertical drags it keeps from its children. onApplyWindowInsets
 * records insets, merges system and cutout values into safe insets, then calls checkViewPadding,
 * which adds bar heights by rotation and window mode. dispatchTouchEvent lets the scroll view
 * handle a drag first; once content is scrolled to the bottom and an upward, mostly vertical move
 * passes the touch slop, it sends a cancel to the children and swallows the gesture until up or
 * cancel. It also exposes its bound child views, an empty-scene toggle and a size-change callback.
 */
package com.samsung.android.game.gamehome.mobile.ui.game;

import android.app.Activity;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.common.utility.WindowUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.RotationController;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.EditGuideLayout;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.GameTrayPager;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.IGameSceneView;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

public class GameView extends ConstraintLayout implements IGameSceneView {
    /**
     * Set once a drag is taken from the children; from then until ACTION_UP or ACTION_CANCEL every
     * event is swallowed, and the flag is cleared on that final event.
     */
    private boolean isCapturedTouch;
    /**
     * Compared against Math.atan of the drag slope, so it is an angle in radians above which a
     * move counts as vertical.
     */
    private static final float TOUCH_ANGLE = 1.04f;
    /**
     * Holds the squared touch slop so it can be compared with a squared distance without a square
     * root.
     */
    private final float ID_DELTA_LENGTH_TRESHOLD;

    @BindView(R.id.no_installed_game_scene) ViewGroup mNoInstalledGame;
    @BindView(R.id.main_scroll_view) ScrollView mScrollView;
    @BindView(R.id.bottom_panel) View mBottomPanel;
    @BindView(R.id.game_tray_pager) GameTrayPager mGameTrayPager;
    @BindView(R.id.game_tray_page_indicator) CircleIndicator mCircleIndicator;

    @BindView(R.id.discovery_button) View mDiscovery;
    @BindView(R.id.discovery_button_cn) View mDiscoveryCn;
    @BindView(R.id.tool_bar) Toolbar mToolbar;

    @BindView(R.id.pluses_grid) EditGuideLayout mPlusesGridLayout;
    @BindView(R.id.toggle_button_start) View mToggleButtonStart;
    @BindView(R.id.toggle_button_end) View mToggleButtonEnd;

    @BindView(R.id.no_installed_game_text) TextView mNoInstalled;
    @BindView(R.id.arrow_up) LottieAnimationView mArrowUp;

    private View.OnTouchListener mOnTouchEventListener;
    private EmptySceneHelper mEmptySceneHelper;
    /**
     * When false, the gesture logic is skipped and every event goes straight to the children.
     */
    private boolean processTouchAllow = true;

    /**
     * Each safe inset side is the system inset when positive, otherwise the cutout inset; it is
     * the base added to every padding side.
     */
    private int mSafeInsetLeft = 0;
    private int mSafeInsetTop = 0;
    private int mSafeInsetRight = 0;
    private int mSafeInsetBottom = 0;

    private int mSystemInsetLeft = 0;
    private int mSystemInsetTop = 0;
    private int mSystemInsetRight = 0;
    private int mSystemInsetBottom = 0;

    /**
     * Refreshed only on platforms above Pie; elsewhere these stay zero.
     */
    private int mCutoutInsetLeft = 0;
    private int mCutoutInsetTop = 0;
    private int mCutoutInsetRight = 0;
    private int mCutoutInsetBottom = 0;

    private ISizeChangeListener mSizeChangeListener;

    public GameView(Context context) {
        super(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // For example a scaled touch slop of 8 pixels gives 64, so a drag must move more than 8
        // pixels from the down point before it can be captured.
        ID_DELTA_LENGTH_TRESHOLD = vc.getScaledTouchSlop() * vc.getScaledTouchSlop();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        ID_DELTA_LENGTH_TRESHOLD = vc.getScaledTouchSlop() * vc.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        // The arrow animation starts 1500 ms after inflation, and only if the arrow is still
        // visible by then, for instance not hidden by switchView.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if((mArrowUp != null) && (mArrowUp.getVisibility() == View.VISIBLE)) {
                    mArrowUp.setAnimation("icon_motionup.json");
                    mArrowUp.playAnimation();
                }
            }
        }, 1500);

        mEmptySceneHelper = new EmptySceneHelper(mNoInstalledGame);
        // Called before any insets arrive, so the padding uses zero safe insets and plain bar
        // heights until onApplyWindowInsets recomputes it.
        checkViewPadding(RotationController.getRotation());
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        mSystemInsetLeft = windowInsets.getSystemWindowInsetLeft();
        mSystemInsetTop = windowInsets.getSystemWindowInsetTop();
        mSystemInsetRight = windowInsets.getSystemWindowInsetRight();
        mSystemInsetBottom = windowInsets.getSystemWindowInsetBottom();

        // A null cutout zeroes the values, so a cutout that has gone away leaves no stale padding.
        if (PlatformUtil.overPie()) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                mCutoutInsetLeft = displayCutout.getSafeInsetLeft();
                mCutoutInsetTop = displayCutout.getSafeInsetTop();
                mCutoutInsetRight = displayCutout.getSafeInsetRight();
                mCutoutInsetBottom = displayCutout.getSafeInsetBottom();
            } else {
                mCutoutInsetLeft = 0;
                mCutoutInsetTop = 0;
                mCutoutInsetRight = 0;
                mCutoutInsetBottom = 0;
            }
        }

        // The system inset wins when positive; for example system top 0 and cutout top 80 give a
        // safe top of 80, while system top 60 gives 60 whatever the cutout is.
        mSafeInsetLeft = (mSystemInsetLeft > 0) ? mSystemInsetLeft : mCutoutInsetLeft;
        mSafeInsetTop = (mSystemInsetTop > 0) ? mSystemInsetTop : mCutoutInsetTop;
        mSafeInsetRight = (mSystemInsetRight > 0) ? mSystemInsetRight : mCutoutInsetRight;
        mSafeInsetBottom = (mSystemInsetBottom > 0) ? mSystemInsetBottom : mCutoutInsetBottom;

        // Padding is redone on each inset change, because the safe insets feed every branch of
        // checkViewPadding.
        checkViewPadding(RotationController.getRotation());

        return super.onApplyWindowInsets(windowInsets);
    }

    /**
     * Adds status and navigation bar space to the safe insets by rotation; getContext() must be an
     * Activity, since it is cast for the multi-window check.
     */
    public void checkViewPadding(int rotation) {
        Context context = getContext();
        DisplayMetrics deviceMetrics = DeviceUtil.getRealMetrics(getContext());
        DisplayMetrics appMetrics = DeviceUtil.getAppMetrics(getContext());

        int navigationBarHeight;
        int statusBarHeight = 0;

        // The navigation bar adds space only when it is a soft bar and the window is not in
        // multi-window mode; a hardware-key device adds 0.
        if (DeviceUtil.hasSoftNavigationBar(getContext()) && !WindowUtil.isMultiWindowMode((Activity)getContext())) {
            navigationBarHeight = ResourceUtil.getNavigationBarHeight(this);
        } else {
            navigationBarHeight = 0;
        }

        // The status bar height is added only when no safe top inset exists, so the top is not
        // counted twice when an inset already covers it.
        if (mSafeInsetTop == 0) {
            statusBarHeight = ResourceUtil.getStatusBarHeight(context);
        }

        // In multi-window mode only the safe insets remain as padding.
        if (WindowUtil.isMultiWindowMode((Activity)context)) {
            setPaddingWithInset(0, 0, 0, 0);
        } else if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180)) {
            setPaddingWithInset(0, statusBarHeight, 0, navigationBarHeight);
        } else if (rotation == Surface.ROTATION_90) {
            // Equal real and app heights mean the navigation bar takes no height, so in this
            // rotation it sits on the right and pads that side instead.
            if (deviceMetrics.heightPixels == appMetrics.heightPixels) { // navigation bar in right side
                setPaddingWithInset(0, statusBarHeight, navigationBarHeight, 0);
            } else {
                setPaddingWithInset(0, statusBarHeight, 0, navigationBarHeight);
            }
        } else if (rotation == Surface.ROTATION_270) {
            // Same height test as the 90-degree case, but here a side navigation bar pads the left
            // edge.
            if (deviceMetrics.heightPixels == appMetrics.heightPixels) { // navigation bar in left side
                setPaddingWithInset(navigationBarHeight, statusBarHeight, 0, 0);
            } else {
                setPaddingWithInset(0, statusBarHeight, 0, navigationBarHeight);
            }
        }
    }

    /**
     * Every padding call goes through here, so the safe insets are always included under the extra
     * bar space.
     */
    private void setPaddingWithInset(int left, int top, int right, int bottom) {
        setPadding(mSafeInsetLeft + left, mSafeInsetTop + top, mSafeInsetRight + right, mSafeInsetBottom + bottom);
    }

    public View getDiscovery() {
        return mDiscovery;
    }

    public View getDiscoveryCn() {
        return mDiscoveryCn;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public GameTrayPager getGameTrayPager() {
        return mGameTrayPager;
    }

    @Override
    public CircleIndicator getCircleIndicator() {
        return mCircleIndicator;
    }

    @Override
    public void setTouchEventListener(View.OnTouchListener touchEventListener) {
        mOnTouchEventListener = touchEventListener;
    }

    @Override
    public EditGuideLayout getEditGuideLayout() { return mPlusesGridLayout; }

    @Override
    public View getToggleButtonStart() { return mToggleButtonStart; }

    @Override
    public View getToggleButtonEnd() { return mToggleButtonEnd; }

    public View getBottomPanel() { return mBottomPanel; }

    public TextView getNoInstalled() { return mNoInstalled; }

    /**
     * With isChina true the alternative discovery button is shown and both the default button and
     * the arrow are hidden; false shows the opposite set.
     */
    public void switchView(boolean isChina) {
        mDiscovery.setVisibility(isChina ? View.GONE : View.VISIBLE);
        mArrowUp.setVisibility(isChina ? View.GONE : View.VISIBLE);
        mDiscoveryCn.setVisibility(isChina ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return handleDispatchTouchEvent(ev);
    }

    private boolean handleDispatchTouchEvent(MotionEvent ev) {
        LogUtil.d("dispatchTouchEvent: processTouchAllow = " + processTouchAllow
                + ", isCapture = " + isCapturedTouch
                + ", action = " + MotionEvent.actionToString(ev.getAction()));

        LogUtil.d("dispatchTouchEvent: mask " + MotionEvent.actionToString(ev.getActionMasked()));

        if(processTouchAllow) {
            // The down point and the first reference Y are recorded here and used by every later
            // move check in the same gesture.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                prevRawY = ev.getRawY();
            } else if ((ev.getAction() == MotionEvent.ACTION_UP) || (ev.getAction() == MotionEvent.ACTION_CANCEL)) {
                LogUtil.d("dispatchTouchEvent: UP isCapturedTouch = " + isCapturedTouch);
                if (isCapturedTouch) {
                    isCapturedTouch = false;
                    return false;
                }
            } else {
                if (isCapturedTouch) {
                    LogUtil.d("dispatchTouchEvent: if(isCapturedTouch) return");
                    return false;
                }

                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    // If the listener consumes a move, the event still reaches the children and
                    // the capture logic is skipped for it.
                    if ((mOnTouchEventListener != null) && mOnTouchEventListener.onTouch(this, ev)) {
                        return super.dispatchTouchEvent(ev);
                    }

                    /* intercept only down move gesture */
                    boolean isSwapToDown = ((0f < (prevRawY - ev.getRawY())) ? true : false);
                    // prevRawY is updated on every move, so the direction test compares only
                    // consecutive events, not the whole gesture.
                    prevRawY = ev.getRawY();

                    // isSwapToDown is true only when raw Y went down since the last move, meaning
                    // the finger moved toward the top of the screen; any other move goes to the
                    // children untouched.
                    if (isSwapToDown == false) {
                        return super.dispatchTouchEvent(ev);
                    }

                    // ScrollView dispatch fist. If the ScrollView does not take ownership of the
                    // event, then try to capture the touch event
                    boolean handledByChildren = super.dispatchTouchEvent(ev);
                    // While the scroll view can still scroll and took the event, the gesture
                    // belongs to it and nothing is captured.
                    if (handledByChildren && !scrollViewIsScrolledToBottom()) {
                        return true;
                    }

                    // The distance is measured from the down point, not from the previous move, so
                    // slow drags add up toward the slop.
                    float deltaX = (mDownX - ev.getRawX());
                    float deltaY = (mDownY - ev.getRawY());
                    float sum = (deltaX * deltaX + deltaY * deltaY);

                    // Moves still inside the squared slop keep the children's result.
                    if (sum < ID_DELTA_LENGTH_TRESHOLD) {
                        LogUtil.d("calcGesture: sum= " + sum);
                        return handledByChildren;
                    }

                    LogUtil.d("dispatchTouchEvent: Math.atan 1 = " + Math.atan(Math.abs(deltaY / deltaX)) + ", 2 = " + Math.atan(Math.abs(deltaX / deltaY)));

                    // Moves flatter than TOUCH_ANGLE go to the children when one finger is down;
                    // for example dx 30, dy 10 gives atan(0.33) about 0.32, so it passes, while dx
                    // 10, dy 30 gives about 1.25 and is captured. A deltaX of 0 counts as
                    // vertical.
                    if (((deltaX != 0) && (Math.atan(Math.abs(deltaY / deltaX)) < TOUCH_ANGLE)) && (ev.getPointerCount() == 1)) { // if not Vertical Gesture pass Event
                        return handledByChildren;
                    }

                    LogUtil.d("dispatchTouchEvent: isCapturedTouch = true");
                    // need to cancel scroll view event
                    MotionEvent me = MotionEvent.obtain(ev);
                    me.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(me);

                    isCapturedTouch = true;
                    // The copy from obtain is recycled once dispatched, since nothing keeps it.
                    me.recycle();
                    // Returning false also leaves the capturing move unreported as handled to the
                    // parent.
                    return false;
                }
            }
        }

        // Reached on down events, on up or cancel of gestures that were not captured, on non-move
        // actions, and whenever processTouchAllow is false.
        return super.dispatchTouchEvent(ev);
    }

    private float mDownX;
    private float mDownY;

    float prevRawY;

    private boolean scrollViewIsScrolledToTop() {
        return mScrollView.getScrollY() == 0;
    }

    /**
     * Compares the last child's bottom with the visible bottom edge; for example child bottom
     * 2000, height 1200 and scrollY 800 give a diff of 0, which counts as the bottom.
     */
    private boolean scrollViewIsScrolledToBottom() {
        View view = mScrollView.getChildAt(mScrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (mScrollView.getHeight() + mScrollView.getScrollY()));

        return (diff == 0);
    }


    /**
     * The helper made in onFinishInflate switches the no-installed-game scene, so this must not
     * run before inflation finishes.
     */
    public void showEmptyView(boolean needShow) {
        if (needShow) {
            mEmptySceneHelper.show();
        } else {
            mEmptySceneHelper.hide();
        }
    }

    /**
     * Pausing only acts while the arrow animates, and resuming only while it is visible, so a
     * hidden arrow is never restarted.
     */
    void pauseLottieArrowAnimation(boolean pause) {
        if (pause && mArrowUp.isAnimating()) {
            mArrowUp.pauseAnimation();
        } else if (!pause && mArrowUp.getVisibility() == VISIBLE) {
            mArrowUp.resumeAnimation();
        }
    }

    /**
     * Lets a listener learn of every size change without subclassing this view.
     */
    public interface ISizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    @Override
    public void setSizeChangeListener(ISizeChangeListener sizeChangeListener) {
        mSizeChangeListener = sizeChangeListener;
    }

    /**
     * The listener is called after the superclass has updated, with the same new and old sizes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
