/*
 * Loads one dimension, the discovery tile width with borders, as whole pixels into the
 * controller's mTileSize. No views are bound here.
 */
package com.samsung.android.game.gamehome.dex.searchresults.controller;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;

public class DexSearchResultsController_ViewBinding implements Unbinder {

  @Deprecated
  public DexSearchResultsController_ViewBinding(DexSearchResultsController target, View source) {
    // Takes the context from the view and delegates, so both constructors set the same field in
    // the same way.
    this(target, source.getContext());
  }

  public DexSearchResultsController_ViewBinding(DexSearchResultsController target, Context context) {
    target.mTileSize = context.getResources().getDimensionPixelSize(R.dimen.dex_discovery_tile_width_with_borders);
  }

  @Override
  public void unbind() {}
}
