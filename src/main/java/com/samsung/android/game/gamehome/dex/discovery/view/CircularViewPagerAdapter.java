/*
 * Pager adapter that repeats its data three times so a ViewPager can appear to scroll without end.
 * Subclasses supply the data count and build pages from real data positions. Each page object is
 * the page view itself, added to and removed from the container.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class CircularViewPagerAdapter extends PagerAdapter {
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Maps a position to the matching position in the middle copy of the data.
     */
    public final int toInfinitePosition(int position) {
        // With 4 items, position 9 maps to real position 1 and then to 5 in the middle copy.
        return getRealPosition(position) + getBaseCount();
    }

    public final int getBaseCount() {
        return getDataCount();
    }

    public abstract int getDataCount();

    @Override
    public int getCount() {
        int dataCount = getDataCount();
        // The data is tripled only when there is more than one item: 4 items give 12 pages, while
        // 1 item gives 1.
        return dataCount > 1 ? dataCount * 3 : dataCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, getRealPosition(position));
    }

    public final int getRealPosition(int position) {
        if (getDataCount() == 0) return position;
        else return position % getDataCount();
    }

    protected abstract Object createPage(ViewGroup container, int realPosition);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
