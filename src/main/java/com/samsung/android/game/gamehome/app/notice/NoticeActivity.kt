/*
 * Activity that styles its window and hosts the notice navigation graph in a NavHostFragment,
 * handing the graph the launch intent's extras. It logs a page-open event through eventLogger each
 * time it resumes.
 */
package com.samsung.android.game.gamehome.app.notice

import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel
import android.content.res.Configuration
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.R
import androidx.activity.viewModels
import app.analytics.events.AnnouncementEvents
import app.bigdata.logger.ReportLogger
import com.samsung.android.game.gamehome.utility.WindowUtils

/**
 * Hosts the notice pages. BaseNoticeActivity injects it and holds its saved-state handle.
 */
class NoticeActivity : BaseNoticeActivity() {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplied on every configuration change, before super, so window and system bar styling
        // follow the new configuration.
        window?.let { WindowUtils.applyWindowStyle(it) }
        window?.let { WindowUtils.applySystemBarStyle(it) }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Must be assigned before onResume runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventLogger: ReportLogger
    val viewModel: NoticeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { WindowUtils.applyWindowStyle(it) }
        window?.let { WindowUtils.applySystemBarStyle(it) }

        // The notice list and its detail page run in nav_graph_notice; the intent's extras (the
        // notice to open) go to the list.
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing host with its back stack,
            // so only a fresh start creates one.
            val host = NavHostFragment.create(R.xml.nav_graph_notice, intent.extras)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, including returns from another screen, not only on the first open.
        eventLogger.bigData.run {
            logEventWithoutDetail(AnnouncementEvents.pageOpen)
        }
    }
}
