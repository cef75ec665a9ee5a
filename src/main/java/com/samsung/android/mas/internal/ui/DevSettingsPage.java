/*
 * Developer settings screen. On creation it shows a password prompt, which closes only when the
 * typed text equals DevSettingsManager.getUserAgent(); Cancel finishes the activity. A master
 * switch shows or hides a panel of switches, and each switch writes one flag to the
 * DevSettingsManager held by the page. refreshUi copies the stored flags into the switches before
 * bindListeners attaches handlers. Turning the master switch on can open a disclaimer and a domain
 * alias dialog. The mock settings dialog saves carrier values through setMockSettings, and
 * updateConfigText shows them from MockSettingsCache. Static callX methods forward to the private
 * handlers.
 */
package com.samsung.android.mas.internal.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.MockSettingsBinding;
import com.samsung.android.mas.databinding.TestModeSettingsBinding;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.utils.CarrierProfile;
import com.samsung.android.mas.utils.DebugLogOverlay;
import com.samsung.android.mas.utils.DevSettingsManager;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.MockSettingsCache;

import androidx.appcompat.app.AppCompatActivity;

public class DevSettingsPage extends AppCompatActivity {

    /**
     * View binding, set in onCreate before any other method reads a view through it.
     */
    private TestModeSettingsBinding binding;
    private DevSettingsManager testModeSettings;
    /**
     * Becomes true only after mock settings are saved with CSC "TST"; while it is false,
     * showDomainAliasDialog does nothing. It is not persisted, so each new activity instance
     * starts at false.
     */
    private boolean mockEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before refreshUi, which reads and writes its views.
        binding = TestModeSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The prompt does not block, so the settings below are loaded and shown behind it while it
        // is open.
        buildPasswordDialog();
        testModeSettings = new DevSettingsManager(this);
        // Whenever DevSettingsManager invokes this callback, launchConsent clears all
        // CmpConfigPreferences.
        testModeSettings.setClearCallback(this::launchConsent);
        refreshUi();

        ViewUtils.applyWindowInsetPadding(getWindow().getDecorView());
    }

    /**
     * Builds the non-cancelable password prompt. Both buttons get placeholder handlers at build
     * time and real listeners after show(), because AlertDialog buttons only exist once the dialog
     * is shown. Replacing the positive listener stops the default auto-dismiss, so a wrong
     * password leaves the prompt open.
     */
    private void buildPasswordDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        input.setHint(R.string.test_mode_dialog_password_hint);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(input);
        // Padding is in pixels: 42 on the left and right, 20 on the top and bottom.
        container.setPadding(42, 20, 42, 20);
        builder.setView(container);

        builder.setTitle(R.string.test_mode_dialog_title_password);
        builder.setPositiveButton(R.string.test_mode_dialog_ok, DevSettingsPage::ignoreDismiss);
        builder.setNegativeButton(R.string.test_mode_dialog_cancel, this::onDialogFinish);

        final AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> checkPassword(input, dialog, v));

        // Cancel closes the whole activity, so the page is only usable past a matching password.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(this::onClose);
    }

    /**
     * Non-cancelable notice with only an OK button; OK calls onEnableFlag, which sets force
     * consent.
     */
    private void showDisclaimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        TextView textView = new TextView(this);
        textView.setText(R.string.test_mode_user_disclaimer);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(textView);
        container.setPadding(42, 20, 42, 20);
        builder.setView(container);

        builder.setTitle(R.string.test_mode_dialog_title_disclaimer);
        builder.setPositiveButton(R.string.test_mode_dialog_ok, this::onEnableFlag);

        builder.create().show();
    }

    /**
     * The ignore* methods are no-op placeholders for dialog buttons whose real listeners are
     * attached after show().
     */
    private static void ignoreDismiss(DialogInterface dialogInterface, int i) {
    }

    private static void ignoreClick(DialogInterface dialogInterface, int i) {
    }

    private static void ignoreButton(DialogInterface dialogInterface, int i) {
    }

    /**
     * Used by the Cancel button of the domain alias dialog.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Compares the typed text with getUserAgent() exactly, so case matters. A match dismisses the
     * prompt and reveals the page; a mismatch only shows a toast and keeps the prompt open for
     * another try.
     */
    private void checkPassword(EditText passwordInput, AlertDialog setPwDialog, View view) {

        if (testModeSettings.getUserAgent().equals(passwordInput.getText().toString())) {
            setPwDialog.dismiss();

        } else {
            showToast("wrong password!");
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the stored flags into the views. When skip-consent is off, only the detail layout is
     * hidden and its switches are left unset. The three logging switches below are filled either
     * way.
     */
    private void refreshUi() {
        boolean isEnabled = testModeSettings.isSkipConsent();
        binding.enableTestModeSwitch.setChecked(isEnabled);

        applyBuildTypeVisibility();
        updateServerLabel();

        if (!isEnabled) {
            binding.testModeSettingsLayout.setVisibility(View.GONE);
            setDisabledColors();

        } else {
            binding.testModeSettingsLayout.setVisibility(View.VISIBLE);
            setEnabledColors();
            binding.enableAdEventToastSwitch.setChecked(testModeSettings.isTestAdsEnabled());
            binding.enableMockSettingsSwitch.setChecked(testModeSettings.isMockEnabled());
            updateConfigText();
            binding.supportFoldDeviceSwitch.setChecked(testModeSettings.isVerboseMode());
            binding.disableAutoPlaySwitch.setChecked(testModeSettings.isPrivacyModeEnabled());
            binding.useDevUrlForDnsTestSwitch.setChecked(testModeSettings.isAdTestDevice());
        }

        binding.enableAdRequestLogSwitch.setChecked(testModeSettings.isDebugPanelEnabled());
        binding.enableDevLogSwitch.setChecked(testModeSettings.isDevLogEnabled());
        binding.enableOmObstructionLogSwitch.setChecked(testModeSettings.isObstructionLogEnabled());

        // Listeners are attached last so that the setChecked calls above do not trigger handlers
        // that would write the same values back.
        bindListeners();
    }

    private void updateServerLabel() {
        // Shows the stored token when one exists; otherwise shows the use_test_server string.
        String currentServer = testModeSettings.getStoredToken();
        if (currentServer != null) {
            binding.enableTestServerText.setText(currentServer);
        } else {
            binding.enableTestServerText.setText(R.string.use_test_server);
        }
    }


    /**
     * Wires each control to one handler. For example, supportFoldDeviceSwitch drives
     * setCustomConfigEnabled, disableAutoPlaySwitch drives setPrivacyFlag and
     * useDevUrlForDnsTestSwitch drives setDebugOverride.
     */
    private void bindListeners() {
        binding.enableTestModeSwitch
                .setOnCheckedChangeListener(this::onTestModeToggled);
        binding.enableAdRequestLogSwitch
                .setOnCheckedChangeListener(this::onLoggingToggled);
        binding.enableAdEventToastSwitch
                .setOnCheckedChangeListener(this::onOptionEToggled);
        binding.enableMockSettingsSwitch
                .setOnCheckedChangeListener(this::onMockModeChanged);
        binding.clearAdConfigInfoButton.setOnClickListener(this::onClearConfig);
        binding.clearAppDataButton.setOnClickListener(this::onClearAppData);
        binding.supportFoldDeviceSwitch
                .setOnCheckedChangeListener(this::onTestServerToggled);
        binding.disableAutoPlaySwitch
                .setOnCheckedChangeListener(this::onOptionHToggled);
        binding.enableDevLogSwitch
                .setOnCheckedChangeListener(this::onVerboseToggled);
        binding.enableOmObstructionLogSwitch
                .setOnCheckedChangeListener(this::onOptionBToggled);
        binding.useDevUrlForDnsTestSwitch
                .setOnCheckedChangeListener(this::onOptionCToggled);
    }


    private void onVerboseToggled(CompoundButton buttonView, boolean isChecked) {
        testModeSettings.setDevLogEnabled(isChecked);
    }

    /**
     * Stores the flag and immediately enables or disables the DebugLogOverlay for this activity.
     */
    private void onLoggingToggled(CompoundButton buttonView, boolean isChecked) {
        testModeSettings.setDebugPanelEnabled(isChecked);
        if (isChecked) {
            DebugLogOverlay.getInstance().enable(this);
        } else {
            DebugLogOverlay.getInstance().disable(this);
        }
    }

    /**
     * Turning on: shows the disclaimer unless secure mode is on, stores mock enabled, reveals the
     * panel and may open the domain alias dialog. Turning off: unchecks four switches before
     * hiding the panel. setChecked only fires a listener when the state changes, so only switches
     * that were checked write false through their handlers. For the mock switch, that write also
     * clears the stored mock settings.
     */
    private void onTestModeToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!testModeSettings.isSecureModeEnabled()) {
                showDisclaimer();
            }
            setEnabledColors();
            testModeSettings.setMockEnabled(true);
            binding.testModeSettingsLayout.setVisibility(View.VISIBLE);
            // Opens only if mock settings were saved with CSC "TST" earlier in this activity
            // instance.
            showDomainAliasDialog();
            // If this switch was checked, its listener stores setPrivacyFlag(false).
            binding.disableAutoPlaySwitch.setChecked(false);
        } else {
            setDisabledColors();
            binding.enableAdEventToastSwitch.setChecked(false);
            binding.enableMockSettingsSwitch.setChecked(false);
            binding.supportFoldDeviceSwitch.setChecked(false);
            binding.disableAutoPlaySwitch.setChecked(false);
            binding.testModeSettingsLayout.setVisibility(View.GONE);
            testModeSettings.setMockEnabled(false);
            showToast("All settings and AdConfigInfo, Cleared!");
        }

        updateServerLabel();

    }

    private void launchConsent() {
        CmpConfigPreferences.clearAll(this);
    }

    /**
     * These handlers write the switch state straight to a single DevSettingsManager setter, with
     * no other UI effect.
     */
    private void onOptionBToggled(CompoundButton buttonView, boolean isChecked) {
        testModeSettings.setObstructionLogEnabled(isChecked);
    }

    private void onOptionEToggled(CompoundButton buttonView, boolean isChecked) {
        testModeSettings.setPersistentFlag(isChecked);
    }

    private void onOptionCToggled(CompoundButton buttonView, boolean isChecked) {
        testModeSettings.setDebugOverride(isChecked);
    }

    private void onOptionHToggled(CompoundButton buttonView, boolean isChecked) {
        testModeSettings.setPrivacyFlag(isChecked);
    }

    private void onTestServerToggled(CompoundButton buttonView, boolean isChecked) {
        testModeSettings.setCustomConfigEnabled(isChecked);
    }

    /**
     * Checking the switch only opens the dialog; nothing is stored until Save succeeds. Unchecking
     * clears the stored mock settings and hides the summary.
     */
    private void onMockModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showMockSettingsDialog();
        } else {
            testModeSettings.clearMockSettings();
            updateConfigText();
        }


    }

    /**
     * Uses the same pattern as the password prompt: Save and Cancel get their real listeners after
     * show(), so Save can keep the dialog open when the input is rejected.
     */
    private void showMockSettingsDialog() {

        MockSettingsBinding mockBinding =
                MockSettingsBinding.inflate(LayoutInflater.from(this), null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setView(mockBinding.getRoot());

        builder.setTitle(R.string.test_mode_dialog_title_mock_settings);
        builder.setPositiveButton(R.string.test_mode_dialog_save, DevSettingsPage::ignoreClick);
        builder.setNegativeButton(R.string.test_mode_dialog_cancel, DevSettingsPage::ignoreButton);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Picking a country fills the four carrier fields from a CarrierProfile built from the
        // spinner string. The profile's name goes into the alpha-3 field and carrierName into the
        // CSC field. The user can still edit all four before saving.
        mockBinding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = (String) mockBinding.spinnerCountry.getItemAtPosition(position);
                CarrierProfile carrierProfile = new CarrierProfile(selected);
                mockBinding.inputMccmnc.setText(carrierProfile.mccMnc);
                mockBinding.inputCountryCode.setText(carrierProfile.countryCode);
                mockBinding.inputCountryCodeAlpha3.setText(carrierProfile.name);
                mockBinding.inputCsc.setText(carrierProfile.carrierName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Prefills the device model field with getCustomApiKey().
        mockBinding.inputDeviceModel.setText(testModeSettings.getCustomApiKey());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> saveMockSettings(mockBinding, dialog, v));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(v -> onCancelMock(dialog, v));
    }


    private void saveMockSettings(MockSettingsBinding mockBinding,
            AlertDialog dialog, View view) {
        // When setMockSettings returns false, the dialog stays open and shows the Invalid Inputs
        // toast.
        if (testModeSettings.setMockSettings(
                mockBinding.inputMccmnc.getText().toString(),
                mockBinding.inputCountryCode.getText().toString(),
                mockBinding.inputCountryCodeAlpha3.getText().toString(),
                mockBinding.inputCsc.getText().toString(),
                mockBinding.inputDeviceModel.getText().toString()
        )) {

            Editable input = mockBinding.inputCsc.getText();
            // Only the exact uppercase CSC "TST" sets mockEnabled. Any other CSC still saves, and
            // nothing in this class ever sets the flag back to false.
            if (input != null && "TST".equals(input.toString())) {
                mockEnabled = true;
            }

            updateConfigText();
            dialog.dismiss();
            showToast("Mock Settings Updated.");

        } else {
            showToast("Invalid Inputs!");
        }
    }

    /**
     * If the switch is still checked, unchecking it runs onMockModeChanged(false), which clears
     * the stored mock settings.
     */
    private void onCancelMock(AlertDialog mockDialog, View view) {
        mockDialog.dismiss();
        binding.enableMockSettingsSwitch.setChecked(false);
    }

    /**
     * Runs from the disclaimer's OK, which is the only way to close that dialog.
     */
    private void onEnableFlag(DialogInterface dialogInterface, int i) {
        testModeSettings.setForceConsent(true);
    }

    /**
     * The toast appears after the call returns, with no check of whether clearing took effect.
     */
    private void onClearConfig(View v) {
        testModeSettings.clearConfigInfoAndConsents();
        showToast("AdConfigInfo and Consent values Cleared!");

    }

    private void onClearAppData(View v) {
        MasLogger.logDebug("DevSettingsPage", "App process is killed due to AppData cleared!");
        clearAppData();
    }

    private void onClose(View view) {
        finish();
    }

    private void onDialogFinish(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * clearApplicationUserData wipes this app's data and the process is killed, which is why the
     * log line is written before this call.
     */
    private void clearAppData() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.clearApplicationUserData();
    }

    private void setDisabledColors() {
        binding.enableTestModeLayout.setBackgroundColor(Color.LTGRAY);
        binding.enableTestModeText.setTextColor(Color.DKGRAY);
        binding.enableTestServerText.setTextColor(Color.DKGRAY);
    }

    private void setEnabledColors() {
        binding.enableTestModeLayout.setBackgroundColor(getResources().getColor(R.color.test_mode_blue_color));
        binding.enableTestModeText.setTextColor(Color.WHITE);
        binding.enableTestServerText.setTextColor(Color.WHITE);
    }

    /**
     * Shows the stored mock values joined as MCCMNC / carrier / country; for example, A, B and C
     * give "A / B / C". When mocking is inactive the text is emptied as well as hidden, so old
     * values do not stay.
     */
    private void updateConfigText() {
        MockSettingsCache settingsCache = MockSettingsCache.getInstance(this);
        if (settingsCache.isMockActive()) {
            String summary = settingsCache.getMockMccMnc() + " / " +
                    settingsCache.getMockCarrierName() + " / " +
                    settingsCache.getMockCountry();
            binding.mockSettingsInfo.setText(summary);
            binding.mockSettingsInfo.setVisibility(View.VISIBLE);
        } else {
            binding.mockSettingsInfo.setVisibility(View.GONE);
            binding.mockSettingsInfo.setText(null);
        }
    }

    /**
     * Prefilled with sspapi-dev-int. OK turns the text into a URL through onDomainSubmit; Cancel
     * just cancels the dialog.
     */
    private void showDomainAliasDialog() {
        if (mockEnabled) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Domain alias");

            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setText("sspapi-dev-int");
            builder.setView(input);

            builder.setPositiveButton(R.string.test_mode_dialog_ok, (dialog, which) -> onDomainSubmit(input, dialog, which));
            builder.setNegativeButton(R.string.test_mode_dialog_cancel, DevSettingsPage::cancelDialog);
            builder.show();
        }
    }

    private void onDomainSubmit(EditText input, DialogInterface dialog, int which) {
        Editable editable = input.getText();
        if (editable != null) {
            String domain = "https://" + editable + ".adserver.example";
            testModeSettings.setCustomUserId(domain);
            updateServerLabel();
        }
    }

    private void applyBuildTypeVisibility() {
        // On user builds the version label is hidden; on other build types it shows a fixed
        // version text.
        if ("user".equals(android.os.Build.TYPE)) {
            binding.sdkVersionInfo.setVisibility(View.GONE);
        } else {
            binding.sdkVersionInfo.setText("8.7.1");
        }
    }

    // Entry points used by the listener classes of this page.

    public static void callLaunchConsent(DevSettingsPage page) {
        page.launchConsent();
    }

    /**
     * Each instance forwarder passes its arguments unchanged to the same-named private method of
     * the given page, so the page must not be null.
     */
    public static void callOnMockModeChanged(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onMockModeChanged(buttonView, isChecked);
    }

    public static void callOnVerboseToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onVerboseToggled(buttonView, isChecked);
    }

    public static void callOnEnableFlag(DevSettingsPage page, DialogInterface dialogInterface, int i) {
        page.onEnableFlag(dialogInterface, i);
    }

    public static void callOnOptionHToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onOptionHToggled(buttonView, isChecked);
    }

    public static void callOnClearAppData(DevSettingsPage page, View view) {
        page.onClearAppData(view);
    }

    public static void callOnTestServerToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onTestServerToggled(buttonView, isChecked);
    }

    public static void callOnTestModeToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onTestModeToggled(buttonView, isChecked);
    }

    public static void callOnDialogFinish(DevSettingsPage page, DialogInterface dialogInterface, int i) {
        page.onDialogFinish(dialogInterface, i);
    }

    public static void callOnOptionEToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onOptionEToggled(buttonView, isChecked);
    }

    /**
     * The ignore* and cancelDialog forwarders are static and take no page, because their targets
     * use no page state.
     */
    public static void callIgnoreDismiss(DialogInterface dialogInterface, int i) {
        ignoreDismiss(dialogInterface, i);
    }

    public static void callIgnoreClick(DialogInterface dialogInterface, int i) {
        ignoreClick(dialogInterface, i);
    }

    public static void callIgnoreButton(DialogInterface dialogInterface, int i) {
        ignoreButton(dialogInterface, i);
    }

    public static void callOnLoggingToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onLoggingToggled(buttonView, isChecked);
    }

    public static void callSaveMockSettings(DevSettingsPage page, MockSettingsBinding mockBinding,
            AlertDialog dialog, View view) {
        page.saveMockSettings(mockBinding, dialog, view);
    }

    public static void callOnOptionBToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onOptionBToggled(buttonView, isChecked);
    }

    public static void callOnClearConfig(DevSettingsPage page, View view) {
        page.onClearConfig(view);
    }

    /**
     * Passing the prompt's own dialog means a matching password dismisses that dialog.
     */
    public static void callCheckPassword(DevSettingsPage page, EditText passwordInput, AlertDialog setPwDialog, View view) {
        page.checkPassword(passwordInput, setPwDialog, view);
    }

    public static void callCancelDialog(DialogInterface dialogInterface, int i) {
        cancelDialog(dialogInterface, i);
    }

    /**
     * Finishes the given page's activity, the same as the password prompt's Cancel button.
     */
    public static void callOnClose(DevSettingsPage page, View view) {
        page.onClose(view);
    }

    public static void callOnOptionCToggled(DevSettingsPage page, CompoundButton buttonView, boolean isChecked) {
        page.onOptionCToggled(buttonView, isChecked);
    }
}
