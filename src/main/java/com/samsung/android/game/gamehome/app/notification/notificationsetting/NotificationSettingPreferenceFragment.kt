/*
 * Lets the user choose among three radio preferences, each mapped to a stored manage type: first
 * is 1, second is 2 and third is 0. The repository's manage-type flow drives both the cached
 * manageType and the checked states. A click only saves a new type, sends a change on the
 * notification-settings URI and logs an event.
 */
package com.samsung.android.game.gamehome.app.notification.notificationsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getColorOf
import com.samsung.android.game.gamehome.app.setting.preference.DescriptionPreference
import com.samsung.android.game.gamehome.app.setting.preference.RadioButtonPreference
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.provider.GameHomeUris
import app.flow.switching.SettingsRepositoryOps
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationSettingPreferenceFragment : NotificationSettingPreferenceFragmentBase() {
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps
    @Inject
    lateinit var bigData: BigData

    /**
     * Looked up by key in setupPreference; these stay null if the XML lacks a key.
     */
    private var descriptionPreference: DescriptionPreference? = null
    private var radioFirst: RadioButtonPreference? = null
    private var radioSecond: RadioButtonPreference? = null
    private var radioThird: RadioButtonPreference? = null

    /**
     * Last value seen from manageTypeFlow; it is null until the first emission, so any click
     * before then counts as a change.
     */
    private var manageType: Int? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML must be inflated first, since setupPreference finds its preferences by key in
        // it.
        setPreferencesFromResource(R.xml.notification_settings_preference, rootKey)
        setupPreference()
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            setBackgroundColor(getColorOf(R.color.basic_dialog_window_background))
        }
    }

    private fun setupPreference() {
        descriptionPreference =
            findPreference(getString(R.string.notification_settings_preference_key_description_dummy))
        radioFirst =
            findPreference(getString(R.string.notification_settings_preference_key_radio_button_first_dummy))
        radioSecond =
            findPreference(getString(R.string.notification_settings_preference_key_radio_button_second_dummy))
        radioThird =
            findPreference(getString(R.string.notification_settings_preference_key_radio_button_third_dummy))

        // If any of the four keys is missing, nothing below runs: no rounded backgrounds, no flow
        // collection and no click listeners.
        if (descriptionPreference == null ||
            radioFirst == null ||
            radioSecond == null ||
            radioThird == null
        ) return

        descriptionPreference?.seslSetSubheaderRoundedBackground(15)
        radioThird?.seslSetRoundedBg(12)

        // set layout resource of description preference
        descriptionPreference?.setLayoutResource(R.layout.settings_description_preference)

        // Collects for as long as the fragment's lifecycle scope lives; every emission, including
        // the one after a save, rewrites the cache and the checked states.
        lifecycleScope.launch {
            settingRepository.manageTypeFlow().collect { type ->
                manageType = type
                updateRadioButtons(type)
            }
        }

        // One listener is shared by all three radios, and onPreferenceClick tells them apart by
        // identity.
        val listener = Preference.OnPreferenceClickListener { onPreferenceClick(it) }

        radioFirst?.onPreferenceClickListener = listener
        radioSecond?.onPreferenceClickListener = listener
        radioThird?.onPreferenceClickListener = listener
    }

    /**
     * Exactly one radio is checked for types 0, 1 and 2; any other value leaves all three
     * unchecked.
     */
    private fun updateRadioButtons(type: Int) {
        radioFirst?.isChecked = (type == 1)
        radioSecond?.isChecked = (type == 2)
        radioThird?.isChecked = (type == 0)
    }

    /**
     * The save and the change notification run in order in one coroutine, so observers of the
     * settings URI hear of it only after the save returns.
     */
    private fun setGameNotificationManageType(type: Int) {
        lifecycleScope.launch {
            settingRepository.saveManageType(type)
            requireContext().contentResolver.notifyChange(
                GameHomeUris.getNotiSettingsUri(),
                null
            )
        }
    }

    /**
     * Clicking the radio that already matches manageType falls through to false and skips the save
     * and the event. For example, with manageType 2, tapping radioSecond returns false, while
     * tapping radioThird saves 0.
     */
    private fun onPreferenceClick(preference: Preference): Boolean {
        when {
            preference === radioFirst && manageType != 1 -> {
                setGameNotificationManageType(1)
                bigData.trackEvent(BigDataEvents.GameNotiSettingsScreen.gameLaucherOnly)
                return true
            }
            preference === radioSecond && manageType != 2 -> {
                setGameNotificationManageType(2)
                bigData.trackEvent(BigDataEvents.GameNotiSettingsScreen.notiPanelOnly)
                return true
            }
            preference === radioThird && manageType != 0 -> {
                setGameNotificationManageType(0)
                bigData.trackEvent(BigDataEvents.GameNotiSettingsScreen.both)
                return true
            }

            else -> return false
        }
    }
}
