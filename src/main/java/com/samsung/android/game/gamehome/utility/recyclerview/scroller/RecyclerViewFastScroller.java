package com.samsung.android.game.gamehome.utility.recyclerview.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast-scroll track over a list: its handle shows while the list scrolls (and once when the list
 * is set, until firstHandleDisplay hides it), fades out when it rests, and dragging it scrolls the
 * list to the same proportion. While the list's search bar shows, the handle stays below it.
 */
public class RecyclerViewFastScroller extends FrameLayout {

    private static final long HANDLE_ANIMATION_DURATION = 200;
    private static final long FIRST_DISPLAY_DURATION = 1500;

    public View handle;
    private RecyclerView recyclerView;
    private int mHeight;
    private boolean searchBarVisible;
    private int searchBarHeight;
    private boolean isHandleScrolling;
    private boolean isRViewScrolling;
    private boolean isSearchBarAnimating;

    private final Runnable firstHandleDisplay = this::hideHandleAnimation;

    public RecyclerViewFastScroller(Context context) {
        super(context);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inflates the track layout into this view and takes its handle. */
    public void setViewsToUse(int layoutResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        handle = findViewById(handleResId);
        handle.setAlpha(0f);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (handle != null) {
            showForceHandle();
            postDelayed(firstHandleDisplay, FIRST_DISPLAY_DURATION);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
    }

    public int getmHeight() {
        return mHeight;
    }

    public Runnable getFirstHandleDisplay() {
        return firstHandleDisplay;
    }

    public void setSearchBarVisible(boolean visible) {
        searchBarVisible = visible;
    }

    public void setSearchBarHeight(int height) {
        searchBarHeight = height;
    }

    public void setSearchBarAnimating(boolean animating) {
        isSearchBarAnimating = animating;
    }

    public boolean getIsHandleScrolling() {
        return isHandleScrolling;
    }

    public boolean getIsRViewScrolling() {
        return isRViewScrolling;
    }

    public void setIsRViewScrolling(boolean scrolling) {
        isRViewScrolling = scrolling;
    }

    /** Shows the handle at once, stopping a fade. */
    public void showForceHandle() {
        handle.animate().cancel();
        handle.setAlpha(1f);
    }

    public void showHandleAnimation() {
        handle.animate().alpha(1f).setDuration(HANDLE_ANIMATION_DURATION).start();
    }

    public void hideHandleAnimation() {
        handle.animate().alpha(0f).setDuration(HANDLE_ANIMATION_DURATION).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handle.getX() || event.getY() < handle.getY()
                        || event.getY() > handle.getY() + handle.getHeight()) {
                    return false;
                }
                removeCallbacks(firstHandleDisplay);
                isHandleScrolling = true;
                handle.setSelected(true);
                showForceHandle();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandleTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHandleScrolling = false;
                handle.setSelected(false);
                hideHandleAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Centres the handle on y, below the search bar while it shows, and scrolls the list with it. */
    private void moveHandleTo(float y) {
        int top = searchBarVisible && !isSearchBarAnimating ? searchBarHeight : 0;
        int bottom = mHeight - handle.getHeight();
        float handleY = Math.max(top, Math.min(bottom, y - handle.getHeight() / 2f));
        handle.setY(handleY);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || bottom <= top) {
            return;
        }
        float proportion = (handleY - top) / (bottom - top);
        recyclerView.scrollToPosition(Math.round(proportion * (adapter.getItemCount() - 1)));
    }
}
