/*
 * Binds a HeaderViewHolder to its layout and title views and two pixel heights read from the
 * source view's resources; unbind later drops the view references and then refuses to run again.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Butter Knife fails here if the id is absent under source or the view is not of the given
    // class; the string names the field in that error.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.cabinet_header_span_container, "field 'mLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.cabinet_list_header_title, "field 'mTitle'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // These ints are not views, so unbind leaves them as they are.
    target.mNormal = res.getDimensionPixelSize(R.dimen.dex_cabinet_list_statistic_header_height);
    target.mLarge = res.getDimensionPixelSize(R.dimen.dex_cabinet_list_row_header_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewHolder target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTitle = null;
  }
}
