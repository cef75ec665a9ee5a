/*
 * Maps About-screen actions to BigData analytics events, with a static entry point per kind of
 * action so Java callers need no instance. View and menu IDs are matched by `when` lookups, and an
 * ID it does not list logs nothing.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.app.Activity

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

object SettingsAboutLogger {

    @JvmStatic
    fun logPageOpen(activity: Activity) {
        // Sets the About screen as current before the page-open event is logged.
        BigData.setCurrentScreen(activity, LogData.About)
        BigData.logEvent(LogData.About.PageOpen)
    }

    @JvmStatic
    fun logButtonView(viewId: Int) {
        when (viewId) {
            R.id.tv_tnc -> BigData.logEvent(LogData.About.ToC)
            R.id.tv_privacy_policy -> BigData.logEvent(LogData.About.PP)
            R.id.tv_opensource -> BigData.logEvent(LogData.About.OpenSourceLicenses)
        }
    }

    @JvmStatic
    fun logMenuButton(itemId: Int) {
        when (itemId) {
            android.R.id.home -> BigData.logEvent(LogData.About.NavigateUp)
            R.id.action_app_info -> BigData.logEvent(LogData.About.AppInfo)
        }
    }

    @JvmStatic
    fun logUpdate() {
        BigData.logEvent(LogData.About.Update)
    }

    @JvmStatic
    fun logRetry() {
        BigData.logEvent(LogData.About.Retry)
    }
}
