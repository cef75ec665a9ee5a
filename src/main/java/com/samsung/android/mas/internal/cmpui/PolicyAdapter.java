/*
 * Shows one vendor's privacy details as a single list row: a privacy-policy link, a legIntClaim
 * link, a cookie-usage heading and a cookie lifespan footer. The adapter only stores the vendor
 * and the strings, then forwards them to each new holder. Binding fills every view from those
 * fields and ignores the row position. Tapping a link opens it through AdLinkManager, and the
 * lifespan text comes from the TextResolver, given the vendor's cookie max age in seconds.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.VendorDetailPrimaryInfoItemBinding;
import com.samsung.android.mas.internal.cmpui.model.Vendor;
import com.samsung.android.mas.internal.utils.AdLinkManager;

public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.PolicyViewHolder> {
    final Vendor model;
    final String summaryText;
    final String additionalText;
    final String dpdText;
    final String linkLabel;
    final TextResolver linkHandler;

    @Override
    public void onBindViewHolder(@NonNull PolicyViewHolder holder, int position) {
        PolicyViewHolder.bind(holder);
    }

    @NonNull
    @Override
    public PolicyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VendorDetailPrimaryInfoItemBinding binding = VendorDetailPrimaryInfoItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Arguments are passed by position: summaryText becomes the holder's summaryLabel,
        // additionalText its linkText, linkLabel its dpdLabel, linkHandler its handler and dpdText
        // its headerText. Reordering either parameter list therefore moves strings between views.
        return new PolicyViewHolder(binding, model, summaryText, additionalText, linkLabel, linkHandler, dpdText);
    }

    public PolicyAdapter(Vendor model, String summaryText, String additionalText, String linkLabel,
                         String dpdText, TextResolver linkHandler) {
        this.model = model;
        this.summaryText = summaryText;
        this.additionalText = additionalText;
        this.dpdText = dpdText;
        this.linkLabel = linkLabel;
        this.linkHandler = linkHandler;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, which is why binding never looks at the position.
        return 1;
    }

    public static class PolicyViewHolder extends RecyclerView.ViewHolder {
        private final VendorDetailPrimaryInfoItemBinding binding;
        private final Vendor cmpModel;
        private final String summaryLabel;
        private final String linkText;
        private final String headerText;
        private final String dpdLabel;
        private final TextResolver handler;

        private void bindContent() {
            showLink(binding.privacyPolicyLink, cmpModel.getPrivacyUrl(), summaryLabel);
            showLink(binding.legIntClaimLink, cmpModel.getLegIntClaim(), linkText);
            binding.nonCookieUsageText.setText(headerText);
            bindFooter();
        }

        private void showLink(TextView label, String url, String text) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(text) || !isUrl(url)) {
                label.setVisibility(View.GONE);
                return;
            }
            // Wrapping the text in <u> and parsing it with Html.fromHtml renders the label
            // underlined, and any markup inside the text is interpreted too. Visibility is set in
            // both branches so a recycled view never keeps its previous state.
            label.setText(Html.fromHtml("<u>" + text + "</u>"));
            label.setVisibility(View.VISIBLE);
            setLinkClick(label, url);
        }

        private void setLinkClick(TextView label, String url) {
            label.setOnClickListener(view -> openUrl(url, view));
        }

        private void openUrl(String url, View view) {
            // A new AdLinkManager is built on each tap, using the root view's context.
            new AdLinkManager(binding.getRoot().getContext()).openLinkDirectly(url);
        }

        private boolean isUrl(String url) {
            return url.startsWith("http://") || url.startsWith("https://");
        }

        public PolicyViewHolder(@NonNull VendorDetailPrimaryInfoItemBinding binding, Vendor model,
                                String summaryLabel, String linkText, String dpdLabel,
                                TextResolver handler, String headerText) {
            super(binding.getRoot());
            this.binding = binding;
            this.cmpModel = model;
            this.summaryLabel = summaryLabel;
            this.headerText = headerText;
            this.linkText = linkText;
            this.dpdLabel = dpdLabel;
            this.handler = handler;
        }

        private void bindFooter() {
            // The resolver turns the max age in seconds into display text, which is shown after a
            // " : " separator beside the title.
            String timeSpan = handler.resolveLabel(cmpModel.getCookieMaxAgeSeconds());
            binding.lifeSpanTitle.setText(dpdLabel);
            binding.lifeSpanContent.setText(" : " + timeSpan);
        }

        public static void bind(PolicyViewHolder holder) {
            holder.bindContent();
        }
    }
}
