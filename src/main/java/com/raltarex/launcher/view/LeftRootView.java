/*
 * Root view for the left-hand game grid panel. It keeps references to its grid, fast scroller,
 * empty-state text, toolbar, mute and mode buttons and content container, plus five dimensions
 * read from resources. LeftRootView_ViewBinding fills these fields from the inflated layout, which
 * is why they are package-private and not final. Once inflation ends, the grid's layout parameters
 * are handed to the base class, and other code reads the parts through the getters.
 */
package com.raltarex.launcher.view;

import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.raltarex.utils.DexRecyclerViewFastScroller;
import com.raltarex.view.BaseRootView;
import com.samsung.android.game.gamehome.R;

public class LeftRootView extends BaseRootView {

    private static final String TAG = LeftRootView.class.getSimpleName();

    /**
     * Assigned by id during binding; null until binding runs and null again after unbind.
     */
    @BindView(R.id.left_recycler_view)
    GridRecycleView mGridRecycleView;
    @BindView(R.id.recycler_view_fast_scroller)
    DexRecyclerViewFastScroller recyclerViewFastScroller;
    @BindView(R.id.no_installed_game)
    TextView noInstalledGame;

    @BindView(R.id.dex_game_mute_button)
    IconToggleButton mMuteButton;
    @BindView(R.id.dex_game_mode_button)
    IconToggleButton mModeButton;

    @BindView(R.id.dex_appbar)
    RelativeLayout mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.title_and_grid_container)
    FrameLayout mMainContentContainer;

    /**
     * Pixel sizes from getDimension; the top and bottom item heights come from the same resource,
     * so both getters return equal values.
     */
    @BindDimen(R.dimen.dex_launcher_title_height)
    float mListTopHeaderHeight;
    @BindDimen(R.dimen.dex_launcher_grid_item_height)
    float mListTopItemHeight;
    @BindDimen(R.dimen.dex_non_launcher_title_height)
    float mListBottomHeaderHeight;
    @BindDimen(R.dimen.dex_launcher_grid_item_height)
    float mListBottomItemHeight;
    @BindDimen(R.dimen.dex_launcher_grid_margin_top)
    float mListMarginTop;

    public LeftRootView(Context context) {
        this(context, null);
    }

    public LeftRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridRecycleView getGridRecycleView() {
        return mGridRecycleView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reads the grid's current layout params, so mGridRecycleView must already be bound here
        // or this throws NullPointerException.
        setInnerLayoutParams(mGridRecycleView.getLayoutParams());
    }

    @Override
    public View focusSearch(int direction) {
        View v = super.focusSearch(direction);
        // Only logs the result; the focus target is whatever the base search returns, which may be
        // null.
        Log.d(TAG, "focusSearch: " + direction + ", v = " + v);
        return v;
    }

    @Override
    public void setInnerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setInnerLayoutParams(layoutParams);
        // Requests a new layout pass on the grid after the base call, so changed params are
        // measured and placed on the next frame.
        mGridRecycleView.requestLayout();
    }

    public DexRecyclerViewFastScroller getRecyclerViewFastScroller() {
        return recyclerViewFastScroller;
    }

    public TextView getNoInstalledGame() {
        return noInstalledGame;
    }

    public float getListTopHeaderHeight() {
        return mListTopHeaderHeight;
    }

    public float getListTopItemHeight() {
        return mListTopItemHeight;
    }

    public float getListBottomHeaderHeight() {
        return mListBottomHeaderHeight;
    }

    public float getListBottomItemHeight() {
        return mListBottomItemHeight;
    }

    public float getListMarginTop() {
        return mListMarginTop;
    }

    public IconToggleButton getMuteButton() {
        return mMuteButton;
    }

    public IconToggleButton getModeButton() {
        return mModeButton;
    }

    public RelativeLayout getToolbar() {
        return mToolbar;
    }

    public int getToolbarTitleWidth() {
        // Width in pixels of the title as last laid out; it is 0 before the first layout pass.
        return mToolbarTitle.getWidth();
    }

    public FrameLayout getMainContentContainer() {
        return mMainContentContainer;
    }

}
