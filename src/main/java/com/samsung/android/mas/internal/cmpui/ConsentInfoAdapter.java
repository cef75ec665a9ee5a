/*
 * Renders the header of the consent preference screen as a single RecyclerView row built from one
 * OptionItem. The holder fills in the description, the vendor list link, the allow-all and
 * reject-all buttons and the preferences title, and forwards each tap to a ConsentInfoListener.
 * The policy link is shown only when both its text and its URL are present.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.TcfPcMainHeaderBinding;
import com.samsung.android.mas.internal.cmpui.model.OptionItem;

public class ConsentInfoAdapter extends RecyclerView.Adapter<ConsentInfoAdapter.ConsentInfoViewHolder> {

    private final OptionItem info;

    private final ConsentInfoListener listener;


    /**
     * Callbacks for the header's four tappable areas. onPolicyLinkClick receives the OptionItem's
     * policyUrl, not the text shown on screen.
     */
    public interface ConsentInfoListener {
        void onVendorsListClick();

        void onPolicyLinkClick(String link);

        void onAllowAllClick();

        void onRejectAllClick();
    }

    public static class ConsentInfoViewHolder extends RecyclerView.ViewHolder {
        private final TcfPcMainHeaderBinding binding;

        public ConsentInfoViewHolder(TcfPcMainHeaderBinding tcfPcMainHeaderBinding) {
            super(tcfPcMainHeaderBinding.getRoot());
            this.binding = tcfPcMainHeaderBinding;
        }

        public void bind(OptionItem consentSettings, ConsentInfoListener consentInfoListener) {
            binding.description.setText(consentSettings.description);


            binding.vendorsListLink.setText(consentSettings.vendorListText);
            binding.allowAllButton.setText(consentSettings.allowAllText);
            binding.rejectAllButton.setText(consentSettings.rejectAllText);
            binding.preferencesListTitle.setText(consentSettings.preferencesTitle);


            // A tap anywhere on the vendor-list container, not just on the link text, reports
            // onVendorsListClick.
            binding.vendorsListLinkContainer.setOnClickListener(view -> onCloseClick(consentInfoListener, view));


            binding.allowAllButton.setOnClickListener(view -> onAgreeClick(consentInfoListener, view));


            binding.rejectAllButton.setOnClickListener(view -> onSettingsClick(consentInfoListener, view));


            // If either value is missing, the link is set to GONE, so it takes no space, and bind
            // returns before a click listener is attached.
            if (consentSettings.policyLinkText == null || consentSettings.policyUrl == null) {
                binding.policyLink.setVisibility(View.GONE);
                return;
            }
            binding.policyLink.setVisibility(View.VISIBLE);
            // The text is wrapped in <u> and parsed as HTML so that it draws underlined. Any
            // markup already in policyLinkText is parsed too, so "Privacy <b>Policy</b>" renders
            // with a bold second word.
            binding.policyLink.setText(Html.fromHtml("<u>" + consentSettings.policyLinkText + "</u>"));
            // Accessibility services read policyContentDescription instead of the underlined text.
            binding.policyLink.setContentDescription(consentSettings.policyContentDescription);


            binding.policyLink.setOnClickListener(view -> onLinkClick(consentInfoListener, consentSettings, view));
        }

        private static void onCloseClick(ConsentInfoListener consentInfoListener, View view) {
            consentInfoListener.onVendorsListClick();
        }

        private static void onAgreeClick(ConsentInfoListener consentInfoListener, View view) {
            consentInfoListener.onAllowAllClick();
        }

        private static void onSettingsClick(ConsentInfoListener consentInfoListener, View view) {
            consentInfoListener.onRejectAllClick();
        }

        private static void onLinkClick(ConsentInfoListener consentInfoListener, OptionItem consentSettings, View view) {
            consentInfoListener.onPolicyLinkClick(consentSettings.policyUrl);

        }


    }

    public ConsentInfoAdapter(OptionItem consentSettings, ConsentInfoListener consentInfoListener) {
        this.info = consentSettings;
        this.listener = consentInfoListener;
    }

    @Override
    public ConsentInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        TcfPcMainHeaderBinding binding = TcfPcMainHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ConsentInfoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ConsentInfoViewHolder viewHolder, final int position) {
        viewHolder.bind(info, listener);
    }


    @Override
    public int getItemCount() {
        // There is always exactly one row, and the whole OptionItem is bound to it.
        return 1;
    }
}
