/*
 * Drives one library settings screen that shows one of three two-option choices: whether the
 * library starts expanded, the library icon size, or where newly added games land. The launching
 * activity's intent decides which. The preference fields are filled from the inflated XML first.
 * Then one mode initializer reads the current value from GameLauncherSettingProvider and passes it
 * to setPreference, which titles and checks the two radio buttons and attaches the mode's click
 * listener. On a click, that listener writes the provider, flips both radio states, swaps the
 * preview icon where one is shown and logs a BigData event.
 */
package com.samsung.android.game.gamehome.ui.main.library.settings

import android.os.Bundle

import androidx.preference.Preference

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.basic.DescriptionPreference
import com.samsung.android.game.gamehome.ui.basic.ImageDescriptionPreference
import com.samsung.android.game.gamehome.ui.basic.RadioButtonPreference

import org.koin.android.ext.android.inject
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground

class LibrarySettingsSubPreferenceFragment : BasePreferenceFragmentCompat() {

    /**
     * Injected lazily through Koin; every listener re-reads the stored value from this provider on
     * each click instead of caching it, so the stored setting decides which branch runs.
     */
    private val gameLauncherSettingProvider: GameLauncherSettingProvider by inject()

    /**
     * All four fields stay null if the XML has no preference with the matching key, and every
     * later access uses safe calls, so a missing preference is silently skipped.
     */
    private var imageDescriptionPreference: ImageDescriptionPreference? = null
    private var descriptionPreference: DescriptionPreference? = null
    private var radioButtonFirst: RadioButtonPreference? = null
    private var radioButtonSecond: RadioButtonPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before initPreference, because findPreference only searches the hierarchy this
        // call inflates.
        setPreferencesFromResource(R.xml.library_settings_sub_preference, rootKey)
        initPreference()
    }

    private fun initPreference() {
        imageDescriptionPreference =
            findPreference(getString(R.string.library_settings_preference_key_image_description_dummy))
        // 15: all corners rounded
        imageDescriptionPreference?.seslSetSubheaderRoundedBackground(15)
        descriptionPreference =
            findPreference(getString(R.string.library_settings_preference_key_description_dummy))
        descriptionPreference?.seslSetSubheaderRoundedBackground(15)

        radioButtonFirst =
            findPreference(getString(R.string.library_settings_preference_key_radio_button_first_dummy))
        radioButtonSecond =
            findPreference(getString(R.string.library_settings_preference_key_radio_button_second_dummy))
        // 12: bottom corners rounded
        radioButtonSecond?.seslSetRoundedBg(12)

        // The first matching mode check wins. An intent matching none, or a null activity, leaves
        // the radio buttons with their XML titles and no listeners.
        activity?.intent?.let {
            when {
                LibrarySettingsSubActivity.isAutoExpandSettings(it) -> initAutoExpand()
                LibrarySettingsSubActivity.isIconSizeSettings(it) -> initIconSize()
                LibrarySettingsSubActivity.isLocationSettings(it) -> initLocation()
            }
        }
    }

    private fun initAutoExpand() {
        // Auto-expand mode uses the image layout; setPreference later makes this preference
        // visible and hides the text description.
        imageDescriptionPreference?.setLayoutResource(R.layout.image_description_preference)

        val listener = Preference.OnPreferenceClickListener { preference ->
            val isOpened = gameLauncherSettingProvider.isLibraryAutoExpandEnabled()

            // Only react when the clicked option differs from the stored setting.
            if (preference == radioButtonFirst && isOpened) {
                // Example: stored value true (opened), user taps the first option, so the value
                // becomes false, the first button is checked and the small library image is shown.
                // A second tap on the first option finds isOpened false and does nothing.
                gameLauncherSettingProvider.setLibraryAutoExpandEnabled(false)
                radioButtonFirst?.isChecked = true
                radioButtonSecond?.isChecked = false
                imageDescriptionPreference?.setIcon(R.drawable.gamehome_library_small)
                BigData.logEvent(
                    LogData.LibrarySettings.ChooseLibraryontheStart,
                    "ShowminimiseLibraryatthebottom"
                )
            } else if (preference == radioButtonSecond && !isOpened) {
                gameLauncherSettingProvider.setLibraryAutoExpandEnabled(true)
                radioButtonFirst?.isChecked = false
                radioButtonSecond?.isChecked = true
                imageDescriptionPreference?.setIcon(R.drawable.gamehome_library_big)
                BigData.logEvent(
                    LogData.LibrarySettings.ChooseLibraryontheStart,
                    "StartwithLibraryOpen"
                )
            }

            // Returning false does not mark the click as handled, so the framework's normal
            // preference click handling still runs after the listener.
            false
        }

        // The first option means minimised, so the stored flag is inverted. For example, a stored
        // false gives isSmallIcon true, which checks the first radio button and selects the small
        // image.
        val isSmallIcon = !gameLauncherSettingProvider.isLibraryAutoExpandEnabled()

        setPreference(
            null,
            R.string.library_menu_auto_expand_minimise_option,
            R.string.library_menu_auto_expand_open_option,
            isSmallIcon,
            true,
            listener
        )

        // Uses the same flag as the radio buttons, so the preview image matches the checked option
        // before any click.
        imageDescriptionPreference?.setIcon(
            if (isSmallIcon) {
                R.drawable.gamehome_library_small
            } else {
                R.drawable.gamehome_library_big
            }
        )
        imageDescriptionPreference?.setTitle(
            R.string.library_menu_auto_expand_description
        )
    }

    private fun initIconSize() {
        imageDescriptionPreference?.setLayoutResource(R.layout.image_description_preference)

        val listener = Preference.OnPreferenceClickListener { preference ->
            val isNormal = gameLauncherSettingProvider.isNormalSizeLibraryIcon()

            // Only react when the clicked option differs from the stored setting.
            if (preference == radioButtonFirst && !isNormal) {
                // Example: stored small size, user taps the first option, so normal size is stored
                // and the normal preview icon is shown. Tapping the second option while the size
                // is already small changes nothing.
                gameLauncherSettingProvider.setLibraryIconSizeNormal(true)
                radioButtonFirst?.isChecked = true
                radioButtonSecond?.isChecked = false
                imageDescriptionPreference?.setIcon(R.drawable.library_icon_size_normal)
                BigData.logEvent(
                    LogData.LibrarySettings.ChooseIconSize,
                    LogData.IconSizePropertyGroup.Normal
                )
            } else if (preference == radioButtonSecond && isNormal) {
                gameLauncherSettingProvider.setLibraryIconSizeNormal(false)
                radioButtonFirst?.isChecked = false
                radioButtonSecond?.isChecked = true
                imageDescriptionPreference?.setIcon(R.drawable.library_icon_size_small)
                BigData.logEvent(
                    LogData.LibrarySettings.ChooseIconSize,
                    LogData.IconSizePropertyGroup.Small
                )
            }
            return@OnPreferenceClickListener false
        }

        // Here the first option is the normal size, so the stored flag is passed straight through
        // instead of inverted as in auto-expand mode.
        val isNormal = gameLauncherSettingProvider.isNormalSizeLibraryIcon()

        setPreference(
            null,
            R.string.library_settings_icon_size_normal,
            R.string.library_settings_icon_size_small,
            isNormal,
            true,
            listener
        )

        imageDescriptionPreference?.setIcon(
            if (isNormal) {
                R.drawable.library_icon_size_normal
            } else {
                R.drawable.library_icon_size_small
            }
        )
        imageDescriptionPreference?.setTitle(
            R.string.library_settings_icon_size_description
        )
    }

    private fun initLocation() {
        // Location mode shows a text description and no image; the false passed to setPreference
        // below hides the image preference.
        descriptionPreference?.setLayoutResource(R.layout.description_preference)

        val listener = Preference.OnPreferenceClickListener { preference ->
            val isTopPoint = gameLauncherSettingProvider.isTopLibraryAddedGameLandingPoint()

            // Only react when the clicked option differs from the stored setting.
            if (preference == radioButtonFirst && !isTopPoint) {
                // true stores the top landing point, which matches the first option, the beginning
                // of the library.
                gameLauncherSettingProvider.setLibraryAddedGameLandingPoint(true)
                radioButtonFirst?.isChecked = true
                radioButtonSecond?.isChecked = false
                BigData.logEvent(
                    LogData.LibrarySettings.ChooseSetLocation,
                    LogData.SetLocationPropertyGroup.AddAtTheBeginning
                )
            } else if (preference == radioButtonSecond && isTopPoint) {
                gameLauncherSettingProvider.setLibraryAddedGameLandingPoint(false)
                radioButtonFirst?.isChecked = false
                radioButtonSecond?.isChecked = true
                BigData.logEvent(
                    LogData.LibrarySettings.ChooseSetLocation,
                    LogData.SetLocationPropertyGroup.AddAtTheEnd
                )
            }
            return@OnPreferenceClickListener false
        }

        // A stored top landing point checks the first option, which is titled with the
        // beginning-of-library string.
        val isTopPoint = gameLauncherSettingProvider.isTopLibraryAddedGameLandingPoint()

        setPreference(
            R.string.library_set_location_dialog_description,
            R.string.library_set_location_beginning_option,
            R.string.library_set_location_end_option,
            isTopPoint,
            false,
            listener
        )
    }

    /**
     * Shared by all three modes. Both radio buttons receive the same listener, which tells them
     * apart by comparing the clicked preference with the two fields.
     */
    private fun setPreference(
        description: Int?,
        firstOption: Int,
        secondOption: Int,
        isFirstChecked: Boolean,
        visibleImage: Boolean,
        listener: Preference.OnPreferenceClickListener
    ) {
        imageDescriptionPreference?.isVisible = visibleImage

        // A null description hides the description preference. Otherwise only its title is set,
        // and its visibility is left as the XML defines it.
        if (description == null) {
            descriptionPreference?.isVisible = false
        } else {
            descriptionPreference?.setTitle(description)
        }

        with(radioButtonFirst) {
            this?.setTitle(firstOption)
            this?.isChecked = isFirstChecked
            this?.onPreferenceClickListener = listener
        }
        with(radioButtonSecond) {
            this?.setTitle(secondOption)
            // Always the opposite of the first button, so exactly one option starts checked when
            // both preferences exist.
            this?.isChecked = !isFirstChecked
            this?.onPreferenceClickListener = listener
        }
    }
}
