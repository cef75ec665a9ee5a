/*
 * Pages and titles are read from GiftTabActivity's fragments and tabTitles arrays on every call.
 * The page count is the length of the fragments array, so tabTitles needs at least that many
 * entries.
 */
package com.samsung.android.game.gamehome.mypage.gift;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of GiftTabActivity: its two fragments, titled with its tab titles.
 */
public class GiftPagerAdapter extends FragmentPagerAdapter {
    private final GiftTabActivity activity;

    public GiftPagerAdapter(GiftTabActivity activity, FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the activity's own fragment instances instead of creating new ones.
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
