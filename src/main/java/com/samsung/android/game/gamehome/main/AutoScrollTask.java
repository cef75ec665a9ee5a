package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.utility.HandlerUtil;

import java.util.TimerTask;

/**
 * Turns the game tab's ad banner to its next page (posted to the main thread).
 */
class AutoScrollTask extends TimerTask {
    private final GameFragment fragment;

    AutoScrollTask(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HandlerUtil.post(() -> {
            if (fragment.adViewPager != null && fragment.adViewPager.getAdapter() != null
                    && fragment.adViewPager.getAdapter().getCount() > 1) {
                fragment.adViewPager.setCurrentItem(fragment.adViewPager.getCurrentItem() + 1);
            }
        });
    }
}
