/*
 * Callback contract for a ViewPager carousel. Besides the inherited page-change events,
 * implementers handle clicks on games, YouTube links, categories, plain links and featured
 * discovery items.
 */
package com.samsung.android.game.gamehome.dex.discovery.controller;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;

public interface CarrouselItemClickListener extends ViewPager.OnPageChangeListener {
    void onGameClick(String packageName, String gameId, String gameName);

    void onYoutubeClick(Context context, String youtubeLink);

    void onCategoryClick(Context context, String coupon);

    void onLinkClick(Context context, String link);

    void onFeaturedItemClick(Context fragmentManager, DexDiscoveryResult.DexFeaturedItem featuredItem);

}
