/*
 * Fills all eleven bound fields of a DexPerformanceGameView from the views under the given root,
 * and clears them on unbind. ButterKnife.bind in the view's onFinishInflate constructs it, so the
 * lookups run once the children exist. Every lookup is required, so a layout that lacks any id, or
 * gives it another type, stops binding with an exception naming the field.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.definegame.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.perforamnce.resolution.DexResolutionView;
import com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar.SimpleSeekBarView;

public class DexPerformanceGameView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; after that, null marks the bindings as
     * cleared.
     */
    private DexPerformanceGameView target;

    public DexPerformanceGameView_ViewBinding(DexPerformanceGameView dexPerformanceGameView, View view) {
        this.target = dexPerformanceGameView;
        dexPerformanceGameView.mToolBar = Utils.findRequiredViewAsType(view, R.id.dex_scene_toolbar, "field 'mToolBar'", DexToolbarView.class);
        dexPerformanceGameView.seekBar = Utils.findRequiredViewAsType(view, R.id.dex_performance_seek_bar_general, "field 'seekBar'", SeekBar.class);
        dexPerformanceGameView.description = Utils.findRequiredViewAsType(view, R.id.dex_performance_description, "field 'description'", TextView.class);
        dexPerformanceGameView.descriptionPointer = Utils.findRequiredViewAsType(view, R.id.dex_preference_description_pointer, "field 'descriptionPointer'", ImageView.class);
        dexPerformanceGameView.headerTitle = Utils.findRequiredViewAsType(view, R.id.dex_toolbar_title, "field 'headerTitle'", TextView.class);
        dexPerformanceGameView.headerIcon = Utils.findRequiredViewAsType(view, R.id.dex_toolbar_icon, "field 'headerIcon'", ImageView.class);
        // Looked up as the concrete SimpleSeekBarView to match the field's type, while the view's
        // getter exposes it only as its contract.
        dexPerformanceGameView.maxFpsSeekBar = Utils.findRequiredViewAsType(view, R.id.dex_performance_game_max_fps, "field 'maxFpsSeekBar'", SimpleSeekBarView.class);
        dexPerformanceGameView.applyButton = Utils.findRequiredViewAsType(view, R.id.dex_performance_apply, "field 'applyButton'", TextView.class);
        // The resolution container is itself a custom view that binds its own switch and title
        // when it finishes inflating.
        dexPerformanceGameView.resolutionView = Utils.findRequiredViewAsType(view, R.id.dex_game_performance_resolution_container, "field 'resolutionView'", DexResolutionView.class);
        dexPerformanceGameView.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        dexPerformanceGameView.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DexPerformanceGameView dexPerformanceGameView = this.target;
        if (dexPerformanceGameView != null) {
            // Target is cleared first, so a repeated call falls to the exception below rather than
            // nulling the fields again.
            this.target = null;
            dexPerformanceGameView.mToolBar = null;
            dexPerformanceGameView.seekBar = null;
            dexPerformanceGameView.description = null;
            dexPerformanceGameView.descriptionPointer = null;
            dexPerformanceGameView.headerTitle = null;
            dexPerformanceGameView.headerIcon = null;
            dexPerformanceGameView.maxFpsSeekBar = null;
            dexPerformanceGameView.applyButton = null;
            dexPerformanceGameView.resolutionView = null;
            dexPerformanceGameView.mStartGuideline = null;
            // Nulling every field releases the child views, so the target no longer holds them
            // after unbind.
            dexPerformanceGameView.mEndGuideline = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
