/*
 * Binds the hint row's container, title and progress views into a BaseHintViewHolder's fields by
 * id, failing at construction if any are missing from the layout. unbind nulls these fields and
 * may run only once.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class BaseHintViewHolder_ViewBinding implements Unbinder {

  public BaseHintViewHolder_ViewBinding(BaseHintViewHolder target,
      View source) {
    this.target = target;

    // The container is bound as a plain View, since the holder only resizes it.
    target.mLayout = Utils.findRequiredView(source, R.id.cabinet_noitem_container, "field 'mLayout'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.dex_cabinet_no_item_row_title, "field 'mTitleView'",
        TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.dex_cabinet_no_item_row_progress, "field 'mProgressView'",
        ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseHintViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With target cleared, a repeated unbind throws instead of nulling the fields again.
    this.target = null;

    target.mLayout = null;
    target.mTitleView = null;
    target.mProgressView = null;
  }

  private BaseHintViewHolder target;
}
