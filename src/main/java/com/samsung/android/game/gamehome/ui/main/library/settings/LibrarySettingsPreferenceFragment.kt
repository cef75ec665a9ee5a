/*
 * Builds the library settings list from an XML preference resource. It wires three entries (auto
 * expand, icon size, location for new games) to open LibrarySettingsSubActivity in the matching
 * mode and log a click event. onCreatePreferences finds the preferences by key and keeps them in
 * fields. onResume then refreshes their summaries from GameLauncherSettingProvider, so a value
 * changed on a sub-screen is shown when the user comes back. The summary colour is applied only
 * while a context is available.
 */
package com.samsung.android.game.gamehome.ui.main.library.settings

import android.os.Bundle

import androidx.preference.Preference

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

import org.koin.android.ext.android.inject
import androidx.preference.seslSetSummaryColor

class LibrarySettingsPreferenceFragment : BasePreferenceFragmentCompat() {

    /**
     * Koin resolves the provider lazily on first access, which happens in setPreferenceSummary.
     */
    private val gameLauncherSettingProvider: GameLauncherSettingProvider by inject()

    /**
     * These are nullable because findPreference returns null when a key is absent from the XML;
     * every later use goes through a safe call.
     */
    private var autoExpand: Preference? = null
    private var iconSize: Preference? = null
    private var locationForNewGames: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.library_settings_preference, rootKey)

        // initPreference depends on the hierarchy that setPreferencesFromResource just loaded;
        // called before it, findPreference would find nothing.
        initPreference()
    }

    private fun initPreference() {
        initAutoExpandPreference()
        initIconSizePreference()
        initLocationForNewGamesPreference()
    }

    private fun initAutoExpandPreference() {
        val key = getString(R.string.settings_preference_key_auto_expand)
        autoExpand = findPreference(key)
        autoExpand?.setOnPreferenceClickListener {
            LibrarySettingsSubActivity.startAutoExpandActivity(this)
            BigData.logEvent(LogData.LibrarySettings.LibraryontheStartscreen)
            // Returning true marks the click as handled, so no default preference action follows.
            return@setOnPreferenceClickListener true
        }
    }

    private fun initIconSizePreference() {
        val key = getString(R.string.settings_preference_key_icon_size_normal)
        iconSize = findPreference(key)
        iconSize?.setOnPreferenceClickListener {
            LibrarySettingsSubActivity.startIconSizeActivity(this)
            BigData.logEvent(LogData.LibrarySettings.IconSize)
            return@setOnPreferenceClickListener true
        }
    }

    private fun initLocationForNewGamesPreference() {
        val key = getString(R.string.settings_preference_key_location_for_new_games)
        locationForNewGames = findPreference(key)
        locationForNewGames?.setOnPreferenceClickListener {
            LibrarySettingsSubActivity.startLocationActivity(this)
            BigData.logEvent(LogData.LibrarySettings.SetLocation)
            return@setOnPreferenceClickListener true
        }
    }

    override fun onResume() {
        super.onResume()

        // The summaries are refreshed on every resume, not only at creation, so they reflect
        // changes made in the sub-activity.
        setPreferenceSummary()
    }

    /**
     * Each summary is a two-way choice. For example, isNormalSizeLibraryIcon() returning false
     * selects the small icon-size string, and isTopLibraryAddedGameLandingPoint() returning true
     * selects the beginning-location string.
     */
    private fun setPreferenceSummary() {
        val autoExpandSummary =
            if (gameLauncherSettingProvider.isLibraryAutoExpandEnabled()) R.string.library_menu_auto_expand_open_option else R.string.library_menu_auto_expand_minimise_option
        val iconSizeSummary =
            if (gameLauncherSettingProvider.isNormalSizeLibraryIcon()) R.string.library_settings_icon_size_normal else R.string.library_settings_icon_size_small
        val locationForNewGamesSummary =
            if (gameLauncherSettingProvider.isTopLibraryAddedGameLandingPoint()) R.string.library_set_location_beginning_option else R.string.library_set_location_end_option

        autoExpand?.setSummary(autoExpandSummary)
        iconSize?.setSummary(iconSizeSummary)
        locationForNewGames?.setSummary(locationForNewGamesSummary)

        // context is null while the fragment is detached. In that case only the colour step is
        // skipped; the summaries above are already set.
        context?.let {
            val color = it.getColor(R.color.basic_primary_dark)
            autoExpand?.seslSetSummaryColor(color)
            iconSize?.seslSetSummaryColor(color)
            locationForNewGames?.seslSetSummaryColor(color)
        }
    }
}
