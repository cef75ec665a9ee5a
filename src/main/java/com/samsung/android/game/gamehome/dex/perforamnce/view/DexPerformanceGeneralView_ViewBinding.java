/*
 * Assigns the twelve view fields of a DexPerformanceGeneralView from a root view by resource id,
 * and unbind clears them again so the view no longer holds its children. Each binder instance
 * serves one target and can be unbound only once.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;

public class DexPerformanceGeneralView_ViewBinding implements Unbinder {
    private DexPerformanceGeneralView target;

    /**
     * Every lookup is required: a missing id or a view of another type throws at once, so the
     * layout must provide all twelve children, including both guidelines and the toolbar; the
     * string argument names the field in that error message.
     */
    public DexPerformanceGeneralView_ViewBinding(DexPerformanceGeneralView target, View view) {
        this.target = target;
        // The toolbar is checked as DexToolbarView, so the view with this id must be that class or
        // a subclass of it.
        target.mToolBar = Utils.findRequiredViewAsType(view, R.id.dex_scene_toolbar, "field 'mToolBar'", DexToolbarView.class);
        target.seekBar = Utils.findRequiredViewAsType(view, R.id.dex_performance_seek_bar_general, "field 'seekBar'", SeekBar.class);
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.dex_performance_check_box_general, "field 'checkBox'", CheckBox.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.dex_performance_recycler_view_general, "field 'recyclerView'", RecyclerView.class);
        target.description = Utils.findRequiredViewAsType(view, R.id.dex_performance_description, "field 'description'", TextView.class);
        target.descriptionPointer = Utils.findRequiredViewAsType(view, R.id.dex_preference_description_pointer, "field 'descriptionPointer'", ImageView.class);
        // RootContainer and RootProgressBar must be a LinearLayout and a ProgressBar, because
        // setState toggles their visibility through the typed getters.
        target.RootContainer = Utils.findRequiredViewAsType(view, R.id.dex_performance_container, "field 'RootContainer'", LinearLayout.class);
        target.RootProgressBar = Utils.findRequiredViewAsType(view, R.id.dex_performance_root_progress_bar, "field 'RootProgressBar'", ProgressBar.class);
        target.recyclerViewProgressBar = Utils.findRequiredViewAsType(view, R.id.dex_performance_rv_progress_bar, "field 'recyclerViewProgressBar'", ProgressBar.class);
        target.applyButton = Utils.findRequiredViewAsType(view, R.id.dex_performance_apply, "field 'applyButton'", TextView.class);
        target.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        target.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is copied to a local and the field is nulled before the view fields are
        // cleared, so a repeated call sees null and reaches the exception below.
        DexPerformanceGeneralView target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mToolBar = null;
            target2.seekBar = null;
            target2.checkBox = null;
            target2.recyclerView = null;
            target2.description = null;
            target2.descriptionPointer = null;
            target2.RootContainer = null;
            target2.RootProgressBar = null;
            target2.recyclerViewProgressBar = null;
            target2.applyButton = null;
            target2.mStartGuideline = null;
            target2.mEndGuideline = null;
            return;
        }
        // A double unbind raises an error instead of being ignored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
