package scroller;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The go-to-top button a list draws over itself: it fades in while the list scrolls away from the
 * top, fades out when the list rests or reaches the top, and a tap on it scrolls to the top.
 */
public class GoToTopHelper extends RecyclerView.OnScrollListener {
    private static final long HIDE_DELAY = 1500;

    public boolean enabled;
    public boolean inMultiWindowMode;
    public boolean thumbPressed;
    public boolean thumbHidden;
    public Rect thumbBounds;
    public Runnable scrollCallback;
    public Runnable delayedRunnable;
    public View hostView;
    public View decorView;
    public Drawable thumbDrawable;
    public int thumbSize;
    public int insetBottom;
    public int navigationBarHeight;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;

    /** How far a collapsing toolbar covers the list's bottom; the list has none of its own. */
    public int getToolBarOffset() {
        return 0;
    }

    public ValueAnimator createAlphaAnimator(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> {
            thumbDrawable.setAlpha((Integer) animation.getAnimatedValue());
            hostView.invalidate();
        });
        return animator;
    }

    public void show() {
        hostView.removeCallbacks(delayedRunnable);
        if (thumbHidden) {
            thumbHidden = false;
            fadeOutAnimator.cancel();
            fadeInAnimator.start();
        }
        hostView.postDelayed(delayedRunnable, HIDE_DELAY);
    }

    public void hide() {
        hostView.removeCallbacks(delayedRunnable);
        if (!thumbHidden) {
            thumbHidden = true;
            fadeInAnimator.cancel();
            fadeOutAnimator.start();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!enabled || dy == 0) {
            return;
        }
        if (recyclerView.canScrollVertically(-1)) {
            show();
        } else {
            hide();
        }
    }

    /** A tap on the shown button scrolls the list to the top; true while the button has the touch. */
    public boolean onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (!enabled || thumbHidden) {
            thumbPressed = false;
            return false;
        }
        boolean inside = thumbBounds.contains((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                thumbPressed = inside;
                return inside;
            case MotionEvent.ACTION_UP:
                if (thumbPressed && inside) {
                    scrollCallback.run();
                    hide();
                }
                boolean handled = thumbPressed;
                thumbPressed = false;
                return handled;
            case MotionEvent.ACTION_CANCEL:
                thumbPressed = false;
                return false;
            default:
                return thumbPressed;
        }
    }
}
