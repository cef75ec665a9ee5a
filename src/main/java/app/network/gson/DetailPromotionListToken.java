package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends DetailPromotion> readable at runtime despite erasure.
 */
public final class DetailPromotionListToken
        extends TypeReference<List<? extends DetailPromotionResponse.DetailPromotion>> {
}
