/*
 * Binds the annotated fields of a DexAddAppView from a source view and clears them again on
 * unbind. The constructor looks up every view by id and type and reads three dimensions from the
 * source's resources. unbind nulls the view references and the stored target, so a second unbind
 * fails.
 */
package com.raltarex.addapp.view;

import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltarex.addapp.AddAppList;
import com.raltarex.utils.DexRecyclerViewFastScroller;
import com.samsung.android.game.gamehome.R;

public class DexAddAppView_ViewBinding<T extends DexAddAppView> implements Unbinder {
  protected T target;

  @UiThread
  public DexAddAppView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted field name
    // is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", AddAppList.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.add_progressbar, "field 'progressLayout'", ProgressBar.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_found, "field 'noResultLayout'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.addapp_searchview, "field 'searchView'", SearchView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", TextView.class);
    target.emptyAppsLayout = Utils.findRequiredViewAsType(source, R.id.addGame_no_apps, "field 'emptyAppsLayout'", LinearLayout.class);
    target.goToTopView = Utils.findRequiredViewAsType(source, R.id.dex_add_app_go_to_top, "field 'goToTopView'", ImageView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.dex_add_app_fast_scroller, "field 'fastScroller'", DexRecyclerViewFastScroller.class);

    // Dimensions are read with getDimension, so the fields hold pixel values scaled for the
    // display.
    Resources res = source.getResources();
    target.headerHeight = res.getDimension(R.dimen.dex_add_app_recycle_view_group_header);
    target.itemHeight = res.getDimension(R.dimen.dex_add_app_recycle_view_item_height);
    target.nonItemHeight = res.getDimension(R.dimen.dex_add_app_no_item_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view references are cleared; the three float dimensions keep their values.
    target.recyclerView = null;
    target.progressLayout = null;
    target.noResultLayout = null;
    target.searchView = null;
    target.addButton = null;
    target.emptyAppsLayout = null;
    target.goToTopView = null;
    target.fastScroller = null;

    this.target = null;
  }
}
