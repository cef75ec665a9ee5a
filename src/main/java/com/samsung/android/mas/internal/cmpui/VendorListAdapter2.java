/*
 * Lists cookie disclosures, one row each. Every row shows an identifier, type, lifespan, domain
 * and purposes under label strings fixed at construction. The first row also shows a header label
 * in its title view, and all other rows hide that view. The adapter forwards its labels and
 * TextResolver to each new holder, and the resolver converts a disclosure's max age in seconds
 * into the lifespan text.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.samsung.android.mas.databinding.TcfVendorDetailDisclosureItemBinding;
import com.samsung.android.mas.internal.cmpui.model.CookieDisclosure;

import java.util.List;

public class VendorListAdapter2 extends RecyclerView.Adapter<VendorListAdapter2.VendorViewHolder> {
    private List<CookieDisclosure> vendors;
    private final String headerLabel;
    /**
     * Public and shared with every holder, which calls it once per bind.
     */
    public final TextResolver listener;
    private final String cookieLabel;
    private final String storageLabel;
    private final String retentionLabel;
    private final String policyLabel;
    private final String optOutLabel;

    @Override
    public void onBindViewHolder(@NonNull VendorViewHolder holder, int position) {
        // Row 0 sets and shows the header before binding. bind leaves the title untouched at
        // position 0 and hides it at every other position, so a recycled header row loses it.
        if (position == 0) {
            holder.showHeader(headerLabel);
            holder.bind(vendors.get(position), position);
        } else {
            holder.bind(vendors.get(position), position);
        }
    }

    @NonNull
    @Override
    public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TcfVendorDetailDisclosureItemBinding binding = TcfVendorDetailDisclosureItemBinding.inflateWithParent(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Arguments are passed by position: the holder receives storageLabel as titleLabel,
        // retentionLabel as nameLabel, policyLabel as storageLabel and optOutLabel as
        // retentionLabel. The views therefore show these labels under the type, lifespan, purposes
        // and domain titles respectively.
        return new VendorViewHolder(binding, listener, cookieLabel, storageLabel, retentionLabel, policyLabel, optOutLabel);
    }

    public VendorListAdapter2(List<CookieDisclosure> vendors, String headerLabel, TextResolver listener,
                              String cookieLabel, String storageLabel, String retentionLabel, String policyLabel, String optOutLabel) {
        this.vendors = vendors;
        this.headerLabel = headerLabel;
        this.listener = listener;
        this.cookieLabel = cookieLabel;
        this.storageLabel = storageLabel;
        this.retentionLabel = retentionLabel;
        this.policyLabel = policyLabel;
        this.optOutLabel = optOutLabel;
    }

    public void setVendors(List<CookieDisclosure> vendors) {
        // Only the reference changes and no notify call is made, so a displayed list redraws only
        // after one of the adapter's notify methods is invoked.
        this.vendors = vendors;
    }

    @Override
    public int getItemCount() {
        // vendors must be non-null, both here and in onBindViewHolder.
        return vendors.size();
    }

    public static class VendorViewHolder extends RecyclerView.ViewHolder {
        private final TcfVendorDetailDisclosureItemBinding binding;
        private final TextResolver listener;
        private final String cookieLabel;
        private final String nameLabel;
        private final String titleLabel;
        private final String storageLabel;
        private final String retentionLabel;

        public void showHeader(String label) {
            binding.titleView.setText(label);
            binding.titleView.setVisibility(View.VISIBLE);
        }

        public void bind(CookieDisclosure vendor, int position) {
            if (position != 0) {
                binding.titleView.setVisibility(View.GONE);
            }
            // Only null hides the domain row; an empty string still shows it. Both branches set
            // visibility because the holder may be recycled from a row in the other state.
            if (vendor.getDomain() == null) {
                binding.domainContainer.setVisibility(View.GONE);
            } else {
                binding.domainContainer.setVisibility(View.VISIBLE);
            }

            binding.identifierTitle.setText(cookieLabel);
            binding.typeTitle.setText(titleLabel);
            binding.lifespanTitle.setText(nameLabel);
            binding.domainTitle.setText(retentionLabel);
            binding.purposesTitle.setText(storageLabel);

            binding.identifierContent.setText(vendor.getIdentifier());
            binding.typeContent.setText(vendor.getType());
            binding.lifespanContent.setText(listener.resolveLabel(vendor.getMaxAgeSeconds()));
            binding.domainContent.setText(vendor.getDomain());
            binding.purposesContent.setText(joinValues(vendor.getPurposes()));
        }

        private String joinValues(JsonArray items) {
            // JsonArray.toString gives JSON text with its brackets stripped, so [1,3] becomes
            // "1,3". String elements keep their quotes, and a bracket inside a value is removed
            // too. A null array yields an empty string.
            return items == null ? "" : items.toString().replace("[", "").replace("]", "");
        }

        public VendorViewHolder(@NonNull TcfVendorDetailDisclosureItemBinding binding,
                                TextResolver listener, String cookieLabel, String titleLabel,
                                String nameLabel, String storaLabel, String retenLabel) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            this.cookieLabel = cookieLabel;
            this.nameLabel = nameLabel;
            this.titleLabel = titleLabel;
            this.storageLabel = storaLabel;
            this.retentionLabel = retenLabel;
        }
    }
}
