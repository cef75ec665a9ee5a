/*
 * Answers device and platform questions from the SDK level, package-manager features, feature-flag
 * lookups and system properties. Each check is a stateless static call that reads the device
 * afresh. Only getSemPlatformInt and isPlatformAtLeast10 combine other checks: they require the
 * experience-device feature first, and report 0 or false without it.
 */
package app.util8

import android.content.Context
import android.os.Build
import com.samsung.android.feature.SemCscFeature
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.SystemPropertyUtils

object DeviceUtils2 {

    private const val TAG = "GameLauncher"

    @JvmStatic
    fun SdkInt(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun getSemInt(): Int {
        // Devices without the SEM_INT field report 0.
        return SamsungPlatformUtils.getSemInt()
    }

    @JvmStatic
    fun isSamsungExperienceDevice(context: Context): Boolean {
        val cm = context.packageManager
        // Either the full or the lite feature is enough for a device to count.
        return (cm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile") ||
                cm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite"))
    }

    @JvmStatic
    fun getSemPlatformInt(context: Context): Int = if (isSamsungExperienceDevice(context)) {
        SamsungPlatformUtils.getSemPlatformInt(context)
    } else {
        0
    }

    @JvmStatic
    fun getPlatformSdkOffset(): Int {
        return SamsungPlatformUtils.getSemPlatformOffset()
    }

    @JvmStatic
    fun isSemDevice(): Boolean {
        return SamsungPlatformUtils.isSemDevice()
    }

    @JvmStatic
    fun isDefaultGameLauncherSupported(): Boolean {
        // From API 34 (UPSIDE_DOWN_CAKE) on this is true without consulting the flag; below it,
        // the floating-feature flag decides.
        return Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE || SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_DEFAULT_GAMELAUNCHER_ENABLE")
    }

    @JvmStatic
    fun isDefaultGameLauncherDisabled(): Boolean {
        // The CSC flag can only disable the launcher below API 34; from API 34 on this is always
        // false.
        return Build.VERSION.SDK_INT <
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE && SemCscFeature.getInstance()
            .getBoolean("CscFeature_Graphics_DisableDefaultGameLauncher", false)
    }

    @JvmStatic
    fun isStellaSupported(): Boolean {
        // Any exception thrown by the lookup becomes false instead of reaching the caller.
        return runCatching {
            SemFloatingFeature.getInstance()
                .getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_STELLA", false)
        }.getOrDefault(false)
    }

    @JvmStatic
    fun isJdmDevice(): Boolean = "jdm".equals(
        SemFloatingFeature.getInstance()
            .getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE"),
        ignoreCase = true
    )

    @JvmStatic
    fun isSingleSku(): Boolean =
        SystemPropertyUtils.getSystemProperty("mdc.singlesku") == "true"

    @JvmStatic
    fun isSingleSkuActivated(): Boolean =
        SystemPropertyUtils.getSystemProperty("mdc.singlesku.activated") == "true"

    @JvmStatic
    fun isPlatformAtLeast10(context: Context): Boolean {
        // Devices that fail the experience check get 0 from getSemPlatformInt, so this returns
        // false for them.
        return getSemPlatformInt(context) >= 100000
    }

}
