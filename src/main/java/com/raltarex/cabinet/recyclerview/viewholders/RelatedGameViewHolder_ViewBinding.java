/*
 * Looks up the view with id cabinet_game_row_recycler_view in the given source view and stores it
 * in the target holder's mGameRecycleView field; unbind later clears that field and drops the
 * target.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.R;

public class RelatedGameViewHolder_ViewBinding<T extends RelatedGameViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedGameViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGameRecycleView = Utils.findRequiredViewAsType(source, R.id.cabinet_game_row_recycler_view, "field 'mGameRecycleView'", GridRecycleView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call, or any call after the target is cleared, throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameRecycleView = null;

    this.target = null;
  }
}
