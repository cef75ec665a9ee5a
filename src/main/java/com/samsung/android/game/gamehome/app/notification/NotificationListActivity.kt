/*
 * Hosts the notification list in a navigation host fragment and logs a page-open analytics event
 * each time the screen resumes. onCreate applies window and system bar styling, then creates the
 * host only on a fresh start, so a recreated activity keeps its restored fragments. onResume reads
 * the saved tab index and the display setting on the IO dispatcher, maps both to labels, and sends
 * them in one event.
 */
package com.samsung.android.game.gamehome.app.notification

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.R
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.events.GameNotificationsEvents
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.bigdata.logger.LoggerHolder
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.WindowUtils

@AndroidEntryPoint
class NotificationListActivity : NotificationListActivityBase() {

    @Inject
    lateinit var eventLogger: LoggerHolder

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    private val settingsViewModel by viewModels<NotificationViewModel>()
    private val notificationViewModel by viewModels<NotificationSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { WindowUtils.applyWindowStyle(it) }
        window?.let { WindowUtils.applySystemBarStyle(it) }

        // The list and its settings page run in nav_graph_notification (NotificationListFragment first).
        if (savedInstanceState == null) {
            // The activity's intent extras become the arguments of the graph's start destination.
            val host = NavHostFragment.create(R.xml.nav_graph_notification, intent.extras)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // This takes the first stored value of the tab index preference, defaulting to 0, and
            // the cast requires the repository to be the concrete implementation.
            val tabIndex = (settingsViewModel.settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .getInt(0, "pref_key_notification_page_tab_index").first()
            // Only index 1 logs ByGames; 0 or any other value logs ByDate.
            val listBy = if (tabIndex == 1) "ByGames" else "ByDate"

            val settingOption = settingRepository.getNotificationOnlyShowOnGameLauncher()
            // Both 0 and any unknown value log Both, so a stored 5 is reported the same as 0.
            val option = when(settingOption) {
                0 -> "Both"
                1 -> {
                    "GameLauncherOnly"
                }
                2 -> {
                    "NotiPanelOnly"
                }
                else -> {
                    "Both"
                }
            }

            val event = eventLogger.bigData.newEventBuilder(GameNotificationsEvents.pageOpen).apply {
                putParam(listBy, "Sort")
                putParam(option, "ShowGameNoti")
            }
            event.send()
        }

    }
}
