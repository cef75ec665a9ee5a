/*
 * Drives one RecyclerView for the my-games page: three fixed header rows (a genre pie chart with a
 * genre grid, a tag cloud, and a sort/refresh header) followed by one row per game. Rows are
 * chosen purely by position, so getItemViewType and both onBindViewHolder overloads must agree
 * that positions 0 to 2 are headers and that a game's index is the position minus 3. The adapter
 * is also the ActionMode callback for a selection mode: selectedPositions holds the selection, the
 * action bar shows a count and a select-all box, and confirming deletion removes database records
 * and sends a local refresh event. While the mode is active, rebinding disables the header rows
 * through MyGamesUtil.setEnabledWithAlpha.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.games.genre.Genre;
import com.samsung.android.game.gamehome.mypage.games.tag.MyGamesTagItem;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.utility.glide.MaskTransformation;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mygames.MyGamesListener;

public class MyGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionMode.Callback {

    private static final int TYPE_CATEGORIES = 0;
    private static final int TYPE_TAGS = 1;
    private static final int TYPE_GAMES_HEADER = 2;
    private static final int TYPE_GAME_ITEM = 3;
    /**
     * Offset between adapter positions and indices into games; e.g. adapter position 5 shows
     * games.get(2).
     */
    private static final int THE_NUMBER_OF_HEADERS = 3;
    Activity activity;
    FavoriteGenres summary;
    private List<MyGamesTagItem> tags;
    /**
     * Incremented on every updateData; bindTagList stores it as the FlexboxLayout's tag and
     * rebuilds the tags only when the two differ.
     */
    private int tagsVersion;
    List<MyGamesItem> games;
    /**
     * Also acts as a "genre header already built" flag: setupGenreChart and bindGenreList both
     * skip their setup while it is non-null, and updateData nulls it to force a rebuild.
     */
    private ViewAdapter<Genre> genreAdapter;
    MyGamesListener eventListener;
    /**
     * Non-null exactly while the selection mode runs; set by startActionMode and cleared in
     * onDestroyActionMode, and isActionModeActive reads only this.
     */
    ActionMode actionMode;
    /**
     * Keys are adapter positions with the header offset included, not game indices; its size is
     * the count shown in the action bar and the number of games deleted on confirm.
     */
    SparseBooleanArray selectedPositions = new SparseBooleanArray();
    int sortIndex;

    private TextView selectedCountView;
    CheckBox selectAllBox;
    private View.OnClickListener selectAllClickListener = new SelectAllClickListener(this);

    /**
     * Compared with the selection count to decide whether the select-all box is checked and which
     * spoken hint it gets.
     */
    int selectableCount;

    private ActionModeListener actionModeListener;

    public interface ActionModeListener {
        void onActionModeCreated();

        void onActionModeDestroyed();
    }

    /**
     * sortIndex is set before updateData so the first header bind already shows it; games must be
     * non-null because updateData iterates it.
     */
    public MyGamesAdapter(Activity activity, FavoriteGenres summary, List<MyGamesTagItem> tags, List<MyGamesItem> games, int sortIndex, MyGamesListener eventListener, ActionModeListener actionModeListener) {
        this.activity = activity;
        this.sortIndex = sortIndex;
        updateData(summary, tags, games);
        this.eventListener = eventListener;
        this.actionModeListener = actionModeListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CATEGORIES: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_games_categories, parent, false);
                return new CategoriesViewHolder(view);
            }
            case TYPE_TAGS: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_games_tags, parent, false);
                return new TagsViewHolder(view);
            }
            case TYPE_GAMES_HEADER: {
                View gamesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_games_header_games, parent, false);
                return new GamesHeaderViewHolder(gamesView);
            }
            default: {
                View gameItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_game_list_item, parent, false);
                return new GameItemViewHolder(gameItemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            if (holder instanceof GamesHeaderViewHolder) {
                final GamesHeaderViewHolder gamesHeaderViewHolder = (GamesHeaderViewHolder) holder;
                if (payloads.get(0).equals("loadingStop")) {
                    gamesHeaderViewHolder.getRefreshButton().setVisibility(View.VISIBLE);
                    gamesHeaderViewHolder.getProgressLayout().setVisibility(View.GONE);
                } else if (payloads.get(0).equals("changingIndex")) {
                    gamesHeaderViewHolder.getGameListSpinner().setSelection(sortIndex);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0: {
                final CategoriesViewHolder viewHolder = (CategoriesViewHolder) holder;
                // Must run before bindGenreList: both return early once genreAdapter exists and
                // bindGenreList is what creates it, so swapping them would leave the chart unset
                // after each updateData.
                setupGenreChart(viewHolder.getGenreChart());
                bindGenreList(viewHolder.getGenreList());
                viewHolder.getTotalGamesText().setText(String.format(Locale.getDefault(), "%d", summary.getTotalGameCount()));

                // 편집모드 일 때는 touch 방지할 view를 set
                MyGamesUtil.setEnabledWithAlpha(viewHolder.getRoot(), !isActionModeActive());
                break;
            }
            case 1: {
                final TagsViewHolder viewHolder = (TagsViewHolder) holder;
                // A null or empty tag list hides the whole row and returns before the
                // enabled/alpha toggle below.
                if (tags == null || tags.size() < 1) {
                    viewHolder.getRoot().setVisibility(View.GONE);
                    return;
                } else {
                    viewHolder.getRoot().setVisibility(View.VISIBLE);
                    bindTagList(viewHolder.getTagsLayout());
                }

                // 편집모드 일 때는 touch 방지할 view를 set
                MyGamesUtil.setEnabledWithAlpha(viewHolder.getRoot(), !isActionModeActive());
                break;
            }
            case 2: {
                final GamesHeaderViewHolder viewHolder = (GamesHeaderViewHolder) holder;
                bindSortSpinner(viewHolder.getGameListSpinner(), viewHolder.getRefreshButton(), viewHolder.getProgressLayout());

                // 편집모드 일 때는 touch 방지할 view를 set
                MyGamesUtil.setEnabledWithAlpha(viewHolder.getRoot(), !isActionModeActive());
                break;
            }
            default: { // displayed items
                final GameItemViewHolder viewHolder = (GameItemViewHolder) holder;
                // Progress is this game's minutes as a truncated percentage of the first game's
                // minutes; e.g. first game 80 min, this game 20 min gives 20 / 80 * 100 = 25.
                final MyGamesItem game = games.get(position - THE_NUMBER_OF_HEADERS);
                int progress = (int) (MyGamesUtil.getFloatMinute(game.getTime()) / getMaxPlayTime() * 100);
                viewHolder.getPlayTimeBar().setProgress(progress);
                if (game.isDeleted()) {
                    viewHolder.getIconView().setImageResource(R.drawable.gamehome_launcher_icon_removedgame);
                } else {
                    ImageLoader.setAppIconToView(activity, game.getPackageName(), viewHolder.getIconView());
                }
                viewHolder.getTitleView().setText(game.getGameTitle());
                final ImageView checkImage = viewHolder.getSelectIcon();
                // The check icon is loaded through Glide once per holder; a recycled holder that
                // already has a drawable keeps it, and only its visibility is updated below.
                if (checkImage.getDrawable() == null) {
                    Glide.with(activity).load(R.drawable.my_games_checkd_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).transform(new MaskTransformation(activity, R.drawable.gamehome_list_squarecle))).into(checkImage);
                }
                // Selection is looked up by adapter position, so the mark belongs to the row slot
                // rather than the game object.
                checkImage.setVisibility(selectedPositions.get(position, false) ? View.VISIBLE : View.GONE);
                MyGamesUtil.setEnabledWithAlpha(viewHolder.getRoot(), game.isDeleted() || !isActionModeActive());
                viewHolder.setTimeInfo(MyGamesUtil.getStringTime(activity, game.getTime()));
                // New listeners are made on each bind, capturing the current game and position, so
                // a recycled holder does not act on an earlier item.
                viewHolder.getRoot().setOnClickListener(new GameClickListener(this, game, position));
                viewHolder.getRoot().setOnLongClickListener(new GameLongClickListener(this, game, position));
                break;

            }
        }
    }

    private float getMaxPlayTime() {
        if (games.size() > 0) {
            return MyGamesUtil.getFloatMinute(games.get(0).getTime());
        }
        // Used only when games is empty, in which case no game row is bound anyway.
        return 10f;
    }

    final boolean isActionModeActive() {
        return actionMode != null;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Also creates the custom title view whose count label and select-all box
        // updateSelectionUi writes to; updateSelectionUi needs those two views, so it is only
        // valid once this has run.
        mode.getMenuInflater().inflate(R.menu.menu_games_action, menu);

        final View customSelectView = LayoutInflater.from(activity).inflate(R.layout.view_gamevideos_list_recorded_select_view, null);
        mode.setCustomView(customSelectView);
        selectedCountView = customSelectView.findViewById(R.id.tv_recorded_list_selected_count);
        selectAllBox = customSelectView.findViewById(R.id.cb_recorded_list_select_all);

        selectAllBox.setOnClickListener(selectAllClickListener);
        updateSelectionUi();
        // Rebinds every row so the headers pick up the disabled state; notifyDataSetChanged only
        // schedules the rebind, which runs after startActionMode has stored actionMode.
        notifyDataSetChanged();

        if (actionModeListener != null) {
            actionModeListener.onActionModeCreated();
        }

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Relies on the inflated action menu having at least one item; the first item is hidden
        // while nothing is selected.
        MenuItem item = menu.getItem(0);
        if (selectedPositions.size() == 0) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Every item is reported as handled; only games_delete does anything, and it only opens
        // the confirm dialog, leaving the deletion to the dialog's positive-button listener.
        switch (item.getItemId()) {
            case R.id.games_delete:
                showDeleteConfirmDialog();
                return true;
            default:
                return true;
        }
    }

    private void showDeleteConfirmDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        int count = selectedPositions.size();
        // count is passed twice: once to pick the plural form and once as the format argument,
        // e.g. 3 selects the form for 3 and fills in 3.
        alertDialog.setMessage(activity.getResources().getQuantityString(R.plurals.PLURAL_GH_BODY_DELETE_PD_ITEMS_FROM_GAME_HISTORY_Q, count, count));
        alertDialog.setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, null);
        alertDialog.setPositiveButton(R.string.MIDS_GH_BUTTON_DELETE, new DeleteConfirmListener(this));

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared first so the rebind below sees the mode as inactive and re-enables the headers;
        // the selection is emptied so no check marks carry into the next mode.
        actionMode = null;
        selectedPositions.clear();
        notifyDataSetChanged();

        if (actionModeListener != null) {
            actionModeListener.onActionModeDestroyed();
        }
    }

    final void updateSelectionUi() {
        // The title shows the count, or a prompt string at zero; the select-all box and its spoken
        // hint depend on whether the count is zero, equal to selectableCount, or in between.
        int count = selectedPositions.size();
        String titleText;
        String selectBoxDescription;
        if (count > 0) {
            titleText = String.format(Locale.getDefault(), "%d", count);
        } else {
            titleText = activity.getString(R.string.DREAM_GH_HEADER_SELECT_GAMES);
        }
        selectedCountView.setText(titleText);
        selectAllBox.setChecked(count == selectableCount);
        if (count == 0) {
            selectBoxDescription = activity.getString(R.string.MIDS_GH_TBOPT_NO_ITEMS_SELECTED) + ", " + activity.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL);
        } else if (count == selectableCount) {
            selectBoxDescription = String.format(activity.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), count) + ", " + activity.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_DESELECT_ALL);
        } else {
            selectBoxDescription = String.format(activity.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), count) + ", " + activity.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL);
        }
        selectAllBox.setContentDescription(selectBoxDescription);
    }

    final void startActionMode() {
        // The ActionMode returned here is what isActionModeActive checks; if the platform does not
        // start the mode it returns null and the adapter stays out of selection mode.
        actionMode = activity.startActionMode(this);
    }

    public void updateData(FavoriteGenres summary, List<MyGamesTagItem> tags, List<MyGamesItem> games) {
        // The genre adapter is dropped only when an earlier summary exists, so the next bind of
        // row 0 rebuilds chart and grid from the new summary; on the first call it is already
        // null.
        if (this.summary != null) {
            genreAdapter = null;
        }
        this.summary = summary;
        this.tags = tags;
        // Any change here makes the tag stored on the FlexboxLayout stale, forcing bindTagList to
        // inflate the tags again.
        tagsVersion++;
        this.games = games;
        // Recounted from scratch on each update rather than adjusted.
        selectableCount = 0;
        for (MyGamesItem game : games) {
            if (game.isDeleted()) {
                selectableCount++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Never less than 3: the header rows are shown even when there are no games.
        return games.size() + THE_NUMBER_OF_HEADERS;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CATEGORIES;
        } else if (position == 1) {
            return TYPE_TAGS;
        } else if (position == 2) {
            return TYPE_GAMES_HEADER;
        }
        return TYPE_GAME_ITEM;
    }

    public void setSortIndex(int sortIndex) {
        // An unchanged index returns early, so no partial rebind of the header is requested.
        if (this.sortIndex == sortIndex)
            return;
        this.sortIndex = sortIndex;
        // Position 2 is the sort header; the payload routes to the partial-bind branch that only
        // calls setSelection.
        notifyItemChanged(2, "changingIndex");
    }

    public void refreshGames(List<MyGamesItem> list) {
        // The list is swapped at once, so getItemCount already uses it; the rest of the refresh is
        // posted through HandlerUtil with the same list.
        this.games = list;
        HandlerUtil.post(new DataRefreshRunnable(this, list));
    }


    private void setupGenreChart(PieChart chart) {
        if (genreAdapter != null) {
            return;
        }

        // An 82% hole drawn transparent makes the pie a ring, rotation 270 starts the first slice
        // at the top, and tapping, rotation and the legend are turned off.
        chart.setDescription("");
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setHoleRadius(82f);
        chart.setTransparentCircleRadius(0f);
        chart.setRotationAngle(270f);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.getLegend().setEnabled(false);

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        int i = 0;
        // -1 means there is no etc genre; its slice takes ETC_COLOR, wherever it lands.
        int highlightIndex = -1;

        // Each genre becomes one slice with x index i and its percent as value, in summary order;
        // the etc genre's index is recorded for recolouring.
        for (Genre item : summary.getGenres()) {
            if (item.isEtc()) {
                highlightIndex = i;
            }
            xVals.add(item.getName());
            yVals.add(new Entry(item.getPercent(), i++));
        }

        PieDataSet dataSet = new PieDataSet(yVals, "Game genre");
        // Cloned so the shared palette is left unchanged; the etc index must lie within the
        // palette, e.g. genres [A, Etc, B] give highlightIndex 1 and colors[1] becomes ETC_COLOR.
        int[] colors = MyGamesUtil.MAIN_GENRE_COLORS.clone();
        if (highlightIndex != -1) {
            colors[highlightIndex] = MyGamesUtil.ETC_COLOR;
        }
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        // Values are formatted as percentages but drawn at size 0 in a transparent colour, so no
        // labels appear on the ring.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.TRANSPARENT);
        data.setDrawValues(true);
        chart.setData(data);

        // Clears any slice highlight left over from earlier data.
        chart.highlightValues((Highlight[]) null);

        chart.invalidate();
    }

    private void bindGenreList(RecyclerView recyclerView) {
        if (genreAdapter != null) {
            // Already built: only the enabled state of the grid's current children is refreshed
            // for the mode.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                child.setEnabled(!isActionModeActive());
            }
            return;
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Two-column grid of genres from the same summary as the chart, with nested scrolling off
        // because it sits inside the outer list.
        this.genreAdapter = new RecyclerViewBuilder<Genre>(activity).setRecyclerView(recyclerView).setItemViewLayoutRes(R.layout.view_my_games_genre_item).setViewBinder(new GenreViewBinder(this)).setLayoutManager(new GridLayoutManager(activity, 2)).build();
        this.genreAdapter.setDataList(summary.getGenres());
    }

    private void bindTagList(FlexboxLayout tagsLayout) {
        // Tags are inflated again only after updateData. Other binds only toggle the first child
        // of each tag item, which must be a ViewGroup.
        if (tagsLayout.getChildCount() > 0 && Integer.valueOf(tagsVersion).equals(tagsLayout.getTag())) {
            for (int i = 0; i < tagsLayout.getChildCount(); i++) {
                final ViewGroup layout = (ViewGroup) tagsLayout.getChildAt(i);
                View child = layout.getChildAt(0);
                child.setEnabled(!isActionModeActive());
            }
            return;
        }
        tagsLayout.removeAllViews();
        tagsLayout.setTag(tagsVersion);
        tagsLayout.setFlexWrap(FlexWrap.WRAP);
        tagsLayout.setJustifyContent(JustifyContent.CENTER);

        final int len = tags.size();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int i = 0; i < len; i++) {
            final View itemView = inflater.inflate(R.layout.view_my_games_tag_item, null);
            final String tagName = tags.get(i).getName();
            TextView tagNameView = itemView.findViewById(R.id.textview_mygames_tagname);
            // Each tag shows with a leading '#', e.g. "puzzle" becomes "#puzzle", while the spoken
            // description uses the bare name plus a localized suffix.
            tagNameView.setText("#" + tagName);
            tagNameView.setOnClickListener(new TagClickListener(this, tagName));
            tagNameView.setContentDescription(tagName + activity.getString(R.string.DREAM_GH_TBOPT_TAG));
            tagsLayout.addView(itemView);
        }
    }

    private void bindSortSpinner(final Spinner spinner, final View sortButton, final View sortTextView) {
        // The sort button's click listener is replaced on every bind, while the spinner's adapter
        // and selection listener are set only once per spinner view.
        sortButton.setOnClickListener(new SortClickListener(this, sortButton, sortTextView, spinner));
        if (spinner.getAdapter() == null) {
            final Resources res = activity.getResources();
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    activity, R.layout.view_my_game_spinner, res.getStringArray(R.array.playlog));

            adapter.setDropDownViewResource(R.layout.my_games_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setContentDescription(res.getText(R.string.MIDS_GH_TBOPT_VIEW_BY));
            spinner.setOnItemSelectedListener(new SortItemSelectedListener(this, sortButton, sortTextView));
        }
        // Runs on every bind so a recycled header matches the current sortIndex.
        spinner.setSelection(sortIndex);
        spinner.setEnabled(!isActionModeActive());
        sortButton.setEnabled(!isActionModeActive());
    }

    final void deleteSelectedGames() {
        final List<String> packages = new ArrayList<>();
        final int size = selectedPositions.size();

        for (int i = 0; i < size; i++) {
            int keyIndex = selectedPositions.keyAt(i);
            int gamesPos = keyIndex - THE_NUMBER_OF_HEADERS;
            MyGamesItem log = games.get(gamesPos);
            packages.add(log.getPackageName());
        }

        final DatabaseManager database = DatabaseManager.getInstance();
        for (String pack : packages) {
            // Each selected package loses its history, monthly history and game info records.
            database.removeHistoryItemData(pack);
            database.removeHistoryMonthItem(pack);
            database.removeGameInfoItem(pack);
        }

        // A local refresh event is sent; the adapter's own games list is not changed here.
        LocalEventHelper.sendEvent(activity, LocalEventHelper.FilterKey.MY_GAMES_REFRESH, LocalEventHelper.EventKey.KEY_MY_GAMES_REFRESH);
        // Finishing runs onDestroyActionMode, which clears the selection and re-enables the rows;
        // actionMode is non-null here while the selection mode runs.
        actionMode.finish();
    }
}
