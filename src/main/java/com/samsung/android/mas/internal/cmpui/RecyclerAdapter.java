/*
 * Shows consent items in a RecyclerView, with one row per entry of the visible list, each inflated
 * from a TcfVendorItemBinding. updateItems swaps in copies of the full and visible lists along
 * with the callbacks, then notifies the adapter of the row ranges that changed. Binding looks each
 * visible item up in the full list so the click callback gets both indices. A row shows a switch
 * unless the item's consent is unset, and toggling that switch writes the consent to the item and
 * runs the change callback. Each row's background comes from its position, so the rows read as one
 * rounded group.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.TcfVendorItemBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.utils.view.SwitchFactory;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ItemViewHolder> {

    /**
     * Used only to find an item's index for the click callback. indexOf relies on equals, so
     * duplicates resolve to the first match, and an item missing from this list gives -1.
     */
    private List<? extends ConsentItem> allItems = new ArrayList<>();
    private List<? extends ConsentItem> visibleItems = new ArrayList<>();
    private Action changeCallback;
    private ItemActionListener clickCallback;

    public void updateItems(List<? extends ConsentItem> allElements, List<? extends ConsentItem> visibleElements, Action changeAction, ItemActionListener clickAction){
        // The old count must be read before the lists are replaced, so the notify step can compare
        // the old and new sizes.
        int prevVisibleCount = visibleItems.size();
        // Both lists are copied, so later edits to the caller's lists do not change what the
        // adapter shows until the next update.
        allItems = new ArrayList<>(allElements);
        visibleItems=new ArrayList<>(visibleElements);
        changeCallback = changeAction;
        clickCallback = clickAction;
        int currentVisibleCount = visibleItems.size();
        notifyItemsChanged(prevVisibleCount,currentVisibleCount);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TcfVendorItemBinding settingsItemLayoutBinding = TcfVendorItemBinding.inflate(inflater,parent,false);
        return new ItemViewHolder(settingsItemLayoutBinding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ConsentItem item = visibleItems.get(position);
        holder.bindItem(item, allItems.indexOf(item), position, changeCallback, clickCallback);
        // A lone row gets all corners rounded; otherwise the first, last and middle rows get top,
        // bottom and middle shapes. For example, with 3 rows: 0 is top, 1 is middle, 2 is bottom.
        if (getItemCount() == 1) holder.applyRoundedBackground();
        else if (position == 0) holder.applyTopBackground();
        else if (position == getItemCount() - 1) holder.applyBottomBackground();
        else holder.applyMiddleBackground();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Maps the size change onto range notifications instead of a full refresh. Going from 5 rows
     * to 3 marks rows 0 to 2 changed and removes 2 rows starting at 3. Going from 2 to 4 marks
     * rows 0 and 1 changed and inserts 2 rows at 2. Going to zero removes all previous rows, even
     * when there were none.
     */
    private void notifyItemsChanged(int prevVisibleCount, int newVisibleCount) {
        if (newVisibleCount == 0) {
            notifyItemRangeRemoved(0, prevVisibleCount);
        } else if (prevVisibleCount == 0) {
            notifyItemRangeInserted(0, newVisibleCount);
        } else if (newVisibleCount < prevVisibleCount) {
            notifyItemRangeChanged(0, newVisibleCount);
            notifyItemRangeRemoved(newVisibleCount, prevVisibleCount - newVisibleCount);
        } else if (newVisibleCount > prevVisibleCount) {
            notifyItemRangeChanged(0, prevVisibleCount);
            notifyItemRangeInserted(prevVisibleCount, newVisibleCount - prevVisibleCount);
        } else {
            notifyItemRangeChanged(0,newVisibleCount);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TcfVendorItemBinding binding;

        public ItemViewHolder(TcfVendorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Holders are recycled, so the old switch and both click listeners are cleared first.
         * Otherwise a reused row would keep the previous item's switch and callbacks.
         */
        public void bindItem(ConsentItem itemData, int allItemsIndex, int visibleItemsIndex, Action changeCallback, ItemActionListener clickCallback) {
            bindTitle(itemData);
            binding.consentStatusSwitchContainer.removeAllViews();
            binding.getRoot().setOnClickListener(null);
            binding.consentStatusSwitchContainer.setOnClickListener(null);

            boolean shouldHideSwitch = shouldHideSwitch(itemData);
            // With no switch, the container takes no focus or clicks, and the accessibility
            // delegate and description left by a previous bind are dropped.
            if (shouldHideSwitch) {
                binding.verticalDivider.setVisibility(View.GONE);
                binding.consentStatusSwitchContainer.setFocusable(false);
                binding.consentStatusSwitchContainer.setClickable(false);
                binding.consentStatusSwitchContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                binding.getRoot().setAccessibilityDelegate(null);
                binding.getRoot().setContentDescription(null);
            } else {
                Switch switchItem = SwitchFactory.createSwitch(itemView.getContext());
                FrameLayout.LayoutParams switchParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                switchParams.gravity = android.view.Gravity.CENTER_VERTICAL;
                switchItem.setLayoutParams(switchParams);
                // The listener is cleared before the initial state is set, so setChecked cannot
                // trigger onSwitchChanged and rewrite the item's consent.
                switchItem.setOnCheckedChangeListener(null);
                switchItem.setChecked(itemData.isAccepted());
                switchItem.setOnCheckedChangeListener((buttonView, checked) -> onSwitchChanged(itemData, changeCallback, clickCallback, buttonView, checked));
                binding.consentStatusSwitchContainer.addView(switchItem);

                // Without a click callback the whole row acts as the switch. Tapping the root
                // toggles it, the container and its children are hidden from accessibility, and
                // the root reports the switch's checked state and class under the vendor name.
                if (clickCallback == null) {
                    binding.consentStatusSwitchContainer.setFocusable(false);
                    binding.consentStatusSwitchContainer.setClickable(false);
                    binding.consentStatusSwitchContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    binding.getRoot().setOnClickListener(v -> ItemViewHolder.onSwitchTapped(switchItem, v));
                    binding.verticalDivider.setVisibility(View.GONE);
                    binding.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.setChecked(switchItem.isChecked());
                            info.setClassName(switchItem.getAccessibilityClassName());
                            info.setContentDescription(binding.vendorName.getText());
                        }
                    });
                } else {
                    // With a click callback, the row and the switch are separate targets. The
                    // container toggles the switch, the root runs the item action, and the divider
                    // shows the split. The root reports itself as not checkable, so the switch is
                    // announced on its own.
                    binding.consentStatusSwitchContainer.setFocusable(true);
                    binding.consentStatusSwitchContainer.setClickable(true);
                    binding.consentStatusSwitchContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    switchItem.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    binding.consentStatusSwitchContainer.setOnClickListener(v -> ItemViewHolder.onSwitchClicked(switchItem, v));
                    binding.verticalDivider.setVisibility(View.VISIBLE);
                    binding.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.setCheckable(false);
                            info.setContentDescription(binding.vendorName.getText());
                        }
                    });
                }
            }

            // Bind the click listener on the full root view.
            if (clickCallback != null) {
                // The indices are captured at bind time, so a row reports the positions from its
                // last bind until it is rebound.
                binding.getRoot().setOnClickListener(view -> invokeItemAction(clickCallback, allItemsIndex, visibleItemsIndex, view));
            }
        }

        private boolean shouldHideSwitch(ConsentItem itemData) {
                // An item with unset consent gets no switch, so it cannot be toggled from this
                // row.
                return itemData.isConsentUnset();

        }

        private void onSwitchChanged(ConsentItem itemData, Action changeCallback, ItemActionListener clickCallback, CompoundButton switchView, boolean checked) {
            // The new state is written to the item before the change callback runs, so the
            // callback sees it. changeCallback must be non-null, or toggling throws.
            itemData.setConsent(checked);
            changeCallback.execute();
            // Only in whole-row mode does the root's description follow the state, using the on or
            // off string.
            if (clickCallback == null){
                binding.getRoot().setContentDescription(switchView.getResources().getString(checked ? R.string.on : R.string.off));
            }
        }

        /**
         * The horizontal divider is hidden on lone and bottom rows, since no row follows them.
         */
        public void applyRoundedBackground(){
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple);
            binding.horizontalDivider.setVisibility(View.GONE);
        }

        public void applyTopBackground(){
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple);
            binding.horizontalDivider.setVisibility(View.VISIBLE);
        }

        public void applyBottomBackground(){
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple);
            binding.horizontalDivider.setVisibility(View.GONE);
        }

        public void applyMiddleBackground(){
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_middle_bg_with_ripple);
            binding.horizontalDivider.setVisibility(View.VISIBLE);
        }

        private void bindTitle(ConsentItem itemData) {
            binding.vendorName.setText(itemData.getName());
            // The title height is reset to wrap content, so a recycled row sizes itself to the new
            // name.
            ViewGroup.LayoutParams layoutParams = binding.vendorName.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.vendorName.setLayoutParams(layoutParams);
            }
        }

        private static void performSwitchClick(Switch switchItem, View view) {
            // performClick toggles the switch and fires its checked-change listener, so a row tap
            // goes through onSwitchChanged just like a direct tap.
            switchItem.performClick();
        }

        public static void onSwitchTapped(Switch switchItem, View view) {
            performSwitchClick(switchItem, view);
        }

        private static void invokeItemAction(ItemActionListener clickCallback, int allItemsIndex, int visibleItemsIndex, View view) {
            clickCallback.onItemAction(allItemsIndex, visibleItemsIndex);
        }

        public static void onSwitchClicked(Switch switchItem, View view) {
            clickSwitch(switchItem, view);
        }

        private static void clickSwitch(Switch switchItem, View view) {
            // The container tap toggles the switch through performClick, which runs the same
            // checked-change path as touching the switch itself.
            switchItem.performClick();
        }

    }
    /**
     * Receives the item's index in the full list and in the visible list. The first index is -1
     * when the item is not found in the full list.
     */
    public interface ItemActionListener {
        void onItemAction(int allItemsIndex, int visibleItemsIndex);
    }
}
