/*
 * A RecyclerView that draws two overlays above its items, a fast-scroll thumb and a go-to-top
 * button, and routes item touches to their helpers. onFinishInflate creates both helpers, so it
 * must run before draw, touch handling or any setter. It also registers the go-to-top helper as a
 * scroll listener and this view as its own item touch listener. draw places each overlay's
 * drawable from helper state on every frame, and the setters change the helpers' enabled flags and
 * invalidate so the next frame reflects them.
 */
package com.samsung.android.game.gamehome.main.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.BitOptionUtil;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.R;

import java.util.ArrayList;

import callback.ScrollerCallback;

import home.MainThreadTask;

import scroller.FastScrollHelper;
import scroller.GoToTopHelper;

public class VideoRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener {

    public FastScrollHelper fastScroller;
    public GoToTopHelper goToTopScroller;
    public final ArrayList itemList = new ArrayList<>();

    public VideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The overlays are drawn after super.draw, so they sit above the items.
        super.draw(canvas);

        // Fast scroll thumb, only when the content is taller than twice the view.
        if (fastScroller.enabled) {
            RecyclerView recyclerView = fastScroller.recyclerView;
            int height = recyclerView.getHeight();
            if (recyclerView.computeVerticalScrollRange() > height * 2) {
                int left;
                if (fastScroller.thumbOnLeft) {
                    left = 0;
                } else {
                    left = recyclerView.getWidth() - fastScroller.thumbWidth;
                }
                int right = fastScroller.thumbWidth + left;
                int thumbHeight = fastScroller.thumbHeight;
                // The thumb top runs from 0 to the height minus thumbHeight in proportion to
                // scrollProgress. Height 1000, thumb 100 and progress 0.5 give top 450 and bottom
                // 550.
                int top = (int) ((recyclerView.getHeight() - thumbHeight) * fastScroller.scrollProgress);
                Rect bounds = fastScroller.thumbBounds;
                bounds.set(left, top, right, thumbHeight + top);
                fastScroller.thumbDrawable.setBounds(bounds);
                fastScroller.thumbDrawable.draw(canvas);
            }
        }

        // Go-to-top button, hidden while the toolbar offset is too large.
        GoToTopHelper goToTop = goToTopScroller;
        if (goToTop.enabled) {
            // Past an offset of 290 the button is hidden. Its pending runnable and both fades are
            // cancelled and its alpha is set to 0, but it is still drawn at its previous bounds.
            if (goToTop.getToolBarOffset() > 290) {
                goToTop.hostView.removeCallbacks(goToTop.delayedRunnable);
                goToTop.fadeInAnimator.cancel();
                goToTop.fadeOutAnimator.cancel();
                goToTop.thumbDrawable.setAlpha(0);
            } else {
                View hostView = goToTop.hostView;
                int width = hostView.getWidth();
                int thumbSize = goToTop.thumbSize;
                // Centred horizontally: width 1080 and thumb 120 give left 480 and right 600.
                int left = (int) ((width - thumbSize) * 0.5f);
                int right = thumbSize + left;
                View decorView = goToTop.decorView;
                // The navigation bar height is reserved only when a decor view is set, bit 4096 of
                // its system UI flags is clear, and the activity is not in multi-window mode.
                int navigationBarInset = decorView != null && !BitOptionUtil.isEnabled(decorView.getSystemUiVisibility(), 4096) && !goToTop.inMultiWindowMode ? goToTop.navigationBarHeight : 0;
                // Anchored to the bottom. Height 2000, thumb 120, no navigation inset, toolbar
                // offset 100 and bottom inset 40 give top 1740 and bottom 1860.
                int top = hostView.getHeight() - goToTop.thumbSize - navigationBarInset - goToTop.getToolBarOffset() - goToTop.insetBottom;
                int bottom = goToTop.thumbSize + top;
                Rect bounds = goToTop.thumbBounds;
                bounds.set(left, top, right, bottom);
                goToTop.thumbDrawable.setBounds(bounds);
            }
            goToTop.thumbDrawable.draw(canvas);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Create.
        fastScroller = new FastScrollHelper(this);
        GoToTopHelper goToTop = new GoToTopHelper();
        goToTop.thumbBounds = new Rect();
        goToTop.enabled = true;
        goToTop.inMultiWindowMode = false;
        goToTop.scrollCallback = new ScrollerCallback(6, goToTop);
        goToTop.delayedRunnable = new MainThreadTask(3, goToTop);
        goToTop.thumbPressed = false;
        goToTop.hostView = this;
        // Registered as a scroll listener, so scrolling drives the button through the helper.
        addOnScrollListener(goToTop);

        // Configure.
        goToTop.thumbDrawable = ResourceUtil.getDrawable(this, R.drawable.go_to_top_mtrl);
        int thumbSize = ResourceUtil.getDimension(this, R.dimen.basic_gototop_thumb_size);
        goToTop.insetBottom = ResourceUtil.getDimension(this, R.dimen.video_gototop_thumb_inset_bottom);
        goToTop.thumbSize = thumbSize;
        goToTop.navigationBarHeight = DeviceUtil.getNavigationBarHeightV(getContext());
        // Starts hidden. The fades span alpha 0 to 255, and below any pending runnable and running
        // fade are cleared before alpha is forced to 0, the same reset draw applies past the
        // offset limit.
        goToTop.thumbHidden = true;
        goToTop.fadeInAnimator = goToTop.createAlphaAnimator(0, 255);
        goToTop.fadeOutAnimator = goToTop.createAlphaAnimator(255, 0);
        goToTop.hostView.removeCallbacks(goToTop.delayedRunnable);
        goToTop.fadeInAnimator.cancel();
        goToTop.fadeOutAnimator.cancel();
        goToTop.thumbDrawable.setAlpha(0);
        goToTopScroller = goToTop;

        // Add listener to RecyclerView.
        addOnItemTouchListener(this);
    }

    /**
     * Required by OnItemTouchListener; a child's disallow request leaves the helpers unchanged.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //Nothing to implement.
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // The fast scroller is asked first, and the go-to-top helper sees the event only if the
        // fast scroller did not claim it. Returning true makes RecyclerView send the rest of the
        // gesture to onTouchEvent.
        return fastScroller.onTouchEvent(recyclerView, event) || goToTopScroller.onTouchEvent(recyclerView, event);
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Once a gesture is intercepted, both helpers receive each event, whichever one claimed
        // it.
        fastScroller.onTouchEvent(recyclerView, motionEvent);
        goToTopScroller.onTouchEvent(recyclerView, motionEvent);
    }

    /**
     * Switches both overlays together; invalidate triggers a redraw so draw sees the new flags.
     */
    public void setScrollerEnabled(boolean enabled) {
        fastScroller.enabled = enabled;
        goToTopScroller.enabled = enabled;

        invalidate();
    }

    /**
     * draw reads the decor view's system UI flags and the multi-window flag to decide the
     * navigation bar inset. The multi-window state is captured only when this is called.
     */
    public void setAttachedActivity(@NonNull Activity activity) {
        GoToTopHelper goToTop = goToTopScroller;
        goToTop.decorView = activity.getWindow().getDecorView();
        goToTop.inMultiWindowMode = activity.isInMultiWindowMode();
    }

    /**
     * The tint applies only while the fast scroller is enabled; a call made while it is disabled
     * is not kept for later.
     */
    public void setFastScrollerTint(int colorId) {
        if (fastScroller.enabled) {
            fastScroller.thumbDrawable.setTint(ResourceUtil.getColor(fastScroller.recyclerView, colorId));
        }
    }

    public void setFastScrollerEnabled(boolean enabled) {
        fastScroller.enabled = enabled;

        invalidate();
    }

    public void setGoToTopScrollerEnabled(boolean enabled) {
        goToTopScroller.enabled = enabled;

        invalidate();
    }
}
