package com.samsung.android.game.gamehome.dex.perforamnce.definegame.view;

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

/**
 * Its child fields are null until onFinishInflate has bound them, so the getters return null
 * before inflation completes.
 */
public class DexPerformanceGameView extends ConstraintLayout implements DexPerformanceContract, DexParamView {
    @BindView
    TextView applyButton;
    @BindView
    TextView description;
    @BindView
    ImageView descriptionPointer;
    @BindView
    ImageView headerIcon;
    @BindView
    TextView headerTitle;
    @BindView
    Guideline mEndGuideline;
    @BindView
    Guideline mStartGuideline;
    @BindView
    DexToolbarView mToolBar;
    @BindView
    SimpleSeekBarView maxFpsSeekBar;
    @BindView
    DexResolutionView resolutionView;
    @BindView
    SeekBar seekBar;

    public DexPerformanceGameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public TextView findTextView(int id) {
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
     * Exposed only through SimpleSeekBarContract, so callers cannot reach SimpleSeekBarView
     * itself.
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
        ButterKnife.bind(this);
    }
}
