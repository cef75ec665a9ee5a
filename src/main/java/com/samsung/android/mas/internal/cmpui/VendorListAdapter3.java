/*
 * RecyclerView adapter that shows a filtered list of consent items, each row with a name and,
 * unless the item is undetermined, a switch bound to its consent. submitVendors swaps in copies of
 * the full and filtered lists plus two callbacks, then sends range notifications that compare the
 * old and new sizes. Each row is bound with its position in the filtered list and its index in the
 * full list. Whether a toggle listener is supplied picks one of two row modes. Without one, the
 * whole row flips the switch and reads to accessibility as a switch. With one, a row click reports
 * both indices to the listener and the switch is a separate target. Switch changes write consent
 * into the item and call the Refreshable.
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
import com.samsung.android.mas.databinding.TcfVendorsListMainVendorItemViewBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.utils.view.SwitchFactory;

import java.util.ArrayList;
import java.util.List;

public class VendorListAdapter3 extends RecyclerView.Adapter<VendorListAdapter3.VendorViewHolder> {

  /**
   * The full list is used only to look up each row's index; displayedVendors drives the count and
   * binding.
   */
  private List<? extends ConsentItem> vendors = new ArrayList<>();
  private List<? extends ConsentItem> displayedVendors = new ArrayList<>();
  private Refreshable callback;
  private OnVendorToggleListener listener;

  /**
   * Both lists are copied, so later changes to the caller's lists are not seen until the next
   * call.
   */
  public void submitVendors(List<? extends ConsentItem> fullList,
      List<? extends ConsentItem> filteredList,
      Refreshable callback,
      OnVendorToggleListener listener) {
    // The old size is read before the lists are replaced, so the notifications can compare old and
    // new counts.
    int previousSize = displayedVendors.size();
    this.vendors = new ArrayList<>(fullList);
    this.displayedVendors = new ArrayList<>(filteredList);
    this.callback = callback;
    this.listener = listener;
    notifyRangeChanged(previousSize, displayedVendors.size());
  }

  @Override
  public void onBindViewHolder(VendorViewHolder holder, int position) {
    ConsentItem item = displayedVendors.get(position);
    // indexOf uses equals, so an item missing from the full list gives -1 and equal duplicates map
    // to the first match.
    int actualIndex = vendors.indexOf(item);
    holder.bind(item, actualIndex, position, callback, listener);
    // Example: with three rows, positions 0, 1 and 2 get top, middle and bottom backgrounds; a
    // single row gets the rounded single background.
    boolean isSingle = getItemCount() == 1;
    if (isSingle) {
      holder.showSingleBackground();
    } else if (position == 0) {
      holder.showTopBackground();
    } else if (position == getItemCount() - 1) {
      holder.showBottomBackground();
    } else {
      holder.showMiddleBackground();
    }
  }

  @Override
  public VendorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    TcfVendorsListMainVendorItemViewBinding itemBinding = TcfVendorsListMainVendorItemViewBinding.inflate(
        inflater, parent, false);
    return new VendorViewHolder(itemBinding);
  }

  /**
   * Example: old 5, new 3 changes rows 0 to 2 and removes 2 rows from 3; old 2, new 4 changes rows
   * 0 to 1 and inserts 2 at 2; new 0 removes all old rows.
   */
  private void notifyRangeChanged(int oldSize, int newSize) {
    if (newSize == 0) {
      notifyItemRangeRemoved(0, oldSize);
    } else if (oldSize == 0) {
      notifyItemRangeInserted(0, newSize);
    } else if (newSize < oldSize) {
      notifyItemRangeChanged(0, newSize);
      notifyItemRangeRemoved(newSize, oldSize - newSize);
    } else if (newSize > oldSize) {
      notifyItemRangeChanged(0, oldSize);
      notifyItemRangeInserted(oldSize, newSize - oldSize);
    } else {
      notifyItemRangeChanged(0, newSize);
    }
  }

  @Override
  public int getItemCount() {
    return displayedVendors.size();
  }

  public interface OnVendorToggleListener {

    /**
     * actualIndex is the index in the full list and can be -1 if the item was not found there.
     */
    void onVendorToggled(int actualIndex, int visibleIndex);
  }

  public static class VendorViewHolder extends RecyclerView.ViewHolder {

    private final TcfVendorsListMainVendorItemViewBinding binding;

    /**
     * Top and middle rows show the horizontal divider; single and bottom rows hide it, so the last
     * row has none below it.
     */
    public void showMiddleBackground() {
      binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_middle_bg_with_ripple);
      binding.horizontalDivider.setVisibility(View.VISIBLE);
    }

    public void showTopBackground() {
      binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple);
      binding.horizontalDivider.setVisibility(View.VISIBLE);
    }

    public void showSingleBackground() {
      binding.getRoot().setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple);
      binding.horizontalDivider.setVisibility(View.GONE);
    }

    public void showBottomBackground() {
      binding.getRoot().setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple);
      binding.horizontalDivider.setVisibility(View.GONE);
    }

    private static void clickSwitch(Switch toggle, View v) {
      toggle.performClick();
    }

    private static void notifyItemClick(OnVendorToggleListener callback, int actualIndex,
        int visibleIndex, View v) {
      callback.onVendorToggled(actualIndex, visibleIndex);
    }

    /**
     * Rows are recycled, so the switch container is emptied and the click listeners are cleared
     * before anything is rebound.
     */
    public void bind(ConsentItem item,
        int trueIndex,
        int viewIndex,
        Refreshable callback,
        OnVendorToggleListener callback2) {
      bindTitle(item);
      binding.consentStatusSwitchContainer.removeAllViews();
      binding.getRoot().setOnClickListener(null);
      binding.consentStatusSwitchContainer.setOnClickListener(null);

      // Undetermined items get no switch and a non-interactive container with default
      // accessibility.
      if (isSwitchHidden(item)) {
        binding.verticalDivider.setVisibility(View.GONE);
        binding.consentStatusSwitchContainer.setFocusable(false);
        binding.consentStatusSwitchContainer.setClickable(false);
        binding.consentStatusSwitchContainer.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        binding.getRoot().setAccessibilityDelegate(null);
        binding.getRoot().setContentDescription(null);
      } else {
        // A new switch is created on each bind and added to the emptied container.
        Switch toggle = SwitchFactory.createSwitch(itemView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 16;
        toggle.setLayoutParams(params);
        // The listener is removed before setChecked, so setting the initial state does not fire
        // onSwitchChanged and overwrite the item's consent.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(item.isGranted());
        toggle.setOnCheckedChangeListener(
            (view, isChecked) -> onSwitchChanged(
                item, callback, callback2, view, isChecked));

        binding.consentStatusSwitchContainer.addView(toggle);

        // Without a toggle listener the container and its switch are hidden from accessibility,
        // and the row itself forwards clicks to the switch.
        if (callback2 == null) {
          binding.consentStatusSwitchContainer.setFocusable(false);
          binding.consentStatusSwitchContainer.setClickable(false);
          binding.consentStatusSwitchContainer.setImportantForAccessibility(
              View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
          binding.getRoot().setOnClickListener(v -> clickSwitch(toggle, v));
          binding.verticalDivider.setVisibility(View.GONE);

          // The row reports the switch's checked state and class, with the vendor name as its
          // description, so it is read as one switch.
          binding.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                AccessibilityNodeInfo info) {
              super.onInitializeAccessibilityNodeInfo(host, info);
              info.setChecked(toggle.isChecked());
              info.setClassName(toggle.getAccessibilityClassName());
              info.setContentDescription(getBinding(VendorViewHolder.this).vendorName.getText());
            }
          });
        } else {
          // With a toggle listener the container is its own focusable click target that forwards
          // to the switch, and the row is reported as not checkable.
          binding.consentStatusSwitchContainer.setFocusable(true);
          binding.consentStatusSwitchContainer.setClickable(true);
          binding.consentStatusSwitchContainer.setImportantForAccessibility(
              View.IMPORTANT_FOR_ACCESSIBILITY_NO);
          toggle.setImportantForAccessibility(
              View.IMPORTANT_FOR_ACCESSIBILITY_YES);
          binding.consentStatusSwitchContainer.setOnClickListener(
              v -> VendorViewHolder.performSwitchClick(toggle, v));
          binding.verticalDivider.setVisibility(View.VISIBLE);

          binding.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                AccessibilityNodeInfo info) {
              super.onInitializeAccessibilityNodeInfo(host, info);
              info.setCheckable(false);
              info.setContentDescription(getBinding(VendorViewHolder.this).vendorName.getText());
            }
          });
        }
      }

      // Set last, so a row with a listener reports clicks even when its switch is hidden; the
      // indices are those captured at bind time.
      if (callback2 != null) {
        binding.getRoot()
            .setOnClickListener(
                v -> VendorViewHolder.notifyItemClick(callback2, trueIndex, viewIndex, v));
      }
    }

    private static void performSwitchClick(Switch toggle, View v) {
      toggle.performClick();
    }

    private boolean isSwitchHidden(ConsentItem item) {
      return item.isUndetermined();
    }

    /**
     * The consent is written to the item before the refresh callback runs, so the callback sees
     * the new value.
     */
    private void onSwitchChanged(ConsentItem item,
        Refreshable callback,
        OnVendorToggleListener callback2,
        CompoundButton buttonView,
        boolean isChecked) {
      item.setConsent(isChecked);
      callback.onUpdated();
      // Only in the row-as-switch mode is the row's description updated to the on or off string.
      if (callback2 == null) {
        String status = buttonView.getResources()
            .getString(isChecked ? R.string.on : R.string.off);
        binding.getRoot().setContentDescription(status);
      }
    }

    /**
     * The name's height is reset to wrap content each time, since the row may be recycled.
     */
    private void bindTitle(ConsentItem item) {
      binding.vendorName.setText(item.getName());
      ViewGroup.LayoutParams layoutParams = binding.vendorName.getLayoutParams();
      if (layoutParams != null) {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.vendorName.setLayoutParams(layoutParams);
      }
    }

    public VendorViewHolder(TcfVendorsListMainVendorItemViewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * Static accessor used by the anonymous accessibility delegates to reach the holder's binding.
     */
    public static TcfVendorsListMainVendorItemViewBinding getBinding(VendorViewHolder holder) {
      return holder.binding;
    }
  }
}
