/*
 * Holds one JSON payload of device-wide settings and state, mapped field by field through Gson.
 * Each property is bound to its JSON key by a SerializedName annotation, so the Kotlin property
 * names can differ from the keys; for example, uuid reads "uuid" and deviceName reads
 * "device_name". As a data class, it gets value-based equals, hashCode, toString and copy over all
 * of these properties.
 */
package com.samsung.android.game.gamehome.gos.response

import com.google.gson.annotations.SerializedName

data class GlobalDataDuplex(
    @field:SerializedName("service_version")
    val serviceVersion: Double? = null,

    @field:SerializedName("available_feature_flag")
    val availableFeatureFlag: Long? = null,

    @field:SerializedName("available_cpu_level")
    val availableCpuLevel: String? = null,

    @field:SerializedName("available_gpu_level")
    val availableGpuLevel: String? = null,

    @field:SerializedName("current_each_mode_dss")
    val currentEachModeDss: String? = null,

    @field:SerializedName("custom_feature_scope_flag")
    val customFeatureScopeFlag: Long? = null,

    @field:SerializedName("custom_macro_mode")
    val customMacroMode: Boolean? = null,

    @field:SerializedName("default_feature_flag")
    val defaultFeatureFlag: Long? = null,

    @field:SerializedName("device_name")
    val deviceName: String? = null,

    @field:SerializedName("each_mode_dfs")
    val eachModeDfs: String? = null,

    @field:SerializedName("each_mode_dss")
    val eachModeDss: String? = null,

    @field:SerializedName("each_mode_dss_2")
    val eachModeDss2: String? = null,

    @field:SerializedName("enabled_feature_flag")
    val enabledFeatureFlag: Long? = null,

    @field:SerializedName("fps_counter")
    val fpsCounter: Boolean? = null,

    @field:SerializedName("ipm")
    val ipm: Boolean? = null,

    @field:SerializedName("ipm_flags")
    val ipmFlags: String? = null,

    @field:SerializedName("ipm_mode")
    val ipmMode: Long? = null,

    @field:SerializedName("ipm_stats")
    val ipmStats: String? = null,

    @field:SerializedName("ipm_target_power")
    val ipmTargetPower: Long? = null,

    @field:SerializedName("ipm_target_temp")
    val ipmTargetTemp: Long? = null,

    @field:SerializedName("ipm_train")
    val ipmTrain: Boolean? = null,

    @field:SerializedName("is_device_supported_by_server")
    val isDeviceSupportedByServer: Boolean? = null,

    @field:SerializedName("last_fully_update_time")
    val lastFullyUpdateTime: Long? = null,

    @field:SerializedName("last_update_time")
    val lastUpdateTime: Long? = null,

    @field:SerializedName("launcher_mode")
    val launcherMode: Int? = null,

    @field:SerializedName("max_launcher_mode")
    val maxLauncherMode: Long? = null,

    @field:SerializedName("microGameBench")
    val microGameBench: Boolean? = null,

    @field:SerializedName("min_launcher_mode")
    val minLauncherMode: Long? = null,

    @field:SerializedName("odtc_version")
    val odtcVersion: Long? = null,

    @field:SerializedName("rst_wifi")
    val rstWifi: Boolean? = null,

    @field:SerializedName("server_allowed_feature_flag")
    val serverAllowedFeatureFrag: Long? = null,

    @field:SerializedName("stop_apps_via_mars")
    val stopAppsViaMars: Boolean? = null,

    @field:SerializedName("system_stats_meter")
    val systemStatsMeter: Boolean? = null,

    @field:SerializedName("tuner_eula_ver")
    val tunerEulaVer: Long? = null,

    @field:SerializedName("uuid")
    val uuid: String? = null,

    @field:SerializedName("volume_control")
    val volumeControl: Boolean? = null
)
