package com.samsung.android.game.gamehome.benefit;

import android.view.View;

import com.samsung.android.game.gamehome.main.BenefitFragment;

/**
 * The tab editor's "my games" (installed games without a tab): a tap gives the game a tab at the end of the current tabs; the
 * benefit page rebuilds its tabs on return.
 */
class MyGamesListener implements BenefitTabRecyclerViewAdapter.ItemActionListener {
    private final BenefitTabAddActivity activity;

    MyGamesListener(BenefitTabAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int position, boolean deleteMode) {
        if (position < 0 || position >= activity.myGamesList.size()) {
            return;
        }
        BenefitTabItem item = (BenefitTabItem) activity.myGamesList.remove(position);
        activity.deletedGames.remove(item.packageName);
        activity.currentTabList.add(item);
        activity.myGamesAdapter.replaceItems(activity.myGamesList, position);
        activity.currentAdapter.replaceItems(activity.currentTabList, activity.currentTabList.size() - 1);
        activity.updateVisibility(true, true, true);
        BenefitFragment.setContentReady(true);
    }
}
