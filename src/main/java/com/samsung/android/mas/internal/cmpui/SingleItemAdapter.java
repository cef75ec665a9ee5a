/*
 * Shows one footer row for a single ConsentGroup with up to two underlined text links. One link
 * calls ActionListener.onAction, and the other passes the item's illustration ids to onLinksClick.
 * Each link is hidden when its label is null, and the illustrations link is also hidden when the
 * item has no illustrations.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.TcfPurposeDetailFooterBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;

import java.util.List;

public class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.ActionViewHolder> {
    private final ConsentGroup item;
    private final String titleText;
    private final String linkText;
    /**
     * Receives both link clicks; the adapter itself keeps no state beyond these constructor
     * values.
     */
    private final ActionListener listener;

    public interface ActionListener {
        void onAction();
        void onLinksClick(List<String> illustrationIds);
    }

    public SingleItemAdapter(ConsentGroup item, String titleText, String linkText, ActionListener listener) {
        this.item = item;
        this.titleText = titleText;
        this.linkText = linkText;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TcfPurposeDetailFooterBinding binding = TcfPurposeDetailFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ActionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
        holder.bind(item, titleText, linkText, listener);
    }

    @Override
    public int getItemCount() {
        // Always one row, for the single item.
        return 1;
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        private final TcfPurposeDetailFooterBinding binding;

        public ActionViewHolder(@NonNull TcfPurposeDetailFooterBinding b) {
            super(b.getRoot());
            binding = b;
        }

        public void bind(ConsentGroup item, String titleText, String linkText, ActionListener listener) {
            // A null titleText hides the link; otherwise the label is wrapped in u tags and parsed
            // as HTML so it shows underlined.
            if (titleText == null) {
                binding.iabVendorListText.setVisibility(View.GONE);
            } else {
                binding.iabVendorListText.setVisibility(View.VISIBLE);
                binding.iabVendorListText.setText(Html.fromHtml("<u>" + titleText + "</u>"));
                // Each bind replaces this listener, so clicks go to the listener passed on the
                // latest bind.
                binding.iabVendorListText.setOnClickListener(v -> listener.onAction());
            }
            // Requires a label and at least one illustration id, matching the illustrations link
            // in SettingItemAdapter.
            if (linkText != null && !item.iabIllustrations.isEmpty()) {
                binding.viewIllustrationsText.setVisibility(View.VISIBLE);
                binding.viewIllustrationsText.setText(Html.fromHtml("<u>" + linkText + "</u>"));
                binding.viewIllustrationsText.setOnClickListener(v ->
                        listener.onLinksClick(item.iabIllustrations)
                );
            } else {
                binding.viewIllustrationsText.setVisibility(View.GONE);
            }
        }
    }
}
