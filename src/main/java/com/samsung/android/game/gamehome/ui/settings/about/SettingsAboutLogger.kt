/*
 * Maps About-screen events to analytics events sent through BigData. A page open sets the current
 * screen and then logs the open event. View and menu ids not listed in the when blocks fall
 * through without logging anything.
 */
package com.samsung.android.game.gamehome.ui.settings.about

import android.app.Activity
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SettingsAboutLogger : KoinComponent {

    private val bigData = BigData

    fun logPageOpen(activity: Activity) {
        bigData.setCurrentScreen(activity, LogData.About)
        bigData.logEvent(LogData.About.PageOpen)
    }

    fun logButtonView(viewId: Int) {
        when (viewId) {
            R.id.tv_opensource -> bigData.logEvent(LogData.About.OpenSourceLicenses)
            R.id.tv_privacy_policy -> bigData.logEvent(LogData.About.PP)
            R.id.tv_tnc -> bigData.logEvent(LogData.About.ToC)
        }
    }

    fun logMenuButton(itemId: Int) {
        when (itemId) {
            // This is the platform's id for the toolbar up button, so it comes from android.R
            // rather than the app's R.
            android.R.id.home -> bigData.logEvent(LogData.About.NavigateUp)
            R.id.action_app_info -> bigData.logEvent(LogData.About.AppInfo)
        }
    }

    fun logUpdate() {
        bigData.logEvent(LogData.About.Update)
    }

    fun logRetry() {
        bigData.logEvent(LogData.About.Retry)
    }
}
