/*
 * Overlays a go-to-top button on a RecyclerView. The button fades in while the list scrolls away
 * from the top, fades out at the top or after an idle delay, and scrolls back to position 0 when
 * tapped. semEnableGoToTop must run first, since it loads the drawable and builds both animators
 * that draw(), drawGoToTop and the touch handling use. On each frame draw() calls drawGoToTop,
 * which picks a state from the scroll offset and scroll state and hands it to semSetupGoToTop;
 * that method sizes the button rect and posts the fade runnables. dispatchTouchEvent consumes
 * touches on that rect, and showSearchBar and hideSearchBar swap the top padding kept for a search
 * bar.
 */
package com.samsung.android.game.gamehome.addapps;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.widget.EdgeEffectCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.animation.interpolator.SineInOut70;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.recyclerview.scroller.RecyclerViewFastScroller;

public class AddGameRecyclerView extends RecyclerView {

    /**
     * Button states: NONE is hidden or fading out, SHOWN is visible, and PRESSED is held by a
     * touch or while the fast scroller handle drags the list. semSetupGoToTop compares them with
     * mSemGoToTopLastState to decide when to fade.
     */
    private static final int GTP_STATE_NONE = 0;
    private static final int GTP_STATE_SHOWN = 1;
    private static final int GTP_STATE_PRESSED = 2;
    private static final int FADE_INOUT_DURATION = 333;
    private Drawable mSemGoToTopImage;
    /**
     * Hit area and drawable bounds. It stays empty until a SHOWN or PRESSED setup, so touches
     * never match it while the button is hidden.
     */
    private Rect mSemGoToTopRect = new Rect();
    private ValueAnimator mSemGoToTopFadeInAnimator, mSemGoToTopFadeOutAnimator;
    private int mSemGoToTopState = 0;
    private int mSemGoToTopLastState = 0;
    /**
     * Fade-out progress: 0 is none, 1 is running, 2 is just ended. Only 2 lets semSetupGoToTop
     * empty the rect, so the button keeps its bounds while it fades, and a NONE request posts a
     * new fade-out only at 0.
     */
    private int mShowFadeOutGTP = 0;
    /**
     * Idle time in milliseconds before an auto-hide moves the button to NONE.
     */
    private int GO_TO_TOP_HIDE = 2500;
    /**
     * Top glow started by a tap on the button; draw() paints it until it reports finished.
     */
    private EdgeEffectCompat mEdgeGlowTop;
    private boolean mIsEnableGoToTop = true;
    private int mSearchBarHeight;
    private RecyclerViewFastScroller mFastScroller;
    /**
     * True while an auto-hide is pending, so drawGoToTop does not re-post it on every idle frame;
     * semSetupGoToTop clears it together with the callback.
     */
    private boolean mSemAutoHidePosted = false;

    public AddGameRecyclerView(Context context) {
        super(context);
    }

    public AddGameRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddGameRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFastScroller(RecyclerViewFastScroller inputFastScroller) {
        this.mFastScroller = inputFastScroller;
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        return (mSemGoToTopImage == who || super.verifyDrawable(who));
    }

    /**
     * Resets the button and rebuilds both animators. Call it before the first draw, because
     * mIsEnableGoToTop starts true and draw() then uses the drawable and animators. Passing false
     * only stops draw() from painting the button and the glow.
     */
    public void semEnableGoToTop(boolean isEnable) {
        initGoToTOP();
        if (isEnable) {
            mIsEnableGoToTop = true;
        } else {
            mIsEnableGoToTop = false;
        }
        mSemGoToTopImage.setCallback(this);
        mSemGoToTopFadeInAnimator = ValueAnimator.ofInt(0, 255);
        mSemGoToTopFadeInAnimator.setDuration(FADE_INOUT_DURATION);
        mSemGoToTopFadeInAnimator.setInterpolator(new SineInOut70());
        // Fade-in only sets alpha; the redraw comes from draw() posting postInvalidateOnAnimation
        // on every frame while enabled.
        mSemGoToTopFadeInAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        try {
                            int value = (Integer) animation.getAnimatedValue();
                            mSemGoToTopImage.setAlpha(value);
                        } catch (Exception e) {
                        }
                    }
                });

        // semPlayGotoToFadeOut replaces this 0..255 range with current alpha..0 before each start.
        mSemGoToTopFadeOutAnimator = ValueAnimator.ofInt(0, 255);
        mSemGoToTopFadeOutAnimator.setDuration(FADE_INOUT_DURATION);
        mSemGoToTopFadeOutAnimator.setInterpolator(new SineInOut70());
        mSemGoToTopFadeOutAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        try {
                            int value = (Integer) animation.getAnimatedValue();
                            mSemGoToTopImage.setAlpha(value);
                            AddGameRecyclerView.this.invalidate();
                        } catch (Exception e) {
                        }
                    }
                });
        mSemGoToTopFadeOutAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    mShowFadeOutGTP = 1;
                } catch (Exception e) {
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Marking 2 before the NONE setup makes that call empty the rect and reset the
                    // flag, instead of posting another fade-out.
                    mShowFadeOutGTP = 2;
                    semSetupGoToTop(GTP_STATE_NONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mIsEnableGoToTop) {
            drawGoToTop(canvas);
            if (mEdgeGlowTop != null && !mEdgeGlowTop.isFinished()) {
                final int restoreCount = canvas.save();
                // Draws the glow inside the padding, aligned with the content's top edge.
                canvas.translate(getPaddingLeft(), getPaddingTop());
                mEdgeGlowTop.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }
            // Requests another frame every time, so drawGoToTop re-evaluates the button state on
            // each frame while enabled.
            postInvalidateOnAnimation();
        }
    }

    private void initGoToTOP() {
        // Pending hide and fade runnables are removed below, so none from an earlier setup fires
        // against the new drawable.
        mSemGoToTopImage = getResources().getDrawable(R.drawable.go_to_top);
        mSemGoToTopImage.setVisible(false, false);
        mSemGoToTopRect = new Rect();
        if (mSemGoToTopState != GTP_STATE_NONE)
            mSemGoToTopImage.setBounds(0, 0, 0, 0);
        mSemGoToTopState = GTP_STATE_NONE;
        mSemGoToTopLastState = GTP_STATE_NONE;
        mShowFadeOutGTP = 0;
        removeCallbacks(mSemAutoHide);
        mSemAutoHidePosted = false;
        removeCallbacks(mSemGoToToFadeInRunnable);
        removeCallbacks(mSemGoToToFadeOutRunnable);
        addOnScrollListener(onScrollListener);
    }

    private final OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // While the fast scroller handle drags the list, the button is held in PRESSED, which
            // drawGoToTop never switches to SHOWN. It is shown at full alpha through
            // semPlayGotoToFadeIn.
            if (mFastScroller != null && mFastScroller.getIsHandleScrolling()) {
                semSetupGoToTop(GTP_STATE_PRESSED);
                semPlayGotoToFadeIn(0);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Applies a requested state. It cancels the pending auto-hide, posts a fade-out when moving to
     * NONE from a visible state with no fade-out in progress, recomputes the rect and bounds, and
     * posts a fade-in when entering SHOWN from NONE or at zero alpha. It runs every frame from
     * drawGoToTop and posts nothing new once the state settles.
     */
    public void semSetupGoToTop(int where) {
        removeCallbacks(mSemAutoHide);
        mSemAutoHidePosted = false;
        if (mShowFadeOutGTP == 0 && where == GTP_STATE_NONE && mSemGoToTopLastState != GTP_STATE_NONE) {
            post(mSemGoToToFadeOutRunnable);
        }
        this.mSemGoToTopState = where;
        if (where != GTP_STATE_NONE)
            removeCallbacks(mSemGoToToFadeOutRunnable);
        int w = getWidth();
        int h = getHeight();
        int contentW = w;
        int centerX = contentW / 2;
        int fastScrollOffsetX = 0;
        int scrollOffsetY = 0;
        int[] location = new int[2];
        getLocationOnScreen(location);
        int fakeScroll = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();

        if (location[0] < 0) {
            fastScrollOffsetX = -location[0];
        }
        if (location[0] + w > dm.widthPixels) {
            fakeScroll = location[0] + w - dm.widthPixels;
        }
        switch (where) {
            case GTP_STATE_SHOWN:
            case GTP_STATE_PRESSED:
                removeCallbacks(mSemGoToToFadeOutRunnable);
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.sem_go_to_top_scrollableview_size);
                int height = getContext().getResources().getDimensionPixelSize(R.dimen.sem_go_to_top_scrollableview_size);
                int space = getContext().getResources().getDimensionPixelSize(R.dimen.sem_go_to_top_scrollableview_gap);
                // The rect is centered horizontally and lifted off the bottom by the gap. For a
                // 500x800 view with size 60 and gap 20, the rect is (220, 720, 280, 780).
                mSemGoToTopRect = new Rect(centerX - width / 2, h - height - scrollOffsetY - space,
                        centerX + width / 2, h - scrollOffsetY - space);
                break;

            case GTP_STATE_NONE:
                // The rect is emptied only after the fade-out has finished; earlier NONE calls
                // keep the old bounds so the fading button stays drawn.
                if (mShowFadeOutGTP == 2) {
                    mSemGoToTopRect = new Rect(0, 0, 0, 0);
                }
                break;
        }

        if (mShowFadeOutGTP == 2) {
            mShowFadeOutGTP = 0;
        }
        mSemGoToTopImage.setBounds(mSemGoToTopRect);
        if (where == 1) {
            // Fades in only on the first SHOWN after NONE or when fully transparent, not on every
            // scrolling frame.
            if (mSemGoToTopLastState == 0 || mSemGoToTopImage.getAlpha() == 0) {
                post(mSemGoToToFadeInRunnable);
            }
        }

        mSemGoToTopLastState = mSemGoToTopState;
    }

    private void drawGoToTop(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(0, 0);

        // when any scrolling event happened, show Go_To_Top(GTP) button only if there is something to scroll up.
        if ((this.computeVerticalScrollOffset() != 0) && (getScrollState() != SCROLL_STATE_IDLE) && (mSemGoToTopState != GTP_STATE_PRESSED)) {
            semSetupGoToTop(GTP_STATE_SHOWN);
        } else if (this.computeVerticalScrollOffset() == 0) {
            // Reaching the top always requests NONE, which starts the fade-out if the button was
            // visible.
            semSetupGoToTop(GTP_STATE_NONE);
        } else if (getScrollState() == SCROLL_STATE_IDLE) {
            // Once scrolling stops away from the top, one auto-hide is scheduled. Scrolling again
            // goes through semSetupGoToTop, which cancels it and clears the flag.
            if (this.computeVerticalScrollOffset() != 0 && !mSemAutoHidePosted) {
                semAutoHide(0);
            }
        }

        mSemGoToTopImage.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private final Runnable mSemGoToToFadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            semPlayGotoToFadeOut();
        }
    };

    private final Runnable mSemGoToToFadeInRunnable = new Runnable() {
        @Override
        public void run() {
            semPlayGotoToFadeIn(FADE_INOUT_DURATION);
        }
    };

    private final Runnable mSemAutoHide = new Runnable() {
        public void run() {
            semSetupGoToTop(GTP_STATE_NONE);
        }
    };

    /**
     * Starts from the current alpha, so a fade-out that interrupts a fade-in continues without a
     * jump. A fade-out already running is left alone.
     */
    private void semPlayGotoToFadeOut() {
        if (!mSemGoToTopFadeOutAnimator.isRunning()) {
            if (mSemGoToTopFadeInAnimator.isRunning()) {
                mSemGoToTopFadeInAnimator.cancel();
            }
            mSemGoToTopFadeOutAnimator.setIntValues(
                    mSemGoToTopImage.getAlpha(), 0);
            mSemGoToTopFadeOutAnimator.start();
        }
    }

    private void semPlayGotoToFadeIn(int duration) {
        if (!mSemGoToTopFadeInAnimator.isRunning()) {
            if (mSemGoToTopFadeOutAnimator.isRunning()) {
                mSemGoToTopFadeOutAnimator.cancel();
            }
            // While the fast scroller handle is dragging, animating 255 to 255 shows the button
            // fully at once instead of fading from 0.
            if (mFastScroller != null && mFastScroller.getIsHandleScrolling()) {
                mSemGoToTopFadeInAnimator.setIntValues(255, 255);
            } else {
                mSemGoToTopFadeInAnimator.setIntValues(0, 255);
            }
            mSemGoToTopFadeInAnimator.setDuration(FADE_INOUT_DURATION);
            mSemGoToTopFadeInAnimator.start();
        }
    }

    /**
     * Restarts the hide timer. Any pending hide is removed, and a new one runs GO_TO_TOP_HIDE
     * (2500 ms) later, setting NONE and so fading the button out.
     */
    void semAutoHide(int delay) {
        removeCallbacks(mSemAutoHide);
        postDelayed(mSemAutoHide, GO_TO_TOP_HIDE);
        mSemAutoHidePosted = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean bRet = true;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press must start inside the rect; an empty rect (button hidden) never matches.
                if ((mSemGoToTopState != GTP_STATE_PRESSED) && (mSemGoToTopRect.contains(x, y))) {
                    semSetupGoToTop(GTP_STATE_PRESSED);
                    mSemGoToTopImage.setHotspot(x, y);
                    mSemGoToTopImage.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected});
                    return bRet;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging off the button drops the pressed look and state, but this move is still
                // consumed.
                if ((mSemGoToTopState == GTP_STATE_PRESSED) && (!mSemGoToTopRect.contains(x, y))) {
                    mSemGoToTopState = GTP_STATE_SHOWN;
                    mSemGoToTopImage.setState(StateSet.NOTHING);
                    return bRet;
                } else if ((mSemGoToTopState == GTP_STATE_PRESSED) && (mSemGoToTopRect.contains(x, y))) {
                    return bRet;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mSemGoToTopState == GTP_STATE_PRESSED)
                    mSemGoToTopState = GTP_STATE_SHOWN;
                // A release inside the rect counts as a tap even if the press began elsewhere.
                if (mSemGoToTopRect.contains(x, y)) {
                    if (this.computeVerticalScrollOffset() != 0) {
                        // Posted so the padding change and scroll run after this touch dispatch
                        // returns. showSearchBar first restores the top padding, so the list
                        // returns with its top again below the search bar.
                        post(new Runnable() {
                            public void run() {
                                showSearchBar();
                                smoothScrollToPosition(0);
                            }
                        });
                        mEdgeGlowTop = new EdgeEffectCompat(getContext());
                        mEdgeGlowTop.setSize(getWidth(), getHeight());
                        // Pull of 500 px normalized by height, placed at the tap's horizontal
                        // fraction; a height of 1000 gives a pull of 0.5.
                        mEdgeGlowTop.onPull(500 / (float) getHeight(), x / (float) getWidth());
                    }
                    // After a tap the button is scheduled to hide, whether or not the list was
                    // scrolled.
                    semAutoHide(0);
                    mSemGoToTopImage.setState(StateSet.NOTHING);
                    return bRet;
                } else {
                    mSemGoToTopImage.setState(StateSet.NOTHING);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mSemGoToTopState != GTP_STATE_NONE) {
                    if (mSemGoToTopState == GTP_STATE_PRESSED)
                        mSemGoToTopState = GTP_STATE_SHOWN;

                    mSemGoToTopImage.setState(StateSet.NOTHING);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * showSearchBar uses this height as the top padding, so set it before the bar is shown.
     */
    public void setSearchBarHeight(int inputHeight) {
        mSearchBarHeight = inputHeight;
    }

    public void hideSearchBar() {
        // Removes the space kept for the bar, clips drawing to padding, and tells the fast
        // scroller the bar is hidden.
        setPadding(0, 0, 0, 0);
        setClipToPadding(true);

        if (mFastScroller != null) {
            mFastScroller.setSearchBarVisible(false);
        }
    }

    public void showSearchBar() {
        // Keeps the bar height free at the top and turns off clipping, so rows scroll visibly
        // under the bar.
        setPadding(0, mSearchBarHeight, 0, 0);
        setClipToPadding(false);

        if (mFastScroller != null) {
            mFastScroller.setSearchBarVisible(true);
        }
    }
}
