/*
 * Serves as a shared base activity that refuses to start in safe mode, or when easy mode is on
 * without platform support, by showing a long toast and finishing. When launch is allowed,
 * onCreate sets the full-screen state from the smallest-width check, paints a foreground color
 * over the decor view and may add a test watermark. onConfigurationChanged repeats the full-screen
 * decision. Both activity-start entry points drop calls that the shared FastClickChecker flags as
 * too quick, and plain startActivity also passes its intent through BigData.handleIntent.
 */
package com.samsung.android.game.gamehome.activity

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.FastClickChecker
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.TestUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import org.koin.java.KoinJavaComponent

open class BaseAppCompatActivity : AppCompatActivity() {
    /**
     * One checker per activity instance is shared by both start methods, so a startActivity call
     * right after a startActivityForResult call can also be dropped.
     */
    private val fastClickChecker = FastClickChecker()
    private val settingProvider: GameLauncherSettingProvider = KoinJavaComponent.get(GameLauncherSettingProvider::class.java)

    private val isSafeMode: Boolean
        get() {
            val pm = this.packageManager
            return pm.isSafeMode
        }

    private val isNonSupportEasyModeCondition: Boolean
        get() = settingProvider.isEasyModeOn() && !PlatformUtil.overOreo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safe mode is checked before easy mode, and returning right after finish() keeps the
        // window setup and the watermark from running on a finishing activity.
        if (isSafeMode) {
            // If OS is in safe mode, users cannot use game launcher
            GLog.e("SafeMode is On, skip to launch")
            ToastUtil.showToast(this, R.string.base_activity_skip_safe_mode_toast_text, Toast.LENGTH_LONG)
            finish()
            return
        }

        if (isNonSupportEasyModeCondition) {
            // Easy mode below Android 8.0 is not supported, so launching is blocked with a toast
            GLog.e("EasyMode is On, skip to launch")
            val text = this.getString(R.string.base_activity_skip_easy_mode_toast_text)
            // The toast text resource is a format string, and the app name is substituted into it
            // with String.format.
            ToastUtil.showToast(this, text.format(this.getString(R.string.app_name)), Toast.LENGTH_LONG)
            finish()
            return
        }
        setStatusBarVisible()
        setDimmingToActivityForeground()
        TestUtil.tryShowTestModeWatermark(this@BaseAppCompatActivity)
    }

    override fun onResume() {
        super.onResume()
        settingProvider.setGameLauncherLastResumeTime()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The smallest width can change with a configuration change, so the full-screen flag is
        // recomputed here.
        setStatusBarVisible()
    }

    private fun setStatusBarVisible() {
        if (ViewUtil.needToHideStatusBarBySmallestWidth(this)) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        BigData.flushShowHistory()
    }

    override fun startActivity(intent: android.content.Intent) {
        if (fastClickChecker.isFastClickDetected()) {
            return
        }
        // This calls super.startActivityForResult directly with request code -1, so the overridden
        // startActivityForResult and its second fast-click check are bypassed.
        super.startActivityForResult(BigData.handleIntent(intent), -1)
    }

    override fun startActivityForResult(intent: android.content.Intent, requestCode: Int) {
        if (fastClickChecker.isFastClickDetected()) {
            return
        }
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * make activity foreground dimming
     */
    private fun setDimmingToActivityForeground() {
        window.decorView.foreground = ColorDrawable(getColor(R.color.basic_daynight_foreground_color))
    }
}
