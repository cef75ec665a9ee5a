/*
 * Lists consent groups as rows of a settings list in a RecyclerView, each row with a name,
 * optional vendor info and a consent control. onBindViewHolder picks a top, middle or bottom
 * background by position, and bindItemCommon then fills the row. A group that is not locked gets a
 * switch, and a forced group shows a fixed label instead. Flipping a switch writes the new value
 * straight into the ConsentGroup, while tapping the row reports its position to an
 * OnItemClickListener.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.TcfPcMainPurposeItemViewBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;
import com.samsung.android.mas.internal.utils.view.SwitchFactory;

import java.util.List;

public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.SettingListViewHolder> {

    /**
     * The label text shown in place of the switch for forced groups; it is passed to each bind as
     * label.
     */
    private final String title;

    /**
     * The adapter reads this list directly, so its size and order define the rows, and the usual
     * RecyclerView notify calls are needed after it changes.
     */
    private List<ConsentGroup> items;

    private final OnItemClickListener listener;


    public static class SettingListViewHolder extends RecyclerView.ViewHolder {
        private final TcfPcMainPurposeItemViewBinding binding;

        public SettingListViewHolder(TcfPcMainPurposeItemViewBinding tcfPcMainPurposeItemViewBinding) {
            super(tcfPcMainPurposeItemViewBinding.getRoot());
            this.binding = tcfPcMainPurposeItemViewBinding;
        }

        public void bindTopItem(ConsentGroup item, String label, SettingListAdapter.OnItemClickListener listener, int position) {
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple);


            binding.horizontalDivider.setVisibility(View.VISIBLE);

            bindItemCommon(item, label, listener, position);
        }

        public void bindBottomItem(ConsentGroup item, String label, SettingListAdapter.OnItemClickListener listener, int position) {
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple);


            // The last row drops its horizontal divider, so no divider follows the final row.
            binding.horizontalDivider.setVisibility(View.GONE);

            bindItemCommon(item, label, listener, position);
        }

        public void bindMiddleItem(ConsentGroup item, String label, SettingListAdapter.OnItemClickListener listener, int position) {
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_middle_bg_with_ripple);


            binding.horizontalDivider.setVisibility(View.VISIBLE);

            bindItemCommon(item, label, listener, position);
        }

        private void bindItemCommon(ConsentGroup item, String label, SettingListAdapter.OnItemClickListener listener, int position) {
            binding.groupName.setText(item.groupName);

            if (item.vendorsLinkedInfo == null) {
                binding.vendorsLinkedInfo.setVisibility(View.GONE);
            } else {
                binding.vendorsLinkedInfo.setVisibility(View.VISIBLE);
                binding.vendorsLinkedInfo.setText(Html.fromHtml(item.vendorsLinkedInfo));
            }

            // Holders are recycled, so the previous row's switch and click listener are cleared
            // first; without this, each bind would add one more switch to the container.
            binding.consentStatusSwitch.removeAllViews();
            binding.consentStatusSwitch.setOnClickListener(null);
            // A locked group gets no switch and no vertical divider, and its switch container
            // stays empty.
            if (item.isLocked()) {

                binding.verticalDivider.setVisibility(View.GONE);
            } else {
                binding.verticalDivider.setVisibility(View.VISIBLE);


                final Switch toggle = SwitchFactory.createSwitch(itemView.getContext());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER_VERTICAL;
                toggle.setLayoutParams(params);
                // The change listener is attached only after setChecked, so setting the initial
                // state from isConsentGranted does not write back into the group.
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(item.isConsentGranted());

                toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(item, buttonView, isChecked));

                binding.consentStatusSwitch.addView(toggle);

                // Tapping the area around the switch clicks the switch itself, which toggles it
                // and fires onSwitchChanged.
                binding.consentStatusSwitch.setOnClickListener(v -> onRowClick(toggle, v));
            }

            // A forced toggle shows the label instead of the switch. INVISIBLE keeps the switch
            // container's space so the row layout does not shift, and this check runs whether or
            // not the group is locked.
            if (item.isToggleForced()) {
                binding.consentStatusAlwaysActive.setVisibility(View.VISIBLE);
                binding.consentStatusAlwaysActive.setText(label);
                binding.consentStatusSwitch.setVisibility(View.INVISIBLE);
            } else {
                binding.consentStatusAlwaysActive.setVisibility(View.GONE);
                binding.consentStatusSwitch.setVisibility(View.VISIBLE);
            }


            // The position is captured at bind time, so the listener receives the position this
            // row had when it was last bound.
            binding.getRoot().setOnClickListener(v -> dispatchItemClick(listener, position, v));
        }

        private static void onSwitchChanged(ConsentGroup item, CompoundButton buttonView, boolean isChecked) {

            item.setConsent(isChecked);
            // setConsentForAll receives the same value, so both settings follow the switch.
            item.setConsentForAll(isChecked);

        }

        private static void onRowClick(Switch toggle, View v) {

            toggle.performClick();
        }

        private static void dispatchItemClick(SettingListAdapter.OnItemClickListener listener, int position, View v) {

            listener.onItemClick(position);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SettingListAdapter(List<ConsentGroup> list, String string, SettingListAdapter.OnItemClickListener onItemClickListener) {
        this.items = list;
        this.title = string;
        this.listener = onItemClickListener;
    }

    @Override
    public SettingListAdapter.SettingListViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        TcfPcMainPurposeItemViewBinding binding = TcfPcMainPurposeItemViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SettingListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SettingListViewHolder viewHolder, final int position) {
        // Position 0 always gets the top style, even when it is also the last row. With 3 groups,
        // rows 0, 1 and 2 are top, middle and bottom; with 1 group, the only row is top and keeps
        // its divider.
        if (position == 0) {
            viewHolder.bindTopItem(items.get(position), title, listener, position);
        } else if (position == (getItemCount() - 1)) {
            viewHolder.bindBottomItem(items.get(position), title, listener, position);
        } else {
            viewHolder.bindMiddleItem(items.get(position), title, listener, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
