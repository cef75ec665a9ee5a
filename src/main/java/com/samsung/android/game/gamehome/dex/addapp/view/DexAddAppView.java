/*
 * The DeX add-app panel. setState shows and hides its parts for each AddAppContract view state,
 * and the add button reflects how many apps are selected. onFinishInflate binds the child views
 * and three height dimensions; getters then expose them to the code that drives the panel.
 * updateAddButton disables the button for a count of zero and otherwise shows the count.
 * setEnabledAddButton only decides whether those updates also switch the button background between
 * the dim and normal drawables. The guideline getters fulfil DexParamView.
 */
package com.samsung.android.game.gamehome.dex.addapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.addapp.AddAppContract;
import com.samsung.android.game.gamehome.dex.addapp.AddAppList;
import com.samsung.android.game.gamehome.dex.view.DexParamView;

public class DexAddAppView extends ConstraintLayout implements DexParamView {

    /**
     * The heights of group headers, rows and the empty-list row, read in pixels from dimension
     * resources; this class only returns them through getters.
     */
    @BindDimen(R.dimen.dex_add_app_recycle_view_group_header)
    float headerHeight;
    @BindDimen(R.dimen.dex_add_app_recycle_view_item_height)
    float itemHeight;
    @BindDimen(R.dimen.dex_add_app_no_item_height)
    float nonItemHeight;
    @BindView(R.id.recyclerview)
    AddAppList recyclerView;
    @BindView(R.id.dex_add_app_description)
    TextView description;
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
    @BindView(R.id.empty_item_icon)
    View emptyItemIcon;
    @BindView(R.id.dex_add_app_go_to_top)
    View goToTopView;
    @BindView(R.id.dex_add_app_search_container)
    View addAppSearchContainer;
    @BindView(R.id.startGuideline)
    Guideline mStartGuideline;
    @BindView(R.id.endGuideline)
    Guideline mEndGuideline;

    /**
     * When true, disabling or enabling the add button also switches its background;
     * setEnabledAddButton sets this flag and does nothing else.
     */
    private boolean useDimBackground;

    public DexAddAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Greys the button to 40% alpha and puts back the plain add label, which drops any count
     * shown.
     */
    private void disableAddButton() {
        getAddButton().setEnabled(false);
        getAddButton().setAlpha(0.4f);
        getAddButton().setText(getResources().getText(com.samsung.android.game.gamehome.R.string.IDS_COM_BUTTON_ADD));
        if (useDimBackground) {
            getAddButton().setBackgroundResource(com.samsung.android.game.gamehome.R.drawable.action_button_backgound_dim);
        }
    }

    /**
     * The localized label gets " %d" appended before formatting, so a count of 3 shows the label
     * followed by " 3".
     */
    private void enableAddButtonWithCount(int count) {
        getAddButton().setEnabled(true);
        getAddButton().setAlpha(1.0f);
        String ellipsizedButtonText = getResources().getString(com.samsung.android.game.gamehome.R.string.dex_add_app_button_with_count) + " %d";
        getAddButton().setText(String.format(ellipsizedButtonText, count));
        if (useDimBackground) {
            getAddButton().setBackgroundResource(com.samsung.android.game.gamehome.R.drawable.action_button_backgound);
        }
    }

    /**
     * The icon drawable is set only while the empty state shows and is removed when it hides, so
     * no drawable stays attached while the layout is gone.
     */
    private void setEmptyAppsVisible(boolean visible) {
        if (visible) {
            emptyItemIcon.setBackgroundResource(com.samsung.android.game.gamehome.R.drawable.no_items_apps);
            emptyAppsLayout.setVisibility(View.VISIBLE);
        } else {
            emptyAppsLayout.setVisibility(View.GONE);
            emptyItemIcon.setBackground(null);
        }
    }

    /**
     * Only zero disables the button; any other count, including a negative one, enables it and
     * shows that number.
     */
    public void updateAddButton(int count) {
        if (count == 0) {
            disableAddButton();
        } else {
            enableAddButtonWithCount(count);
        }
    }

    public TextView getAddButton() {
        return addButton;
    }

    public LinearLayout getEmptyAppsLayout() {
        return emptyAppsLayout;
    }

    @Override
    public Guideline getEndGuidelineView() {
        return mEndGuideline;
    }

    public View getGoToTopView() {
        return goToTopView;
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public TextView getNoResultLayout() {
        return noResultLayout;
    }

    public float getNonItemHeight() {
        return nonItemHeight;
    }

    public ProgressBar getProgressLayout() {
        return progressLayout;
    }

    public AddAppList getRecyclerView() {
        return recyclerView;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    @Override
    public Guideline getStartGuidelineView() {
        return mStartGuideline;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds after inflation, when all child ids exist; until then every bound field and getter
        // is null.
        ButterKnife.bind(this);
    }

    public void setEnabledAddButton(boolean enabled) {
        useDimBackground = enabled;
    }

    /**
     * Each state sets only some views, and any view a state doesn't set keeps its last visibility.
     * SHOW_NO_SEARCH_RESULT, IN_PROGRESS and SHOW_NO_ITEMS disable the add button; SHOW_ALL and
     * SHOW_SEARCH_RESULT leave it as it was.
     */
    public void setState(AddAppContract.AddAppViewState state) {
        switch (state) {
            case SHOW_ALL:
                addAppSearchContainer.setVisibility(VISIBLE);
                description.setVisibility(VISIBLE);
                // The list jumps back to its first item each time the full list is shown.
                getRecyclerView().scrollToPosition(0);
                getNoResultLayout().setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                setEmptyAppsVisible(false);
                break;

            // The search container stays visible while the description is hidden.
            case SHOW_NO_SEARCH_RESULT:
                getNoResultLayout().setVisibility(VISIBLE);
                addAppSearchContainer.setVisibility(VISIBLE);
                description.setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                setEmptyAppsVisible(false);
                disableAddButton();
                break;

            case SHOW_SEARCH_RESULT:
                addAppSearchContainer.setVisibility(VISIBLE);
                getRecyclerView().scrollToPosition(0);
                getNoResultLayout().setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                description.setVisibility(GONE);
                setEmptyAppsVisible(false);
                break;

            // The description keeps whatever visibility it had before loading began.
            case IN_PROGRESS:
                getProgressLayout().setVisibility(VISIBLE);
                addAppSearchContainer.setVisibility(GONE);
                getNoResultLayout().setVisibility(GONE);
                setEmptyAppsVisible(false);
                disableAddButton();
                break;

            case SHOW_NO_ITEMS:
                setEmptyAppsVisible(true);
                addAppSearchContainer.setVisibility(GONE);
                getNoResultLayout().setVisibility(GONE);
                getProgressLayout().setVisibility(GONE);
                disableAddButton();
                break;

            // EXIT only hides the progress bar and leaves every other view as it was.
            case EXIT:
                getProgressLayout().setVisibility(GONE);
                break;

            default:
                break;
        }
    }
}
