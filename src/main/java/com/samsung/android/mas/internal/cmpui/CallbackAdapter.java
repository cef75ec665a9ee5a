/*
 * Adapts two callback interfaces onto static handlers. The no-argument completion always notifies
 * TcfFragmentWrappingActivity, while the boolean completion picks its handler by action code.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmp.CmpJobQueue;

public final class CallbackAdapter implements CmpJobQueue.CompletionCallback, TcfInteractionHandler.ConsentCallback {
   public final int action;

   @Override
   public void onComplete() {
      TcfFragmentWrappingActivity.notifyListenerAndClear();
   }

   @Override
   public final void onComplete(boolean accepted) {
      // 0 logs the consent update; any other code applies the flag through GcfConsentHelper.
      switch (this.action) {
         case 0:
            ConsentUiModel.logConsentUpdate(accepted);
            return;
         default:
            GcfConsentHelper.applyFlag(accepted);
      }
   }

   public CallbackAdapter(int action) {
      this.action = action;
   }
}
