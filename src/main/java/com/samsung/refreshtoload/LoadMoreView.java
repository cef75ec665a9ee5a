/*
 * Load-more footer that shows a progress bar and a loading text. The two views are looked up by
 * resource name in onFinishInflate, so the layout needs the ids tvLoadMore and progressbar before
 * any trigger callback runs. triggerHeight is read from the dimension ipay_height_80.
 */
package com.samsung.refreshtoload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;

public class LoadMoreView extends SwipeLoadMoreFooterLayout {

    private TextView loadMoreText;
    private ProgressBar progressBar;

    //触发加载更多的最小高度
    private int triggerHeight;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        triggerHeight = (int) ResourceUtil2.getDimen(context, "ipay_height_80");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadMoreText = (TextView) findViewById(ResourceUtil2.getId(getContext(), "tvLoadMore"));
        progressBar = (ProgressBar) findViewById(ResourceUtil2.getId(getContext(), "progressbar"));

    }

    /**
     * @param currentPos 当前移动位置，传的是负数
     */
    @Override
    public void onMove(int currentPos, boolean isCanLoad, boolean isPullDown) {

        // currentPos is negative, so -currentPos is the pulled distance. For example, -50 gives
        // 50, which is below a trigger of 80, and the loading state shows when isCanLoad is false.
        if (!isCanLoad && -currentPos < triggerHeight) {
            progressBar.setVisibility(VISIBLE);
            loadMoreText.setText("努力加载中...");
        }
    }

    @Override
    public void onStartLoading() {
        progressBar.setVisibility(VISIBLE);
        loadMoreText.setVisibility(VISIBLE);
        loadMoreText.setText("努力加载中...");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
        // Reset hides both views; onStartLoading makes the text visible again.
        progressBar.setVisibility(GONE);
        loadMoreText.setVisibility(GONE);
    }

    @Override
    public void onComplete() {
        // Only the spinner is hidden here, so the loading text stays visible until onReset.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onPrepare() {
    }
}
