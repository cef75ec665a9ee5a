/*
 * Answers what the Samsung platform offers: whether Build.VERSION carries the SEM fields, which
 * platform number it reports, and what floating features, CSC features and system properties say.
 * Every field read goes through semField, which raises NoSuchFieldError where a field is absent;
 * getSemInt and isSemDevice catch it and answer 0 or false.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import com.samsung.android.feature.SemCscFeature
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.SystemPropertyUtils.getSystemProperty

object SamsungPlatformUtils {

    /**
     * These answer true on every device, build and user, with no check made.
     */
    @JvmStatic fun isEnabledByDefault() = true
    @JvmStatic fun isSupportedOnDevice() = true
    @JvmStatic fun isAllowedForUser() = true
    @JvmStatic fun isAvailableInRegion() = true
    fun isSupportedOnBuild() = true
    fun isSupportedOnTablet() = true
    fun isSupportedOnPhone() = true

    /**
     * With a platform int of 100000, the 9 and 10 checks are true and the 11 and 16 checks are
     * false; without the Samsung experience feature all four are false.
     */
    @JvmStatic
    fun isSemPlatformAtLeast9(context: Context): Boolean = getSemPlatformInt(context) >= 90000
    @JvmStatic
    fun isSemPlatformAtLeast10(context: Context): Boolean = getSemPlatformInt(context) >= 100000
    @JvmStatic
    fun isSemPlatformAtLeast11(context: Context): Boolean = getSemPlatformInt(context) >= 110500
    fun isSemPlatformAtLeast16(context: Context): Boolean = getSemPlatformInt(context) >= 160000

    fun isAndroid14OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    fun isAndroid15OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
    @JvmStatic
    fun isScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    @JvmStatic
    fun getSdkIntString() = Build.VERSION.SDK_INT.toString()
    @JvmStatic
    fun getSdkInt() = Build.VERSION.SDK_INT
    @JvmStatic
    fun getSdkCodeName() = Build.VERSION_CODES::class.java.fields[getSdkInt() + 1].name

    @JvmStatic
    fun getSemInt(): Int {
        return try {
            semField("SEM_INT")
        } catch (e : NoSuchFieldError) {
            Log.d("GameLauncher", "Not SE device: ${e.message}")
            0
        }
    }

    @JvmStatic
    fun isSemDevice(): Boolean {
        return try {
            semField("SEM_INT") > 0
        } catch (e : NoSuchFieldError) {
            Log.d("GameLauncher", "Not SEM device: ${e.message}")
            false
        }
    }

    @JvmStatic
    fun getSemPlatformInt(context: Context) : Int {
        // Unlike getSemInt, this does not catch NoSuchFieldError from semField, so the error
        // reaches the caller when the feature is present but the field is not.
        return if (hasSamsungExperience(context)) {
            semField("SEM_PLATFORM_INT")
        } else {
            0
        }
    }

    // Platform version above the 90000 base; 10000 on devices without SEM
    @JvmStatic
    fun getSemPlatformOffset() = when {
        // For example, a platform int of 130100 gives an offset of 40100, so
        // isSemOffsetAtLeast30100 is true and the 60100 check is false.
        isSemDevice() -> semField("SEM_PLATFORM_INT") - 90000
        else -> 10000
    }

    /**
     * Devices without the SEM field sit at exactly 10000 and answer false, as does a SEM device
     * whose platform int is exactly 100000.
     */
    fun hasSemPlatformOffset() = getSemPlatformOffset() > 10000

    @JvmStatic
    fun hasSamsungExperience(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")
                || context.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")
    }

    fun isSemOffsetAtLeast30100() = getSemPlatformOffset() >= 30100
    fun isSemOffsetAtLeast60100() = getSemPlatformOffset() >= 60100
    fun isSemOffsetAtLeast70000() = getSemPlatformOffset() >= 70000

    fun isDefaultLauncherEnabled() : Boolean {
        // From Android 14 on, the firmware feature is not read and the answer is fixed: enabled
        // here, and not disabled by CSC below.
        if(isAndroid14OrLater()) return true
        return SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_DEFAULT_GAMELAUNCHER_ENABLE")
    }

    fun isDefaultLauncherDisabledByCsc() : Boolean {
        if(isAndroid14OrLater()) return false
        return SemCscFeature.getInstance()
            .getBoolean("CscFeature_Graphics_DisableDefaultGameLauncher", false)
    }

    fun isUserBuild(context: Context): Boolean {
        // Reads the debuggable flag of this app's own manifest, not the device build type; any
        // exception counts as not a user build.
        return try {
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
        } catch (e: Exception) {
            AppLogger2.e("failed to get build type $e")
            false
        }
    }

    fun isSingleSku(): Boolean {
        val sysprop = getSystemProperty("mdc.singlesku")
        // Only the exact text true counts; any other value gives false.
        return sysprop == "true"
    }

    fun isSingleSkuActivated(): Boolean {
        return getSystemProperty("mdc.singlesku.activated") == "true"
    }

    @JvmStatic
    fun isJdmDevice(): Boolean {
        val deviceType = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE")
        // Compares without regard to case; a null feature string gives false.
        return "jdm".equals(deviceType, ignoreCase = true)
    }

    /** Build.VERSION's SEM fields stand on Samsung firmware only: read by name, NoSuchFieldError where absent. */
    internal fun semField(name: String): Int = try {
        // The null receiver reads the static field; any ReflectiveOperationException, not only a
        // missing field, is rethrown as NoSuchFieldError.
        Build.VERSION::class.java.getField(name).getInt(null)
    } catch (e: ReflectiveOperationException) {
        throw NoSuchFieldError(name)
    }
}
