/*
 * Sets up the profile period spinner in one of two styles, chosen by
 * WindowInsetUtils.isSupportedPlatform(): a floating spinner in the toolbar on supported
 * platforms, or the legacy spinner from the layout. setupProfilePeriodSpinner decides which
 * Spinner the caller's suspendBlock receives. setupAdapter then fills that spinner, sets its
 * listener and selection, and applies matching dropdown styling through setupDropdown.
 */
package com.samsung.android.game.gamehome.app.profile

import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.R
import app.flow.DropdownHelper.setupDropdown
import kotlinx.coroutines.launch
import app.ui2.WindowInsetUtils

fun setupAdapter(
    spinner: Spinner,
    spinnerArray: Array<String>,
    selectedPosition: Int,
    listener: AdapterView.OnItemSelectedListener
) {
    // The item layout and the drop-down layout use the same platform check, so the closed view and
    // the list rows always come from one style.
    ArrayAdapter(
        spinner.context,
        if (WindowInsetUtils.isSupportedPlatform()) {
            R.layout.profile_floating_period_spinner_item_view
        } else {
            R.layout.each_play_log_spinner_view
        },
        spinnerArray
    )
        .apply {
            setDropDownViewResource(
                if (WindowInsetUtils.isSupportedPlatform()) {
                    R.layout.profile_floating_period_spinner_drop_down_item_view
                } else {
                    R.layout.each_play_log_spinner_drop_down_item_view
                }
            )
        }
        .also { adapter -> spinner.adapter = adapter }

    // The listener is set before setSelection so it can also receive the initial position.
    spinner.onItemSelectedListener = listener
    spinner.setSelection(selectedPosition)

    setupDropdownStyle(
        spinner = spinner,
        itemArr = spinnerArray
    )
}

fun setupDropdownStyle(
    spinner: Spinner,
    itemArr: Array<String>
) {
    // The gap, row layout and vertical offset follow the same platform check; the legacy style
    // passes null for the vertical offset.
    setupDropdown(
        spinner = spinner,
        context = spinner.context,
        items = itemArr,
        dpOffset = if (WindowInsetUtils.isSupportedPlatform()) R.dimen.profile_floating_spinner_dropdown_gap else R.dimen.basic_spinner_dropdown_gap,
        itemLayoutRes = if (WindowInsetUtils.isSupportedPlatform()) R.layout.profile_floating_period_spinner_drop_down_item_view else R.layout.each_play_log_spinner_drop_down_item_view,
        dpVerticalOffset = if (WindowInsetUtils.isSupportedPlatform()) R.dimen.profile_floating_spinner_dropdown_vertical_offset else null
    )
}

fun setupProfilePeriodSpinner(
    @StringRes spinnerItemLabelRes: Int,
    toolbar: ViewGroup,
    legacySpinner: Spinner,
    fragment: Fragment,
    suspendBlock: suspend (Spinner) -> Unit
) {
    // Without the floating style, the legacy spinner goes straight to suspendBlock and no menu
    // provider is registered.
    if (!WindowInsetUtils.isSupportedPlatform()) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            suspendBlock(legacySpinner)
        }
        return
    }

    val activity = fragment.requireActivity()
    val periodSpinnerMenuProvider = PeriodSpinnerMenuProvider(
        titleRes = spinnerItemLabelRes,
        container = toolbar,
        spinner = legacySpinner,
        fragment = fragment,
        suspendBlock = suspendBlock
    )

    var isMenuProviderAdded = false
    if (!isMenuProviderAdded) {
        activity.addMenuProvider(periodSpinnerMenuProvider)
        isMenuProviderAdded = true
    }
    // The provider is removed when the fragment's view is destroyed, so a recreated view registers
    // a fresh provider instead of stacking extra toolbar spinners on the activity.
    fragment.viewLifecycleOwner.lifecycle.addObserver(
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && isMenuProviderAdded) {
                activity.removeMenuProvider(periodSpinnerMenuProvider)
                isMenuProviderAdded = false
            }
        }
    )
}
