/*
 * Runs on the Timer's own thread, so it posts its work to the activity's UI thread before it
 * touches the pager.
 */
package com.samsung.android.game.gamehome.benefit;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Turns the event banner to its next page (on the main thread).
 */
class AutoScrollTask extends TimerTask {
    private final BenefitTabContentFragment fragment;

    AutoScrollTask(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // A fragment that has no activity has nowhere to post, so that tick is skipped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The checks run inside the posted block, against the pager as it is then, and need at
            // least two pages to turn.
            if (fragment.adViewPager != null && fragment.adViewPager.getAdapter() != null
                    && fragment.adViewPager.getAdapter().getCount() > 1) {
                fragment.adViewPager.setCurrentItem(fragment.adViewPager.getCurrentItem() + 1);
            }
        });
    }
}
