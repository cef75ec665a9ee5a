package com.samsung.android.game.gamehome.benefit;

import android.view.View;

import com.samsung.android.game.gamehome.main.BenefitFragment;

/**
 * The tab editor's popular games (known games not installed): a tap gives the game a tab at the end of the current tabs; the
 * benefit page rebuilds its tabs on return.
 */
class PopularGamesListener implements BenefitTabRecyclerViewAdapter.ItemActionListener {
    private final BenefitTabAddActivity activity;

    PopularGamesListener(BenefitTabAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int position, boolean deleteMode) {
        if (position < 0 || position >= activity.popularList.size()) {
            return;
        }
        BenefitTabItem item = (BenefitTabItem) activity.popularList.remove(position);
        activity.deletedGames.remove(item.packageName);
        activity.currentTabList.add(item);
        activity.popularAdapter.replaceItems(activity.popularList, position);
        activity.currentAdapter.replaceItems(activity.currentTabList, activity.currentTabList.size() - 1);
        activity.updateVisibility(true, true, true);
        BenefitFragment.setContentReady(true);
    }
}
