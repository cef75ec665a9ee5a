/*
 * ButterKnife binding for BaseHintViewHolder: the constructor looks up the title and progress
 * views and writes them into the holder's fields, and unbind clears them.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class BaseHintViewHolder_ViewBinding<T extends BaseHintViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseHintViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and it names the field in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.dex_cabinet_no_item_row_title, "field 'mTitleView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.dex_cabinet_no_item_row_progress, "field 'mProgressView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mProgressView = null;

    this.target = null;
  }
}
