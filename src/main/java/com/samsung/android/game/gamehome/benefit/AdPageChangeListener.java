package com.samsung.android.game.gamehome.benefit;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner page turned by hand starts the automatic turning over from that page.
 */
class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final BenefitTabContentFragment fragment;

    AdPageChangeListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.cancelAutoScroll();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.startAutoScroll();
        }
    }
}
