/*
 * Answers platform questions from four sources: package-manager system features, fields read
 * through SamsungPlatformUtils.semField, the Build.VERSION SDK level, and the floating-feature,
 * CSC and system-property stores. The overNougat to overR checks compare SDK_INT with a
 * VERSION_CODES constant. The overSep checks all go through getSepVersion, which reads
 * SEM_PLATFORM_INT only after the context-based isSemDevice finds a SEM feature. No state is kept,
 * so each call reads fresh values.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.os.Build
import android.util.Log

import com.samsung.android.feature.SemCscFeature
import com.samsung.android.feature.SemFloatingFeature

import kotlin.jvm.JvmStatic

/**
 * Purpose : This class provides useful platform information
 */
object PlatformUtil {

    /**
     * Detects SEM through the two package-manager system features, so it works without touching
     * SamsungPlatformUtils.semField("SEM_INT"); either the full or the lite feature is enough.
     */
    @JvmStatic
    fun isSemDevice(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile") ||
                context.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")
    }

    /**
     * Context-free variant: a positive SEM_INT means SEM. When the field does not exist, the
     * lookup fails with NoSuchFieldError, which is logged and reported as false rather than thrown
     * to the caller.
     */
    @JvmStatic
    fun isSemDevice(): Boolean {
        return try {
            SamsungPlatformUtils.semField("SEM_INT") > 0
        } catch (ex: NoSuchFieldError) {
            Log.d("GameLauncher", "Not SEM device: " + ex.message)
            false
        }
    }

    /**
     * Returns the raw SEM_INT value, with 0 standing for a missing field, so callers can compare
     * it as a number without calling isSemDevice first.
     */
    @JvmStatic
    fun getSeVersion(): Int {
        return try {
            SamsungPlatformUtils.semField("SEM_INT")
        } catch (ex: NoSuchFieldError) {
            Log.d("GameLauncher", "Not SE device: " + ex.message)
            0
        }
    }

    @JvmStatic
    fun getSepVersion(context: Context): Int {
        // The feature check guards the field read, so a device with neither SEM feature gets 0,
        // and every overSep check below comes out false.
        return if (isSemDevice(context))
            SamsungPlatformUtils.semField("SEM_PLATFORM_INT")
        else
            0
    }

    @JvmStatic
    fun getSdkVer(): String {
        // Same value as getSdkVersion, as a decimal string such as "30".
        return "${Build.VERSION.SDK_INT}"
    }

    @JvmStatic
    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    @JvmStatic
    fun getSdkVersionName(): String {
        val fields = Build.VERSION_CODES::class.java.fields
        return fields[getSdkVersion() + 1].name
    }

    @JvmStatic
    fun overNougat(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    @JvmStatic
    fun overOreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    @JvmStatic
    fun overOreoMr1(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
    }

    @JvmStatic
    fun overPie(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    @JvmStatic
    fun overQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun overR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * Each overSep threshold is compared with getSepVersion's integer using >=, so a value equal
     * to the threshold passes. For example, 100000 passes overSep10 and every lower check but
     * fails overSep11_5.
     */
    @JvmStatic
    fun overSep11_5(context: Context): Boolean {
        return PlatformUtil.getSepVersion(context) >= 110500
    }

    @JvmStatic
    fun overSep10(context: Context): Boolean {
        return PlatformUtil.getSepVersion(context) >= 100000
    }

    @JvmStatic
    fun overSep9_0(context: Context): Boolean {
        return PlatformUtil.getSepVersion(context) >= 90000
    }

    @JvmStatic
    fun overSep8_1(context: Context): Boolean {
        return PlatformUtil.getSepVersion(context) >= 80100
    }

    @JvmStatic
    fun overSep8_0(context: Context): Boolean {
        return PlatformUtil.getSepVersion(context) >= 80000
    }

    @JvmStatic
    fun overSep7_1(context: Context): Boolean {
        return PlatformUtil.getSepVersion(context) >= 70100
    }

    /**
     * Check this model is JDM(Joint Development Model) from floating feature
     */
    @JvmStatic
    fun isJdm(): Boolean {
        // The match ignores case, so "JDM" also counts. A null or different value gives false.
        return "jdm".equals(
            SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE"),
            true
        )
    }

    /**
     * Check Game Launcher is enabled by default, according to floating feature
     */
    fun isDefaultEnabledByFloating(): Boolean {
        // False is passed as the default value, so a device without this key is not treated as
        // enabled by default.
        return SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_DEFAULT_GAMELAUNCHER_ENABLE", false)
    }

    /**
     * Check Game Launcher is disabled by default, according to feature in CSC
     */
    fun isDefaultDisabledByCsc(): Boolean {
        return SemCscFeature.getInstance().getBoolean("CscFeature_Graphics_DisableDefaultGameLauncher", false)
    }

    /**
     * Check this model is Single SKU(TSS) from system property
     */
    fun isTss(): Boolean {
        // Exact string comparison: only "true" counts, so a null, empty or differently cased
        // property gives false.
        return SystemPropertyUtil.get("mdc.singlesku") == "true"
    }

    /**
     * Check TSS is activated from system property
     */
    fun isTssActivated(): Boolean {
        // Uses the same exact match as isTss, but on the activation property, and it does not
        // check isTss itself.
        return SystemPropertyUtil.get("mdc.singlesku.activated") == "true"
    }

}
