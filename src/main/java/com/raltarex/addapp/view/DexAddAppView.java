/*
 * Layout for the add-app screen that exposes its child views and switches between list, progress,
 * no-result and empty states. ButterKnife binds the child views and three dimensions once
 * inflation finishes, so the view getters return null before onFinishInflate. setState decides
 * which content view is visible and whether the search view shows, and it enables or dims the add
 * button. setEnabledAddButton only decides whether that button's background drawable is swapped as
 * well.
 */
package com.raltarex.addapp.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltarex.addapp.AddAppList;
import com.raltarex.addapp.DexAddAppController;
import com.raltarex.utils.DexRecyclerViewFastScroller;
import com.samsung.android.game.gamehome.R;

public class DexAddAppView extends LinearLayout {
    @BindView(R.id.recyclerview)
    AddAppList recyclerView;
    @BindView(R.id.add_progressbar)
    ProgressBar progressLayout;
    @BindView(R.id.no_result_found)
    TextView noResultLayout;
    @BindView(R.id.addapp_searchview)
    SearchView searchView;
    @BindView(R.id.add_button)
    TextView addButton;
    @BindView(R.id.addGame_no_apps)
    LinearLayout emptyAppsLayout;
    @BindView(R.id.dex_add_app_go_to_top)
    ImageView goToTopView;
    @BindView(R.id.dex_add_app_fast_scroller)
    DexRecyclerViewFastScroller fastScroller;
    /**
     * When true, enabling and disabling the add button also swaps its background drawable;
     * otherwise only its enabled state and alpha change.
     */
    private boolean isEnabledShowBtnBg = false;

    /**
     * These dimensions arrive as float pixel values, resolved from resources at bind time.
     */
    @BindDimen(R.dimen.dex_add_app_recycle_view_group_header)
    float headerHeight;
    @BindDimen(R.dimen.dex_add_app_recycle_view_item_height)
    float itemHeight;
    @BindDimen(R.dimen.dex_add_app_no_item_height)
    float nonItemHeight;


    public DexAddAppView(Context context) {
        super(context);
    }

    public DexAddAppView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DexAddAppView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DexAddAppView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so it cannot run from the constructors.
        ButterKnife.bind(this);
    }

    public AddAppList getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getEmptyAppsLayout() {
        return emptyAppsLayout;
    }

    public ProgressBar getProgressLayout() {
        return progressLayout;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public TextView getAddButton() {
        return addButton;
    }

    public TextView getNoResultLayout() {
        return noResultLayout;
    }

    public ImageView getGoToTopView() {
        return goToTopView;
    }

    public DexRecyclerViewFastScroller getFastScroller() {
        return fastScroller;
    }

    /**
     * Only stores the flag; it takes effect on the next setState call that enables or disables the
     * button.
     */
    public void setEnabledAddButton(boolean isEnabledShowBtnBg) {
        this.isEnabledShowBtnBg = isEnabledShowBtnBg;
    }

    public void setState(DexAddAppController.STATE state) {
        switch (state) {
            // SHOW_ALL and SHOW_SEARCH_RESULT set the same views, and both also scroll the list to
            // position 0.
            case SHOW_ALL:
                getRecyclerView().setVisibility(VISIBLE);
                getRecyclerView().scrollToPosition(0);
                getNoResultLayout().setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                getEmptyAppsLayout().setVisibility(GONE);
                getSearchView().setVisibility(VISIBLE);
                enableAddButton();
                break;
            case SHOW_NO_SEARCH_RESULT:
                getNoResultLayout().setVisibility(VISIBLE);
                getRecyclerView().setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                getEmptyAppsLayout().setVisibility(GONE);
                getSearchView().setVisibility(VISIBLE);
                disableAddButton();
                break;
            case SHOW_SEARCH_RESULT:
                getRecyclerView().setVisibility(VISIBLE);
                getRecyclerView().scrollToPosition(0);
                getNoResultLayout().setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                getEmptyAppsLayout().setVisibility(GONE);
                getSearchView().setVisibility(VISIBLE);
                enableAddButton();
                break;
            // Loading hides the search view and disables the add button, so nothing can be
            // searched or added until a later state changes them.
            case IN_PROGRESS:
                getProgressLayout().setVisibility(VISIBLE);
                getRecyclerView().setVisibility(GONE);
                getNoResultLayout().setVisibility(GONE);
                getEmptyAppsLayout().setVisibility(GONE);
                getSearchView().setVisibility(GONE);
                disableAddButton();
                break;
            // The empty state hides the search view as well as the list, unlike the no-result
            // state, which keeps the search view visible.
            case SHOW_NO_ITEMS:
                getEmptyAppsLayout().setVisibility(VISIBLE);
                getRecyclerView().setVisibility(GONE);
                getNoResultLayout().setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                getSearchView().setVisibility(GONE);
                disableAddButton();
                break;
            // EXIT hides only the progress bar and leaves every other view, and the add button, as
            // the previous state set them.
            case EXIT:
                getProgressLayout().setVisibility(GONE);
                break;
        }
    }

    /**
     * Full opacity and, if the flag is set, the normal background drawable.
     */
    private void enableAddButton() {
        getAddButton().setEnabled(true);
        getAddButton().setAlpha(1.f);
        if (isEnabledShowBtnBg) {
            getAddButton().setBackgroundResource(R.drawable.action_button_backgound);
        }
    }

    /**
     * A disabled button is drawn at 40% opacity and, if the flag is set, with the dimmed
     * background drawable.
     */
    private void disableAddButton() {
        getAddButton().setEnabled(false);
        getAddButton().setAlpha(.4f);
        if (isEnabledShowBtnBg) {
            getAddButton().setBackgroundResource(R.drawable.action_button_backgound_dim);
        }
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public float getNonItemHeight() {
        return nonItemHeight;
    }
}
