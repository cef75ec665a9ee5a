/*
 * Root view of the discovery panel that exposes child views and dimensions.
 * RightRootView_ViewBinding fills these in from the layout ids and dimension resources named in
 * the annotations. Other code reaches the recycler list, the carrousel pager and its indicator,
 * the cabinet, the progress bar, the retry button and the no-connection layout through the
 * getters. After inflation the recycler's own layout params go back through setInnerLayoutParams,
 * so the base class applies them and the list is laid out again.
 */
package com.raltarex.discovery.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindView;

import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetView;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.raltarex.view.BaseRootView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

public class RightRootView extends BaseRootView {

    @BindView(R.id.right_recycler_view)
    GridRecycleView mRecyclerView;

    @BindView(R.id.discovery_root_container)
    FrameLayout mRootContainer;

    @BindView(R.id.right_linear_layout)
    View mLinearLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.view_pager)
    ViewPager mPager;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    @BindView(R.id.right_cabinet_layout)
    CabinetView mCabinetLayout;

    @BindView(R.id.dex_retry_button)
    Button mRetryButton;

    @BindView(R.id.no_connection_layout)
    View mNoConnectionLayout;

    /**
     * Stored as whole pixels, while the two heights below keep fractional pixel values.
     */
    @BindDimen(R.dimen.dex_discovery_game_list_header_gradient_height)
    int mListHeaderGradientHeight;

    @BindDimen(R.dimen.dex_discovery_header_item_height)
    float mListHeaderHeight;

    @BindDimen(R.dimen.dex_discovery_game_item_height)
    float mListItemHeight;

    public RightRootView(Context context) {

        this(context, null);
    }

    public RightRootView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public RightRootView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // mRecyclerView must already be bound at this point, or this call throws
        // NullPointerException.
        this.setInnerLayoutParams(mRecyclerView.getLayoutParams());
    }

    @Override
    public void setInnerLayoutParams(ViewGroup.LayoutParams layoutParams) {

        super.setInnerLayoutParams(layoutParams);
        // Asks the list to lay itself out again, so the params handed to the base class take
        // effect on it.
        mRecyclerView.requestLayout();
    }

    public GridRecycleView getRecyclerView() {

        return mRecyclerView;
    }

    public ProgressBar getProgressBar() {

        return mProgressBar;
    }

    /**
     * Returns the carrousel pager bound from the view_pager id.
     */
    public ViewPager getCarrosuelView() {

        return mPager;
    }

    public CircleIndicator getCarrouselIndicator() {

        return mIndicator;
    }

    public CabinetView getCabinetLayout() {

        return mCabinetLayout;
    }

    public FrameLayout getRootLayout() {

        return mRootContainer;
    }

    public View getDiscoveryLayout() {

        return mLinearLayout;
    }

    public int getListHeaderGradientHeight() {

        return mListHeaderGradientHeight;
    }

    public float getListHeaderHeight() {

        return mListHeaderHeight;
    }

    public float getListItemHeight() {

        return mListItemHeight;
    }

    public Button getRetryButton() {
        return mRetryButton;
    }

    public View getNoConnectionLayout() {
        return mNoConnectionLayout;
    }
}
