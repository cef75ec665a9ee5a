/*
 * Runs a ViewPager2 as an infinite-scrollable adapter and maps the current page back to a data
 * index.
 */
package evvevex.lib.recyclerview;

import androidx.viewpager2.widget.ViewPager2;

class ViewPagerAdapterImpl extends InfiniteScrollableAdapterImpl
        implements ViewPagerAdapter {

    private final ViewPager2 viewPager2;

    ViewPagerAdapterImpl(ViewPager2 viewPager2, ViewBindHelper viewBindHelper) {
        super(viewBindHelper);

        this.viewPager2 = viewPager2;
    }

    @Override
    public ViewPager2 getViewPager() {
        return viewPager2;
    }

    @Override
    public int getCurrentDataIndex() {
        // Returns -1 when there is no data; otherwise the current page goes through
        // correctPosition.
        return hasData() ? correctPosition(viewPager2.getCurrentItem()) : -1;
    }

    @Override
    public void setInfiniteScrollEnabled(boolean infiniteScrollEnabled) {
        super.setInfiniteScrollEnabled(infiniteScrollEnabled);
    }

    @Override
    void scrollToStartPosition(int startPosition) {
        // Passing false turns off smooth scrolling, so the pager jumps straight to the page.
        viewPager2.setCurrentItem(startPosition, false);
    }
}
