/*
 * Shows the game notification settings screen. onCreate inflates the layout, fits the settings
 * container to the window insets, sets up a collapsing toolbar with an up button, registers the
 * launcher settings observer obtained from Koin and submits a gamification mission task. onResume
 * records the screen and a page-open event, and the home button logs a navigate-up event before
 * going back.
 */
package com.samsung.android.game.gamehome.ui.notification

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.WindowUtils
import org.koin.android.ext.android.get

class NotificationSettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because setupSettingsView and setupToolbar find their
        // views in it with findViewById.
        setContentView(R.layout.activity_notification_settings)
        setupSettingsView()
        setupToolbar()

        initGameLauncherSettings()

        requestGamificationMission()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            BigDataLogger.logEvent(LogData.GameNotiSettings.NavigateUp)
            // Returning true marks the home press as handled, so the superclass does not process
            // it a second time.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen logs another page open,
        // while the onCreate steps run once per instance.
        BigDataLogger.setCurrentScreen(this, LogData.GameNotiSettings)
        BigDataLogger.logEvent(LogData.GameNotiSettings.PageOpen)
    }

    private fun setupToolbar() {
        val title = getString(R.string.notificationlist_manage_game_notifications)
        // The same title goes on the collapsing layout and on the inner toolbar, so the text is
        // set whether the bar is expanded or collapsed.
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = title

        val toolbar = findViewById<Toolbar>(R.id.collapsing_toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The safe call skips collapsing when the layout has no app_bar view.
        findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false)
    }

    private fun setupSettingsView() {
        val fragmentView = findViewById<View>(R.id.settings_fragment)
        ViewUtils.checkViewNotNull(fragmentView)
        WindowUtils.applyWindowInsets(this, fragmentView)
    }

    private fun initGameLauncherSettings() {
        // GameLauncherSettings is resolved from Koin, and its observer is registered on each
        // onCreate.
        get<GameLauncherSettings>().registerSettingObserver()
    }

    private fun requestGamificationMission() {
        // The callback is empty, so the task's outcome is ignored here.
        UseCaseRunner.execute(AddSuccessGamificationMissionTask("D02")) { }
    }
}
