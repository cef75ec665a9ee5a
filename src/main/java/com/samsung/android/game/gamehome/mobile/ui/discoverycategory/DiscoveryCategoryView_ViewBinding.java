/*
 * Fills and clears the view fields of a DiscoveryCategoryView. The constructor looks up each view
 * by id within a source view and assigns it straight to the target's package-visible field. unbind
 * later nulls the same fields, and it may be called only once per binding object.
 */
package com.samsung.android.game.gamehome.mobile.ui.discoverycategory;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

public class DiscoveryCategoryView_ViewBinding implements Unbinder {
  private DiscoveryCategoryView target;

  @UiThread
  public DiscoveryCategoryView_ViewBinding(DiscoveryCategoryView target) {
    // With no separate source, the target view itself is searched, which suits a layout root whose
    // children are already inflated.
    this(target, target);
  }

  @UiThread
  public DiscoveryCategoryView_ViewBinding(DiscoveryCategoryView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // field text is the name placed in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", KSRecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.discovery_category_scene, "field 'mRootView'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.discovery_game_lists_title, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.discovery_game_lists_description, "field 'mDescriptionView'", TextView.class);
    target.mToolbarBackgroundView = Utils.findRequiredView(source, R.id.tool_bar_background, "field 'mToolbarBackgroundView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryCategoryView target = this.target;
    // A second unbind on the same object fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mRootView = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mTitleLayout = null;
    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mToolbarBackgroundView = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
