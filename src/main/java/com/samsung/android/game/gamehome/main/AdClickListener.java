package com.samsung.android.game.gamehome.main;

import android.view.View;

import com.samsung.android.game.gamehome.glserver.DiscoveryBannerInfo;

/** A tap on a discovery banner (or on its download button) opens the banner's link as its type says. */
class AdClickListener implements View.OnClickListener {
    private final AdPagerAdapter adapter;
    private final DiscoveryBannerInfo item;

    AdClickListener(AdPagerAdapter adapter, DiscoveryBannerInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.openUrl(item.getJump_url(), item.getType());
    }
}
