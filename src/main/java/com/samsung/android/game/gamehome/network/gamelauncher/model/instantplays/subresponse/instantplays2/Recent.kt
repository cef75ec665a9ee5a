/*
 * Model for one recently played entry, filled by Moshi's generated adapter using the explicit JSON
 * names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recent(
    @Json(name = "itemId") val itemId: String,
    @Json(name = "lastPlayTime") val lastPlayTime: Long,
    @Json(name = "displayOrder") val displayOrder: Int,
    @Json(name = "loopBack") val loopBack: String,
    @Json(name = "type") val type: String,
    @Json(name = "utmInfo") val utmInfo: String
)
{
    /**
     * Declared in the body, so it starts null and is left out of equals, hashCode, toString and
     * copy.
     */
    var game: Game? = null
}
