/*
 * Binds the ribbon and icon-layout views that PromotionViewHolder switches in bind, on top of the
 * base icon and title fields.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class GameItemFactory$PromotionViewHolder_ViewBinding extends GameItemFactory$BaseViewHolder_ViewBinding {
  private GameItemFactory.PromotionViewHolder target;

  @UiThread
  public GameItemFactory$PromotionViewHolder_ViewBinding(GameItemFactory.PromotionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // All three ids must exist in the inflated layout, or the lookup throws and construction
    // fails.
    target.stubRibbon = Utils.findRequiredViewAsType(source, R.id.stub_ribbon, "field 'stubRibbon'", ImageView.class);
    target.ktIconLayout = Utils.findRequiredViewAsType(source, R.id.kt_icon_layout, "field 'ktIconLayout'", FrameLayout.class);
    target.ktRibbon = Utils.findRequiredViewAsType(source, R.id.kt_ribbon, "field 'ktRibbon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameItemFactory.PromotionViewHolder target = this.target;
    // A second unbind throws here, before the base binding is reached, because this target was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stubRibbon = null;
    target.ktIconLayout = null;
    target.ktRibbon = null;

    super.unbind();
  }
}
