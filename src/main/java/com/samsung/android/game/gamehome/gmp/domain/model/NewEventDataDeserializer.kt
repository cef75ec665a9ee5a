/*
 * Builds one of the new-event entries from a JSON object, picked by its "type" text, and reads the
 * shared date, shown flag and show time first. Any parse failure is logged and yields null instead
 * of throwing.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.logging.Forest
import java.lang.reflect.Type

class NewEventDataDeserializer : JsonDeserializer<BigDataEntry> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = runCatching {
        val jsonObject = json.asJsonObject
        // "date" and "type" are required, and a missing one throws inside runCatching; a missing
        // "isShown" becomes false and a missing "showTime" becomes 0.
        val date = jsonObject["date"].asLong
        val isShown = jsonObject["isShown"]?.asBoolean ?: false
        val showTime = jsonObject["showTime"]?.asLong ?: 0L
        // An unknown type gives null; only "SmpNotification" reads its id as a long.
        when (jsonObject["type"].asString) {
            "GmpNotification" -> NewGmpNotificationData(jsonObject["id"].asString, date, isShown, showTime)
            "SmpNotification" -> NewSmpNotificationData(jsonObject["id"].asLong, date, isShown, showTime)
            "Promotion" -> NewPromotionData(jsonObject["id"].asString, date, isShown, showTime)
            "Coupon"    -> NewCouponData(jsonObject["id"].asString, date, isShown, showTime)
            "DyCard"       -> NewBenefitData(jsonObject["id"].asString, date, isShown, showTime)

            else -> null
        }
    }.onFailure(Forest::error).getOrNull()
}
