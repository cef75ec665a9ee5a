/*
 * Shows one vendor's details as a single-row RecyclerView list. The adapter stores a Vendor, four
 * label strings and a StringResolver and hands them to each new ConsentItemViewHolder. The
 * holder's bindAll turns the privacy and legitimate-interest-claim urls into underlined links or
 * hidden views and puts the accept label in the non-cookie usage text. It also has the resolver
 * turn the cookie max age into text.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.VendorPrimaryInfoItemBinding;
import com.samsung.android.mas.internal.cmpui.model.Vendor;
import com.samsung.android.mas.internal.utils.AdLinkManager;

public class ConsentItemAdapter extends RecyclerView.Adapter {
    final Vendor model;
    final String purposeTitle;
    final String vendorsLabel;
    final String acceptLabel;
    final String vendorListText;
    final StringResolver clickListener;

    public static class ConsentItemViewHolder extends RecyclerView.ViewHolder {
        private final VendorPrimaryInfoItemBinding binding;
        private final Vendor model;

        private final String purposeTitle;
        private final String vendorsLabel;
        private final String acceptLabel;
        private final String vendorListText;
        private final StringResolver clickListener;

        /**
         * Parameter order differs from the adapter constructor: here vendorListText comes before
         * clickListener and acceptLabel is last, so swapping two strings compiles but shows the
         * wrong labels.
         */
        public ConsentItemViewHolder(VendorPrimaryInfoItemBinding binding, Vendor model, String purposeTitle, String vendorsLabel, String vendorListText, StringResolver clickListener, String acceptLabel) {
            super(binding.getRoot());
            this.binding = binding;
            this.model = model;
            this.purposeTitle = purposeTitle;
            this.vendorsLabel = vendorsLabel;
            this.acceptLabel = acceptLabel;
            this.vendorListText = vendorListText;
            this.clickListener = clickListener;
        }

        public static void bind(ConsentItemViewHolder holder) {
            holder.bindAll();
        }

        private void bindAll() {
            String privacyUrl = this.model.getPrivacyUrl();
            // The privacy link is labeled with purposeTitle and the claim link with vendorsLabel;
            // each is shown or hidden independently.
            bindLink(binding.privacyPolicyLink, privacyUrl, purposeTitle);
            String legIntClaimUrl = this.model.getLegIntClaim();
            bindLink(binding.legIntClaimLink, legIntClaimUrl, vendorsLabel);
            binding.nonCookieUsageText.setText(this.acceptLabel);
            bindVendorText();
        }

        private void bindVendorText() {
            // Example: if resolve turns the vendor's cookie max age into "30 days",
            // lifeSpanContent shows " : 30 days" beside the vendorListText title.
            String formatted = this.clickListener.resolve(model.getCookieMaxAge());
            binding.lifeSpanTitle.setText(this.vendorListText);
            String content = " : " + formatted;
            binding.lifeSpanContent.setText(content);
        }

        // Shows the label as an underlined link only for a non-empty http(s) url.
        private void bindLink(TextView view, String url, String label) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(label) || !isWebUrl(url)) {
                view.setVisibility(View.GONE);
                return;
            }
            // The label is inserted into HTML markup as is, so any tags or entities it contains
            // are rendered rather than shown literally.
            view.setText(Html.fromHtml("<u>" + label + "</u>"));
            view.setVisibility(View.VISIBLE);
            setLinkClick(view, url);
        }

        private void setLinkClick(TextView view, String url) {
            // The click listener captures this url, and each rebind replaces it.
            view.setOnClickListener(v -> openLink(this, url, v));
        }

        private void openUrl(String url, View view) {
            AdLinkManager opener = new AdLinkManager(binding.getRoot().getContext());
            opener.openPrivacyPolicy(url);
        }

        private boolean isWebUrl(String url) {
            return url.startsWith("http://") || url.startsWith("https://");
        }

        public static void openLink(ConsentItemViewHolder holder, String url, View v) {
            holder.openUrl(url, v);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, so binding happens only for position 0 and the position argument is
        // never used.
        return 1;
    }

    @Override
    public ConsentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        VendorPrimaryInfoItemBinding binding = VendorPrimaryInfoItemBinding.inflate(inflater, parent, false);
        return new ConsentItemViewHolder(binding, model, purposeTitle, vendorsLabel, vendorListText, clickListener, this.acceptLabel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ConsentItemViewHolder.
        onBindViewHolder((ConsentItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ConsentItemViewHolder holder, int position) {
        ConsentItemViewHolder.bind(holder);
    }

    public ConsentItemAdapter(Vendor model, String purposeTitle, String vendorsLabel, String vendorListText, String acceptLabel, StringResolver clickListener) {
        this.model = model;
        this.purposeTitle = purposeTitle;
        this.vendorsLabel = vendorsLabel;
        this.acceptLabel = acceptLabel;
        this.vendorListText = vendorListText;
        this.clickListener = clickListener;
    }
}
