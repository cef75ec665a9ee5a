/*
 * Holds one package's settings as a Gson-mapped data class: each property is tied by
 * @SerializedName to a snake_case JSON key, so Gson reads and writes those key names rather than
 * the Kotlin property names. Levels and values are Int, the three feature flags are Long, and the
 * per-mode and available fields are plain strings whose inner format is not parsed here.
 */
package com.samsung.android.game.gamehome.gos.response

import com.google.gson.annotations.SerializedName

/**
 * Only packageName has no default, so Kotlin callers must pass it and may name any other arguments
 * they set; every other property starts as null. Because all properties are var, values can be
 * reassigned after construction, and the generated equals and hashCode compare all of them.
 */
data class PackageDataParam(

    @SerializedName("package_name")
    var packageName: String,
    @SerializedName("category_code")
    var categoryCode: String? = null,
    @SerializedName("game_genre")
    var gameGenre: String? = null,
    @SerializedName("categorized_by")
    var categorizedBy: Int? = null,
    @SerializedName("server_category")
    var serverCategory: String? = null,
    @SerializedName("default_dss_value")
    var defaultDssValue: Int? = null,
    @SerializedName("default_dfs_value")
    var defaultDfsValue: Int? = null,
    @SerializedName("siop_level")
    var siopLevel: Int? = null,
    @SerializedName("default_cpu_level")
    var defaultCpuLevel: Int? = null,
    @SerializedName("default_gpu_level")
    var defaultGpuLevel: Int? = null,
    @SerializedName("default_target_short_side")
    var defaultTargetShortSide: Int? = null,
    @SerializedName("each_mode_dss")
    var eachModeDss: String? = null,
    @SerializedName("each_mode_dfs")
    var eachModeDfs: String? = null,
    @SerializedName("each_mode_target_short_side")
    var eachModeTargetShortSide: String? = null,
    @SerializedName("each_launcher_mode_cpu_level")
    var eachLauncherModeCpuLevel: String? = null,
    @SerializedName("each_launcher_mode_gpu_level")
    var eachLauncherModeGpuLevel: String? = null,
    @SerializedName("available_dss")
    var availableDss: String? = null,
    @SerializedName("enabled_feature_flag")
    var enabledFeatureFlag: Long? = null,
    @SerializedName("custom_feature_flag")
    var customFeatureFlag: Long? = null,
    @SerializedName("server_allowed_feature_flag")
    var serverAllowedFeatureFlag: Long? = null,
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
    var usingCustomLauncherMode: Boolean? = null

)
