/*
 * Binds a HeaderViewHolder's title, view-all button and arrow to views found by id in the source
 * layout, and clears those fields again on unbind; the binding holds the target only between these
 * two calls.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is not present in the source
    // view.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dex_discovery_header_title, "field 'mTitle'", TextView.class);
    target.mButtonViewAll = Utils.findRequiredView(source, R.id.dex_discovery_header_view_all_button, "field 'mButtonViewAll'");
    target.mRightArrow = Utils.findRequiredView(source, R.id.dex_discovery_header_view_all_button_right_arrow, "field 'mRightArrow'");
  }

  @CallSuper
  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // A second unbind call throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mButtonViewAll = null;
    target.mRightArrow = null;
  }
}
