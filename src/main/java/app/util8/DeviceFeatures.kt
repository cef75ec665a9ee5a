/*
 * Answers device-capability questions by combining package-manager system features,
 * floating-feature boolean flags and integer fields read by reflection from the current
 * Configuration. Each check is stateless and recomputed on every call. In isDesktopModeEnabled the
 * three conditions are evaluated in order, so the configuration field is read only on devices that
 * pass the first two.
 */
package app.util8

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.feature.SemFloatingFeature

object DeviceFeatures {

    /**
     * Threshold compared with DeviceUtils2.getSemPlatformInt; a lower value makes
     * isDesktopModeEnabled return false before the configuration field is read.
     */
    private const val DESKTOP_MODE_PLATFORM_VERSION_80200 = 80200

    /** A Samsung field of Configuration; [default] where the platform has none. */
    @JvmStatic
    fun Configuration.semInt(name: String, default: Int): Int =
            runCatching { javaClass.getField(name).getInt(this) }.getOrDefault(default)

    // util for desktop mode
    @JvmStatic
    fun isDesktopModeEnabled(context: Context): Boolean =
            DeviceUtils2.isSamsungExperienceDevice(context) &&
                    DeviceUtils2.getSemPlatformInt(context) >= DESKTOP_MODE_PLATFORM_VERSION_80200 &&
                    context.resources.configuration.semInt("semDesktopModeEnabled", 0) == 1

    @JvmStatic
    fun isFoldableDevice(): Boolean {
        val semFloatingFeature = SemFloatingFeature.getInstance()
        return semFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")
    }

    /**
     * A display type of 0 counts as the main display, and semInt also yields 0 when the field does
     * not exist, so such devices are treated as main display.
     */
    private fun Context.isMainDisplay(): Boolean {
        return resources.configuration.semInt("semDisplayDeviceType", 0) == 0
    }

    @JvmStatic
    fun is3dSurfaceTransitionEnabled(): Boolean {
        val semFloatingFeature = SemFloatingFeature.getInstance()
        // Any Throwable from the flag lookup, errors included, turns into false instead of
        // reaching the caller.
        return try {
            semFloatingFeature.getBoolean(
                    "SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG"
            )
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 태블릿인지 아닌지 판별한다. [It is judged only by whether the feature is available.]
     *
     * @param context The context
     * @return true if tablet, else false
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        val packageManager = context.packageManager
        // A null package manager is reported as not a tablet rather than causing an exception.
        return packageManager != null && packageManager.hasSystemFeature("com.samsung.feature.device_category_tablet")
    }

    @JvmStatic
    fun isFoldableOrTablet(context: Context): Boolean {
        // && binds tighter than ||, so this reads tablet || (multi-fold flag && main display); a
        // tablet returns before the flag is read, and a multi-fold device on a display whose type
        // is not 0 gets false.
        return isTablet(context) || SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_MULTI_FOLD"
        ) && context.isMainDisplay()
    }
}
