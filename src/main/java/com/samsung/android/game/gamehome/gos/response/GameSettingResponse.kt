/*
 * Holds a settings reply parsed by Gson that lists game settings for each package. @SerializedName
 * maps each snake_case JSON key to its property, and a key missing from the JSON leaves its field
 * null.
 */
package com.samsung.android.game.gamehome.gos.response

import com.google.gson.annotations.SerializedName

data class GameSettingResponse(
        @SerializedName("game_setting") var gameSettings: List<GameSetting>? = null) {
    /**
     * Every field defaults to null, so an entry with a missing key keeps null rather than zero or
     * false.
     */
    data class GameSetting(
            @SerializedName("package_name") var packageName: String? = null,
            @SerializedName("custom_dss_value") var customDssValue: Int? = null,
            @SerializedName("custom_dfs_value") var customDfsValue: Int? = null,
            @SerializedName("custom_cpu_level") var customCpuLevel: Int? = null,
            @SerializedName("custom_gpu_level") var customGpuLevel: Int? = null,
            @SerializedName("custom_launcher_mode") var customLauncherMode: Int? = null,
            @SerializedName("using_custom_launcher_mode") var usingCustomLauncherMode: Boolean? = null)
}
