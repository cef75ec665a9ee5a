/*
 * Binds the toolbar's title, divider and back button views into a DexToolbarView's fields, failing
 * at construction if the layout lacks any of these ids. unbind clears the fields and throws if
 * called a second time.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexToolbarView_ViewBinding implements Unbinder {

  public DexToolbarView_ViewBinding(DexToolbarView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dex_toolbar_title, "field 'mTitle'",
        TextView.class);
    // The divider is bound as a plain View, so no type cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.dex_toolbar_divider, "field 'mDivider'");
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.dex_toolbar_back, "field 'mBackButton'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    DexToolbarView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind throw rather than silently succeed.
    this.target = null;

    target.mTitle = null;
    target.mDivider = null;
    target.mBackButton = null;
  }

  private DexToolbarView target;
}
