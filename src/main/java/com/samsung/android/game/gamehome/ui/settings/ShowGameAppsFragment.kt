/*
 * Lets the user choose between showing and hiding game icons. The choice is staged in two radio
 * preferences and saved only when the confirm button is pressed. initPreference looks up five
 * preferences from the XML and wires them together only if all are found. The saved hidden flag is
 * read once and compared with the staged choice to decide whether the button is enabled. onResume
 * closes the screen when easy mode is on.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.os.Bundle

import androidx.preference.Preference

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.basic.RadioButtonPreference
import com.samsung.android.game.gamehome.utility.ToastUtil

import org.koin.android.ext.android.inject
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground

class ShowGameAppsFragment : BasePreferenceFragmentCompat() {

    /**
     * Injected through Koin; it is read for easy mode and the hidden flag, and written when the
     * user confirms.
     */
    private val settingProvider: GameLauncherSettingProvider by inject()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_show_game_apps_preference, rootKey)
        initPreference()
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so turning easy mode on elsewhere and coming back also closes
        // the screen.
        if (settingProvider.isEasyModeOn()) {
            GLog.i("Easy mode on, close the activity.")
            // The screen title is formatted into the toast template.
            val text = getString(R.string.settings_hide_games_on_home_and_apps_title).let { getString(R.string.base_activity_skip_easy_mode_toast_text, it) }
            ToastUtil.showToast(context, text)
            activity?.finish()
        }
        // These log calls run on every resume, including one where the activity has just been
        // asked to finish.
        activity?.let { BigData.setCurrentScreen(it, LogData.DisplayGame) }
        BigData.logEvent(LogData.DisplayGame.PageOpen)
    }

    private fun initPreference() {
        val preference = findPreference<Preference>(getString(R.string.library_settings_preference_key_image_dummy))
        // Each lookup is nested under the one before. If any of these preferences is missing from
        // the XML, none of the listeners or initial states below are applied.
        if (preference != null) {
            preference.setLayoutResource(R.layout.image_preference)

            val preference1 = findPreference<RadioButtonPreference>(getString(R.string.library_settings_preference_key_radio_button_first_dummy))
            if (preference1 != null) {
                val preference2 = findPreference<RadioButtonPreference>(getString(R.string.library_settings_preference_key_radio_button_second_dummy))
                if (preference2 != null) {
                    preference2.seslSetRoundedBg(12)

                    val preference3 = findPreference<ButtonPreference>(getString(R.string.settings_preference_key_display_games_button))
                    if (preference3 != null) {
                        val preference4 = findPreference<Preference>(getString(R.string.settings_preference_key_empty))
                        if (preference4 == null) {
                            return
                        }
                        preference4.seslSetSubheaderRoundedBackground(0)

                        // Captured once here. The listeners compare the staged radio choice with
                        // this value rather than reading the provider again.
                        val gameIconsHidden = settingProvider.isGameIconsHidden()
                        val displayGamesPreferenceChangeListener = Preference.OnPreferenceClickListener { clickedPreference ->
                            when {
                                // Click event of show games
                                clickedPreference == preference1 -> {
                                    preference1.setChecked(true)
                                    preference2.setChecked(false)
                                    preference.setIcon(R.drawable.hide01)
                                    // Enabled only when the choice differs from the saved state.
                                    // Example: saved hidden=true, clicking Show gives
                                    // setButtonEnabled(true); saved hidden=false gives false.
                                    preference3.setButtonEnabled(gameIconsHidden)
                                    return@OnPreferenceClickListener true
                                }
                                // Click event of hide games
                                clickedPreference == preference2 -> {
                                    preference1.setChecked(false)
                                    preference2.setChecked(true)
                                    preference.setIcon(R.drawable.hide_02)
                                    // Mirrors the show branch: enabled only when icons are
                                    // currently shown (gameIconsHidden=false), since only then
                                    // would choosing hide change the setting.
                                    preference3.setButtonEnabled(!gameIconsHidden)
                                    return@OnPreferenceClickListener true
                                }
                                else -> return@OnPreferenceClickListener false
                            }
                        }

                        // Radios start on the saved state. For example, hidden=true checks the
                        // second radio and shows the hide_02 image.
                        preference1.setChecked(!gameIconsHidden)
                        preference2.setChecked(gameIconsHidden)
                        preference.setIcon(if (gameIconsHidden) R.drawable.hide_02 else R.drawable.hide01)
                        preference1.setOnPreferenceClickListener(displayGamesPreferenceChangeListener)
                        preference2.setOnPreferenceClickListener(displayGamesPreferenceChangeListener)
                        preference3.seslSetRoundedBg(0)
                        preference3.setActionClick {
                            // Saves the hidden flag from the second radio, so choosing Show writes
                            // false. Only the show result gets a toast.
                            settingProvider.setGameIconsHidden(preference2.isChecked())
                            if (preference1.isChecked()) {
                                ToastUtil.showToast(preference3.context, R.string.settings_show_game_apps_result_toast_game_launcher_and_home)
                                BigData.logEvent(LogData.DisplayGame.HomeAndApps)
                            } else {
                                BigData.logEvent(LogData.DisplayGame.GameLauncher)
                            }
                            activity?.finish()
                        }
                        // At startup the first radio is checked exactly when gameIconsHidden is
                        // false, so this is always false. The button therefore starts disabled
                        // until the other option is picked.
                        preference3.setButtonEnabled(gameIconsHidden && preference1.isChecked())
                    }
                }
            }
        }
    }
}
