/*
 * Click listener that forwards to a VendorDetailFragment static relay chosen by action code,
 * passing the clicked view through.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
   public final int action;

   public final VendorDetailFragment target;

   public ViewClickListener(VendorDetailFragment fragment, int action) {
      this.action = action;
      this.target = fragment;
   }

   @Override
   public final void onClick(View view0) {
      VendorDetailFragment fragment = this.target;
      // 0 relays a back click, 1 a consent click, and any other code goes to relayLegitClick.
      switch (this.action) {
         case 0:
            VendorDetailFragment.relayBackClick(fragment, view0);
            return;
         case 1:
            VendorDetailFragment.relayConsentClick(fragment, view0);
            return;
         default:
            VendorDetailFragment.relayLegitClick(fragment, view0);
            return;
      }
   }
}
