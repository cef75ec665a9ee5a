/*
 * Room entity recording one removed main promotion, unique per keyId and type pair.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.room.Entity

@Entity(primaryKeys = ["keyId", "type"])
data class RemovedMainPromotion(
    val keyId: String,
    val type: MainPromotionType
)
