/*
 * Captures List<? extends DetailPromotionResponse.DetailPromotion> as a Gson Type, read through
 * getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DetailPromotionListToken
        extends TypeToken<List<? extends DetailPromotionResponse.DetailPromotion>> {
}
