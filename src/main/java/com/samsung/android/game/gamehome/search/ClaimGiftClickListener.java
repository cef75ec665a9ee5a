package com.samsung.android.game.gamehome.search;

import android.view.View;

import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.glserver.SearchGiftPkgs;

/**
 * The claim button of a search result row: hands the row's game gifts, as the benefit screens'
 * RecommendGift, to the adapter's listener.
 */
class ClaimGiftClickListener implements View.OnClickListener {
    private final SearchSamsungGameAdapter adapter;
    private final int position;

    ClaimGiftClickListener(SearchSamsungGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SearchGiftPkgs giftPkgs = adapter.giftPackages.get(adapter.gameDatas.get(position).getAppID());
        if (adapter.listener == null || giftPkgs == null) {
            return;
        }
        RecommendGift gift = new RecommendGift();
        gift.setApp_pkg(giftPkgs.getPkg_name());
        gift.setApp_name(giftPkgs.getApp_name());
        gift.setApp_icon(giftPkgs.getApp_icon_url());
        gift.setGift_count(giftPkgs.getGifts().size());
        adapter.listener.onGiftClick(view, gift);
    }
}
