/*
 * Holds a user resource with defaults for every field; getUserId reads the id as an Int.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResource(
    @Json(name = "resource_id")
    val resourceId: String = "-1",
    @Json(name = "resource_type")
    val resourceType: String = "",
    @Json(name = "detail")
    val detail: Resource? = Resource()
) {
    /**
     * The default "-1" gives -1; a non-integer resourceId throws NumberFormatException.
     */
    fun getUserId() = resourceId.toInt()
}
