/*
 * Lists CookieInfo entries as labeled fields in a RecyclerView, with a header title only on the
 * first row. The adapter passes its label strings and its StringResolver to every holder it
 * creates. The holder sets labels and values: the lifespan text comes from the resolver given the
 * max age in seconds, and purposes are shown as JSON text with the brackets stripped. setItems
 * only swaps the list reference, so the caller decides when to notify the adapter.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.samsung.android.mas.databinding.VendorDisclosureItemBinding;
import com.samsung.android.mas.internal.cmpui.model.CookieInfo;

import java.util.List;

public class VendorListAdapter extends RecyclerView.Adapter<VendorListAdapter.VendorViewHolder> {

    private List<CookieInfo> items;
    private final String headerText;
    /**
     * Converts a cookie's max age in seconds into the lifespan text shown in each row.
     */
    public final StringResolver listener;
    private final String descriptionText;
    private final String titleText;
    private final String linkText;
    private final String vendorText;
    private final String footerText;

    public VendorListAdapter(@NonNull List<CookieInfo> items,
                             String headerText,
                             StringResolver listener,
                             String descriptionText,
                             String titleText,
                             String linkText,
                             String vendorText,
                             String footerText
    ) {
        this.items = items;
        this.headerText = headerText;
        this.listener = listener;
        this.descriptionText = descriptionText;
        this.titleText= titleText;
        this.linkText = linkText;
        this.vendorText = vendorText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VendorDisclosureItemBinding binding = VendorDisclosureItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new VendorViewHolder(binding, listener,
                descriptionText, titleText, linkText, vendorText, footerText
                );
    }

    @Override
    public void onBindViewHolder(@NonNull VendorViewHolder holder, int position) {
        // Both branches bind the item; hiding the title on the other rows happens inside bind.
        if (position == 0) {
            holder.showHeader(headerText);
            holder.bind(items.get(position), position);
        } else {
            holder.bind(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<CookieInfo> items) {
        // The RecyclerView is not notified here.
        this.items = items;
    }

    public static class VendorViewHolder extends RecyclerView.ViewHolder {

        private final VendorDisclosureItemBinding binding;
        private final StringResolver listener;

        private final String descriptionText;
        private final String titleText;
        private final String linkText;
        private final String vendorText;
        private final String footerText;

        public VendorViewHolder(@NonNull VendorDisclosureItemBinding binding,
                                StringResolver listener,
                                String descriptionText,
                                String titleText,
                                String linkText,
                                String vendorText,
                                String footerText) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            this.descriptionText = descriptionText;
            this.titleText= titleText;
            this.linkText = linkText;
            this.vendorText = vendorText;
            this.footerText = footerText;
        }

        public void showHeader(String text) {
            binding.titleView.setText(text);
            binding.titleView.setVisibility(View.VISIBLE);
        }

        public void bind(CookieInfo data, int position) {

            // Hides the title on recycled holders that once showed the header at position 0.
            if (position != 0 ) {
                binding.titleView.setVisibility(View.GONE);
            }

            // Only the container's visibility depends on the domain; domainContent still receives
            // null as its text.
            if (data.getDomain() == null) {
                binding.domainContainer.setVisibility(View.GONE);
            } else {
                binding.domainContainer.setVisibility(View.VISIBLE);
            }

            // Label fields map by position, not by name: descriptionText labels the identifier,
            // titleText the type, linkText the lifespan, footerText the domain, and vendorText the
            // purposes.
            binding.identifierTitle.setText(descriptionText);
            binding.typeTitle.setText(titleText);
            binding.lifespanTitle.setText(linkText);
            binding.domainTitle.setText(footerText);
            binding.purposesTitle.setText(vendorText);

            binding.identifierContent.setText(data.getIdentifier());
            binding.typeContent.setText(data.getType());
            // The resolver turns the raw seconds into display text.
            binding.lifespanContent.setText(listener.resolve(data.getMaxAgeSeconds()));
            binding.domainContent.setText(data.getDomain());
            binding.purposesContent.setText(formatJsonArray(data.getPurposes()));
        }

        private String formatJsonArray(JsonArray array) {
            // A null purposes array shows as an empty string.
            if (array == null) return "";
            // Strips every bracket, nested ones included, but keeps quotes and commas: ["a","b"]
            // becomes "a","b", [1,2] becomes 1,2, and [] becomes an empty string.
            return array.toString().replace("[", "").replace("]", "");
        }
    }
}
