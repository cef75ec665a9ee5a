/*
 * Runnable that runs one of three static calls chosen by action code, casting the stored target to
 * match.
 */
package com.samsung.android.mas.internal.cmpui;

public final class SwitchRunnable implements Runnable {
   public final int action;

   public final Object target;

   public SwitchRunnable(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      Object fragment = this.target;
      // 0 resets TcfFragmentWrappingActivity's showing state, 1 registers a banner's back-invoked
      // callback, and any other code shows consent on a CmpBannerDialogFragment if needed.
      switch (this.action) {
         case 0:
            TcfFragmentWrappingActivity.resetFragmentShowingFor((TcfFragmentWrappingActivity) fragment);
            return;
         case 1:
            BaseBannerFragment.registerBackInvokedFor((BaseBannerFragment) fragment);
            return;
         default:
            CmpBannerDialogFragment.invokeShowConsentIfNeeded((CmpBannerDialogFragment) fragment);
      }
   }
}
