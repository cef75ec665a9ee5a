package com.samsung.android.game.gamehome.app.performance.detail

import android.content.DialogInterface

/**
 * The apply dialog's kill button: the shown values are logged, the game's process is ended, then
 * KillProcessAction saves them. Without a setting for the game nothing is done.
 */
internal class ToolbarRouter(private val fragment: PerformanceDetailFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val setting = fragment.performanceSetting ?: return
        fragment.logger.logApplyOk(
            setting.packageName,
            fragment.getPerformanceMode(),
            fragment.binding.optionSwitch.isChecked,
            15.0f + fragment.binding.customLevelSeekBar.progress * 5.0f
        )
        fragment.viewModel.killProcess(arrayListOf(setting.packageName), KillProcessAction(fragment))
    }
}
