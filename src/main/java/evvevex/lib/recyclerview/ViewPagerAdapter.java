/*
 * Adds access to the driven ViewPager2 and to the data index of its current page.
 */
package evvevex.lib.recyclerview;

import androidx.viewpager2.widget.ViewPager2;

public interface ViewPagerAdapter extends InfiniteScrollableViewAdapter {

    ViewPager2 getViewPager();

    int getCurrentDataIndex();
}
