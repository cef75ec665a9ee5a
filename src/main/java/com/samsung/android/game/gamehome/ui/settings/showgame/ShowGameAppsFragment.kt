/*
 * Lets the user choose between two radio options, backed by the hidden-games flag in
 * gameLauncherSettings: show games on both the game launcher and home/apps, or show them only in
 * the game launcher. onCreatePreferences inflates the preference XML, and then initPreferences
 * reads the flag to check one button, pick an illustration and attach a shared click listener. A
 * click goes through onHideModeSelected, which updates the buttons and the icon and then calls
 * disableHideGames or enableHideGames. Those two methods write the flag only when its value
 * changes. onResume closes the screen when easy mode is on and logs the page open.
 */
package com.samsung.android.game.gamehome.ui.settings.showgame

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.basic.ImageDescriptionPreference
import com.samsung.android.game.gamehome.ui.basic.RadioButtonPreference
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.WindowUtils
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.android.ext.android.inject

class ShowGameAppsFragment : BasePreferenceFragmentCompat(){
    private val gameLauncherSettings: GameLauncherSettings by inject()

    private val toastUtils by inject<ToastUtils>()

    /**
     * If any of the three looked-up preferences is missing, the method returns early and nothing
     * is wired. The remaining setup runs only when the preference with the empty key exists.
     */
    private fun initPreferences(){
        // Look up the image description and the dummy radio button preferences.
        val imageDescriptionPref = findPreference<ImageDescriptionPreference>(
            getString(R.string.library_settings_preference_key_image_description_dummy)
        )?.apply{
            seslSetSubheaderRoundedBackground(15)
        }?: return

        val radioButtonGameLauncherAndHome = findPreference<RadioButtonPreference>(
            getString(R.string.library_settings_preference_key_radio_button_first_dummy)
        ) ?: return
        val radioButtonOnlyGameLauncher = findPreference<RadioButtonPreference>(
            getString(R.string.library_settings_preference_key_radio_button_second_dummy)
        )?.apply{
            seslSetRoundedBg(12)
        } ?: return

        findPreference<Preference>(getString(R.string.settings_preference_key_empty))?.apply {
            seslSetSubheaderRoundedBackground(0)

            // The flag is read once, and the initial state is derived from it. For example, true
            // checks the second button, unchecks the first, and shows the hide-on icon.
            val isHideGamesEnabled = gameLauncherSettings.isHiddenGames()

            // Both buttons share one listener. The clicked preference arrives as pref and is
            // matched by identity in onHideModeSelected.
            val onPrefClickListener = Preference.OnPreferenceClickListener { pref ->
                onHideModeSelected(
                    radioButtonGameLauncherAndHome,
                    radioButtonOnlyGameLauncher,
                    imageDescriptionPref,
                    this@ShowGameAppsFragment,
                    pref
                )
            }

            radioButtonGameLauncherAndHome.isChecked = !isHideGamesEnabled

            radioButtonOnlyGameLauncher.isChecked = isHideGamesEnabled

            imageDescriptionPref.setIcon(
                if (isHideGamesEnabled) getHideOnIconRes() else getHideOffIconRes()
            )

            radioButtonGameLauncherAndHome.onPreferenceClickListener = onPrefClickListener
            radioButtonOnlyGameLauncher.onPreferenceClickListener = onPrefClickListener
        }
    }

    /**
     * Each branch sets exactly one button as checked, so the pair acts as a radio group even when
     * the user taps a button that is already checked. The method returns true when it handles the
     * click and false for any other preference. From the listener, fragment is always this
     * fragment.
     */
    private fun onHideModeSelected(
        radioButtonGameLauncherAndHome: RadioButtonPreference,
        radioButtonOnlyGameLauncher: RadioButtonPreference,
        imageDescriptionPref: ImageDescriptionPreference,
        fragment: ShowGameAppsFragment,
        pref: Preference
    ): Boolean = when(pref) {
        radioButtonGameLauncherAndHome -> {
            radioButtonGameLauncherAndHome.isChecked = true
            radioButtonOnlyGameLauncher.isChecked = false
            imageDescriptionPref.setIcon(fragment.getHideOffIconRes())
            fragment.disableHideGames()
            true
        }
        radioButtonOnlyGameLauncher -> {
            radioButtonGameLauncherAndHome.isChecked = false
            radioButtonOnlyGameLauncher.isChecked = true
            fragment.enableHideGames()
            imageDescriptionPref.setIcon(fragment.getHideOnIconRes())
            true
        }
        else -> false
    }

    /**
     * Returns early when hiding is already off. Reselecting the first button therefore writes
     * nothing, logs nothing and shows no toast. Only an actual change logs HomeAndApps and shows
     * the toast.
     */
    private fun disableHideGames() {
        if (!gameLauncherSettings.isHiddenGames())
            return

        gameLauncherSettings.setHiddenGames(false)
        BigDataLogger.logEvent(LogData.DisplayGame.HomeAndApps)
        toastUtils.showToast(context, R.string.settings_show_game_apps_result_toast_game_launcher_and_home)
    }

    /**
     * The mission request runs on every selection of the second button, even when hiding is
     * already on. In that case only the flag write and the GameLauncher event are skipped.
     * Enabling hiding never shows a toast.
     */
    private fun enableHideGames() {
        requestHideGamesMission()

        if (gameLauncherSettings.isHiddenGames())
            return

        gameLauncherSettings.setHiddenGames(true)
        BigDataLogger.logEvent(LogData.DisplayGame.GameLauncher)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_show_game_apps_preference, rootKey)

        initPreferences()
    }

    override fun onResume(){
        super.onResume()
        // With easy mode on, a toast names this screen's title and the activity is finished. There
        // is no return, so the screen and page-open logging below still run in the same call.
        if(gameLauncherSettings.isEasyModeSwitchOn()){
            Logger.info("Easy mode on, close the activity.")

            val skipSettingsTitle = getString(R.string.settings_hide_games_on_home_and_apps_title)
            val skipMessage = getString(R.string.base_activity_skip_easy_mode_toast_text, skipSettingsTitle)
            toastUtils.showToast(context, skipMessage)

            activity?.finish()
        }

        // The current screen is set only while the fragment is attached to an activity.
        activity?.let { BigDataLogger.setCurrentScreen(it, LogData.DisplayGame) }
        BigDataLogger.logEvent(LogData.DisplayGame.PageOpen)
    }

    private fun requestHideGamesMission() {
        // The task is handed to UseCaseRunner together with a callback that forwards its result to
        // onMissionResult.
        UseCaseRunner.execute(AddSuccessGamificationMissionTask("F03")) {
            onMissionResult(it)
        }
    }

    private fun onMissionResult(resource: Resource2<*>) {
    }

    /**
     * The dark or light variant is chosen each time this is called. requireContext throws if the
     * fragment is detached, but both callers (initPreferences and click handling) run while it is
     * attached.
     */
    private fun getHideOffIconRes() = requireContext().let { context ->
        if (WindowUtils.isDarkMode(context))
            R.drawable.ic_hide01_dark
        else
            R.drawable.ic_hide01
    }

    /**
     * The hide-on counterpart of getHideOffIconRes, using the same dark-mode check.
     */
    private fun getHideOnIconRes() = requireContext().let { context ->
        if (WindowUtils.isDarkMode(context))
            R.drawable.ic_hide_02_dark
        else
            R.drawable.ic_hide_02
    }
}
