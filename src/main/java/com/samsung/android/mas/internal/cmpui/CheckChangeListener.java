/*
 * Relays a compound button's checked change to a VendorDetailFragment static handler:
 * relayConsentToggle for action 0, relayLegitToggle for any other code.
 */
package com.samsung.android.mas.internal.cmpui;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int action;

   public final VendorDetailFragment target;

   public CheckChangeListener(VendorDetailFragment fragment, int action) {
      this.action = action;
      this.target = fragment;
   }

   @Override
   public final void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
      VendorDetailFragment fragment = this.target;
      switch (this.action) {
         case 0:
            // The button and its new state pass through unchanged, so the fragment sees exactly
            // what the widget reported.
            VendorDetailFragment.relayConsentToggle(fragment, buttonView, isChecked);
            return;
         default:
            VendorDetailFragment.relayLegitToggle(fragment, buttonView, isChecked);
            return;
      }
   }
}
