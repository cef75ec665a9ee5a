package com.samsung.android.game.gamehome.main.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TranslucentScrollView extends ScrollView {
    public interface OnRecycleScrollViewListener {
        void onScrollToBottom();
    }

    public int paddingTop = 0;
    public OnRecycleScrollViewListener recycleScrollViewListener;
    public int loadTriggered = 0; // 0 -> load not triggered yet, 1 -> load already triggered
    public boolean loadingFinished = false;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecycleScrollViewListener(OnRecycleScrollViewListener listener) {
        recycleScrollViewListener = listener;
    }

    private int getTransAlpha() {
        float value = (float) 0.0f;
        float px = getScrollY();
        float i = (value - px) / value;
        i = 1.0f - Math.max(i, (float) 0.0f);
        int alpha = Math.abs((int) (255.0f * i));
        return alpha;
    }

    /**
     * Keeps paddingTop equal to the real top padding, because the bottom check in onScrollChanged
     * adds it to the content height.
     */
    public void setScrollViewPadding(int padding) {
        this.setPadding(0, padding, 0, 0);
        paddingTop = padding;
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Once a load is triggered or loading is finished, later scroll events do nothing, until
        // loadComplete sets loadTriggered back to 0.
        if (loadingFinished || loadTriggered == 1) return;
        View contentView = getChildAt(0);
        int scrollViewHeight = getHeight();
        int scrollHeight = getScrollY();
        // Reached the bottom of the content: request the next page once
        if (scrollHeight + scrollViewHeight == contentView.getHeight() + paddingTop && loadTriggered == 0) {
            // Set before loadMore so a scroll event raised during the load cannot request the same
            // page twice. The bottom test uses equality, so it fires only when the scroll lands
            // exactly on the end.
            loadTriggered = 1;
            recycleScrollViewListener.onScrollToBottom();
        }
    }

    /**
     * The requested page has been handled: the next time the bottom is reached, the next page is
     * requested.
     */
    public void loadComplete() {
        loadTriggered = 0;
    }

    public void setLoadingFinished(boolean loadingFinished) {
        this.loadingFinished = loadingFinished;
    }
}
