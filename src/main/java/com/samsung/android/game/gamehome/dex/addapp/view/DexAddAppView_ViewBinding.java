/*
 * Fills the panel's bound fields from a source view and its resources, and clears the view fields
 * on unbind. Each view is looked up by id under the source and cast to a subclass such as
 * AddAppList where the field needs one; a missing or mismatched view makes the constructor throw.
 * The three heights come from Resources.getDimension, so they are pixel values scaled for the
 * current display. unbind nulls target first, so a second call throws IllegalStateException, and
 * the primitive height fields keep their values.
 */
package com.samsung.android.game.gamehome.dex.addapp.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.addapp.AddAppList;

public class DexAddAppView_ViewBinding implements Unbinder {
  private DexAddAppView target;

  public DexAddAppView_ViewBinding(DexAddAppView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", AddAppList.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.dex_add_app_description, "field 'description'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.add_progressbar, "field 'progressLayout'", ProgressBar.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_found, "field 'noResultLayout'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.addapp_searchview, "field 'searchView'", SearchView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", TextView.class);
    target.emptyAppsLayout = Utils.findRequiredViewAsType(source, R.id.addGame_no_apps, "field 'emptyAppsLayout'", LinearLayout.class);
    // emptyItemIcon, goToTopView and addAppSearchContainer are plain View fields, so only their
    // presence is checked, not their type.
    target.emptyItemIcon = Utils.findRequiredView(source, R.id.empty_item_icon, "field 'emptyItemIcon'"
    );
    target.goToTopView = Utils.findRequiredView(source, R.id.dex_add_app_go_to_top, "field 'goToTopView'"
    );

    target.addAppSearchContainer = Utils.findRequiredView(source, R.id.dex_add_app_search_container, "field 'addAppSearchContainer'");

    target.mStartGuideline = Utils.findRequiredViewAsType(source, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
    target.mEndGuideline = Utils.findRequiredViewAsType(source, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);

    // The source view's context supplies the resources, so its configuration decides the dimension
    // values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.headerHeight = res.getDimension(R.dimen.dex_add_app_recycle_view_group_header);
    target.itemHeight = res.getDimension(R.dimen.dex_add_app_recycle_view_item_height);
    target.nonItemHeight = res.getDimension(R.dimen.dex_add_app_no_item_height);
  }

  @Override
  public void unbind() {
    DexAddAppView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.description = null;
    target.progressLayout = null;
    target.noResultLayout = null;
    target.searchView = null;
    target.addButton = null;
    target.emptyAppsLayout = null;
    target.emptyItemIcon = null;
    target.goToTopView = null;
    target.addAppSearchContainer = null;

    target.mStartGuideline = null;
    target.mEndGuideline = null;
  }
}
