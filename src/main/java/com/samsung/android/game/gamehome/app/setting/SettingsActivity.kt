/*
 * Hosts the settings screens in a navigation host and closes itself at once with a toast when the
 * device runs in safe mode. The theme observed from SettingsThemeViewModel sets the app's night
 * mode while the activity is active. Every activity start passes through the shared click
 * throttle. Starts that leave the app clear the BigDataLogger history, as does the user leaving
 * through onUserLeaveHint. Starts of the app's own activities instead carry a flag, so they do not
 * count as the user leaving.
 */
package com.samsung.android.game.gamehome.app.setting

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.SettingsActivityBinding
import com.samsung.android.game.gamehome.utility.ToastHelper
import javax.inject.Inject
import app.util8.ClickThrottle
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchRestrictionChecker

@AndroidEntryPoint
class SettingsActivity : SettingsActivityBase() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var checkFinishAppConditionUseCase: LaunchRestrictionChecker
    @Inject
    lateinit var bigData: BigDataLogger

    /**
     * Shared by both start overrides, so a throttled click blocks either kind of launch.
     */
    val clickThrottle = ClickThrottle()
    private val themeViewModel: SettingsThemeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SettingsActivityBinding.inflate(layoutInflater, null, false).root)
        enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        // The chosen theme (light, dark or the system's) becomes the app's night mode.
        themeViewModel.themeLiveData.observe(this) { AppCompatDelegate.setDefaultNightMode(it) }
        val settingValue = if (packageManager.isSafeMode) {
            1
        } else {
            Settings.System.getInt(
                contentResolver,
                "easy_mode_switch",
                1
            )
            0
        }
        // takeIf turns 0 into null, so outside safe mode no branch matches and the activity stays
        // open; in safe mode the value 1 picks the first branch, which shows a toast and finishes.
        when (settingValue.takeIf { it > 0 }) {
            1 -> {
                val message = getString(R.string.base_activity_skip_safe_mode_toast_text)
                ToastHelper.showTextToast(this, message)
                finish()
            }
            2 -> {
                val message = getString(R.string.base_activity_skip_easy_mode_toast_text)
                val finishText = String.format(message, getString(R.string.app_name))
                ToastHelper.showTextToast(this, finishText)
                finish()
            }
        }
    }

    /**
     * Called when the user leaves this screen, for example by pressing Home; own-package starts
     * below set FLAG_ACTIVITY_NO_USER_ACTION, which keeps this callback from firing for them.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        bigData.clearHistory()
    }

    override fun startActivity(intent: Intent) {
        // Drops the launch entirely when the throttle reports a recent click.
        if (clickThrottle.isThrottled()) return
        if (intent.component != null) {
            if (intent.component?.packageName == packageName) {
                // Starting an own activity must not count as the user leaving
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            } else {
                // An explicit intent to another package means leaving the app, so the history is
                // cleared before it starts.
                bigData.clearHistory()
            }
        } else {
            bigData.clearHistory()
        }
        // Calls the super implementation directly, so the throttle in the override below is not
        // checked a second time for this launch; request code -1 asks for no result.
        super.startActivityForResult(intent, -1)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (clickThrottle.isThrottled()) return
        super.startActivityForResult(intent, requestCode)
    }

}
