/*
 * Models one creature read from JSON by Moshi, keeping its properties as a key/value list. The
 * computed accessors look up fixed keys in that list, and each read rebuilds the lookup map.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Creature(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "resource_id") val resourceId: String,
    @Json(name = "properties") val propertyList: List<Property> = emptyList(),
    @Json(name = "creature_resource") val creatureResource: Resource,
    @Json(name = "property_resource") val propertyResource: Resource? = Resource("none", "STILL", ""),
) {

    @JsonClass(generateAdapter = true)
    data class Property(
        @Json(name = "key") val key: String,
        @Json(name = "value") val value: String,
    )

    private val propertyMap
        get() = propertyList.associate {
            it.key to it.value
        }

    val hatchedDevice
        get() = propertyMap["unlocked_device_name"]

    val hatchingMission
        get() = propertyMap["mission_title"]

    val propertyName
        get() = propertyMap["item_property_name"]

    val unlockedTime
        get() = propertyMap["unlocked_timestamp"]?.toLong() ?: 0L
}
