/*
 * Abstract dialog base that BannerLauncher reuses; it holds a replaceable, nullable
 * ActionCallbacks listener and declares show2() for subclasses to show themselves again.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class GcfBannerFragment extends DialogFragment {
   ActionCallbacks listener = null;

   public void setListener(@Nullable ActionCallbacks listener) {
      this.listener = listener;
   }

   public abstract void show2();
}
