/*
 * Wraps a Banner and exposes only its first BannerItem, or null when the banner is missing or
 * reports that it has no banners.
 */
package com.samsung.android.game.gamehome.eventbus;

import com.samsung.android.game.gamehome.network.model.discovery.banner.Banner;
import com.samsung.android.game.gamehome.network.model.discovery.banner.BannerItem;

public class DiscoveryPopupBannerEvent {

    private Banner banner;

    public DiscoveryPopupBannerEvent(Banner banner) {
        this.banner = banner;
    }

    public BannerItem getBannerItem() {
        // The hasBanners check keeps get(0) from running on an empty list, so callers must handle
        // a null result.
        if (banner != null && banner.hasBanners()) {
            return banner.banners.get(0);
        }
        return null;
    }
}
