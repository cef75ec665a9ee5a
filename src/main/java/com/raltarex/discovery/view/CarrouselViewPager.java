package com.raltarex.discovery.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The carrousel's pager: once started, it moves on to the next page every AUTO_SCROLL_INTERVAL
 * ms; a restart (after the user turned a page) waits a full interval again.
 */
public class CarrouselViewPager extends ViewPager {
    private static final long AUTO_SCROLL_INTERVAL = 5000L;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public CarrouselViewPager(Context context) {
        super(context);
    }

    public CarrouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        removeCallbacks(mAutoScroll);
        postDelayed(mAutoScroll, AUTO_SCROLL_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }
}
