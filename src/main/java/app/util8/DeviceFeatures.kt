package app.util8

import android.content.Context
import com.samsung.android.feature.SemFloatingFeature

private const val DESKTOP_MODE_PLATFORM_VERSION_80200 = 80200

// util for desktop mode
internal fun isDesktopModeEnabled(context: Context): Boolean =
        isSamsungExperienceDevice(context) &&
                getSemPlatformInt(context) >= DESKTOP_MODE_PLATFORM_VERSION_80200 &&
                context.resources.configuration.semDesktopModeEnabled == 1

internal fun isFoldableDevice(): Boolean {
    val semFloatingFeature = SemFloatingFeature.getInstance()
    return semFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")
}

internal fun Context.isMainDisplay(): Boolean {
    return resources.configuration.semDisplayDeviceType == 0
}

internal fun is3dSurfaceTransitionEnabled(): Boolean {
    val semFloatingFeature = SemFloatingFeature.getInstance()
    // Any Throwable from the lookup is treated as not supported.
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
internal fun isTablet(context: Context): Boolean {
    val packageManager = context.packageManager
    // False when no package manager is available.
    return packageManager != null && packageManager.hasSystemFeature("com.samsung.feature.device_category_tablet")
}

internal fun isFoldableOrTablet(context: Context): Boolean {
    // && binds tighter than ||, so a tablet is always true, and a multi-fold device counts only
    // while on the main display.
    return isTablet(context) || SemFloatingFeature.getInstance().getBoolean(
            "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_MULTI_FOLD"
    ) && context.isMainDisplay()
}
