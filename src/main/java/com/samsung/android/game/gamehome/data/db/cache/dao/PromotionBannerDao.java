/*
 * Holds a PromotionBannerV2Response through a blocking insert and a Flow, named getAll, that emits
 * one response object, not a list.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response;

import kotlinx.coroutines.flow.Flow;

public interface PromotionBannerDao {

    Flow<PromotionBannerV2Response> getAll();

    void insertBanner(PromotionBannerV2Response promotionBannerV2Response);
}
