/*
 * Shows the theme settings screen and keeps the activity's night mode in step with the stored
 * theme. onCreate registers the settings observer, inflates the layout, then sets up window
 * insets, the collapsing toolbar and an observer on the theme value, in that order. Each string
 * the theme LiveData emits is turned into a ThemeType and passed to changeNightMode. The settings
 * object comes from Koin the first time gameLauncherViewModel is read. The screen view and page
 * event are logged on every resume.
 */
package com.samsung.android.game.gamehome.ui.settings.theme

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.activity.ext.changeNightMode
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.ThemeType
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.WindowUtils
import org.koin.android.ext.android.get

class ChangeThemeActivity : BaseActivity() {
    /**
     * Kotlin lazy defers the Koin lookup until the first read, which happens in onCreate.
     */
    private val gameLauncherLazy = lazy { get<GameLauncherSettings>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterSettingObserver in onDestroy, so listeners live exactly as long as
        // this activity.
        gameLauncherViewModel.registerSettingObserver()

        // Must come before the three setup calls below, because they all look up views in this
        // layout.
        setContentView(R.layout.activity_settings_theme)

        applyWindowInsets()
        initToolbar()
        observeThemeType()
    }

    override fun onDestroy() {
        super.onDestroy()
        gameLauncherViewModel.unregisterSettingObserver()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow goes back the same way as the system back action.
                // Returning true marks the item as handled.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again and not only on first
        // creation.
        BigDataLogger.setCurrentScreen(this@ChangeThemeActivity, BigDataEventCodes.PAGE_THEME)
        BigDataLogger.logEvent(BigDataEventCodes.PAGE_THEME.code)
    }

    private val gameLauncherViewModel: GameLauncherSettings
        get() = gameLauncherLazy.value

    private fun initToolbar() {
        val context = this@ChangeThemeActivity
        val titleName = context.getString(R.string.settings_theme_title)

        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = titleName

        findViewById<Toolbar>(R.id.collapsing_toolbar).apply {
            title = titleName
            setSupportActionBar(this)
        }

        // With no action bar there is nothing to configure, so the null branch does nothing.
        when (supportActionBar) {
            null -> Unit
            else -> supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Starts with the app bar collapsed. The safe call skips this when the layout has no
        // app_bar view.
        findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false)
    }

    private fun applyWindowInsets() {
        val rootView: View = this.findViewById(R.id.fragment)
        ViewUtils.applyFullscreenImmersive(rootView)
        WindowUtils.attachCompatInsets(this, rootView)
    }

    private fun observeThemeType() {
        val context = this
        // The observer is tied to this activity's lifecycle. Each emitted string must exactly
        // match a ThemeType constant name, because valueOf throws IllegalArgumentException for any
        // other value.
        gameLauncherViewModel.observeThemeLiveData().observe(this) { themeString ->
            val themeType = ThemeType.valueOf(themeString)
            context.changeNightMode(themeType)
        }
    }
}
