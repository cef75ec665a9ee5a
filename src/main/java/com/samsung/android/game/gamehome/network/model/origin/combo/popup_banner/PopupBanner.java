/*
 * Combo response holding a list of popup banner entries.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.popup_banner;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * “banners”: [
 * {
 * ...
 * }
 * ],
 */
public class PopupBanner extends CommonComboResult implements Serializable {
    /**
     * Created empty, so callers can iterate without a null check before entries are added.
     */
    public List<PopupBannerInfo> banners = new ArrayList<>();
}
