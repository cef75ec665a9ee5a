/*
 * Shows a consent dialog with two checkbox rows, for the personalized and third-party groups, plus
 * continue and accept buttons. onCreate captures the context and, after a language change,
 * replaces the backup copy of the preference-center JSON with the stored CMP copy. show2 builds a
 * ConsentUiModel from the banner preference and that backup copy, then binds texts, checkbox
 * states and listeners. Checkbox clicks write straight into the group models. Edits survive saved
 * state and configuration changes because the current JSON is written to the backup before the
 * dialog is rebuilt. Both submit buttons call openConsent and then dismissAndCancel, which clears
 * the backup store.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.mas.databinding.GcfKrBannerBinding;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.ui.AdUiStyler;

public class KrBannerFragment extends ConsentBaseDialog implements LanguageSync {

    /**
     * True when isLanguageChanged reported a change during onCreate; it decides whether
     * restoreConsent refreshes the backup.
     */
    private boolean wasRestored;
    /**
     * Assigned in onCreate; the preference helpers and dialog creation use it, so it is null
     * before that.
     */
    private Context context;

    @Override
    public void dismissAndRelease() {
        // Clears the backup before the base class dismisses, so no edited copy lingers for a later
        // banner.
        clearUiData();
        super.dismissAndRelease();
    }

    public static KrBannerFragment newInstance(ActionCallbacks callbacks) {
        KrBannerFragment fragment = new KrBannerFragment();
        fragment.listener = callbacks;
        // Not cancelable, so back presses and outside touches do not close it through the normal
        // cancel path.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before isLanguageChanged and restoreConsent run, because the preference
        // helpers read this field rather than calling requireContext().
        context = requireContext();
        wasRestored = isLanguageChanged(context);
        restoreConsent();
    }

    public void restoreConsent() {
        // Only after a language change: the backup copy is overwritten with the CMP preference's
        // pcUIData, dropping edits made in the old language, and then backUpLanguage is called.
        if (wasRestored) {
            String pcUi = readCmpPreference("pcUIData");
            saveUiData(pcUi);
            backUpLanguage(context);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current preference-center JSON, including checkbox edits, where show2 of a
        // recreated instance reads it.
        saveUiData(consentManager.pcData.toJson());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The binding has to exist before show2, which fills its views.
        binding = GcfKrBannerBinding.inflate(getLayoutInflater());
        AdUiStyler.applyBlurEffect(binding.getRoot());
       show2();

        return createDialog(context, binding.getRoot());
    }

    @Override
    public void show2() {
        String rawBannerUiData = readCmpPreference("bannerUIData");
        // Read from the backup store rather than CMP preferences, so unsubmitted checkbox edits
        // survive recreation.
        String rawPcUiData = readPcUiData();

        // Uses the string constructor so the model is built from the backup copy instead of the
        // CMP preference.
        ConsentUiModel uiModel = new ConsentUiModel(rawBannerUiData, rawPcUiData);
        consentManager = uiModel;

        binding.title.setText(uiModel.bannerData.getTitleText());
        // The description is treated as HTML markup.
        binding.description.setText(Html.fromHtml(uiModel.bannerData.getDescriptionText()));
        binding.paText.setText(getPersonalizedGroupName());
        // The personalized row links to the banner's policy link; the third-party row below links
        // to the preference center's policy link.
        setLinkText(context, binding.paLink, getPolicyLinkText(), getPolicyLinkUrl());
        binding.tpText.setText(getThirdPartyGroupName());
        setLinkText(context, binding.tpLink, getPcPolicyLinkText(), getPcPolicyLinkUrl());
        binding.settingPathDescription.setText(getThirdPartyDescription());

        CheckBox paCheckbox = binding.paCheckbox;
        // An unreadable or missing status shows as unchecked.
        paCheckbox.setChecked(uiModel.personalizedGroup.isConsented());
        // The whole row is clickable, not only the box; index 0 here and 1 for the third-party row
        // tell CheckBoxClickListener which row it serves.
        binding.paItem.setOnClickListener(new CheckBoxClickListener(this, paCheckbox, 0));

        CheckBox tpCheckbox = binding.tpCheckbox;
        tpCheckbox.setChecked(uiModel.thirdPartyGroup.isConsented());
        binding.tpItem.setOnClickListener(new CheckBoxClickListener(this, tpCheckbox, 1));

        binding.continueButton.setText(getShowPreferencesText());
        // The continue button shows the show-preferences label; ButtonClickListener3 is given
        // index 0 for it and 1 for the accept button.
        binding.continueButton.setOnClickListener(new ButtonClickListener3(this, 0));
        binding.acceptButton.setText(uiModel.bannerData.getAcceptAllText());
        binding.acceptButton.setOnClickListener(new ButtonClickListener3(this, 1));
    }

    private void onPersonalizedToggle(CheckBox cb, View view) {
        // The row click toggles the box itself, and the new checked state is then written into the
        // model, so box and model agree.
        cb.toggle();
        boolean isChecked = cb.isChecked();
        consentManager.personalizedGroup.setConsent(isChecked);
    }

    private void onThirdPartyToggle(CheckBox cb, View view) {
        cb.toggle();
        boolean isChecked = cb.isChecked();
        consentManager.thirdPartyGroup.setConsent(isChecked);
    }

    private void onAllowAllClicked(View view) {
        // Both groups are set before openConsent, so the submission reflects consent to all.
        consentManager.personalizedGroup.setConsent(true);
        consentManager.thirdPartyGroup.setConsent(true);
        openConsent(view.getContext(), "BANNER_ALLOW_ALL");
        dismissAndCancel();
    }
    private void onConfirmClicked(View view) {
        // Submits whatever states the checkboxes left in the model, under the preference-center
        // confirm action.
        openConsent(view.getContext(), "PREFERENCE_CENTER_CONFIRM");
        dismissAndCancel();
    }

    /**
     * The static forwarders let the listener classes reach the private handlers.
     */
    public static void forwardThirdPartyToggle(KrBannerFragment fragment, CheckBox cb, View view) {
        fragment.onThirdPartyToggle(cb, view);
    }

    public static void forwardConfirmClick(KrBannerFragment fragment, View view) {
        fragment.onConfirmClicked(view);
    }

    public static void forwardPersonalizedToggle(KrBannerFragment fragment, CheckBox cb, View view) {
        fragment.onPersonalizedToggle(cb, view);
    }

    public static void forwardAllowAllClick(KrBannerFragment fragment, View view) {
        fragment.onAllowAllClicked(view);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The edits are saved before dismissal so the new instance's show2 rebuilds with them.
        saveUiData(consentManager.pcData.toJson());
        // The manager is read before dismissal, while the fragment is still attached.
        FragmentManager fragmentManager = getParentFragmentManager();
        dismissAllowingStateLoss();
        // Runs the pending removal now, so the old dialog is gone before the new one is shown
        // under the same tag.
        fragmentManager.executePendingTransactions();
        // The new dialog gets the same callbacks.
        KrBannerFragment dialog = KrBannerFragment.newInstance(this.listener);
        dialog.show(fragmentManager, "GcfKrBannerFragment");
    }
    private String readCmpPreference(String key) {
        return CmpConfigPreferences.getPreference(context, key);
    }
    private String readPcUiData() {
        String key = "pcUIData";
        return BackUpPrefs.getValue(context, key);
    }
    private void saveUiData(String uiData) {
        String key = "pcUIData";
        BackUpPrefs.putValue(context, key, uiData);
    }
    private void clearUiData() {
        BackUpPrefs.clearAll(requireContext());
    }
    @Override
    public void dismissAndCancel() {
        // Clears the backup so the next banner does not start from this session's edits.
        clearUiData();
        super.dismissAndCancel();
    }

    private String getShowPreferencesText() {
        return consentManager.bannerData.getShowPreferencesText();
    }
    private String getPolicyLinkUrl() {
        return consentManager.bannerData.getPolicyLinkUrl();
    }
    private String getPolicyLinkText() {
        return consentManager.bannerData.getPolicyLinkText();
    }
    private String getPcPolicyLinkUrl() {
        return consentManager.pcData.getPolicyLinkUrl();
    }
    private String getPcPolicyLinkText() {
        return consentManager.pcData.getPolicyLinkText();
    }
    private String getPersonalizedGroupName() {
        return consentManager.personalizedGroup.getGroupName();
    }
    private String getThirdPartyGroupName() {
        return consentManager.thirdPartyGroup.getGroupName();
    }
    private String getThirdPartyDescription() {
        return consentManager.thirdPartyGroup.getGroupDescription();
    }

    /**
     * Set in onCreateDialog; null until then.
     */
    private GcfKrBannerBinding binding;
}
