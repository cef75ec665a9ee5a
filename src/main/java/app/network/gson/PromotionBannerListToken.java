package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends PromotionBanner> readable at runtime despite erasure.
 */
public final class PromotionBannerListToken
        extends TypeReference<List<? extends PromotionBannerV2Response.PromotionBanner>> {
}
