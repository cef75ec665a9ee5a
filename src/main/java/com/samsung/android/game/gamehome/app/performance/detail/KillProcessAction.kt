/*
 * Saves the detail screen's current choices for one app when invoked. It copies the mode, the
 * resolution switch and the custom level onto the fragment's cached setting and passes it to the
 * view model. The callback then posts a fragment result carrying the package name on success, or
 * shows a toast on failure, and navigates back in both cases.
 */
package com.samsung.android.game.gamehome.app.performance.detail

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ToastHelper

internal class KillProcessAction(
    private val fragment: PerformanceDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // Nothing is saved until the fragment's observer has found a setting for this package.
        val setting = fragment.performanceSetting ?: return
        val mode = fragment.getPerformanceMode()
        // Progress maps linearly from 15 in steps of 5, so progress 0 gives 15, progress 3 gives
        // 30 and the seek bar's maximum of 9 gives 60.
        val customLevel = 15.0f + fragment.binding.customLevelSeekBar.progress * 5.0f
        val isChecked = fragment.binding.optionSwitch.isChecked
        setting.performanceLevel = mode
        setting.setResolution(fragment.requireContext(), isChecked)
        setting.frame = customLevel
        val postUpdateAction: (Boolean) -> Unit = { success ->
            if (success) {
                fragment.setFragmentResult(
                    "1001",
                    bundleOf("1002" to fragment.args.packageName)
                )
            } else {
                ToastHelper.showToast(
                    fragment.requireContext(),
                    R.string.ko_cannot_set_performance_mode,
                    0
                )
            }
            fragment.findNavController().navigateUp()
        }
        fragment.viewModel.setCustomPerformanceInfo(arrayListOf(setting), postUpdateAction)
    }
}
