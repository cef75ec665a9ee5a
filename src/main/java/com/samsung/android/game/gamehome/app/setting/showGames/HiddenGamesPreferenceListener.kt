/*
 * Handles clicks on the two radio preferences that choose between showing and hiding games, and
 * keeps exactly one of them checked. Each click also swaps the illustration icon for its light or
 * dark variant. Only when the stored hidden flag differs from the choice does the listener write
 * the flag to the fragment's repository, start the upload through updateUserHiddenSettings and log
 * an analytics event. Choosing to show also displays a centered snackbar, and clicks on any other
 * preference return false.
 */
package com.samsung.android.game.gamehome.app.setting.showGames

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.preference.ImageDescriptionPreference
import com.samsung.android.game.gamehome.app.setting.preference.RadioButtonPreference
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import app.analytics.events.DisplayGameEvents
import app.consent3.NavigationHelper

class HiddenGamesPreferenceListener(
    val showGamesRadio : RadioButtonPreference,
    val hideGamesRadio : RadioButtonPreference,
    val imageDescription : ImageDescriptionPreference,
    val fragment : ShowGamesPrefFragment,
): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clicked : Preference): Boolean {
        // Running on the fragment lets requireContext and bigData resolve to the fragment's
        // members.
        fragment.run {
            when {
                // Compares by reference, so only the exact instances passed in match.
                clicked === showGamesRadio -> {
                    showGamesRadio.isChecked = true
                    hideGamesRadio.isChecked = false
                    val iconRes = if (NavigationHelper.isDarkMode(requireContext())) {
                        R.drawable.ic_hide01_dark
                    } else R.drawable.ic_hide01
                    imageDescription.setIcon(iconRes)

                    val isGameLauncherHidden = (fragment.settingRepository as GameLauncherSettingRepositoryImpl).isGameHomeHidden()
                    // Clicking an option that is already in effect still re-applies the checks and
                    // the icon, but writes, uploads and logs nothing.
                    if (isGameLauncherHidden) {
                        (fragment.settingRepository as GameLauncherSettingRepositoryImpl).setGameHomeHidden(false)

                        fragment.updateUserHiddenSettings(false)

                        bigData.logEventWithoutDetail(DisplayGameEvents.homeAndApps)

                        val toastMsg = fragment.getString(R.string.settings_show_game_apps_result_toast_game_launcher_and_home)
                        // With no fragment view the snackbar is skipped, although the setting has
                        // already been saved and uploaded.
                        fragment.view?.run {
                            val snackbar = Snackbar.make(this, toastMsg, Snackbar.LENGTH_SHORT)
                            val textview = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.settings_snackbar_popup_text_size))
                            textview.setTextColor(context.getColor(R.color.basic_token_sys_on_surface_container_fixed))

                            // Centers the message text inside the snackbar after its size and
                            // color are set.
                            snackbar.view.findViewById<TextView>(
                                R.id.snackbar_text
                            ).run {
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                gravity = Gravity.CENTER
                            }
                            snackbar.show()
                        }
                    }
                    return true
                }
                clicked === hideGamesRadio -> {
                    showGamesRadio.isChecked = false
                    hideGamesRadio.isChecked = true

                    val isGameLauncherShown = !((fragment.settingRepository as GameLauncherSettingRepositoryImpl).isGameHomeHidden())
                    // Same state guard as the show branch: the write, the upload and the
                    // gameLauncher event happen only when the flag is currently false.
                    if (isGameLauncherShown) {
                        (fragment.settingRepository as GameLauncherSettingRepositoryImpl).setGameHomeHidden(true)

                        fragment.updateUserHiddenSettings(true)

                        bigData.logEventWithoutDetail(DisplayGameEvents.gameLauncher)
                    }

                    val iconRes = if (NavigationHelper.isDarkMode(requireContext())) {
                        R.drawable.ic_hide_02_dark
                    } else R.drawable.ic_hide_02
                    imageDescription.setIcon(iconRes)
                    return true
                }
            }
            // Reached only for a preference other than the two radios, which leaves the click to
            // the default handling.
            return false
        }
    }
}
