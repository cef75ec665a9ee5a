/*
 * Image view for a carousel arrow that fades itself in and out by animating its alpha. A hover
 * entering the view fades it in. A hover leaving it with no mouse button pressed fades it out, and
 * so does any touch event whose screen coordinates fall outside the view. Fade-out waits 200 ms
 * and then runs for 500 ms; fade-in runs for 500 ms and cancels any fade-out still pending.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CarrouselArrow extends AppCompatImageView {

    private Rect visibleRect = new Rect();
    private int[] screenLocation = new int[2];

    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;

    public CarrouselArrow(Context context) {
        super(context);
    }

    public CarrouselArrow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarrouselArrow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts the view's drawing rect to screen coordinates so it can be compared with raw event
     * coordinates. For example, an unscrolled 40x40 view at screen (100, 50) gives (100, 50, 140,
     * 90), so raw (120, 70) is inside.
     */
    private boolean isTouchInside(View view, int rawX, int rawY) {
        view.getDrawingRect(visibleRect);

        view.getLocationOnScreen(screenLocation);

        visibleRect.offset(screenLocation[0], screenLocation[1]);

        return visibleRect.contains(rawX, rawY);
    }

    private void fadeOut(View view) {
        view.clearAnimation();

        fadeOutAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0);
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.setStartDelay(200);
        fadeOutAnimator.start();
    }

    private void fadeIn(View view) {
        view.clearAnimation();
        // Cancelling the pending fade-out stops its start delay from pulling alpha back to 0 after
        // this fade-in has begun.
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }

        fadeInAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.start();
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            fadeIn(this);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT
                && event.getButtonState() == 0) { // no button pressed
            fadeOut(this);
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchInside(this, (int) event.getRawX(), (int) event.getRawY())) {
            fadeOut(this);
        }
        return super.onTouchEvent(event);
    }
}
