package com.samsung.android.game.gamehome.benefit;

import android.view.View;

import com.samsung.android.game.gamehome.main.BenefitFragment;

/**
 * The tab editor's current tabs: a tap removes the game's tab. An installed game goes back to
 * "my games", any other to the popular games; the benefit page rebuilds its tabs on return.
 */
class CurrentTabListener implements BenefitTabRecyclerViewAdapter.ItemActionListener {
    private final BenefitTabAddActivity activity;

    CurrentTabListener(BenefitTabAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int position, boolean deleteMode) {
        if (position < 0 || position >= activity.currentTabList.size()) {
            return;
        }
        BenefitTabItem item = (BenefitTabItem) activity.currentTabList.remove(position);
        if (!activity.deletedGames.contains(item.packageName)) {
            activity.deletedGames.add(item.packageName);
        }
        if (item.installed) {
            activity.myGamesList.add(item);
        } else {
            activity.popularList.add(item);
        }
        activity.currentAdapter.replaceItems(activity.currentTabList, position);
        activity.myGamesAdapter.replaceItems(activity.myGamesList, 0);
        activity.popularAdapter.replaceItems(activity.popularList, 0);
        activity.updateVisibility(true, true, true);
        BenefitFragment.setContentReady(true);
    }
}
