/*
 * Connects DexSettingsEraseFragment to its inflated views. The constructor fills the toolbar field
 * and gives the erase button a debounced listener that forwards clicks to onEraseDataClick. unbind
 * reverses both steps and may run only once.
 */
package com.samsung.android.game.gamehome.dex.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;

public class DexSettingsEraseFragment_ViewBinding implements Unbinder {
  private DexSettingsEraseFragment target;

  private View eraseDataButton;

  @UiThread
  public DexSettingsEraseFragment_ViewBinding(DexSettingsEraseFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and the quoted text names the
    // field in that error.
    target.mDexToolbar = Utils.findRequiredViewAsType(source, R.id.dexToolbar, "field 'mDexToolbar'", DexToolbarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.erase_personal_data_button, "method 'onEraseDataClick'");
    eraseDataButton = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onEraseDataClick
    // runs only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEraseDataClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DexSettingsEraseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw. Removing the listener stops the
    // button from keeping the fragment reachable.
    this.target = null;

    target.mDexToolbar = null;

    eraseDataButton.setOnClickListener(null);
    eraseDataButton = null;
  }
}
