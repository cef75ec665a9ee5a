/*
 * Looks up the icon and title views in a game item layout, stores them in a BaseViewHolder, and
 * clears them again on unbind. Unbind drops the target reference, so calling it twice throws.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class GameItemFactory$BaseViewHolder_ViewBinding implements Unbinder {
  private GameItemFactory.BaseViewHolder target;

  @UiThread
  public GameItemFactory$BaseViewHolder_ViewBinding(GameItemFactory.BaseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, naming the quoted field in
    // the message.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.game_item_icon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.game_item_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameItemFactory.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
  }
}
