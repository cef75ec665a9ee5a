/*
 * Computes pixel side margins for dialog-like views from the current screen size in dp.
 * applyHorizontalMargin writes the margin to both the start and end of the view's margin layout
 * params.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import app.util8.DeviceFeatures
import app.util8.DeviceUtils2
import com.samsung.android.game.gamehome.R

/**
 * Adds 0.5 before truncating to round to the nearest pixel; e.g. 10 dp at density 2.75 is 27.5,
 * plus 0.5 gives 28.
 */
internal fun Float.dpToPx(context: Context): Int {
    val metrics = context.resources.displayMetrics
    val px = this * metrics.density

    return (px + 0.5f).toInt()
}

internal fun getSideMargin(ctx: Context, isBestFitSize: Boolean, isSeslDialogFullBleedCompatible: Boolean): Int {
    val heightDp = ctx.resources.configuration.screenHeightDp
    val widthDp = ctx.resources.configuration.screenWidthDp
    val screenWidthPx = widthDp.toFloat().dpToPx(ctx)
    // Medium widths: 589 to 959 dp wide with at least 411 dp of height leave 7% of the width on
    // each side; e.g. 700 dp at density 2 is 1400 px, and (1400 - 1204) / 2 gives 98.
    if (heightDp >= 411 && 589 <= widthDp && widthDp < 960) {
        return ((screenWidthPx - screenWidthPx * 0.86f) / 2).toInt()
    } else if ((960 <= widthDp && widthDp < 1920) || widthDp >= 1920) {
        return (screenWidthPx - 840f.dpToPx(ctx)) / 2
    } else {
        // Narrow or short screens get 10 dp in best-fit mode, or when not full-bleed compatible
        // with an offset of at least 70000; otherwise they fall through to 0.
        if (isBestFitSize) {
            return 10.0f.dpToPx(ctx)
        } else {
            if (!isSeslDialogFullBleedCompatible && DeviceUtils2.getPlatformSdkOffset() >= 70000) {
                return 10.0f.dpToPx(ctx)
            }
        }
    }

    return 0
}

internal fun applyHorizontalMargin(view: View, isBestFitSize: Boolean) {
    // Views whose layout params carry no margins are left untouched.
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val ctx = view.context
        val margin = getSideMargin(ctx, isBestFitSize, isSeslDialogFullBleedCompatible = false)
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = margin
            marginEnd = margin
            // Assigning layoutParams back requests a new layout, so the new margins take effect.
            view.layoutParams = this
        }
    }
}

/** Receiver form of applyHorizontalMargin(view, isBestFitSize), which most callers use. */
@JvmName("applyHorizontalMarginTo")
internal fun View.applyHorizontalMargin(isBestFitSize: Boolean) = applyHorizontalMargin(this, isBestFitSize)

fun getHorizontalMargin(context: Context): Int {
    // Only a landscape phone, meaning neither foldable nor tablet, uses the fixed card dimen;
    // every other case uses the best-fit margin.
    return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !DeviceFeatures.isFoldableDevice() && !DeviceFeatures.isTablet(context)) {
        context.resources.getDimensionPixelSize(R.dimen.gamer_profile_card_horizontal_margin)
    } else {
        getSideMargin(context, true, false)
    }
}
