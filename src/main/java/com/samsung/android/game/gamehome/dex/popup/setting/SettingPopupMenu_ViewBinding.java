/*
 * Binds SettingPopupMenu's list view from the inflated root and reads its padding dimension as
 * whole pixels from the root's resources. On unbind, only the view reference is cleared, because
 * padding is a plain int and keeps its value.
 */
package com.samsung.android.game.gamehome.dex.popup.setting;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class SettingPopupMenu_ViewBinding implements Unbinder {
  private SettingPopupMenu target;

  public SettingPopupMenu_ViewBinding(SettingPopupMenu target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvPopupMenu, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();

    // getDimensionPixelSize converts the dimension to an integer pixel count for the current
    // display density.
    target.padding = context.getResources().getDimensionPixelSize(R.dimen.dex_popup_menu_setting_padding);
  }

  @Override
  public void unbind() {
    SettingPopupMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
