/*
 * Banner section used by the discovery response and by the combo popup_banner field. It carries an
 * inherited version_date and a list of BannerItem entries.
 */
package com.samsung.android.game.gamehome.network.model.discovery.banner;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Banner extends CommonComboResult implements Serializable {
    public List<BannerItem> banners = new ArrayList<>();

    /**
     * Treats a null list and an empty list the same way, so callers can skip their own null check.
     */
    public boolean hasBanners() {
        return banners != null && !banners.isEmpty();
    }
}
