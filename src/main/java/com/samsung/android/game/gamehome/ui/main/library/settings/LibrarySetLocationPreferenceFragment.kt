/*
 * Presents a two-choice screen that decides whether games added to the library go at the beginning
 * or the end; the choice is stored as a boolean in GameLauncherSettings. onCreatePreferences
 * inflates the XML. The description and both radio preferences are then looked up by key, titled,
 * checked from the stored value, and given one shared click listener. A click writes the value
 * only when it changes the choice, sets both radio checks itself, and logs the chosen location.
 */
package com.samsung.android.game.gamehome.ui.main.library.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.basic.DescriptionPreference
import com.samsung.android.game.gamehome.ui.basic.RadioButtonPreference
import org.koin.android.ext.android.inject

class LibrarySetLocationPreferenceFragment : BasePreferenceFragmentCompat() {

    /**
     * All three fields stay null until initPreferences runs, and remain null if the XML lacks the
     * key. Every later use goes through a safe call.
     */
    private var descriptionPreference: DescriptionPreference? = null
    private var beginningPreference: RadioButtonPreference? = null
    private var endPreference: RadioButtonPreference? = null

    /**
     * Injected lazily by Koin; it is read once during setup and again on each click.
     */
    private val settings: GameLauncherSettings by inject()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.library_set_location_preference, rootKey)

        initPreferences()
    }

    private fun initPreferences() {
        // A missing key gives null through the nullable cast. A preference of another type would
        // throw ClassCastException.
        descriptionPreference =
            findPreference<Preference>(getString(R.string.library_settings_preference_key_description_dummy))
                as DescriptionPreference?

        descriptionPreference?.seslSetSubheaderRoundedBackground(15)

        beginningPreference =
            findPreference<Preference>(getString(R.string.library_settings_preference_key_radio_button_first_dummy))
                as RadioButtonPreference?

        endPreference =
            findPreference<Preference>(getString(R.string.library_settings_preference_key_radio_button_second_dummy))
                as RadioButtonPreference?

        endPreference?.seslSetRoundedBg(12)

        // This must run after the lookups above, because binding writes titles, checks and
        // listeners to these fields.
        initDescriptionPreference()
    }

    private fun initDescriptionPreference() {
        descriptionPreference?.setLayoutResource(R.layout.description_preference)

        val listener = Preference.OnPreferenceClickListener { preference ->
            onLocationPreferenceSelected(preference)
        }

        // True checks the beginning option; false checks the end option.
        val isBeginningPreferenceSelected = settings.isLibraryAddedGameLandingTop()

        bindPreferences(
            R.string.library_set_location_dialog_description,
            R.string.library_set_location_beginning_option,
            R.string.library_set_location_end_option,
            isBeginningPreferenceSelected,
            listener)
    }

    /**
     * The left button maps to the beginning preference and the right button to the end one.
     * Exactly one of them is checked, because the end preference takes the opposite of
     * leftButtonIsChecked.
     */
    private fun bindPreferences(
        description: Int?,
        leftButton: Int,
        rightButton: Int,
        leftButtonIsChecked: Boolean,
        listener: Preference.OnPreferenceClickListener) {

        // A null description skips the title and hides the preference instead.
        if (description == null) {
            descriptionPreference?.isVisible = false
        } else {
            descriptionPreference?.setTitle(description)
        }

        beginningPreference?.let {
            it.setTitle(leftButton)
            it.isChecked = leftButtonIsChecked
            it.onPreferenceClickListener = listener
        }

        endPreference?.let {
            it.setTitle(rightButton)
            it.isChecked = !leftButtonIsChecked
            it.onPreferenceClickListener = listener
        }
    }

    private fun onLocationPreferenceSelected(preference: Preference): Boolean {
        // The stored value, not the radio state, decides whether a click changes anything.
        val isBeginningPreferenceSelected = settings.isLibraryAddedGameLandingTop()
        when {
            // Example: with the stored value true, a click on the end option takes the second
            // branch, which stores false and checks only the end option. A click on the option
            // that is already selected matches neither branch, so nothing is written or logged.
            preference === beginningPreference && isBeginningPreferenceSelected.not() -> {
                settings.setLibraryAddedGameLandingTop(true)
                beginningPreference?.isChecked = true
                endPreference?.isChecked = false

                BigDataLogger.logEvent(
                    LogData.LibrarySettings.ChooseSetLocation,
                    LogData.SetLocationPropertyGroup.AddAtTheBeginning.property)
            }
            preference === endPreference && isBeginningPreferenceSelected -> {
                settings.setLibraryAddedGameLandingTop(false)
                beginningPreference?.isChecked = false
                endPreference?.isChecked = true

                BigDataLogger.logEvent(
                    LogData.LibrarySettings.ChooseSetLocation,
                    LogData.SetLocationPropertyGroup.AddAtTheEnd.property)
            }
        }
        // Returning false reports the click to the preference framework as not consumed.
        return false
    }
}
