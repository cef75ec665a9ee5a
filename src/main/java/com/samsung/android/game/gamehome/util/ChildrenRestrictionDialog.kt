/*
 * Shows a non-cancelable alert stating an age limit, and closes the host activity once the user
 * leaves it. Both the OK button and any dismissal call finish, which shows the game icons again,
 * shows a toast and finishes the activity. Both show and finish skip their work if the activity is
 * already finishing or destroyed.
 */
package com.samsung.android.game.gamehome.util

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.extension.isFinishingOrDestroyed

object ChildrenRestrictionDialog {

    fun show(targetActivity: AppCompatActivity, settingProvider: GameLauncherSettingProvider, limitAge: Int) {
        // Building a dialog on a finishing or destroyed activity could fail, so nothing is shown
        // then.
        if (targetActivity.isFinishingOrDestroyed()) {
            return
        }

        // limitAge both picks the plural form and fills the first format argument; the app name
        // fills the second.
        val message = targetActivity.resources.getQuantityString(
            R.plurals.children_restriction,
            limitAge,
            limitAge, targetActivity.getString(R.string.app_name)
        )
        val dialogBuilder = AlertDialog.Builder(targetActivity)
        dialogBuilder.setMessage(message)
        // The dialog cannot be cancelled with back or an outside touch, so it ends through OK or
        // another dismissal.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(R.string.ok) { _, _ ->
            finish(targetActivity, settingProvider)
        }
        // Pressing OK also dismisses the dialog, so finish can be reached from both listeners for
        // one tap; the check at the start of finish returns early if the activity is already
        // finishing.
        dialogBuilder.setOnDismissListener {
            finish(targetActivity, settingProvider)
        }
        dialogBuilder.show()
    }

    private fun finish(targetActivity: AppCompatActivity, settingProvider: GameLauncherSettingProvider) {
        if (targetActivity.isFinishingOrDestroyed()) {
            return
        }
        // The icons are set back to visible before the activity closes, and the toast tells the
        // user so.
        settingProvider.setGameIconsHidden(false)
        ToastUtil.showToast(targetActivity, R.string.settings_show_game_apps_result_toast_game_launcher_and_home)
        targetActivity.finish()
    }
}
