/*
 * Binds the icon, key and value views of an InfoViewHolder by looking up each id in the source
 * view; a missing or wrongly typed view makes the lookup throw. unbind nulls all three fields,
 * then drops the target, so a repeated unbind throws IllegalStateException.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StatisticsDataViewHolder$InfoViewHolder_ViewBinding<T extends StatisticsDataViewHolder.InfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StatisticsDataViewHolder$InfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The icon id comes from the design support library's R class, while key and value use the
    // app's own R, so all three ids must exist in the inflated sub-view.
    target.iconView = Utils.findRequiredViewAsType(source, android.support.design.R.id.icon, "field 'iconView'", ImageView.class);
    target.keyView = Utils.findRequiredViewAsType(source, com.samsung.android.game.gamehome.R.id.key, "field 'keyView'", TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, com.samsung.android.game.gamehome.R.id.value, "field 'valueView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconView = null;
    target.keyView = null;
    target.valueView = null;

    this.target = null;
  }
}
