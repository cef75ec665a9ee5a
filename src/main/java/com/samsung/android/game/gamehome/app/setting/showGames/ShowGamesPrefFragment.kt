/*
 * Preference screen with the two show/hide radios and their illustration. The lateinit
 * dependencies must be set before onCreatePreferences runs, because it reads the hidden flag from
 * settingRepository straight away. onCreatePreferences loads the XML, styles the entries, checks
 * the radio that matches the stored flag, picks the icon and attaches one shared
 * HiddenGamesPreferenceListener to both radios. That listener calls back into
 * updateUserHiddenSettings. onResume may close the page on older platforms and logs a page-open
 * event.
 */
package com.samsung.android.game.gamehome.app.setting.showGames

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.preference.ImageDescriptionPreference
import com.samsung.android.game.gamehome.app.setting.preference.RadioButtonPreference
import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import app.analytics.events.DisplayGameEvents
import androidx.preference.seslSetDividerStartOffset
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.popup.applyHorizontalMargin
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps
import app.consent3.NavigationHelper
import app.ui2.WindowInsetUtils

class ShowGamesPrefFragment : HiltShowGamesPrefFragment() {
    lateinit var applicationScope : CoroutineScope
    lateinit var settingRepository : SettingsRepositoryOps
    lateinit var updateUserSettingsTask : UpdateUserSettingsTask
    lateinit var bigData : BigData

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Each lookup below returns early when its key is missing, which leaves the radios without
        // a click listener and unchecked.
        setPreferencesFromResource(R.xml.settings_show_game_apps_preference, rootKey)

        // Description Dummy Image
        val imageDescriptionPreference = findPreference<ImageDescriptionPreference>(
            getString(R.string.library_settings_preference_key_image_description_dummy)) ?: return
        imageDescriptionPreference.seslSetSubheaderRoundedBackground(15)

        // Radio Button Dummy UI
        val radioButtonPreferenceFirstDummy = findPreference<RadioButtonPreference>(
            getString(R.string.library_settings_preference_key_radio_button_first_dummy)) ?: return
        radioButtonPreferenceFirstDummy.seslSetDividerStartOffset(resources.getDimensionPixelSize(R.dimen.basic_settings_divider_offset))
        val radioButtonPreferenceSecondDummy = findPreference<RadioButtonPreference>(
            getString(R.string.library_settings_preference_key_radio_button_second_dummy)) ?: return
        radioButtonPreferenceSecondDummy.seslSetRoundedBg(12)
        val emptyDummy = findPreference<Preference>(
            getString(R.string.settings_preference_key_empty)) ?: return
        emptyDummy.seslSetSubheaderRoundedBackground(0)

        val first = radioButtonPreferenceFirstDummy
        val second = radioButtonPreferenceSecondDummy
        // Read synchronously; settingRepository must be a GameLauncherSettingRepositoryImpl or the
        // cast throws ClassCastException.
        val isGameLauncherHidden = (settingRepository as GameLauncherSettingRepositoryImpl).isGameHomeHidden()
        val listener = HiddenGamesPreferenceListener(first, second, imageDescriptionPreference, this@ShowGamesPrefFragment)

        // The first radio is the show option, so it is checked exactly when games are not hidden.
        first.isChecked = !isGameLauncherHidden
        second.isChecked = isGameLauncherHidden

        // For example, a hidden flag of true in dark mode gives ic_hide_02_dark, and false in
        // light mode gives ic_hide01, which matches what the listener sets after a click.
        val iconRes = if (isGameLauncherHidden) {
            if (NavigationHelper.isDarkMode(requireContext())) R.drawable.ic_hide_02_dark else R.drawable.ic_hide_02
        } else {
            if (NavigationHelper.isDarkMode(requireContext())) R.drawable.ic_hide01_dark else R.drawable.ic_hide01
        }
        imageDescriptionPreference.setIcon(iconRes)

        first.onPreferenceClickListener = listener
        second.onPreferenceClickListener = listener
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        applyHorizontalMargin(recyclerView, false)
        WindowInsetUtils.setupScrollBarColor(recyclerView)
        return recyclerView
    }

    override fun onResume() {
        super.onResume()

        // The easy-mode check runs only below API level 34.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val resolver = (settingRepository as GameLauncherSettingRepositoryImpl).context.contentResolver
            // The default of 1 means a device without this setting never takes the closing path;
            // only a stored 0 does.
            val settingValue = Settings.System.getInt(resolver, "easy_mode_switch", 1)
            val isEasyMode = settingValue == 0
            if (isEasyMode) {
                Forest.debug("Easy mode on, close the activity.")

                val toastMsg = getString(R.string.base_activity_skip_easy_mode_toast_text, this.getString(R.string.settings_hide_games_on_home_and_apps_title))
                this.view?.run {
                    val snackbar = Snackbar.make(this, toastMsg,  Snackbar.LENGTH_SHORT)
                    snackbar.view.findViewById<TextView>(
                        R.id.snackbar_text
                    ).run {
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                    }
                    snackbar.show()
                }
                // The hosting activity is finished right after the snackbar is shown, and
                // execution continues to the log call below.
                activity?.finish()
            }
        }

        // Logged on every resume, including the one that finishes the activity.
        bigData.logEventWithoutDetail(DisplayGameEvents.pageOpen)
    }

    fun updateUserHiddenSettings(isHidden: Boolean) {
        // Runs on applicationScope, not this fragment's lifecycle scope, so leaving the page does
        // not tie the upload to the fragment.
        applicationScope.launch {
            // The upload emits once and ends; a failed upload is logged by the task and dropped here.
            runCatching { updateUserSettingsTask.uploadUserSettings(isHidden).collect() }
        }
    }
}
