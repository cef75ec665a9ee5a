package com.samsung.android.game.gamehome.app.performance.detail

import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.R
import navigation.ViewUtils
import support.ToastHelper

internal class KillProcessAction(
    private val fragment: PerformanceDetailFragment,
) : () -> Unit {
    /**
     * Does nothing when no setting matched the package, so there is nothing to save.
     */
    override fun invoke() {
        val setting = fragment.performanceSetting ?: return
        val mode = fragment.getPerformanceMode()
        // Reverses the seek bar mapping: progress 3 gives 15 + 3 × 5 = 30.
        val customLevel = 15.0f + fragment.binding.customLevelSeekBar.progress * 5.0f
        val isChecked = fragment.binding.optionSwitch.isChecked
        setting.setMode(mode)
        setting.setCheckedState(fragment.requireContext(), isChecked)
        setting.setCustomLevel(customLevel)
        val postUpdateAction: (Boolean) -> Unit = { success ->
            if (success) {
                fragment.setFragmentResult(
                    "1001",
                    c_2.d("1002" to fragment.args.packageName)
                )
            } else {
                ToastHelper.show(
                    fragment.requireContext(),
                    R.string.ko_cannot_set_performance_mode,
                    0
                )
            }
            ViewUtils.findNavController(fragment).navigateUp()
        }
        fragment.viewModel.setCustomPerformanceInfo(arrayListOf(setting), postUpdateAction)
    }
}
