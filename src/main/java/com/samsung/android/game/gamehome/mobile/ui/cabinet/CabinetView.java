/*
 * Root layout of the cabinet screen that exposes its progress bar, empty-state view, toolbar
 * parts, recycler view and scene view to other code. ButterKnife fills the fields once the
 * layout's children are inflated.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

public class CabinetView extends CoordinatorLayout {

    /**
     * Package-private so the ButterKnife binding class can assign it; each bound field stays null
     * until onFinishInflate runs.
     */
    @BindView(R.id.detail_progress_bar)
    ProgressBar mProgressView;

    @BindView(R.id.detail_no_data)
    LinearLayout mNoDataView;

    @BindView(R.id.toolbar)
    Toolbar mToolbarView;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitleView;

    @BindView(R.id.toolbar_background)
    ImageView mToolbarBackgroundView;

    @BindView(R.id.detail_recycler_view)
    KSRecyclerView mRecyclerViewView;

    @BindView(R.id.cabinet_scene)
    View mSceneView;


    /**
     * The shorter constructors pass null attributes and a default style attribute of 0 down to the
     * three-argument constructor.
     */
    public CabinetView(Context context) {
        this(context, null);
    }

    public CabinetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CabinetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding is done here, not in a constructor, because the child views exist only after
     * inflation finishes; calling super first keeps the parent's inflation handling intact.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Returns null if called before inflation finishes.
     */
    public ProgressBar getProgressView() {
        return mProgressView;
    }

    public LinearLayout getNoDataView() {
        return mNoDataView;
    }

    public Toolbar getToolbarView() {
        return mToolbarView;
    }

    public TextView getToolbarTitleView() {
        return mToolbarTitleView;
    }

    public ImageView getToolbarBackgroundView() {
        return mToolbarBackgroundView;
    }

    public KSRecyclerView getRecyclerViewView() {
        return mRecyclerViewView;
    }

    /**
     * Typed as a plain View, so callers get no specific widget type.
     */
    public View getSceneView() {
        return mSceneView;
    }
}
