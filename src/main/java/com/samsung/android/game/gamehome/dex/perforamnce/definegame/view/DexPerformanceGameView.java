/*
 * A settings screen layout that, once inflated, exposes its toolbar, header, description, seek
 * bars, resolution block, apply button and guidelines through getters. ButterKnife fills the
 * fields in onFinishInflate, so each field getter returns null until inflation has finished. The
 * overridden getters and findTextView serve the two interfaces it implements, while the rest are
 * plain accessors for callers that hold the concrete view.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.definegame.view;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.settings.performance.DexPerformanceContract;
import com.samsung.android.game.gamehome.dex.perforamnce.resolution.DexResolutionView;
import com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar.SimpleSeekBarContract;
import com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar.SimpleSeekBarView;
import com.samsung.android.game.gamehome.dex.view.DexParamView;

public class DexPerformanceGameView extends ConstraintLayout implements DexPerformanceContract, DexParamView {
    @BindView(R.id.dex_performance_apply)
    TextView applyButton;
    @BindView(R.id.dex_performance_description)
    TextView description;
    @BindView(R.id.dex_preference_description_pointer)
    ImageView descriptionPointer;
    @BindView(R.id.dex_toolbar_icon)
    ImageView headerIcon;
    @BindView(R.id.dex_toolbar_title)
    TextView headerTitle;
    @BindView(R.id.endGuideline)
    Guideline mEndGuideline;
    @BindView(R.id.startGuideline)
    Guideline mStartGuideline;
    @BindView(R.id.dex_scene_toolbar)
    DexToolbarView mToolBar;
    @BindView(R.id.dex_performance_game_max_fps)
    SimpleSeekBarView maxFpsSeekBar;
    @BindView(R.id.dex_game_performance_resolution_container)
    DexResolutionView resolutionView;
    @BindView(R.id.dex_performance_seek_bar_general)
    SeekBar seekBar;

    /**
     * The two-argument constructor is the one the layout inflater calls when this view appears in
     * XML.
     */
    public DexPerformanceGameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public TextView findTextView(int id) {
        // Looks up any descendant by id; it returns null when no view has that id and throws
        // ClassCastException when the view found is not a TextView.
        return (TextView) findViewById(id);
    }

    public TextView getApplyButton() {
        return this.applyButton;
    }

    @Override
    public TextView getDescription() {
        return this.description;
    }

    @Override
    public ImageView getDescriptionPointer() {
        return this.descriptionPointer;
    }

    @Override
    public Guideline getEndGuidelineView() {
        return this.mEndGuideline;
    }

    public ImageView getHeaderIcon() {
        return this.headerIcon;
    }

    public TextView getHeaderTitle() {
        return this.headerTitle;
    }

    /**
     * Handed out as SimpleSeekBarContract rather than as the concrete SimpleSeekBarView, which
     * implements it, so callers only see the contract's methods.
     */
    public SimpleSeekBarContract getMaxFpsSeekBar() {
        return this.maxFpsSeekBar;
    }

    public DexResolutionView getResolutionView() {
        return this.resolutionView;
    }

    @Override
    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    @Override
    public Guideline getStartGuidelineView() {
        return this.mStartGuideline;
    }

    public DexToolbarView getToolBar() {
        return this.mToolBar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until the children are inflated; binding any earlier would fail because
        // the required child ids would not yet be present.
        ButterKnife.bind(this);
    }
}
