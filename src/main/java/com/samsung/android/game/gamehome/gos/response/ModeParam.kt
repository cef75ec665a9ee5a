/*
 * Carries a mode setting to and from JSON. Each @SerializedName ties a property to its snake_case
 * key for Gson. Only modeId is required, and the custom fields are nullable.
 */
package com.samsung.android.game.gamehome.gos.response

import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equality and copy() cover all nine properties.
 */
data class ModeParam(
    @SerializedName("mode_id")
    var modeId: Int,

    @SerializedName("custom_mode_id")
    var customModeId: Int? = null,

    @SerializedName("custom_mode_name")
    var customModeName: String? = null,

    @SerializedName("custom_dfs_value")
    var customDfsValue: Int? = null,

    @SerializedName("custom_dss_value")
    var customDssValue: Int? = null,

    @SerializedName("custom_cpu_level")
    var customCpuLevel: Int? = null,

    @SerializedName("custom_gpu_level")
    var customGpuLevel: Int? = null,

    @SerializedName("custom_launcher_mode")
    var customLauncherMode: Int? = null,

    @SerializedName("using_custom_launcher_mode")
    var usingCustomLauncherMode: Boolean? = null
)
