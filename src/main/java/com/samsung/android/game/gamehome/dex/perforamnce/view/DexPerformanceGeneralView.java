/*
 * Hosts the performance settings layout: a toolbar, a general seek bar and check box, a
 * description with its pointer image, a recycler list, an apply button and two guidelines, all
 * bound by ButterKnife after inflation. Callers reach these views through DexPerformanceContract
 * and DexParamView or through the plain public getters. setState switches between three visibility
 * layouts: full-screen loading, list loading and loaded content. It does this by toggling the root
 * container, the recycler view and the two progress bars.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.view;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.performance.general.DexPerformanceContract;
import com.samsung.android.game.gamehome.dex.view.DexParamView;

public class DexPerformanceGeneralView extends ConstraintLayout implements DexPerformanceContract,
        DexParamView {
    @BindView(R.id.dex_performance_apply)
    TextView applyButton;

    @BindView(R.id.dex_performance_check_box_general)
    CheckBox checkBox;

    @BindView(R.id.dex_performance_description)
    TextView description;

    @BindView(R.id.dex_preference_description_pointer)
    ImageView descriptionPointer;

    @BindView(R.id.endGuideline)
    Guideline mEndGuideline;

    @BindView(R.id.startGuideline)
    Guideline mStartGuideline;

    @BindView(R.id.dex_scene_toolbar)
    DexToolbarView mToolBar;

    @BindView(R.id.dex_performance_container)
    LinearLayout RootContainer;

    @BindView(R.id.dex_performance_root_progress_bar)
    ProgressBar RootProgressBar;

    @BindView(R.id.dex_performance_recycler_view_general)
    RecyclerView recyclerView;

    @BindView(R.id.dex_performance_rv_progress_bar)
    ProgressBar recyclerViewProgressBar;

    @BindView(R.id.dex_performance_seek_bar_general)
    SeekBar seekBar;

    public DexPerformanceGeneralView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Shows the container and the list and hides both spinners; this is the state once data is
     * loaded.
     */
    private void showContent() {
        getRootContainer().setVisibility(View.VISIBLE);
        getRecyclerView().setVisibility(View.VISIBLE);

        getRecyclerViewProgressBar().setVisibility(View.GONE);
        getRootProgressBar().setVisibility(View.GONE);
    }

    /**
     * Full-screen loading: only the root progress bar stays visible, and the container, the list
     * and the list spinner are all gone.
     */
    private void showLoading() {
        getRootProgressBar().setVisibility(View.VISIBLE);

        getRootContainer().setVisibility(View.GONE);
        getRecyclerViewProgressBar().setVisibility(View.GONE);
        getRecyclerView().setVisibility(View.GONE);
    }

    /**
     * List-only loading: the container stays visible while the recycler view is swapped for its
     * own progress bar, and the root spinner is hidden.
     */
    private void showRecyclerLoading() {
        getRootContainer().setVisibility(View.VISIBLE);
        getRecyclerViewProgressBar().setVisibility(View.VISIBLE);

        getRootProgressBar().setVisibility(View.GONE);
        getRecyclerView().setVisibility(View.GONE);
    }

    /**
     * Looks up any descendant by id and casts it; it throws ClassCastException if the view found
     * is not a TextView, and it returns null if no view has that id.
     */
    @Override
    public TextView findTextView(int resId) {
        return (TextView) findViewById(resId);
    }

    public TextView getApplyButton() {
        return applyButton;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    public TextView getDescription() {
        return description;
    }

    @Override
    public ImageView getDescriptionPointer() {
        return descriptionPointer;
    }

    @Override
    public Guideline getEndGuidelineView() {
        return mEndGuideline;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ProgressBar getRecyclerViewProgressBar() {
        return recyclerViewProgressBar;
    }

    public LinearLayout getRootContainer() {
        return RootContainer;
    }

    public ProgressBar getRootProgressBar() {
        return RootProgressBar;
    }

    @Override
    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public Guideline getStartGuidelineView() {
        return mStartGuideline;
    }

    public DexToolbarView getToolBar() {
        return mToolBar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run after super so the children exist; until then every getter returns null.
        ButterKnife.bind(this);
    }

    /**
     * Codes: 0 is full loading, 1 is list loading and 2 is content; any other value leaves the
     * current visibility unchanged.
     */
    public void setState(int state) {
        switch (state) {
            case 0:
                showLoading();
                break;
            case 1:
                showRecyclerLoading();
                break;
            case 2:
                showContent();
                break;
        }
    }
}
