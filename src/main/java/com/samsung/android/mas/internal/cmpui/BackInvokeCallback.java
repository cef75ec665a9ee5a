/*
 * Routes a platform back-invoked event to one of four fragment handlers, chosen by an integer
 * action code fixed at construction. The stored fragment is cast to the type that code expects, so
 * pairing a fragment with the wrong code throws ClassCastException when back is invoked.
 */
package com.samsung.android.mas.internal.cmpui;

import android.window.OnBackInvokedCallback;

import androidx.fragment.app.Fragment;

public final class BackInvokeCallback implements OnBackInvokedCallback {
   public final int action;

   public final Fragment target;

   public BackInvokeCallback(Fragment fragment, int action) {
      this.action = action;
      this.target = fragment;
   }

   @Override
   public final void onBackInvoked() {
      Fragment fragment = this.target;
      // 0 dismisses a banner fragment, 1 dismisses and releases a dialog, and 2 saves and
      // dismisses PreferenceCenterFragment2; any other value, such as 3 or -1, closes the CMP
      // banner dialog.
      switch (this.action) {
         case 0:
            BaseBannerFragment.dismissFromBackInvoked((BaseBannerFragment) fragment);
            return;
         case 1:
            ((ConsentBaseDialog) fragment).dismissAndRelease();
            return;
         case 2:
            PreferenceCenterFragment2.forwardSaveAndDismiss((PreferenceCenterFragment2) fragment);
            return;
         default:
            CmpBannerDialogFragment.invokeClose((CmpBannerDialogFragment) fragment);
      }
   }
}
