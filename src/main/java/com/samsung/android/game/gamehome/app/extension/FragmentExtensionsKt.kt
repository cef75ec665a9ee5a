/*
 * Lets a fragment reach its host activity or context without crashing while detached: resource
 * lookups fall back to 0 or null, and the window and launch helpers skip their work and return
 * null. The launch helpers either add pop-over options or check first that the intent resolves.
 */
package com.samsung.android.game.gamehome.app.extension

import android.app.ActivityOptions
import android.content.Intent
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.SettingsIntents
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.game.gamehome.utility.DisplayUtils2
import com.samsung.android.view.semSetChooserPopOverPosition

// Closes the host activity when there is nothing to navigate up to.
internal fun Fragment.finishIfNoBackStack() {
    if (!findNavController().navigateUp()) {
        activity?.finish()
    }
}

internal fun Fragment.finishSafely() {
    // findNavController throws when the fragment is not inside a navigation host; the error is
    // logged and the activity is then left open.
    runCatching {
        finishIfNoBackStack()
    }.onFailure {
        AppLogger.logException(it)
    }
}

internal fun Fragment.getColorOf(resId: Int) = activity?.getColor(resId) ?: 0

internal fun Fragment.getDimensionPixelSizeOf(resId: Int) =
    activity?.resources?.getDimensionPixelSize(resId) ?: 0

internal fun Fragment.getDrawableOf(resId: Int) = activity?.getDrawable(resId)

internal fun Fragment.getFloatOf(resId: Int) =
    TypedValue().let {
        resources.getValue(resId, it, true)
        it.float
    }

/**
 * Coroutines launched here are cancelled when the view is destroyed; reading this before
 * onCreateView or after onDestroyView throws.
 */
internal val Fragment.viewLifecycle get() = viewLifecycleOwner.lifecycleScope

internal fun Fragment.applyEdgeToEdge() =
    activity?.let { activity ->
        EdgeToEdgeHelper.applyTo(activity.window.decorView)
    }

internal fun Fragment.applyLightNavigationBar() =
    activity?.let { activity ->
        if (DeviceUtils.isAllowedForUser) {
            // The cutout mode is changed only for allowed users, and one of two modes is chosen by
            // whether short edges are used.
            DisplayUtils2.setCutoutMode(
                activity.window,
                if (EdgeToEdgeHelper.useShortEdges(activity)) {
                    2
                } else {
                    1
                }
            )
        }
    }

internal fun Fragment.startActivityWithPopOver(intent: Intent) =
    context?.let { context ->
        if (DeviceUtils.isSemOffsetAtLeast30100) {
            // The horizontal position is chosen by layout direction and combined with a further
            // bit before the pop-over options are built.
            val setChooserPopOverPosition =
                (if (EdgeToEdgeHelper.isRtl(context)) {
                    16
                } else {
                    32
                }) or 1
            val options = ActivityOptions.makeBasic()
                .semSetChooserPopOverPosition(setChooserPopOverPosition)
            context.startActivity(intent, options.toBundle())
        } else {
            context.startActivity(intent)
        }
    }

internal fun Fragment.startActivityIfAvailable(intent: Intent) =
    context?.let { context ->
        if (SettingsIntents.canResolve(context, intent)) {
            context.startActivity(intent)
        } else {
            ToastHelper.showToast(context, R.string.app_not_available)
        }
    }
