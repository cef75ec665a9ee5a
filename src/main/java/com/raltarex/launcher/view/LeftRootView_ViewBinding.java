/*
 * Binds a LeftRootView's fields. The constructor finds each required child view by id in the
 * source view and casts it to the field's type, then reads five dimension resources as pixel
 * floats. unbind clears the view references and the held target, and can run only once; a second
 * call throws.
 */
package com.raltarex.launcher.view;

import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;

import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltarex.utils.DexRecyclerViewFastScroller;
import com.samsung.android.game.gamehome.R;

public class LeftRootView_ViewBinding<T extends LeftRootView> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public LeftRootView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has another type, so the layout must contain all eight ids.
    target.mGridRecycleView = Utils.findRequiredViewAsType(source, R.id.left_recycler_view, "field 'mGridRecycleView'", GridRecycleView.class);
    target.recyclerViewFastScroller = Utils.findRequiredViewAsType(source, R.id.recycler_view_fast_scroller, "field 'recyclerViewFastScroller'", DexRecyclerViewFastScroller.class);
    target.noInstalledGame = Utils.findRequiredViewAsType(source, R.id.no_installed_game, "field 'noInstalledGame'", TextView.class);
    target.mMuteButton = Utils.findRequiredViewAsType(source, R.id.dex_game_mute_button, "field 'mMuteButton'", IconToggleButton.class);
    target.mModeButton = Utils.findRequiredViewAsType(source, R.id.dex_game_mode_button, "field 'mModeButton'", IconToggleButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.dex_appbar, "field 'mToolbar'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMainContentContainer = Utils.findRequiredViewAsType(source, R.id.title_and_grid_container, "field 'mMainContentContainer'", FrameLayout.class);

    // Dimensions come from the source view's resources, so they follow that view's configuration
    // and density.
    Resources res = source.getResources();
    target.mListTopHeaderHeight = res.getDimension(R.dimen.dex_launcher_title_height);
    target.mListTopItemHeight = res.getDimension(R.dimen.dex_launcher_grid_item_height);
    target.mListBottomHeaderHeight = res.getDimension(R.dimen.dex_non_launcher_title_height);
    target.mListBottomItemHeight = res.getDimension(R.dimen.dex_launcher_grid_item_height);
    target.mListMarginTop = res.getDimension(R.dimen.dex_launcher_grid_margin_top);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references are cleared; the float dimensions keep their values.
    target.mGridRecycleView = null;
    target.recyclerViewFastScroller = null;
    target.noInstalledGame = null;
    target.mMuteButton = null;
    target.mModeButton = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMainContentContainer = null;

    this.target = null;
  }
}
