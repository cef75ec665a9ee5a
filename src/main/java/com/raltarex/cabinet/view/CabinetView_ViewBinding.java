/*
 * Finds the header LinearLayout and the GridRecycleView inside a CabinetView's layout and assigns
 * them to its fields. unbind sets both fields back to null.
 */
package com.raltarex.cabinet.view;

import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.R;

public class CabinetView_ViewBinding<T extends CabinetView> implements Unbinder {
  protected T target;

  @UiThread
  public CabinetView_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.cabinet_header_view, "field 'mHeader'", LinearLayout.class);
    // Fails when the view is constructed if the layout lacks this id or the view found is not a
    // GridRecycleView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cabinet_recycler_view, "field 'mRecyclerView'", GridRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
