/*
 * Backs a one-row list that shows a single consent switch with a title, styled from two flags held
 * by the adapter. updateState sets the flags and rebinds the row. bind then either locks the row
 * off while expanded, or shows the switch on or off and wires its touch, check, row-click and
 * accessibility handlers. A user toggle goes from the touch handler or row click into the switch's
 * checked listener, then into applyConsent. applyConsent restyles the row, writes the new value
 * back into the adapter and tells the ConsentChangeListener.
 */
package com.samsung.android.mas.internal.cmpui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.VendorListMainHeaderAllowAllBinding;
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions;

public class ConsentToggleAdapter extends RecyclerView.Adapter<ConsentToggleAdapter.ToggleViewHolder>
{
    /**
     * Last known switch value. updateState sets it, and applyConsent also writes it back through
     * setChecked, so a later rebind shows what the user picked.
     */
    private boolean checked;
    /**
     * While true, the row is bound unchecked and disabled, whatever checked holds.
     */
    private boolean expanded;
    private final String title;
    private final ConsentChangeListener listener;

    public ConsentToggleAdapter(String title, ConsentChangeListener listener) {
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ToggleViewHolder holder, int position) {
        holder.bind(checked, expanded);
    }

    @Override
    public ConsentToggleAdapter.ToggleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VendorListMainHeaderAllowAllBinding binding = VendorListMainHeaderAllowAllBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new ToggleViewHolder(binding, title, listener);
    }

    /**
     * The early return skips a rebind when nothing changed. applyConsent has already stored a user
     * toggle in checked, so an updateState that echoes that same value does not notify again.
     */
    public void updateState(boolean checked, boolean expanded) {
        if (this.checked == checked && this.expanded == expanded) {
            return;
        }
        this.checked = checked;
        this.expanded = expanded;
        // The row is always at position 0, because getItemCount reports one item.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Not static, so that applyConsent can pass the enclosing adapter to setChecked.
     */
    public class ToggleViewHolder extends RecyclerView.ViewHolder
    {
        private final VendorListMainHeaderAllowAllBinding binding;
        private final ConsentChangeListener listener;

        public ToggleViewHolder(
                VendorListMainHeaderAllowAllBinding binding, String title,
                ConsentChangeListener listener
        ) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            setTitle(title);
        }

        private void setTitle(String title) {
            binding.vendorAllowAllTitle.setText(title);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(boolean toggleSubVendors, boolean expanded) {
            // Old listeners are removed first so that the setChecked calls below don't fire
            // onSwitchChanged and report a consent change to the listener during binding.
            binding.allConsentToggle.setOnCheckedChangeListener(null);
            binding.container.setOnTouchListener(null);
            binding.container.setAccessibilityDelegate(null);
            binding.allConsentToggle.setOnTouchListener(null);

            // Expanded: the switch is shown off, all controls are disabled and no new listeners
            // are attached, so the row takes no input until it is rebound with expanded false.
            if (expanded) {
                binding.allConsentToggle.setChecked(false);
                deactivateLabels();
                disableControls();
                return;
            }

            if (toggleSubVendors) {
                binding.allConsentToggle.setChecked(true);
                activateLabels();
            } else {
                binding.allConsentToggle.setChecked(false);
                deactivateLabels();
            }

            // Listeners are attached only after the checked state is set, for the same reason they
            // were cleared above.
            enableControls();
            binding.allConsentToggle.setOnTouchListener((v, event) -> handleTouch(v, event));
            binding.allConsentToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
            // A tap on the row toggles the switch, which then reaches onSwitchChanged through the
            // checked listener.
            binding.container.setOnClickListener((v) -> onRowClick(v));
            // The row reports itself to accessibility services as the switch, with its class name
            // and checked state, and is read out using the title text. These values are read fresh
            // each time the node info is built.
            binding.container.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(v, info);
                    info.setChecked(binding.allConsentToggle.isChecked());
                    info.setClassName(binding.allConsentToggle.getAccessibilityClassName());
                    info.setContentDescription(binding.vendorAllowAllTitle.getText());
                }
            });
        }

        // Mirrors the switch's pressed state onto the whole row and clicks the switch on release inside it.
        private boolean handleTouch(View v, MotionEvent event) {
            float positionX = event.getX();
            float positionY = event.getY();
            // Bounds are in the switch's own coordinates. For example, on a 100x50 switch a point
            // at x = 120 or y = -3 counts as outside.
            boolean contains = positionX >= 0 && positionX <= v.getWidth() && positionY >= 0 && positionY <= v.getHeight();
            Drawable background = binding.container.getBackground();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the parent list from taking the gesture as a scroll while the switch
                    // is held.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Adding the switch's left and top offsets moves the touch point into the
                    // row's coordinates, so the row background's hotspot is placed under the
                    // finger.
                    background.setHotspot(positionX + v.getLeft(), positionY + v.getTop());
                    binding.container.setPressed(true);
                    binding.allConsentToggle.setPressed(true);
                    // Returning true consumes the event, so the switch's own touch handling does
                    // not run for it, and toggling comes from performClick below.
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Dragging out of the switch drops the pressed look and lets the parent
                    // intercept again. Dragging back in does not restore either.
                    if (!contains) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        binding.container.setPressed(false);
                        binding.allConsentToggle.setPressed(false);
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    binding.container.setPressed(false);
                    binding.allConsentToggle.setPressed(false);

                    // Only a release inside the switch clicks it. The click toggles the switch, which
                    // reaches onSwitchChanged through the checked listener.
                    if (contains && event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        v.performClick();
                    }
                    return true;

                default:
                    // Other actions are not consumed and pass on to the switch's own handling.
                    return false;
            }
        }

        private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
            applyConsent(isChecked);
        }

        private void onRowClick(View v) {
            binding.allConsentToggle.toggle();
        }

        private void disableControls() {
            binding.allConsentToggle.setEnabled(false);
            binding.container.setEnabled(false);
            binding.container.setActivated(false);
            binding.vendorAllowAllTitle.setEnabled(false);
        }

        /**
         * Every user change ends here. The method styles the row and title by the new value,
         * updates the row's state description, stores the value in the adapter, and only then
         * notifies the listener.
         */
        private void applyConsent(boolean isChecked) {
            binding.container.setActivated(isChecked);
            binding.vendorAllowAllTitle.setActivated(isChecked);
            ViewStateDescriptions.applyStateDescription(binding.container, isChecked);
            setChecked(ConsentToggleAdapter.this, isChecked);
            listener.onConsentChanged(isChecked);
        }

        private void enableControls() {
            binding.allConsentToggle.setEnabled(true);
            binding.vendorAllowAllTitle.setEnabled(true);
            binding.container.setEnabled(true);
        }

        private void deactivateLabels() {
            binding.vendorAllowAllTitle.setActivated(false);
            binding.container.setActivated(false);
        }

        private void activateLabels() {
            binding.vendorAllowAllTitle.setActivated(true);
            binding.container.setActivated(true);
        }
    }

    public interface ConsentChangeListener
    {
        void onConsentChanged(boolean isChecked);
    }

    /**
     * Writes the adapter's checked field without notifying, so the row on screen is not rebound.
     * applyConsent uses this because the row already shows the new value.
     */
    public static void setChecked(ConsentToggleAdapter consentToggleAdapter, boolean checked) {
        consentToggleAdapter.checked = checked;
    }
}
