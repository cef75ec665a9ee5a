/*
 * Provides a one-row RecyclerView header holding an allow-all switch whose checked and locked
 * state is kept in the adapter. updateState changes that state from outside and rebinds the row
 * only when a value differs. bind then redraws the switch, and user taps come back through
 * onCheckChanged, which records the new value in the adapter and informs ToggleListener. While
 * locked, the switch is forced off and disabled, and it has no listeners.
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

import com.samsung.android.mas.databinding.TcfVendorListMainHeaderAllowAllBinding;
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions;

public class ToggleAdapter extends RecyclerView.Adapter<ToggleAdapter.ToggleViewHolder> {

    private static final int ITEM_COUNT = 1;

    private final String title;
    private final ToggleListener listener;
    /**
     * Both flags start false, so a new adapter shows an unlocked, unchecked switch until
     * updateState says otherwise.
     */
    private boolean checked;
    private boolean locked;

    public interface ToggleListener {
        void onToggled(boolean checked);
    }

    public ToggleAdapter(String title, ToggleListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public void updateState(boolean checked, boolean locked) {
        // Identical state returns early, so no needless rebind is requested; for example, calling
        // updateState(true, false) twice rebinds only once.
        if (this.checked == checked && this.locked == locked) return;
        this.checked = checked;
        this.locked = locked;
        notifyItemChanged(0);
    }

    @Override
    public ToggleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TcfVendorListMainHeaderAllowAllBinding binding =
                TcfVendorListMainHeaderAllowAllBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        return new ToggleViewHolder(binding, title, listener);
    }

    @Override
    public void onBindViewHolder(ToggleViewHolder holder, int position) {
        holder.bind(checked, locked);
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    /**
     * The holder is a non-static inner class so that applyChecked can write the enclosing
     * adapter's checked field.
     */
    public class ToggleViewHolder extends RecyclerView.ViewHolder {

        private final TcfVendorListMainHeaderAllowAllBinding binding;
        private final ToggleListener listener;

        public ToggleViewHolder(
                TcfVendorListMainHeaderAllowAllBinding binding,
                String title,
                ToggleListener listener
        ) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            setTitle(title);

        }

        private void setTitle(String title) {
            binding.vendorAllowAllTitle.setText(title);
        }

        private void enableAll() {
            binding.allConsentToggle.setEnabled(true);
            binding.vendorAllowAllTitle.setEnabled(true);
            binding.contentLayout.setEnabled(true);
        }

        private void disableAll() {
            binding.allConsentToggle.setEnabled(false);
            binding.contentLayout.setEnabled(false);
            // Clearing the activated state of contentLayout here as well means a disabled row
            // never keeps the activated look.
            binding.contentLayout.setActivated(false);
            binding.vendorAllowAllTitle.setEnabled(false);
        }

        private void activateAll() {
            binding.vendorAllowAllTitle.setActivated(true);
            binding.contentLayout.setActivated(true);
        }

        private void deactivate() {
            binding.vendorAllowAllTitle.setActivated(false);
            binding.contentLayout.setActivated(false);
        }

        /**
         * Redraws the row from the adapter state and attaches its input handling again.
         * onBindViewHolder calls it on every bind, including binds after updateState and binds of
         * recycled holders.
         */
        @SuppressLint("ClickableViewAccessibility")
        public void bind(boolean checked, boolean locked) {
            // Listeners are removed first so the setChecked calls below do not fire onCheckChanged
            // and send the bound state back to ToggleListener; this also drops listeners left by a
            // previous bind.
            binding.allConsentToggle.setOnCheckedChangeListener(null);
            binding.contentLayout.setOnTouchListener(null);
            binding.contentLayout.setAccessibilityDelegate(null);
            binding.allConsentToggle.setOnTouchListener(null);

            // Locked takes priority over checked. The switch shows off and its listeners are not
            // attached again, so taps do nothing until a later bind with locked false.
            if (locked) {
                binding.allConsentToggle.setChecked(false);
                deactivate();
                disableAll();
                return;
            }

            if (checked) {
                binding.allConsentToggle.setChecked(true);
                activateAll();
            } else {
                binding.allConsentToggle.setChecked(false);
                deactivate();
            }
            // Every unlocked bind enables the views, because an earlier locked bind may have
            // disabled them.
            enableAll();
            // Touch handling
            binding.allConsentToggle.setOnTouchListener(this::handleTouch);
            binding.allConsentToggle.setOnCheckedChangeListener(this::onCheckChanged);

            // Row taps toggle the switch
            binding.contentLayout.setOnClickListener(this::toggleSwitch);
            // For accessibility the row reports itself as the switch: its checked state and class
            // name come from allConsentToggle and its description from the title, read fresh each
            // time node info is built.
            binding.contentLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setChecked(binding.allConsentToggle.isChecked());
                    info.setClassName(binding.allConsentToggle.getAccessibilityClassName());
                    info.setContentDescription(binding.vendorAllowAllTitle.getText());
                }
            });
        }

        /**
         * Returns true for down, move, up and cancel, so the switch's own touch handling never
         * sees those events. A finished tap inside the bounds becomes performClick, which toggles
         * the switch and reaches onCheckChanged.
         */
        private boolean handleTouch(View v, MotionEvent event) {
            boolean handled = false;
            // Coordinates are relative to the switch, so its bounds run from 0 to width and 0 to
            // height inclusive; on a 100 by 40 switch, a point at x = 101 is out of bounds.
            final float eventX = event.getX();
            final float eventY = event.getY();
            final float left = 0, top = 0, right = v.getWidth(), bottom = v.getHeight();
            final boolean isInBounds = eventX >= left && eventX <= right && eventY >= top && eventY <= bottom;
            final Drawable backgroundDrawable = binding.contentLayout.getBackground();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handled = true;
                    // Keeps parent views such as the RecyclerView from taking over the gesture as
                    // a scroll while the finger is down.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The switch's left and top offsets are added so the ripple on contentLayout's
                    // background starts under the finger.
                    backgroundDrawable.setHotspot(eventX + v.getLeft(), eventY + v.getTop());
                    binding.contentLayout.setPressed(true);
                    binding.allConsentToggle.setPressed(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    handled = true;
                    // Leaving the bounds clears only the row's pressed state. The switch stays
                    // pressed until up or cancel, and moving back inside does not press the row
                    // again.
                    if (!isInBounds) { // touch has been canceled
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        binding.contentLayout.setPressed(false);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handled = true;
                    binding.contentLayout.setPressed(false);
                    binding.allConsentToggle.setPressed(false);
                    // Only an up inside the bounds produces a click; a cancel, or an up after
                    // dragging out, only clears the pressed states.
                    if(isInBounds && event.getAction() == MotionEvent.ACTION_UP){ // touch up
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        v.performClick();
                    }
                    break;
                default:
                    break;
            }

            return handled;
        }

        private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
            applyChecked(isChecked);
        }

        private void toggleSwitch(View view) {
            binding.allConsentToggle.toggle();
        }

        private void applyChecked(boolean isChecked) {
            // visuals
            binding.contentLayout.setActivated(isChecked);
            // The title's activated look follows the checked value, as does the row's look set
            // just above.
            binding.vendorAllowAllTitle.setActivated(isChecked);

            // Updates the row's state description so accessibility services announce the new
            // checked value.
            ViewStateDescriptions.applyStateDescription(binding.contentLayout, isChecked);

            // notify
            ToggleAdapter.this.checked = isChecked;
            // By now the adapter's checked field already holds isChecked, so a listener that calls
            // updateState with the same value causes no rebind.
            listener.onToggled(isChecked);
        }
    }
}
