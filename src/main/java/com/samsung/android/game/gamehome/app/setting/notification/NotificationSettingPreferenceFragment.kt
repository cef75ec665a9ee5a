/*
 * Shows a notification setting screen with three mutually exclusive radio-button preferences
 * backed by a stored notification type. After onCreatePreferences inflates the preference XML,
 * setupPreference looks up the description and the three buttons, then marks the stored type once
 * it loads and gives each button the same click listener. A click compares the button with the
 * stored type. If they differ, it updates the buttons at once, saves the new type in a coroutine
 * and logs an event. The RecyclerView is configured and decorated as it is created.
 */
package com.samsung.android.game.gamehome.app.setting.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.preference.DescriptionPreference
import com.samsung.android.game.gamehome.app.setting.preference.RadioButtonPreference
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvent
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.util.RecyclerViewUtil
import com.samsung.android.game.gamehome.utility.RecyclerViewDecorator
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class NotificationSettingPreferenceFragment: NotificationSettingBaseFragment() {

    /**
     * Injection must happen before onCreatePreferences, because setupPreference reads this at
     * once; as a lateinit property it throws if read unset.
     */
    @Inject lateinit var settingRepository: SettingProvider

    @Inject lateinit var bigData: BigData

    /**
     * These fields are null until setupPreference runs, and they stay null if the inflated XML has
     * no preference with the matching key.
     */
    private var descriptionPreference: DescriptionPreference? = null

    private var firstRadioButton: RadioButtonPreference? = null

    private var secondRadioButton: RadioButtonPreference? = null

    private var thirdRadioButton: RadioButtonPreference? = null

    private fun setupPreference() {
        descriptionPreference = findPreference<DescriptionPreference>(getString(R.string.notification_settings_preference_key_description_dummy))
        firstRadioButton = findPreference<RadioButtonPreference>(getString(R.string.notification_settings_preference_key_radio_button_first_dummy))
        secondRadioButton = findPreference<RadioButtonPreference>(getString(R.string.notification_settings_preference_key_radio_button_second_dummy))
        thirdRadioButton = findPreference<RadioButtonPreference>(getString(R.string.notification_settings_preference_key_radio_button_third_dummy))

        // If any preference is missing, no type is loaded and no listener is attached, so the
        // screen shows no selection and ignores clicks.
        if (descriptionPreference == null ||
            firstRadioButton == null ||
            secondRadioButton == null ||
            thirdRadioButton == null ) {
            return
        }

        descriptionPreference?.U0(15)
        thirdRadioButton?.T0(12)
        descriptionPreference?.d1(R.layout.settings_description_preference)

        // The read runs in the fragment's lifecycle scope, so the buttons are marked only when it
        // finishes, and the read is cancelled if the lifecycle ends first.
        lifecycleScope.launch {
            applySelectedType(settingRepository.getNotificationType())
        }

        // A single listener serves all three buttons; handlePreferenceClick tells them apart by
        // identity.
        val clickListener = Preference.OnPreferenceClickListener { preference ->
            handlePreferenceClick(preference)
        }

        firstRadioButton?.setOnPreferenceClickListener(clickListener)
        secondRadioButton?.setOnPreferenceClickListener(clickListener)
        thirdRadioButton?.setOnPreferenceClickListener(clickListener)
    }

    // Type values: 1 = first option, 2 = second option, 0 = third option
    private fun handlePreferenceClick(preference: Preference): Boolean {
        // This blocks until the stored type is read, so the comparison uses the saved value rather
        // than the on-screen state.
        val selectedType = runBlocking { settingRepository.getNotificationType() }
        // Clicking the option that is already stored matches no branch and returns false, with no
        // write or log. For example, if the stored type is 2, a click on the second button returns
        // false.
        return when {
            preference == firstRadioButton && selectedType != 1 -> {
                // The buttons update before the save is launched, so the screen changes without
                // waiting for storage.
                applySelectedType(1)
                lifecycleScope.launch { settingRepository.setNotificationType(1) }
                bigData.logEvent(BigDataEvent.NotificationSetting.NOTIFICATION_ONCE_DAY)
                true
            }
            preference == secondRadioButton && selectedType != 2 -> {
                applySelectedType(2)
                lifecycleScope.launch { settingRepository.setNotificationType(2) }
                bigData.logEvent(BigDataEvent.NotificationSetting.NOTIFICATION_TWICE_DAY)
                true
            }
            preference == thirdRadioButton && selectedType != 0 -> {
                applySelectedType(0)
                lifecycleScope.launch { settingRepository.setNotificationType(0) }
                bigData.logEvent(BigDataEvent.NotificationSetting.NOTIFICATION_OFF)
                true
            }
            else -> false
        }
    }

    /**
     * For types 0, 1 and 2, exactly one button receives true. For example, type 2 gives false,
     * true, false. Any other value gives false to all three.
     */
    private fun applySelectedType(type: Int) {
        firstRadioButton?.u1(type == 1)
        secondRadioButton?.u1(type == 2)
        thirdRadioButton?.u1(type == 0)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The hierarchy must be inflated first, or the findPreference lookups in setupPreference
        // return null.
        setPreferencesFromResource(R.xml.notification_settings_preference, rootKey)
        setupPreference()
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // The list that super builds is returned unchanged after both helpers act on it.
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).also { view ->
            RecyclerViewUtil.Companion.configure(view)
            RecyclerViewDecorator.decorate(parent.context, view)
        }
    }
}
