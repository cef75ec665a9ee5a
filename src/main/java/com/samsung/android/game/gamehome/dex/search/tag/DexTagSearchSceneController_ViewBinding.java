/*
 * Looks up the tag search scene's views in the given root and stores them in the controller: the
 * tag list, the toolbar and its divider, the bottom sheet's button, layout and list, and the start
 * and end guidelines. unbind nulls them again. No click listeners are wired, so unbind only has
 * field references to clear, and a second call throws.
 */
package com.samsung.android.game.gamehome.dex.search.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexTagSearchSceneController_ViewBinding implements Unbinder {
  private DexTagSearchSceneController target;

  public DexTagSearchSceneController_ViewBinding(DexTagSearchSceneController target, View source) {
    this.target = target;

    // ResizableRecyclerView has no import, so it resolves to the class of that name in this same
    // package.
    target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagsearch_recyclerview, "field 'mTagRecyclerView'", ResizableRecyclerView.class);
    // The toolbar and its divider are fetched without a type check and handed over as plain View
    // objects.
    target.mToolbarView = Utils.findRequiredView(source, R.id.dexToolbar, "field 'mToolbarView'");
    target.mToolbarDivider = Utils.findRequiredView(source, R.id.dex_toolbar_divider, "field 'mToolbarDivider'");
    target.mBottomSheetButton = Utils.findRequiredViewAsType(source, R.id.tagsearch_bottomsheet_textview_rlayout, "field 'mBottomSheetButton'", RelativeLayout.class);
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.tagsearch_bottomsheet, "field 'mBottomSheetLayout'", LinearLayout.class);
    target.mBottomSheetRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagsearch_bottomsheet_recyclerview, "field 'mBottomSheetRecyclerView'", RecyclerView.class);
    target.mStartGuideline = Utils.findRequiredViewAsType(source, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
    target.mEndGuideline = Utils.findRequiredViewAsType(source, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    DexTagSearchSceneController target = this.target;
    // this.target is cleared before the fields, so the binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagRecyclerView = null;
    target.mToolbarView = null;
    target.mToolbarDivider = null;
    target.mBottomSheetButton = null;
    target.mBottomSheetLayout = null;
    target.mBottomSheetRecyclerView = null;
    target.mStartGuideline = null;
    target.mEndGuideline = null;
  }
}
