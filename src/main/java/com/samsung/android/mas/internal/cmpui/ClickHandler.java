/*
 * Single click listener that dispatches to one of four static handlers by action code, casting the
 * untyped target to the type that code needs.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

import androidx.annotation.NonNull;

public final class ClickHandler implements View.OnClickListener {
   public final int action;

   public final Object target;

   public ClickHandler(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(@NonNull View view) {
      Object listener = this.target;
      // 0 closes a TitleIllustrationFragment, 1 fires a SingleItemAdapter action, and 2 forwards a
      // confirm click to PreferenceCenterFragment2; any other code, such as 3, handles a
      // ToggleAdapter row click. A target of the wrong type throws ClassCastException on click.
      switch (this.action) {
         case 0:
            TitleIllustrationFragment.onCloseClicked((TitleIllustrationFragment) listener, view);
            return;
         case 1:
            SingleItemAdapter.ActionViewHolder.onActionClick((SingleItemAdapter.ActionListener) listener, view);
            return;
         case 2:
            PreferenceCenterFragment2.forwardConfirmClick((PreferenceCenterFragment2) listener, view);
            return;
         default:
            ToggleAdapter.ToggleViewHolder.onRowClick((ToggleAdapter.ToggleViewHolder) listener, view);
      }
   }
}
