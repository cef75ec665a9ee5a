/*
 * Pairs a removed main promotion's key with its MainPromotionType.
 */
package app.game.model

import com.samsung.android.game.gamehome.data.db.app.entity.MainPromotionType

data class RemovedMainPromotion(
    val keyId: String,
    val type: MainPromotionType,
)
