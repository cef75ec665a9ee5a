package com.samsung.android.game.gamehome.app.notice

import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.analytics.events.AnnouncementEvents
import app.bigdata.logger.ReportLogger
import ui.ComponentHolder

/**
 * Hosts the notice pages. BaseNoticeActivity injects it and holds its saved-state handle.
 */
class NoticeActivity : BaseNoticeActivity() {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The window is set up again on every configuration change, before the framework handles
        // it.
        window?.let { ComponentHolder.setupWindow(it) }
        window?.let { ComponentHolder.updateWindow(it) }
        super.onConfigurationChanged(newConfig)
    }

    lateinit var eventLogger: ReportLogger
    val viewModel: NoticeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { ComponentHolder.setupWindow(it) }
        window?.let { ComponentHolder.updateWindow(it) }

        setContent {
            ShowNoticePage(this@NoticeActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the page counts as another open.
        eventLogger.bigData.run {
            logEventWithoutDetail(AnnouncementEvents.pageOpen)
        }
    }
}
