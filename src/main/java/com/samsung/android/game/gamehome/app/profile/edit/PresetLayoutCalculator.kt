/*
 * Works out how many preset columns fit and sizes the expanded preset container to match. Both
 * calculateColumnCount and applyLayout choose the width in the same order: an explicit width
 * dimension if it is positive, then a percentage of the screen on large screens, otherwise nothing
 * special. This keeps the column count consistent with the width the container is actually given.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.content.Context
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.EditProfileFragmentBinding
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.DeviceType
import kotlin.math.min

object PresetLayoutCalculator {

    /** Number of preset columns that fit in the available width. */
    fun calculateColumnCount(context: Context): Int {
        val screenWidth = getScreenWidth(context)
        val expandedContainerWidthPx = context.resources.getDimensionPixelSize(
            R.dimen.edit_profile_expanded_preset_container_width
        )
        // A positive dimension wins even on large screens; a zero value means that resource
        // configuration gives no fixed width.
        val layoutWidth = when {
            expandedContainerWidthPx > 0 -> expandedContainerWidthPx
            isLargeScreen(context) ->
                (screenWidth * getPresetWidthFraction(context)).toInt()
            else -> screenWidth
        }
        val itemSize = context.resources.getDimensionPixelOffset(
            R.dimen.edit_profile_top5_item_container_size
        )
        val itemMargin = context.resources.getDimensionPixelOffset(
            R.dimen.edit_profile_top5_item_margin_horizontal
        )
        // Each column takes one item plus one margin, and one extra margin is reserved. For
        // example, a width of 1000, item 180 and margin 20 give (1000 - 20) / 200 = 4, with the
        // remainder dropped by integer division. A layout narrower than one item gives 0.
        return (layoutWidth - itemMargin) / (itemSize + itemMargin)
    }

    fun getColumnCount(context: Context) = calculateColumnCount(context)

    /**
     * Resolves the fraction resource through any references, then reads it from the TypedValue.
     */
    fun getPresetWidthFraction(context: Context): Float {
        val typedValue = TypedValue()
        context.resources.getValue(
            R.fraction.edit_profile_preset_container_width_percent,
            typedValue,
            true
        )
        return typedValue.float
    }

    fun getMaxColumns(context: Context): Int {
        // Whatever the width allows, no more than 5 columns are returned.
        return min(calculateColumnCount(context), 5)
    }

    /**
     * Takes the current window bounds and subtracts the left and right system-bar insets, so a
     * side navigation bar narrows the usable width.
     */
    fun getScreenWidth(context: Context): Int {
        val windowMetrics = context.getSystemService(WindowManager::class.java)
            .currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsets(
            WindowInsets.Type.systemBars()
        )
        return windowMetrics.bounds.width() - insets.left - insets.right
    }

    fun isLargeScreen(context: Context): Boolean {
        // A tablet always counts as large. Otherwise both edge-to-edge mode and the display-switch
        // main-display check must hold.
        return DeviceType.isTablet(context) ||
                (ViewUtil.isEdgeToEdgeEnabled(context) &&
                        DeviceType.isDisplaySwitchOnMainDisplay(context))
    }

    fun applyLayout(binding: EditProfileFragmentBinding) {
        val context = binding.root.context
        val expandedWidth = context.resources.getDimensionPixelSize(
            R.dimen.edit_profile_expanded_preset_container_width
        )
        val expandedLayoutParams = binding.expandedPresetContainer.layoutParams as ConstraintLayout.LayoutParams
        // A positive fixed width is written straight into the layout params, and the percent
        // constraint is skipped.
        if (expandedWidth > 0) {
            expandedLayoutParams.width = expandedWidth
            binding.expandedPresetContainer.layoutParams = expandedLayoutParams
            setExpandedBackground(binding)
        } else {
            // On small screens the layout is left as inflated and no background is set.
            if (!isLargeScreen(context)) return
            // The constraints of topContainer are cloned first, so applying the set changes only
            // the percent width of the expanded container and keeps the rest.
            ConstraintSet().apply {
                clone(binding.topContainer)
                constrainPercentWidth(
                    R.id.expanded_preset_container,
                    getPresetWidthFraction(context)
                )
                applyTo(binding.topContainer)
            }
            setExpandedBackground(binding)
        }
    }

    private fun setExpandedBackground(binding: EditProfileFragmentBinding) {
        binding.expandedPresetContainer.setBackgroundResource(
            R.drawable.shape_edit_profile_expand_container_background
        )
    }

}
