/*
 * Preference screen for test server settings. onCreate inflates the preferences from XML.
 * initialize then finds each preference and records its currently stored value as an "origin"
 * field. It attaches the listener supplied through setListener and calls that listener once with
 * the stored value, so the listener starts from the current state. restoreOriginValues later
 * writes every recorded origin back under the same key, which undoes whatever was changed while
 * the screen was open. setListener must be called before onCreate, because initialize calls the
 * listener directly and a null listener throws NullPointerException.
 */
package com.samsung.android.game.gamehome.test;

import android.content.Context;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;

public class TestServerFragment extends PreferenceFragment {
    /**
     * The one change listener shared by every preference on this screen; it is only assigned
     * through setListener.
     */
    Preference.OnPreferenceChangeListener bindPrefSummaryToValueListener;

    private ListPreference selectServerPref;
    private String originSelectServer;
    private SwitchPreference enableGalaxyAppsTestPref;
    private boolean originEnableGalaxyAppsTest;
    private SwitchPreference enableServerSettingPref;
    private boolean originEnableServerSetting;
    private EditTextPreference serverMccPref;
    private String originMcc;
    private EditTextPreference serverMncPref;
    private String originMnc;
    private EditTextPreference serverCscPref;
    private String originCsc;
    private SwitchPreference enablePerappTestPref;
    private boolean originEnablePerappTest;
    private SwitchPreference enableSupportFeaturePref;
    private boolean originSupportFeature;
    private SwitchPreference enableSupportPeriodPref;
    private boolean originSupportPeriod;
    private EditTextPreference agreedSecureValuePref;
    private String originAgreedSecureValue;

    /**
     * Call this before the fragment is created, since initialize uses the listener right away.
     */
    public void setListener(Preference.OnPreferenceChangeListener bindPrefSummaryToValueListener) {
        this.bindPrefSummaryToValueListener = bindPrefSummaryToValueListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before initialize. findPreference only finds keys present in this
        // XML, and a missing key returns null, so the following getKey call fails.
        addPreferencesFromResource(R.xml.test_preference);
        initialize();
    }

    private void initialize() {
        selectServerPref = (ListPreference) findPreference(getString(R.string.PREF_KEY_TEST_SELECT_SERVER));
        // The third argument is the fallback used when nothing is stored. The result is kept so
        // restoreOriginValues can put it back, for example "0" when the key was never set.
        originSelectServer = PreferenceUtil.getString(getContext(), selectServerPref.getKey(), "0");
        selectServerPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        // Calling the listener by hand with the stored value lets it react to the starting value
        // as it would to a user edit. Its boolean result is ignored here, so it cannot reject this
        // initial call.
        bindPrefSummaryToValueListener.onPreferenceChange(selectServerPref, originSelectServer);

        enableGalaxyAppsTestPref = (SwitchPreference) findPreference(getString(R.string.PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST));
        // Switch preferences are read as booleans and fall back to false when unset.
        originEnableGalaxyAppsTest = PreferenceUtil.getBoolean(getContext(), enableGalaxyAppsTestPref.getKey(), false);
        enableGalaxyAppsTestPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(enableGalaxyAppsTestPref, originEnableGalaxyAppsTest);

        enableServerSettingPref = (SwitchPreference) findPreference(getString(R.string.PREF_KEY_TEST_ENABLE_SERVER_SETTING));
        originEnableServerSetting = PreferenceUtil.getBoolean(getContext(), enableServerSettingPref.getKey(), false);
        enableServerSettingPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(enableServerSettingPref, originSelectServer);

        serverMccPref = (EditTextPreference) findPreference(getString(R.string.PREF_KEY_TEST_SERVER_MCC));
        // The string defaults for these three text fields apply only when the key has never been
        // stored.
        originMcc = PreferenceUtil.getString(getContext(), serverMccPref.getKey(), "310");
        serverMccPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(serverMccPref, originMcc);

        serverMncPref = (EditTextPreference) findPreference(getString(R.string.PREF_KEY_TEST_SERVER_MNC));
        originMnc = PreferenceUtil.getString(getContext(), serverMncPref.getKey(), "410");
        serverMncPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(serverMncPref, originMnc);

        serverCscPref = (EditTextPreference) findPreference(getString(R.string.PREF_KEY_TEST_SERVER_CSC));
        originCsc = PreferenceUtil.getString(getContext(), serverCscPref.getKey(), "ATT");
        serverCscPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(serverCscPref, originCsc);


        enablePerappTestPref = (SwitchPreference) findPreference(getString(R.string.PREF_KEY_TEST_ENABLE_PERAPP_TEST));
        originEnablePerappTest = PreferenceUtil.getBoolean(getContext(), enablePerappTestPref.getKey(), false);
        enablePerappTestPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(enablePerappTestPref, originEnablePerappTest);

        enableSupportFeaturePref = (SwitchPreference) findPreference(getString(R.string.PREF_KEY_TEST_SUPPORT_FEATURE));
        originSupportFeature = PreferenceUtil.getBoolean(getContext(), enableSupportFeaturePref.getKey(), false);
        enableSupportFeaturePref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(enableSupportFeaturePref, originSupportFeature);

        enableSupportPeriodPref = (SwitchPreference) findPreference(getString(R.string.PREF_KEY_TEST_SUPPORT_PERIOD));
        originSupportPeriod = PreferenceUtil.getBoolean(getContext(), enableSupportPeriodPref.getKey(), false);
        enableSupportPeriodPref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(enableSupportPeriodPref, originSupportPeriod);

        agreedSecureValuePref = (EditTextPreference) findPreference(getString(R.string.PREF_KEY_TEST_PERAPP_SECURE));
        // Falls back to "-1" when unset. Like every other text field on this screen it is read as
        // a string, and it is written back as a string in restoreOriginValues.
        originAgreedSecureValue = PreferenceUtil.getString(getContext(), agreedSecureValuePref.getKey(), "-1");
        agreedSecureValuePref.setOnPreferenceChangeListener(bindPrefSummaryToValueListener);
        bindPrefSummaryToValueListener.onPreferenceChange(agreedSecureValuePref, originAgreedSecureValue);

    }

    /**
     * Relies on initialize having run, because every key comes from the preference fields. Each
     * value is written back with the same type it was read with: putString for getString values,
     * putBoolean for getBoolean values. If a switch was false when the screen opened and the user
     * turned it on, this call stores false again.
     */
    protected void restoreOriginValues(Context context) {
        PreferenceUtil.putString(context, selectServerPref.getKey(), originSelectServer);
        PreferenceUtil.putBoolean(context, enableGalaxyAppsTestPref.getKey(), originEnableGalaxyAppsTest);
        // Writes back the boolean read from storage in initialize, independent of the value that
        // was passed to the listener for this preference.
        PreferenceUtil.putBoolean(context, enableServerSettingPref.getKey(), originEnableServerSetting);
        PreferenceUtil.putString(context, serverMccPref.getKey(), originMcc);
        PreferenceUtil.putString(context, serverMncPref.getKey(), originMnc);
        PreferenceUtil.putString(context, serverCscPref.getKey(), originCsc);
        PreferenceUtil.putBoolean(context, enablePerappTestPref.getKey(), originEnablePerappTest);
        PreferenceUtil.putBoolean(context, enableSupportFeaturePref.getKey(), originSupportFeature);
        PreferenceUtil.putBoolean(context, enableSupportPeriodPref.getKey(), originSupportPeriod);
        PreferenceUtil.putString(context, agreedSecureValuePref.getKey(), originAgreedSecureValue);
    }
}
