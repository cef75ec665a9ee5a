/*
 * Shows a consent dialog with a title, an HTML description, a policy link, and accept and reject
 * buttons. show2 builds a ConsentUiModel straight from the stored CMP preferences, binds the
 * texts, and wires both buttons through PageActionClickListener. Accept sets both groups to
 * consented and reject sets both to refused; each then calls openConsent with its banner action
 * and dismisses through dismissAndCancel. When the config version is "us", the reject button gets
 * the colored style. A configuration change dismisses the dialog and shows a fresh one with the
 * same callbacks.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.ui.AdUiStyler;

public class NonKrBannerFragment extends ConsentBaseDialog {

    private com.samsung.android.mas.databinding.GcfNonKrBannerBinding binding;
    private Context context;
    public static NonKrBannerFragment newInstance(ActionCallbacks callbacks) {
        NonKrBannerFragment fragment = new NonKrBannerFragment();
        fragment.listener = callbacks;
        fragment.setCancelable(false);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for onCreateDialog; it is null until onCreate runs.
        context = requireContext();
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = com.samsung.android.mas.databinding.GcfNonKrBannerBinding.inflate(getLayoutInflater());
        AdUiStyler.applyBlurEffect(binding.getRoot());
        // The binding must exist before show2 fills it.
        show2();
        return createDialog(context, binding.getRoot());
    }

    @Override
    public void show2() {
        // Rebuilt from stored preferences each time; this banner keeps no edits that would need a
        // backup copy.
        ConsentUiModel uiModel = new ConsentUiModel(requireContext());
        consentManager = uiModel;
        binding.title.setText(uiModel.bannerData.getTitleText());
        binding.description.setText(Html.fromHtml(uiModel.bannerData.getDescriptionText()));


        bindPolicyLink(getContext(), binding.privacyNote);


        String acceptAllText = uiModel.bannerData.getAcceptAllText();
        binding.acceptButton.setText(acceptAllText);

        String showPrefText = uiModel.bannerData.getShowPreferencesText();
        // The reject button shows the banner's show-preferences label.
        binding.rejectButton.setText(showPrefText);

        if (isUsCountry()) {
            styleButton(binding.rejectButton);
        }

        // Index 0 goes to the accept button and 1 to the reject button.
        binding.acceptButton.setOnClickListener(new PageActionClickListener(this, 0));
        binding.rejectButton.setOnClickListener(new PageActionClickListener(this, 1));

    }

    private void onAllowAllClicked(View view) {
        consentManager.personalizedGroup.setConsent(true);
        consentManager.thirdPartyGroup.setConsent(true);
        openConsent(view.getContext(), "BANNER_ALLOW_ALL");
        dismissAndCancel();
    }

    private void onRejectAllClicked(View view) {
        // Both groups are set to refused before openConsent, so the submission reflects refusal of
        // all.
        consentManager.personalizedGroup.setConsent(false);
        consentManager.thirdPartyGroup.setConsent(false);
        openConsent(view.getContext(), "BANNER_REJECT_ALL");
        dismissAndCancel();
    }


    private void bindPolicyLink(Context context, TextView policyTextView) {

        setLinkText(context,
                policyTextView,
                consentManager.bannerData.getPolicyLinkText(),
                consentManager.bannerData.getPolicyLinkUrl()
        );
        // A transparent highlight keeps a tapped link from leaving a colored background behind.
        policyTextView.setHighlightColor(Color.TRANSPARENT);
    }

    private void styleButton(Button buttonToStyle) {
        Context context = buttonToStyle.getContext();

        // Both the background tint and the text color come from the colored button resources.
        ColorStateList colorList = ContextCompat.getColorStateList(
                context, R.color.mas_basic_button_colored_background
        );

        ViewCompat.setBackgroundTintList(buttonToStyle, colorList);
        buttonToStyle.setTextColor(context.getColor(R.color.mas_basic_button_colored_text_color));
    }

    public static void forwardRejectAllClick(NonKrBannerFragment fragment, View view) {
        fragment.onRejectAllClicked(view);
    }

    public static void forwardAllowAllClick(NonKrBannerFragment fragment, View view) {
        fragment.onAllowAllClicked(view);
    }

    private boolean isUsCountry() {
        AdConfigLoader configManager = AdConfigLoader.getInstance();
        String currentCountry = configManager.getConfigVersion();
        // Comparing with "us".equals means a null config version counts as not US.
        return "us".equals(currentCountry);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentManager fragmentManager = getParentFragmentManager();
        // Nothing is saved here first, because the new instance reloads everything from stored
        // preferences.
        dismissAllowingStateLoss();
        // Runs the pending removal now, so the old dialog is gone before the new one is shown
        // under the same tag.
        fragmentManager.executePendingTransactions();
        NonKrBannerFragment dialog = NonKrBannerFragment.newInstance(this.listener);
        dialog.show(fragmentManager, "GcfNonKrBannerFragment");
    }
}
