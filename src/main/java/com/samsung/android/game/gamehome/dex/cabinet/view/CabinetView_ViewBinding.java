/*
 * Extends the base root binding to also bind CabinetView's header, back button, recycler view and
 * no-data text from the source view. The superclass gets only the source's context. unbind clears
 * this class's fields before delegating to the superclass unbind, so both levels are released.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.view.BaseRootView_ViewBinding;

public class CabinetView_ViewBinding extends BaseRootView_ViewBinding {

  /**
   * A separate, typed copy of the target lets this class reach CabinetView fields and guard its
   * own repeated unbind.
   */
  private CabinetView target;

  public CabinetView_ViewBinding(CabinetView target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.cabinet_header, "field 'mHeader'", CabinetHeaderView.class);
    target.mHeaderBackButton = Utils
        .findRequiredViewAsType(source, R.id.cabinet_header_back_button, "field 'mHeaderBackButton'", ImageView.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.cabinet_recycler_view, "field 'mRecyclerView'", CabinetRecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.cabinet_no_data, "field 'mNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CabinetView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHeader = null;
    target.mHeaderBackButton = null;
    target.mRecyclerView = null;
    target.mNoData = null;

    super.unbind();
  }
}
