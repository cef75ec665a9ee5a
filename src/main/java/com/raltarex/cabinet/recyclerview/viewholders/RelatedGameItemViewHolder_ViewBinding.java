/*
 * ButterKnife binding for RelatedGameItemViewHolder that fills its icon, title and info fields
 * from the row view and clears them on unbind. It sets no click listener, because the holder sets
 * its own row listener in setModel.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RelatedGameItemViewHolder_ViewBinding<T extends RelatedGameItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedGameItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or the view has another type.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconView = null;
    target.mTitleView = null;
    target.mInfoView = null;

    this.target = null;
  }
}
