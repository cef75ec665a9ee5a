/*
 * Backs a one-row list that holds two tab buttons, whose labels and starting choice are fixed at
 * construction. The holder styles the tabs when it is created. A click reports the choice to
 * TabSelectListener, then restyles both buttons so that exactly one is selected. The selection
 * lives only in the buttons themselves, so onBindViewHolder does nothing, and a newly created
 * holder starts again from selectFirst.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.VendorListMainHeaderMenuBinding;

public class VendorTabAdapter extends RecyclerView.Adapter<VendorTabAdapter.TabViewHolder>
{
    private final String firstLabel;
    private final String secondLabel;
    private final boolean selectFirst;
    private final TabSelectListener listener;

    public VendorTabAdapter(String firstLabel, String secondLabel, boolean selectFirst, TabSelectListener listener) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.selectFirst = selectFirst;
        this.listener = listener;
    }

    /**
     * Nothing to bind, because the holder's constructor sets up the single row completely.
     */
    @Override
    public void onBindViewHolder(VendorTabAdapter.TabViewHolder holder, int position) {
    }

    @Override
    public VendorTabAdapter.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VendorListMainHeaderMenuBinding binding = VendorListMainHeaderMenuBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new TabViewHolder(binding, firstLabel, secondLabel, selectFirst, listener);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder
    {
        private final VendorListMainHeaderMenuBinding binding;
        private final TabSelectListener listener;

        public TabViewHolder(VendorListMainHeaderMenuBinding binding, String firstLabel, String secondLabel, boolean selectFirst, TabSelectListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            bindLabels(firstLabel, secondLabel, selectFirst);
        }

        /**
         * iabSelected true selects the first button and false selects the second. The initial
         * styling is applied before the click listeners are attached.
         */
        private void bindLabels(String firstLabel, String secondLabel, boolean iabSelected) {
            binding.iabVendorsButton.setText(firstLabel);
            binding.googleVendorsButton.setText(secondLabel);
            updateTabs(iabSelected);
            binding.iabVendorsButton.setOnClickListener((v)-> onFirstTabClick(v));
            binding.googleVendorsButton.setOnClickListener((v)-> onSecondTabClick(v));
        }

        private void onFirstTabClick(View view) {
            selectTab(true);
        }

        private void onSecondTabClick(View view) {
            selectTab(false);
        }

        /**
         * The listener is told before the buttons are restyled, and it is called even when the
         * clicked tab is already selected.
         */
        private void selectTab(boolean iab) {
            listener.onTabSelected(iab);
            updateTabs(iab);
        }

        /**
         * The two buttons are always styled as opposites. For example, updateTabs(false) unselects
         * the first button with the disable text style and selects the second with the enable
         * style.
         */
        private void updateTabs(boolean iab) {
            styleTab(binding.iabVendorsButton, iab);
            styleTab(binding.googleVendorsButton, !iab);
        }

        /**
         * The selected flag and the text style always change together.
         */
        private void styleTab(Button button, boolean selected) {
            if (selected) {
                button.setSelected(true);
                button.setTextAppearance(R.style.tcf_vendors_list_tab_enable_text_style);
            } else {
                button.setSelected(false);
                button.setTextAppearance(R.style.tcf_vendors_list_tab_disable_text_style);
            }
        }
    }

    public interface TabSelectListener
    {
        /**
         * true means the first button was chosen, false the second.
         */
        void onTabSelected(boolean isIAB_tab);
    }
}
