/*
 * Carries the custom settings for one game mode, mapped to snake_case JSON keys by Gson
 * annotations.
 */
package com.samsung.android.game.gamehome.gos.response

import com.google.gson.annotations.SerializedName

/**
 * Only gameModeId must be supplied; every other setting defaults to null, so callers can set just
 * the values they need.
 */
data class GameSettingParam(
    @SerializedName("custom_mode_id")
    var gameModeId: Int,
    @SerializedName("package_name")
    var packageName: String? = null,
    @SerializedName("custom_dss_value")
    var customDssValue: Int? = null,
    @SerializedName("custom_dfs_value")
    var customDfsValue: Int? = null,
    @SerializedName("custom_cpu_level")
    var customCpuLevel: Int? = null,
    @SerializedName("custom_gpu_level")
    var customGpuLevel: Int? = null,
    @SerializedName("custom_launcher_mode")
    var customLauncherMode: Int? = null,
    @SerializedName("using_custom_launcher_mode")
    var usingCustomLauncherMode: Boolean? = null,
)
