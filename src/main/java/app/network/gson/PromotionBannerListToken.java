/*
 * Captures List<? extends PromotionBannerV2Response.PromotionBanner> as a Gson Type, read through
 * getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PromotionBannerListToken
        extends TypeToken<List<? extends PromotionBannerV2Response.PromotionBanner>> {
}
