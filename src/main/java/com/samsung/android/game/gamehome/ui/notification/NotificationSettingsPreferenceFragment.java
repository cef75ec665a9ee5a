/*
 * Settings screen where three radio-style preferences select a single notification mode stored in
 * GameLauncherSettings. onCreatePreferences inflates the XML, gets the settings through Koin and
 * binds the preferences. A shared click listener then updates the checks, stores the choice,
 * notifies observers of the notification-settings URI and logs an analytics event. Going by the
 * logged events, 1 means game launcher only, 2 means notification panel only and 0 means both.
 */
package com.samsung.android.game.gamehome.ui.notification;

import static org.koin.java.KoinJavaComponent.get;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SeslPreferenceExtensionsKt;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat;
import com.samsung.android.game.gamehome.provider.GameHomeUris;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings;
import com.samsung.android.game.gamehome.ui.basic.DescriptionPreference;
import com.samsung.android.game.gamehome.ui.basic.RadioButtonPreference;

public class NotificationSettingsPreferenceFragment extends BasePreferenceFragmentCompat
{
    private DescriptionPreference descriptionPreference;
    private RadioButtonPreference firstRadioButton;
    private RadioButtonPreference secondRadioButton;
    private RadioButtonPreference thirdRadioButton;

    private GameLauncherSettings gameLauncherSettings;
    private final BigData.Companion bigDataLogger = BigData.Companion;

    /**
     * Returns true only when the clicked option differs from the stored value, and in that case
     * updates the checks, storage and event together. Clicking the option that is already selected
     * returns false and changes nothing; for example, with 2 stored, a click on the second button
     * returns false.
     */
    private boolean onRadioPreferenceSelected(Preference preference)
    {
        boolean shouldApplyChanges = false;

        // Read fresh on each click, so the comparison uses the persisted value rather than the
        // checked state.
        int radioChoice = gameLauncherSettings.getNotificationOnlyShowOnGameLauncher();
        if (preference == firstRadioButton && radioChoice != 1){
            shouldApplyChanges = true;
            updateRadioChecks(1);
            saveRadioChoice(1);
            bigDataLogger.logEvent(LogData.GameNotiSettings.GameLaucherOnly);

        } else if (preference == secondRadioButton && radioChoice != 2) {
            shouldApplyChanges = true;
            updateRadioChecks(2);
            saveRadioChoice(2);
            bigDataLogger.logEvent(LogData.GameNotiSettings.NotiPanelOnly);

        } else if (preference == thirdRadioButton && radioChoice != 0) {
            shouldApplyChanges = true;
            updateRadioChecks(0);
            saveRadioChoice(0);
            bigDataLogger.logEvent(LogData.GameNotiSettings.Both);
        }

        return shouldApplyChanges;
    }

    /**
     * Checks exactly one button for 0, 1 or 2; any other value leaves all three unchecked.
     */
    private void updateRadioChecks(int choice)
    {
        firstRadioButton.setChecked(choice == 1);
        secondRadioButton.setChecked(choice == 2);
        thirdRadioButton.setChecked(choice == 0);
    }

    private void saveRadioChoice(int choice)
    {
        gameLauncherSettings.setNotificationOnlyShowOnGameLauncher(choice);

        // Notifies content observers of the notification-settings URI after the value is written,
        // so listeners read the new choice.
        this.requireContext().getContentResolver().notifyChange(GameHomeUris.INSTANCE.getNotiSettingsUri(), null);
    }
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        setPreferencesFromResource(R.xml.notification_settings_preference, rootKey);
        // Fetched before bindPreferences, which reads the stored choice through it.
        this.gameLauncherSettings = get(GameLauncherSettings.class);

        bindPreferences();
    }

    private void bindPreferences()
    {
        this.descriptionPreference = (DescriptionPreference) findPreference(getString(R.string.notification_settings_preference_key_description_dummy));
        this.firstRadioButton = (RadioButtonPreference) findPreference(getString(R.string.notification_settings_preference_key_radio_button_first_dummy));
        this.secondRadioButton = (RadioButtonPreference) findPreference(getString(R.string.notification_settings_preference_key_radio_button_second_dummy));
        this.thirdRadioButton = (RadioButtonPreference) findPreference(getString(R.string.notification_settings_preference_key_radio_button_third_dummy));

        // Styling, initial checks and listeners are applied only when all four preferences exist
        // in the inflated XML; otherwise none of them is bound.
        if (descriptionPreference != null && firstRadioButton != null && secondRadioButton != null && thirdRadioButton != null) {
            SeslPreferenceExtensionsKt.seslSetSubheaderRoundedBackground(this.descriptionPreference, 15);
            SeslPreferenceExtensionsKt.seslSetRoundedBg(this.thirdRadioButton, 12);

            this.descriptionPreference.setLayoutResource(R.layout.description_preference);
            // The initial checks mirror the stored value, so the screen opens on the saved mode.
            updateRadioChecks(gameLauncherSettings.getNotificationOnlyShowOnGameLauncher());

            // One listener serves all three buttons; onRadioPreferenceSelected tells them apart by
            // object identity.
            Preference.OnPreferenceClickListener nPreferenceListener = preference1 -> onRadioPreferenceSelected(preference1);
            firstRadioButton.setOnPreferenceClickListener(nPreferenceListener);
            secondRadioButton.setOnPreferenceClickListener(nPreferenceListener);
            thirdRadioButton.setOnPreferenceClickListener(nPreferenceListener);
        }
    }
}
