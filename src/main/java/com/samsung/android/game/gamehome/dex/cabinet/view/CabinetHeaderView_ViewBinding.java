/*
 * Binds CabinetHeaderView's share and play buttons, game icon, title, header and description
 * containers, publisher, genre and price texts and two dividers to views under the given view, and
 * nulls them in unbind. Lookups run in field order, so the first missing id stops the constructor
 * with an exception naming that field. unbind works once, and calling it again throws because the
 * stored header is already cleared.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

public class CabinetHeaderView_ViewBinding implements Unbinder {

  private CabinetHeaderView target;

  /**
   * The constructor keeps the header so unbind can later reach the same object; it does not hold
   * on to the view.
   */
  public CabinetHeaderView_ViewBinding(CabinetHeaderView target, View view) {
    this.target = target;

    target.mShareButtonView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_share_button, "field 'mShareButtonView'", ImageButton.class);
    target.mGameIconView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_header_game_icon, "field 'mGameIconView'", ImageView.class);
    target.mHeaderContainerView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_header_container, "field 'mHeaderContainerView'", RelativeLayout.class);
    target.mPlayButtonView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_header_play_button, "field 'mPlayButtonView'", ImageButton.class);
    target.mGameTitleView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_header_game_title, "field 'mGameTitleView'", TextView.class);
    target.mDescriptionContainerView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_description_container, "field 'mDescriptionContainerView'", FlexboxLayout.class);
    target.mPublisherView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_header_publisher, "field 'mPublisherView'", TextView.class);
    target.mGenreView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_header_genre, "field 'mGenreView'", TextView.class);
    target.mPriceView = Utils
        .findRequiredViewAsType(view, R.id.cabinet_header_price, "field 'mPriceView'", TextView.class);
    // The dividers use findRequiredView rather than the typed variant, so they can be any View and
    // need no cast.
    target.mGenreDivider = Utils.findRequiredView(view, R.id.cabinet_header_genre_divider, "field 'mGenreDivider'");
    target.mPriceDivider = Utils.findRequiredView(view, R.id.cabinet_header_price_divider, "field 'mPriceDivider'");
  }

  @Override
  public void unbind() {
    CabinetHeaderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields releases the views, so the header no longer keeps the layout reachable
    // through them.
    target.mShareButtonView = null;
    target.mGameIconView = null;
    target.mHeaderContainerView = null;
    target.mPlayButtonView = null;
    target.mGameTitleView = null;
    target.mDescriptionContainerView = null;
    target.mPublisherView = null;
    target.mGenreView = null;
    target.mPriceView = null;
    target.mGenreDivider = null;
    target.mPriceDivider = null;
  }
}
