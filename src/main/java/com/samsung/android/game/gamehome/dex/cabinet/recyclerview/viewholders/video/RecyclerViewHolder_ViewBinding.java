/*
 * Binds a recycler view holder's mRecyclerView to the sub_recycler view found under the source
 * view, type-checked as a RecyclerView, and clears that field on unbind.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class RecyclerViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewHolder target;

  @UiThread
  public RecyclerViewHolder_ViewBinding(RecyclerViewHolder target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any second unbind call throw instead of
    // running twice.
    this.target = null;

    target.mRecyclerView = null;
  }
}
