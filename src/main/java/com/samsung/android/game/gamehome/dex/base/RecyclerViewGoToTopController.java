/*
 * Scroll listener that animates a go-to-top view in and out. While the list is being dragged or
 * settling away from the top, the view is shown. When scrolling goes idle, a hide is posted to run
 * after the configured delay, and any later scroll event cancels it. Layout passes report a scroll
 * of (0,0): the first one hides the view with the immediate animation, and later ones use the
 * normal hide. The show and hide helpers skip restarting an animation that is already set on the
 * view.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class RecyclerViewGoToTopController extends RecyclerView.OnScrollListener {
    private Handler handler;
    private boolean immediateHidePending;
    private Animation hideAnimation;
    private Animation showAnimation;
    private View targetView;
    private Animation hideImmediatelyAnimation;
    private Runnable hideRunnable;
    private long delayMillis;

    /**
     * Loads the go-to-top animations and delay for targetView. The caller adds this listener to
     * the RecyclerView.
     */
    public RecyclerViewGoToTopController(View targetView) {
        this.targetView = targetView;
        // The no-argument Handler binds to the calling thread's Looper, so construct this on a
        // thread that has one, normally the main thread.
        handler = new Handler();
        // One Runnable instance is kept because removeCallbacks matches by identity; a fresh
        // method reference would never be removed.
        hideRunnable = this::hide;
        showAnimation = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.recycler_view_tool_show);
        hideAnimation = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.recycler_view_tool_hide);
        hideImmediatelyAnimation = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.recycler_view_tool_hide_immediately);
        delayMillis = targetView.getContext().getResources().getInteger(R.integer.recycler_view_tool_animation_delay);
        immediateHidePending = true;
    }

    private static boolean isScrolledVertically(RecyclerView recyclerView) {
        // An offset of 0 means the list is at the very top, where the button is hidden.
        return recyclerView.computeVerticalScrollOffset() != 0;
    }

    private void cancelLazyHide() {
        handler.removeCallbacks(hideRunnable);
    }

    private void hide() {
        if (targetView.getAnimation() != hideAnimation) {
            targetView.startAnimation(hideAnimation);
        }
    }

    private void hideImmediately() {
        if (targetView.getAnimation() != hideImmediatelyAnimation) {
            targetView.startAnimation(hideImmediatelyAnimation);
        }
    }

    private static boolean hasScrollDelta(int i, int i2) {
        return i != 0 || i2 != 0;
    }

    private void scheduleLazyHide() {
        handler.postDelayed(hideRunnable, delayMillis);
    }

    private void show() {
        if (targetView.getAnimation() != showAnimation) {
            targetView.startAnimation(showAnimation);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        cancelLazyHide();
        // State 0 is SCROLL_STATE_IDLE. For example, when a fling stops, the hide is queued for
        // delayMillis, and a new drag within that time cancels it.
        if (i == 0) {
            scheduleLazyHide();
        } else if (isScrolledVertically(recyclerView)) {
            show();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        cancelLazyHide();
        // RecyclerView reports dx and dy of 0 after a layout pass, not from a real scroll.
        if (!hasScrollDelta(i, i2)) {
            if (immediateHidePending) {
                immediateHidePending = false;
                hideImmediately();
                return;
            }
            hide();
        } else if (!isScrolledVertically(recyclerView)) {
            hide();
        } else {
            show();
        }
    }
}
