/*
 * A layout root that exposes the views of a discovery-category screen: a recycler list, a
 * collapsing app bar with title and description, and a toolbar with its own title and background.
 * The views are looked up by id only after the layout has finished inflating, and callers then
 * reach them through plain getters.
 */
package com.samsung.android.game.gamehome.mobile.ui.discoverycategory;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

/**
 * The layout XML must contain every id bound below; ButterKnife.bind fails at inflation if one is
 * absent, so every getter returns a bound view once onFinishInflate has run.
 */
public class DiscoveryCategoryView extends CoordinatorLayout {
    @BindView(R.id.recycler_view) KSRecyclerView mRecyclerView;
    /**
     * Returned by getRootView, so it replaces the framework's own topmost-ancestor lookup for
     * anyone calling getRootView on this view.
     */
    @BindView(R.id.discovery_category_scene) View mRootView;

    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_tool_bar_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.title_layout) View mTitleLayout;
    @BindView(R.id.discovery_game_lists_title) TextView mTitleView;
    @BindView(R.id.discovery_game_lists_description) TextView mDescriptionView;

    @BindView(R.id.tool_bar_background) View mToolbarBackgroundView;
    @BindView(R.id.tool_bar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;

    public DiscoveryCategoryView(Context context) {
        this(context, null);
    }

    public DiscoveryCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come after super.onFinishInflate, because the child views exist only once
        // inflation has completed; before this call every field is null.
        ButterKnife.bind(this);
    }
    public KSRecyclerView getRecyclerView() {
        return mRecyclerView;
    }
    /**
     * Callers get the bound scene view here instead of the window's top-level view that
     * View.getRootView would normally return.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }
    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }
    public CollapsingToolbarLayout getCollapsingToolbarLayout() {
        return mCollapsingToolbarLayout;
    }
    public View getTitleLayout() {
        return mTitleLayout;
    }
    public TextView getTitleView() {
        return mTitleView;
    }
    public TextView getDescriptionView() {
        return mDescriptionView;
    }
    public View getToolbarBackgroundView() {
        return mToolbarBackgroundView;
    }
    public Toolbar getToolbar() {
        return mToolbar;
    }
    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }
}
