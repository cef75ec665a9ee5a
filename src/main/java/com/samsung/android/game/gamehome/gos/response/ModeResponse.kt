/*
 * Gson data holder for a mode response: the current mode id, a list of custom modes, and the id of
 * the last custom mode that was set. Each JSON key maps to its field through SerializedName.
 */
package com.samsung.android.game.gamehome.gos.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null. Callers
 * must null-check each value.
 */
data class ModeResponse(
    @SerializedName("mode_id")
    var modeId: Int? = null,
    @SerializedName("custom_modes")
    var customModes: List<CustomMode>? = null,
    @SerializedName("last_set_custom_mode_id")
    var lastSetCustomModeId: Int? = null,
) {
    /**
     * One entry of custom_modes, holding its id, name, dfs and dss values, CPU and GPU levels, and
     * launcher mode with its on/off flag.
     */
    data class CustomMode(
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
        var usingCustomLauncherMode: Boolean? = null,
    )
}
