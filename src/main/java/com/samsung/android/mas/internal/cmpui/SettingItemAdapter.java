/*
 * Renders a list of ConsentGroup items as purpose-detail rows. Each row has a name, a description,
 * optional vendor-link HTML, a consent switch row, an optional leg-int switch row and an optional
 * illustrations link. The adapter stores the shared labels and callbacks and hands them with each
 * item to SettingItemViewHolder.bind, which resets view states and listeners on every bind so a
 * recycled holder takes on the new item. Toggling the consent switch writes to the ConsentGroup,
 * updates its parent and then calls ToggleCallback, while the leg-int switch only writes its own
 * value.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.TcfPurposeDetailChildViewBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions;

import java.util.List;

public class SettingItemAdapter extends RecyclerView.Adapter<SettingItemAdapter.SettingItemViewHolder> {
    /**
     * Positions index straight into this list, so changes to it must be reported to the adapter
     * before the next layout.
     */
    private final List<ConsentGroup> items;
    /**
     * Called after every consent switch change, but not for leg-int changes.
     */
    private final ToggleCallback toggleCallback;
    private final LinkListener linkListener;
    /**
     * The same labels go to every row: titleText names the consent row, subtitleText the leg-int
     * row, and footerText fills the always-active text.
     */
    private final String titleText;
    private final String subtitleText;
    private final String footerText;
    /**
     * When null, no row shows the illustrations link.
     */
    private final String linkText2;

    public interface ToggleCallback {
        void onChanged();
    }

    public interface LinkListener {
        /**
         * Receives the bound item's iabIllustrations and is only reached when that list is
         * non-empty.
         */
        void onLinkClick(List<String> illustrationIds);
    }

    /**
     * title1 and title2 become the consent row and leg-int row labels.
     */
    public SettingItemAdapter(List<ConsentGroup> items, String title1, String title2, String footerText,
                              String linkText2, ToggleCallback toggleCallback, LinkListener linkListener) {
        this.items = items;
        this.titleText = title1;
        this.subtitleText = title2;
        this.footerText = footerText;
        this.linkText2 = linkText2;
        this.toggleCallback = toggleCallback;
        this.linkListener = linkListener;
    }

    @NonNull
    @Override
    public SettingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        TcfPurposeDetailChildViewBinding binding = TcfPurposeDetailChildViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SettingItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingItemViewHolder holder, int position) {
        // Labels and callbacks are passed on every bind rather than at creation, so a holder's
        // state comes from bind alone.
        holder.bind(items.get(position), titleText, subtitleText, footerText, linkText2, toggleCallback, linkListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SettingItemViewHolder extends RecyclerView.ViewHolder {
        private final TcfPurposeDetailChildViewBinding binding;

        public SettingItemViewHolder(@NonNull TcfPurposeDetailChildViewBinding b) {
            super(b.getRoot());
            binding = b;
        }

        /**
         * Each branch sets both visibility and content, so a recycled holder shows only the new
         * item's state. The leg-int branch runs after the consent branch and decides the consent
         * row's background.
         */
        public void bind(ConsentGroup item, String titleText, String subtitleText, String footerText,
                         String linkText2, ToggleCallback toggleCallback, LinkListener linkListener) {
            binding.childPurposeTitle.setText(item.groupName);
            binding.parentPurposeDescription.setText(item.groupDescription);

            binding.consentStatusItem.name.setText(titleText);
            binding.legIntStatusItem.name.setText(subtitleText);
            binding.consentStatusItem.alwaysActiveText.setText(footerText);

            // Null vendor info hides the line; otherwise the text is parsed as HTML.
            if (item.vendorsLinkedInfo == null) {
                binding.childVendorLinkInfo.setVisibility(View.GONE);
            } else {
                binding.childVendorLinkInfo.setVisibility(View.VISIBLE);
                binding.childVendorLinkInfo.setText(Html.fromHtml(item.vendorsLinkedInfo));
            }

            // A locked consent hides the switch and drops the row's click listener and
            // accessibility delegate, so tapping the row toggles nothing.
            if (item.isConsentLocked()) {
                binding.consentStatusItem.consentSwitch.setVisibility(View.GONE);
                binding.consentStatusItem.getRoot().setOnClickListener(null);
                binding.consentStatusItem.getRoot().setAccessibilityDelegate(null);
            } else {
                binding.consentStatusItem.consentSwitch.setVisibility(View.VISIBLE);
                bindTopSwitch(item, toggleCallback);
            }

            // The always-active text is independent of the lock; for example, a locked, always-on
            // item shows the text with no switch.
            if (item.isToggleAlwaysOn()) {
                binding.consentStatusItem.alwaysActiveText.setVisibility(View.VISIBLE);
            } else {
                binding.consentStatusItem.alwaysActiveText.setVisibility(View.GONE);
            }

            // With no leg-int row, the consent row is the only card and gets a fully rounded
            // background with no divider. Otherwise it becomes the top card, with a divider above
            // the leg-int bottom card.
            if (item.isLegIntUnset()) {
                binding.legIntStatusItem.getRoot().setVisibility(View.GONE);
                binding.legIntStatusItem.getRoot().setOnClickListener(null);
                applyRoundedBackground(binding.consentStatusItem);
            } else {
                binding.legIntStatusItem.getRoot().setVisibility(View.VISIBLE);
                binding.legIntStatusItem.consentSwitch.setVisibility(View.VISIBLE);
                bindBottomSwitch(item);
                applyTopBackground(binding.consentStatusItem);
                applyBottomBackground(binding.legIntStatusItem);
            }

            // Needs both a link label and at least one illustration id; an empty list hides the
            // link even when the label is set.
            if (linkText2 != null && !item.iabIllustrations.isEmpty()) {
                binding.illustrationsLink.setVisibility(View.VISIBLE);
                binding.illustrationsLink.setText(Html.fromHtml("<u>" + linkText2 + "</u>"));
                // The lambda captures this item, and the listener is replaced on the next bind.
                binding.illustrationsLink.setOnClickListener(v ->
                        linkListener.onLinkClick(item.iabIllustrations)
                );
            } else {
                binding.illustrationsLink.setVisibility(View.GONE);
            }
        }

        /**
         * Used when the consent row stands alone: rounded on all corners, with no divider.
         */
        private void applyRoundedBackground(com.samsung.android.mas.databinding.ConsentStatusBinding row) {
            row.getRoot().setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple);
            row.divider.setVisibility(View.GONE);
        }

        /**
         * Top half of a two-row card; its divider separates it from the leg-int row.
         */
        private void applyTopBackground(com.samsung.android.mas.databinding.ConsentStatusBinding row) {
            row.getRoot().setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple);
            row.divider.setVisibility(View.VISIBLE);
        }

        /**
         * Clearing the listener before setChecked means restoring a recycled switch to this item's
         * state doesn't fire the previous item's listener or call toggleCallback.
         */
        private void bindTopSwitch(ConsentGroup item, ToggleCallback toggleCallback) {
            binding.consentStatusItem.consentSwitch.setOnCheckedChangeListener(null);
            binding.consentStatusItem.consentSwitch.setChecked(item.isConsentAccepted());

            // On a toggle, the code stores the consent, updates the parent group and refreshes the
            // row's state description. It then notifies the callback last, so the callback sees
            // the updated models.
            binding.consentStatusItem.consentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setConsent(isChecked);
                item.updateParent(isChecked);
                ViewStateDescriptions.applyStateDescription(binding.consentStatusItem.getRoot(), isChecked);
                toggleCallback.onChanged();
            });

            // A tap anywhere on the row clicks the switch, which toggles it and fires the listener
            // above.
            binding.consentStatusItem.getRoot().setOnClickListener(v -> clickTopSwitch(v));

            // Presents the whole row to accessibility services as the switch: the checked state
            // and class come from the switch, and the label from the row's name.
            binding.consentStatusItem.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setChecked(binding.consentStatusItem.consentSwitch.isChecked());
                    info.setClassName(binding.consentStatusItem.consentSwitch.getAccessibilityClassName());
                    info.setContentDescription(binding.consentStatusItem.name.getText());
                }
            });
        }

        /**
         * performClick toggles the Switch and so runs its checked-change listener.
         */
        private void clickTopSwitch(View v) {
            binding.consentStatusItem.consentSwitch.performClick();
        }

        /**
         * Follows the same steps as bindTopSwitch, but a change only stores the leg-int value and
         * refreshes the description, with no parent update and no toggleCallback.
         */
        private void bindBottomSwitch(ConsentGroup item) {
            binding.legIntStatusItem.consentSwitch.setOnCheckedChangeListener(null);
            binding.legIntStatusItem.consentSwitch.setChecked(item.isLegIntAccepted());

            binding.legIntStatusItem.consentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setLegInt(isChecked);
                ViewStateDescriptions.applyStateDescription(binding.legIntStatusItem.getRoot(), isChecked);
            });

            binding.legIntStatusItem.getRoot().setOnClickListener(v -> {
                clickBottomSwitch(v);
            });

            binding.legIntStatusItem.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setChecked(binding.legIntStatusItem.consentSwitch.isChecked());
                    info.setClassName(binding.legIntStatusItem.consentSwitch.getAccessibilityClassName());
                    info.setContentDescription(binding.legIntStatusItem.name.getText());
                }
            });
        }

        private void clickBottomSwitch(View v) {
            binding.legIntStatusItem.consentSwitch.performClick();
        }

        /**
         * Bottom half of a two-row card; the divider is hidden because nothing follows it.
         */
        private void applyBottomBackground(com.samsung.android.mas.databinding.ConsentStatusBinding row) {
            row.getRoot().setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple);
            row.divider.setVisibility(View.GONE);
        }
    }
}
