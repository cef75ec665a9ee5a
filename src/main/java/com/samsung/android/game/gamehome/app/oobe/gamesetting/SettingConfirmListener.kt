/*
 * Applies the choice from the game-setting dialog's checkbox when its positive button is pressed.
 * The value first goes straight to the repository, then through the update task's flow, which is
 * collected in a coroutine.
 */
package com.samsung.android.game.gamehome.app.oobe.gamesetting

import android.content.DialogInterface
import com.samsung.android.game.gamehome.databinding.ShowGameAppSettingBinding
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import kotlinx.coroutines.launch

class SettingConfirmListener(
    private val binding: ShowGameAppSettingBinding,
    private val fragment: ShowGameAppSettingDialogFragment
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val isChecked = binding.appHiddenCheckbox.isChecked
        (fragment.settingRepository as GameLauncherSettingRepositoryImpl).setGameHomeHidden(isChecked)
        fragment.applicationScope.launch {
            val flow = fragment.updateUserSettingsTask.invoke(isChecked)
            val collector = AbortFlowCollector()
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(collector)
            }
        }
    }
}
