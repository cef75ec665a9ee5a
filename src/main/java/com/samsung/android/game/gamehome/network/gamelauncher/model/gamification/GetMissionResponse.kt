/*
 * Models a mission-list response whose Moshi adapters are generated from the JsonClass
 * annotations. Only result_code lacks a default, and per mission so do id, managed_by, title,
 * level and progress. The Mission helpers classify a mission by its managed_by and mission_key
 * values.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMissionResponse(
    val id: Int = 1,
    override var timeStamp: Long = 0,
    override var locale: String = "",
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "missions")
    val missionList: List<Mission> = listOf(),
) : GameLauncherResponseHeader, NetworkCacheables {
    @JsonClass(generateAdapter = true)
    data class Mission(
        @Json(name = "id")
        val id: String,
        @Json(name = "managed_by")
        val managedBy: String,
        @Json(name = "mission_key")
        val missionKey: String? = "",
        @Json(name = "title")
        val title: String,
        @Json(name = "level")
        val level: Int,
        @Json(name = "progress")
        val progress: Progress,
    ) {
        fun isClientMission(): Boolean {
            return managedBy == "client"
        }
        fun isInstallMission(): Boolean {
            return missionKey?.startsWith("INSTALL_") == true
        }

        /**
         * Strips the prefix when present: "INSTALL_abc" gives "abc", a key without the prefix
         * comes back unchanged, and a null key gives null.
         */
        fun getPackageName(): String? = missionKey?.removePrefix("INSTALL_")

        @JsonClass(generateAdapter = true)
        data class Progress(
            @Json(name = "status")
            val status: String,
            @Json(name = "goal")
            val goal: Int? = -1,
            @Json(name = "current_progress")
            val currentProgress: Int? = -1,
        )
    }
}
