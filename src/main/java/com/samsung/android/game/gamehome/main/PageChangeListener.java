package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.gamehome.ui.CircleIndicator;

/**
 * A tap on a page dot turns the category icons to that page.
 */
class PageChangeListener implements CircleIndicator.OnPageChangeListener {
    private final GameCategoryFragment fragment;

    PageChangeListener(GameCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.categoryIconViewPager != null) {
            fragment.categoryIconViewPager.setCurrentItem(position, true);
        }
    }
}
