/*
 * Builds the theme picker from an XML preference screen: a preview image and three radio-button
 * preferences for system, light and dark. On creation it binds these preferences, reads the stored
 * theme and shows the matching image and checked button. Each radio click goes through setTheme,
 * which checks whether the effective dark or light look would change. It updates either the radio
 * buttons alone or the image and the buttons, then stores the new type. Afterwards the click
 * handler logs an event for the choice.
 */
package com.samsung.android.game.gamehome.ui.settings.theme

import android.os.Bundle
import androidx.preference.Preference
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.ThemeType
import com.samsung.android.game.gamehome.ui.basic.ImagePreference
import com.samsung.android.game.gamehome.ui.basic.RadioButtonPreference
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.WindowUtils
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent

class ChangeThemePreferenceFragment : BasePreferenceFragmentCompat(), KoinComponent {
    private lateinit var imagePreference: ImagePreference
    private lateinit var systemButtonPreference: RadioButtonPreference
    private lateinit var lightButtonPreference: RadioButtonPreference
    private lateinit var darkButtonPreference: RadioButtonPreference
    private val gameLauncherLazy = lazy { get<GameLauncherSettings>() }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_change_theme_preference, rootKey)

        bindPreferences()

        val value = gameLauncherViewModel.getThemeType()
        updateImage(value)
    }

    private fun bindPreferences() {
        // If any lookup returns null, return@run leaves the block early. That preference and every
        // one after it stay unassigned, so the lateinit fields are set only when all four keys are
        // found.
        run {
            val key = getString(R.string.settings_theme_preference_key_image_description)
            imagePreference = (findPreference<ImagePreference>(key) ?: return@run)

            val key2 = getString(R.string.settings_theme_preference_key_radio_button_system)
            systemButtonPreference = (findPreference<RadioButtonPreference>(key2)?.also {
                // The system option's title changes with the device: one string for tablets and
                // another for phones.
                it.setTitle(if(DeviceUtil.isTablet(requireContext())) R.string.settings_theme_menu_match_tablet_settings else R.string.settings_theme_menu_match_phone_setting)
                it.setOnPreferenceClickListener { pref -> onSystemSelected(pref) }
            } ?: return@run)

            val key3 = getString(R.string.settings_theme_preference_key_radio_button_light)
            lightButtonPreference = (findPreference<RadioButtonPreference>(key3)?.also {
                it.setOnPreferenceClickListener { pref -> onLightSelected(pref) }
            } ?: return@run)

            val key4 = getString(R.string.settings_theme_preference_key_radio_button_dark)
            darkButtonPreference = (findPreference<RadioButtonPreference>(key4)?.also {
                it.setOnPreferenceClickListener { pref -> onDarkSelected(pref) }
            } ?: return@run)
        }
    }

    private fun onSystemSelected(preference: Preference): Boolean {
        setTheme(ThemeType.SYSTEM)

        BigDataLogger.logEvent(BigDataEventCodes.PAGE_THEME.FOLLOW_SYSTEM)
        // Returning true tells the preference framework that the click was handled.
        return true
    }

    private fun onLightSelected(preference: Preference): Boolean {
        setTheme(ThemeType.LIGHT)

        BigDataLogger.logEvent(BigDataEventCodes.PAGE_THEME.LIGHT)
        return true
    }

    private fun onDarkSelected(preference: Preference): Boolean {
        setTheme(ThemeType.DARK)

        BigDataLogger.logEvent(BigDataEventCodes.PAGE_THEME.DARK)
        return true
    }


    private val gameLauncherViewModel: GameLauncherSettings
        get() = gameLauncherLazy.value

    private fun setTheme(type: ThemeType) {
        // The stored type has to be read before setThemeType below overwrites it, because the
        // comparison needs the old value.
        val originType = gameLauncherViewModel.getThemeType()

        val isThemeChanged = this.isThemeChanged(originType, type)
        if (isThemeChanged) {
            updateRadioButtons(type)
        } else {
            updateImage(type)
        }

        gameLauncherViewModel.setThemeType(type)
    }

    /**
     * Compares the effective darkness, not the enum values. For example, going from SYSTEM with
     * the device in night mode to DARK gives true xor true = false, so nothing counts as changed.
     * Going from LIGHT to DARK gives false xor true = true.
     */
    private fun isThemeChanged(orgTheme: ThemeType, newTheme: ThemeType): Boolean {
        val nowDark = isDarkMode(orgTheme)
        val newDark = isDarkMode(newTheme)
        return nowDark xor newDark
    }

    private fun isDarkMode(theme: ThemeType): Boolean {
        return when (theme) {
            // SYSTEM takes the current night mode of this fragment's context, so the result
            // depends on the device setting at the moment of the call.
            ThemeType.SYSTEM -> WindowUtils.isNightMode(requireContext())
            ThemeType.DARK -> true
            ThemeType.LIGHT -> false
        }
    }

    private fun updateRadioButtons(type: ThemeType) {
        // Exactly one of the three buttons ends up checked, because the type equals exactly one
        // constant.
        systemButtonPreference.isChecked  = type == ThemeType.SYSTEM
        lightButtonPreference.isChecked = type == ThemeType.LIGHT
        darkButtonPreference.isChecked = type == ThemeType.DARK
    }

    private fun updateImage(type: ThemeType) {
        // SYSTEM picks its preview from the current night mode, while LIGHT and DARK each have a
        // fixed image.
        val imageRes: Int = when (type) {
            ThemeType.SYSTEM -> {
                if (WindowUtils.isNightMode(requireContext())) R.drawable.ic_according_dark else R.drawable.ic_according_light
            }
            ThemeType.LIGHT -> R.drawable.ic_only_light
            ThemeType.DARK -> R.drawable.ic_only_dark
        }

        imagePreference.setIcon(imageRes)

        // Also syncs the radio buttons, so both branches of setTheme leave the buttons matching
        // the chosen type.
        updateRadioButtons(type)
    }
}
