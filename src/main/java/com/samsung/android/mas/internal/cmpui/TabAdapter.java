/*
 * Provides a one-row RecyclerView header in which two buttons act as mutually exclusive tabs, and
 * reports the user's choice through TabListener. The starting selection flag is stored in the
 * adapter and applied only when a holder is created. After that, each tap restyles the holder's
 * buttons directly and leaves the adapter's flag unchanged. A newly created holder therefore
 * starts again from the construction-time selection, not from the last tap.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.VendorListHeaderMenuBinding;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    private static final int ITEM_COUNT = 1;

    private final String firstTitle;
    private final String secondTitle;
    private final boolean firstSelected;
    private final TabListener listener;

    public interface TabListener {
        /**
         * isIab is true when the first button, iabVendorsButton, is chosen and false when the
         * second is chosen.
         */
        void onTabSelected(boolean isIab);
    }

    public TabAdapter(String firstTitle, String secondTitle, boolean iabSelected, TabListener listener) {
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.firstSelected = iabSelected;
        this.listener = listener;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VendorListHeaderMenuBinding binding = VendorListHeaderMenuBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new TabViewHolder(binding, firstTitle, secondTitle, firstSelected, listener);
    }

    /**
     * Titles, listeners and selection are all applied in the holder constructor, so a rebind
     * leaves the current selection as it is.
     */
    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // nothing to do
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        private final VendorListHeaderMenuBinding binding;
        private final TabListener listener;

        public TabViewHolder(VendorListHeaderMenuBinding binding, String firstTitle,
                             String secondTitle, boolean iabSelected, TabListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            setup(firstTitle, secondTitle, iabSelected);
        }

        private void setup(String firstTitle, String secondTitle, boolean iabSelected) {
            binding.iabVendorsButton.setText(firstTitle);
            binding.googleVendorsButton.setText(secondTitle);
            // The starting selection is styled without calling the listener, so only user taps
            // produce onTabSelected.
            updateSelection(iabSelected);

            binding.iabVendorsButton.setOnClickListener(this::selectFirstTab);
            binding.googleVendorsButton.setOnClickListener(this::selectSecondTab);
        }

        private void selectFirstTab(View v) {
            applySelection(true);
        }

        private void selectSecondTab(View v) {
            applySelection(false);
        }

        private void applySelection(boolean isIab) {
            // The listener is told before the buttons restyle, and tapping the tab that is already
            // selected still notifies it again.
            listener.onTabSelected(isIab);
            updateSelection(isIab);
        }

        private void updateSelection(boolean isIab) {
            styleButton(binding.iabVendorsButton, isIab);
            // Passing isIab and its negation keeps exactly one button selected; for example, false
            // deselects the first button and selects the second.
            styleButton(binding.googleVendorsButton, !isIab);
        }

        /**
         * setSelected drives the button's selected drawable state, and the text style is swapped
         * to match, so the two change together.
         */
        private void styleButton(Button button, boolean selected) {
            if (selected) {
                button.setSelected(true);
                button.setTextAppearance(R.style.tcf_vendors_list_tab_enable_text_style);
            } else {
                button.setSelected(false);
                button.setTextAppearance(R.style.tcf_vendors_list_tab_disable_text_style);
            }
        }
    }
}
