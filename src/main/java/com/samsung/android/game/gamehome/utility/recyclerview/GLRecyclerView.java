/*
 * Extends RecyclerView with a floating go-to-top button and a top edge glow. semEnableGoToTop()
 * loads the button drawable and builds the fade animators. After that, every draw() passes through
 * drawGoToTop(), which decides from the scroll offset and scroll state whether the button is
 * hidden, shown or due to auto-hide. It then asks for another frame, so this check runs
 * continuously. semSetupGoToTop() moves the state machine, places the button rectangle and posts
 * the fade runnables. dispatchTouchEvent() handles presses on that rectangle before the list sees
 * them, and a tap scrolls smoothly to position 0 and pulls the top glow.
 */
package com.samsung.android.game.gamehome.utility.recyclerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.animation.interpolator.SineInOut70;

import com.samsung.android.game.gamehome.R;

public class GLRecyclerView extends RecyclerView {

    /**
     * Button states: hidden, visible, and finger currently down on the button.
     */
    private final static int GTP_STATE_NONE = 0;
    private final static int GTP_STATE_SHOWN = 1;
    private final static int GTP_STATE_PRESSED = 2;


    private EdgeEffectCompat mEdgeGlowTop;
    private Drawable mSemGoToTopImage;
    private Rect mSemGoToTopRect = new Rect();
    private int mSemGoToTopState = GTP_STATE_NONE;
    private int mSemGoToTopLastState = GTP_STATE_NONE;
    private ValueAnimator mSemGoToTopFadeInAnimator;
    private ValueAnimator mSemGoToTopFadeOutAnimator;
    /**
     * Fade-out phase flag: 0 means no fade-out is active, 1 means a fade-out is running (set on
     * start), and 2 means a fade-out has just ended (set on end, cleared by semSetupGoToTop).
     */
    private int mShowFadeOutGTP = 0;
    /**
     * Milliseconds the button stays visible after scrolling stops before it is hidden.
     */
    private int GO_TO_TOP_HIDE = 2500;
    private boolean mSemAutoHidePosted = false;


    public GLRecyclerView(Context context) {
        super(context);
    }

    public GLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepting the button drawable lets its invalidations, enabled by setCallback in
        // semEnableGoToTop, redraw this view.
        return mSemGoToTopImage == who || super.verifyDrawable(who);
    }

    /**
     * Must run before the view is drawn or touched, because draw() and dispatchTouchEvent() use
     * the drawable and animators created here.
     */
    public void semEnableGoToTop() {
        initGoToTOP();
        mSemGoToTopImage.setCallback(this);
        mSemGoToTopFadeInAnimator = ValueAnimator.ofInt(0, 255);
        mSemGoToTopFadeInAnimator.setDuration(333);
        mSemGoToTopFadeInAnimator.setInterpolator(new SineInOut70());
        mSemGoToTopFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // Only the alpha changes here. The view is redrawn because draw() keeps
                    // posting invalidations.
                    int alpha = (Integer) animation.getAnimatedValue();
                    mSemGoToTopImage.setAlpha(alpha);
                } catch (Exception e) {
                    // Do nothing
                }
            }
        });
        mSemGoToTopFadeOutAnimator = ValueAnimator.ofInt(0, 255);
        mSemGoToTopFadeOutAnimator.setDuration(333);
        mSemGoToTopFadeOutAnimator.setInterpolator(new SineInOut70());
        mSemGoToTopFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    int alpha = (Integer) animation.getAnimatedValue();
                    mSemGoToTopImage.setAlpha(alpha);
                    invalidate();
                } catch (Exception e) {
                    // Do nothing
                }
            }
        });
        // Tracks the fade-out phase in mShowFadeOutGTP. semSetupGoToTop reads it both to avoid
        // posting a second fade-out and to collapse the button once fading ends.
        mSemGoToTopFadeOutAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    mShowFadeOutGTP = 1;
                } catch (Exception e) {
                    // Do nothing
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    mShowFadeOutGTP = 2;
                    // With the flag at 2, this call shrinks the rectangle to empty, so the
                    // invisible button no longer catches taps, and the call then resets the flag
                    // to 0.
                    semSetupGoToTop(0);
                } catch (Exception e) {
                    // Do nothing
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        drawGoToTop(c);

        // The glow exists only after a tap on the button and is drawn on top of the children,
        // offset by the padding, until it finishes.
        if (mEdgeGlowTop != null && !mEdgeGlowTop.isFinished()) {
            final int restoreCount = c.save();
            c.translate(getPaddingLeft(), getPaddingTop());
            mEdgeGlowTop.draw(c);
            c.restoreToCount(restoreCount);
        }
        // Requesting a frame on every draw keeps drawGoToTop re-evaluating the button state and
        // keeps running animations on screen.
        postInvalidateOnAnimation();
    }


    /**
     * Resets every state and flag and drops any pending show, hide or fade runnables, so
     * re-enabling starts from a hidden button.
     */
    private void initGoToTOP() {
        mSemGoToTopImage = getResources().getDrawable(R.drawable.go_to_top);
        mSemGoToTopRect = new Rect();
        if (mSemGoToTopState != GTP_STATE_NONE) {
            mSemGoToTopImage.setBounds(0, 0, 0, 0);
        }

        mSemGoToTopState = GTP_STATE_NONE;
        mSemGoToTopLastState = GTP_STATE_NONE;
        mShowFadeOutGTP = 0;

        removeCallbacks(mSemAutoHide);
        mSemAutoHidePosted = false;
        removeCallbacks(mSemGoToToFadeInRunnable);
        removeCallbacks(mSemGoToToFadeOutRunnable);
    }

    public void semSetupGoToTop(int state) {
        removeCallbacks(mSemAutoHide);
        mSemAutoHidePosted = false;
        // A fade-out is posted only when the button was visible before and no fade-out is running,
        // so repeated hide calls from each frame post it once.
        if (mShowFadeOutGTP == 0 && state == GTP_STATE_NONE && mSemGoToTopLastState != GTP_STATE_NONE) {
            post(mSemGoToToFadeOutRunnable);
        }
        mSemGoToTopState = state;
        if (state != GTP_STATE_NONE) {
            removeCallbacks(mSemGoToToFadeOutRunnable);
        }
        int w = getWidth();
        int h = getHeight();
        int tw = w;
        // The button is centred horizontally in the view.
        int startX = tw / 2;
        int startBalloonWallPaddingLeft = 0;
        int[] location = new int[]{0, 0};
        getLocationOnScreen(location);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (location[0] < 0) {
            startBalloonWallPaddingLeft = -location[0];
        }
        int backWidth = location[0] + w - dm.widthPixels;
        if ((location[0] + w) > dm.widthPixels) {
            startBalloonWallPaddingLeft = backWidth;
        }


        switch (state) {
            case 0: {
                if (mShowFadeOutGTP == 2) {
                    mSemGoToTopRect = new Rect(0, 0, 0, 0);
                }
                break;
            }
            // Shown falls through into the pressed case, so both states use the same rectangle.
            case 1: //  Shown
                removeCallbacks(mSemGoToToFadeOutRunnable);
            case GTP_STATE_PRESSED: { //  Touch Move is pressed
                int height;
                int width;
                int bottomPadding = 0;
                width = getContext().getResources().getDimensionPixelSize(R.dimen.sem_go_to_top_scrollableview_size);
                height = getContext().getResources().getDimensionPixelSize(R.dimen.sem_go_to_top_scrollableview_size);
                int bottom = getContext().getResources().getDimensionPixelSize(R.dimen.sem_go_to_top_scrollableview_gap);
                // Example: a 1080x1920 view with a size of 100 and a gap of 50 gives the rect
                // (490, 1770, 590, 1870).
                mSemGoToTopRect = new Rect(startX - (width / 2), (h - height) - bottomPadding - bottom, (width / 2) + startX, (h - bottomPadding) - bottom);
                break;
            }
        }
        // The collapse for a finished fade-out has been applied above, so the flag returns to
        // idle.
        if (mShowFadeOutGTP == 2) {
            mShowFadeOutGTP = 0;
        }
        mSemGoToTopImage.setBounds(mSemGoToTopRect);
        // A fade-in is posted when the button appears from hidden or is still fully transparent,
        // such as after a fade-out has dropped its alpha to 0.
        if (state == 1 && (mSemGoToTopLastState == GTP_STATE_NONE || mSemGoToTopImage.getAlpha() == 0)) {
            post(mSemGoToToFadeInRunnable);
        }
        // The last state lets the next call tell a fresh hide or show from a repeat.
        this.mSemGoToTopLastState = this.mSemGoToTopState;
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
            semPlayGotoToFadeIn();
        }
    };

    private void drawGoToTop(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(0, 0);
        // Three outcomes: at the very top the button is hidden; when scrolled but idle an
        // auto-hide is scheduled once; while scrolling it is shown, unless the finger is on it.
        if (this.computeVerticalScrollOffset() == 0 || this.getScrollState() == 0) {
            if (this.computeVerticalScrollOffset() == 0) {
                this.semSetupGoToTop(0);
            } else if (this.getScrollState() == 0 && this.computeVerticalScrollOffset() != 0 && !mSemAutoHidePosted) {
                this.semAutoHide(0);
            }
        } else if (mSemGoToTopState != GTP_STATE_PRESSED) {
            this.semSetupGoToTop(1);
        }
        mSemGoToTopImage.draw(canvas);
        canvas.restoreToCount(saveCount);
    }


    private void semPlayGotoToFadeOut() {
        if (!mSemGoToTopFadeOutAnimator.isRunning()) {
            if (mSemGoToTopFadeInAnimator.isRunning()) {
                mSemGoToTopFadeInAnimator.cancel();
            }

            // The fade-out starts from the current alpha, so interrupting a half-done fade-in does
            // not jump to full opacity.
            mSemGoToTopFadeOutAnimator.setIntValues(mSemGoToTopImage.getAlpha(), 0);
            mSemGoToTopFadeOutAnimator.start();
        }
    }

    private void semPlayGotoToFadeIn() {
        if (!mSemGoToTopFadeInAnimator.isRunning()) {
            if (mSemGoToTopFadeOutAnimator.isRunning()) {
                mSemGoToTopFadeOutAnimator.cancel();
            }
            // A fade-in always restarts from fully transparent.
            mSemGoToTopFadeInAnimator.setIntValues(0, 255);
            mSemGoToTopFadeInAnimator.start();
        }
    }

    void semAutoHide(int delay) {
        removeCallbacks(mSemAutoHide);
        // The flag stops drawGoToTop from reposting on every frame, which would keep pushing the
        // hide back by the full delay.
        postDelayed(mSemAutoHide, GO_TO_TOP_HIDE);
        mSemAutoHidePosted = true;
    }

    private final Runnable mSemAutoHide = new Runnable() {
        public void run() {
            semSetupGoToTop(0);
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on the button is consumed and never reaches RecyclerView, so the list
                // does not start a drag or scroll from it.
                if (mSemGoToTopState != GTP_STATE_PRESSED && mSemGoToTopRect.contains(x, y)) {
                    semSetupGoToTop(GTP_STATE_PRESSED);
                    mSemGoToTopImage.setHotspot(x, y);
                    mSemGoToTopImage.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected});
                    return handled;
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                if (mSemGoToTopState != GTP_STATE_NONE) {
                    if (mSemGoToTopState == GTP_STATE_PRESSED) {
                        mSemGoToTopState = GTP_STATE_SHOWN;
                    }
                    mSemGoToTopImage.setState(StateSet.NOTHING);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Moving off the button drops the press without hiding it. Moves while still on it
                // are swallowed.
                if (mSemGoToTopState == GTP_STATE_PRESSED && !mSemGoToTopRect.contains(x, y)) {
                    mSemGoToTopState = GTP_STATE_SHOWN;
                    mSemGoToTopImage.setState(StateSet.NOTHING);
                    return handled;
                } else {
                    if (mSemGoToTopState == GTP_STATE_PRESSED && mSemGoToTopRect.contains(x, y)) {
                        return handled;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up ends the press, as cancel does; drawGoToTop keeps a pressed state.
                if (mSemGoToTopState == GTP_STATE_PRESSED) {
                    mSemGoToTopState = GTP_STATE_SHOWN;
                }
                if (mSemGoToTopRect.contains(x, y)) {

                    // The scroll is posted so it starts after this touch event finishes. The glow
                    // pull is 500px relative to the height: for a 2000px view that is 0.25, and x
                    // / width places the glow horizontally.
                    if (computeVerticalScrollOffset() != 0) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                smoothScrollToPosition(0);
                            }
                        });

                        mEdgeGlowTop = new EdgeEffectCompat(getContext());
                        mEdgeGlowTop.setSize(getWidth(), getHeight());
                        mEdgeGlowTop.onPull(500 / (float)getHeight(), x / (float) getWidth());
                    }
                    // After a tap the button hides itself once the delay has passed.
                    semAutoHide(0);
                    mSemGoToTopImage.setState(StateSet.NOTHING);
                    return handled;
                }
                // An up outside the button clears the pressed look and goes on to RecyclerView.
                mSemGoToTopImage.setState(StateSet.NOTHING);
        }
        // Events the button did not consume, including a down outside it and any cancel, are
        // passed to normal RecyclerView handling.
        handled = super.dispatchTouchEvent(ev);
        return handled;
    }
}
