/*
 * Adds the data-free, icon container and badge views of a GameViewHolder to the base binding. The
 * base constructor runs first to fill icon and title. Unbind clears this class's fields before
 * delegating, so the base then drops its own fields as well.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class GameItemFactory$GameViewHolder_ViewBinding extends GameItemFactory$BaseViewHolder_ViewBinding {
  private GameItemFactory.GameViewHolder target;

  @UiThread
  public GameItemFactory$GameViewHolder_ViewBinding(GameItemFactory.GameViewHolder target, View source) {
    super(target, source);

    // Kept apart from the base class's target field and typed as the subclass, so the extra fields
    // can be cleared without a cast.
    this.target = target;

    target.dataFreeView = Utils.findRequiredViewAsType(source, R.id.game_item_data_free, "field 'dataFreeView'", ImageView.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.game_item_icon_container, "field 'iconContainer'", ViewGroup.class);
    target.iconBadge = Utils.findRequiredViewAsType(source, R.id.game_item_badge, "field 'iconBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameItemFactory.GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataFreeView = null;
    target.iconContainer = null;
    target.iconBadge = null;

    super.unbind();
  }
}
