/*
 * Callbacks a carousel page raises for its four kinds of item click, implemented by
 * CarrouselEventController.
 */
package com.raltarex.discovery.controller;

import com.samsung.android.game.gamehome.network.model.dexdiscovery.FeaturedItem;

public interface CarrouselItemClickListener {
    void onGameCoverClick(String pkgName);

    void onWebItemClick(String linkUrl);

    void onGameLaunchClick(String pkgName);

    void onYouTubeItemClick(FeaturedItem featuredItem);
}
