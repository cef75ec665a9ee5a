/*
 * Lists consent groups as rows, each with a name, an optional linked-vendors note and, when the
 * group is not locked, an on/off switch created in code. Rows get top, middle or bottom
 * backgrounds by position. A tap on a row goes to SettingsItemListener with its position. A tap on
 * the switch area toggles the switch, which writes the new value into the ConsentGroup and then
 * into its children. Groups that are always on show the title text in place of the switch.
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

public class ConsentSettingsAdapter extends RecyclerView.Adapter<ConsentSettingsAdapter.SettingsItemViewHolder> {

    /**
     * Held by reference, so the item count and the bound data follow whatever the list contains
     * when RecyclerView asks.
     */
    private List<ConsentGroup> items;
    private final String title;
    private final SettingsItemListener listener;

    public interface SettingsItemListener {
        void onItemClicked(int position);
    }

    public ConsentSettingsAdapter(List<ConsentGroup> items, String title, SettingsItemListener listener) {
        this.items = items;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public SettingsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TcfPcMainPurposeItemViewBinding binding = TcfPcMainPurposeItemViewBinding.inflate(inflater, parent, false);
        return new SettingsItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SettingsItemViewHolder holder, int position) {
        // Position 0 is checked before the last position, so a single item gets the top style.
        // With three items, 0 is top, 1 is middle and 2 is bottom.
        if (position == 0) {
            holder.bindTop(items.get(position), title, listener, position);
        } else if (position == getItemCount() - 1) {
            holder.bindBottom(items.get(position), title, listener, position);
        } else {
            holder.bindMiddle(items.get(position), title, listener, position);
        }
    }

    @Override
    public int getItemCount() {
        // The list size is read on every call, so the count matches the list's current contents.
        return items.size();
    }

    public static class SettingsItemViewHolder extends RecyclerView.ViewHolder {

        private final TcfPcMainPurposeItemViewBinding binding;

        public SettingsItemViewHolder(TcfPcMainPurposeItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTop(ConsentGroup consentGroup, String restricted, SettingsItemListener listener, int position) {
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple);
            binding.horizontalDivider.setVisibility(View.VISIBLE);
            bindCommon(consentGroup, restricted, listener, position);
        }

        public void bindMiddle(ConsentGroup consentGroup, String restricted, SettingsItemListener listener, int position) {
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_middle_bg_with_ripple);
            binding.horizontalDivider.setVisibility(View.VISIBLE);
            bindCommon(consentGroup, restricted, listener, position);
        }

        public void bindBottom(ConsentGroup consentGroup, String restricted, SettingsItemListener listener, int position) {
            binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple);
            // Only the bottom style hides the horizontal divider.
            binding.horizontalDivider.setVisibility(View.GONE);
            bindCommon(consentGroup, restricted, listener, position);
        }

        public static void onRowClick(final Switch view, final View view2) {
            performSwitchClick(view, view2);
        }

        private static void performSwitchClick(final Switch view, final View view2) {
            // performClick on a Switch toggles it, which fires the checked-change listener set in
            // bindCommon.
            view.performClick();
        }

        public static void onItemClick(final SettingsItemListener listener,
                                       final int position, final View view) {
            notifyItemClick(listener, position, view);
        }

        private static void notifyItemClick(final SettingsItemListener listener,
                                            final int position, final View view) {
            listener.onItemClicked(position);
        }

        private void bindCommon(ConsentGroup consentGroup, String restricted, SettingsItemListener listener, int position) {
            binding.groupName.setText(consentGroup.groupName);
            if (consentGroup.vendorsLinkedInfo == null) {
                binding.vendorsLinkedInfo.setVisibility(View.GONE);
            } else {
                binding.vendorsLinkedInfo.setVisibility(View.VISIBLE);
                binding.vendorsLinkedInfo.setText(Html.fromHtml(consentGroup.vendorsLinkedInfo));
            }

            // Holders are recycled, so the switch and click handler from an earlier bind are
            // removed before a new switch may be added. A locked group then ends with an empty
            // container and no click handler.
            binding.statusSwitch.removeAllViews();
            binding.statusSwitch.setOnClickListener(null);

            if (!consentGroup.isConsentLocked()) {
                binding.verticalDivider.setVisibility(View.VISIBLE);

                // Each bind of an unlocked group builds a new Switch from SwitchFactory with the
                // row's context.
                Switch toggle = SwitchFactory.createSwitch(itemView.getContext());

                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                // The switch is sized to wrap its content and centred vertically inside the
                // FrameLayout container.
                params.gravity = Gravity.CENTER_VERTICAL;
                toggle.setLayoutParams(params);

                // The listener is attached only after setChecked, so showing the stored value does
                // not write it back through setConsent.
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(consentGroup.isConsentAccepted());

                toggle.setOnCheckedChangeListener((button, isChecked) -> setCheckedState(consentGroup, button, isChecked));
                binding.statusSwitch.addView(toggle);
                // A tap anywhere on the container toggles the switch as if the switch itself were
                // tapped.
                binding.statusSwitch.setOnClickListener(v -> onRowClick(toggle, v));
            } else {
                binding.verticalDivider.setVisibility(View.GONE);
            }

            // This is checked separately from locking. An always-on group shows the title text and
            // makes the container INVISIBLE, which keeps its space, whether or not a switch was
            // added.
            if (consentGroup.isToggleAlwaysOn()) {
                binding.alwaysActiveStatus.setVisibility(View.VISIBLE);
                binding.alwaysActiveStatus.setText(restricted);
                binding.statusSwitch.setVisibility(View.INVISIBLE);
            } else {
                binding.alwaysActiveStatus.setVisibility(View.GONE);
                binding.statusSwitch.setVisibility(View.VISIBLE);
            }

            // The position captured at this bind is passed on, not the holder's current adapter
            // position.
            binding.getRoot().setOnClickListener(
                    v -> onItemClick(listener, position, v));
        }

        /**
         * Updates the model from the toggle: setConsent runs first, then setChildrenConsent with
         * the same value.
         */
        public static void setCheckedState(ConsentGroup consentGroup, CompoundButton view, boolean isChecked) {
            applyCheckedState(consentGroup, view, isChecked);
        }

        private static void applyCheckedState(ConsentGroup consentGroup, CompoundButton view, boolean isChecked) {
            consentGroup.setConsent(isChecked);
            consentGroup.setChildrenConsent(isChecked);
        }
    }
}
