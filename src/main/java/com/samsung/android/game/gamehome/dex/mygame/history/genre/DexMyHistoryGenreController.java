/*
 * Turns a list of games into per-genre counts for a pie chart and a genre list, and pushes them
 * into whichever DexMyHistoryChildGenre is currently bound. setGameList runs a fixed order of
 * steps: clear, count and sort genres, fold the overflow into one ETC slice, assign colors, build
 * the chart data, pick the top genre names, then refresh the bound views. bindChildGenre and
 * unbindChildGenre attach and detach the chart and the RecyclerView. The adapter is built over the
 * same genreItems list, so changes show once refreshViews notifies it. Genre clicks from the
 * adapter are forwarded to the listener together with the top genre names.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.genre;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.a.a.g.f_2;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view.DexMyHistoryChildGenre;
import com.samsung.android.game.gamehome.mypage.games.GenreColors;
import com.samsung.android.game.gamehome.mypage.games.genre.GenreInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DexMyHistoryGenreController implements GenreAdapter.GenreAdapterListener {
    /**
     * canScrollVertically returns false whenever scrolling is disabled, whatever the grid itself
     * would allow.
     */
    public static class MyGridLayoutManager extends GridLayoutManager {
        private boolean verticalScrollEnabled;

        public MyGridLayoutManager(Context context, int spanCount, boolean verticalScrollEnabled) {
            super(context, spanCount);
            this.verticalScrollEnabled = true;
            this.verticalScrollEnabled = verticalScrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            return this.verticalScrollEnabled && super.canScrollVertically();
        }
    }

    public interface OnGenreClickListener {
        void onGenreClick(GenreItem genreItem, ArrayList<String> topGenreNames);
    }

    /**
     * Number of distinct genre colors; it caps how many genre items survive mergeSmallGenres, so
     * each remaining item can index GenreColors.COLORS.
     */
    private static final int GENRE_COLOR_COUNT = GenreColors.COLORS.length;
    private static final String TAG = "DexMyHistoryGenreController";
    private final GenreAdapter adapter;
    private DexMyHistoryChildGenre childGenre;
    private Comparator<GenreItem> genreComparator;
    /**
     * Total games in the last list passed to setGameList, ETC ones included; zero after clearData
     * or a null list.
     */
    private int gameCount;
    private List<GenreItem> genreItems;
    private MyGridLayoutManager gridLayoutManager;
    private OnGenreClickListener listener;
    private PieData pieData;
    /**
     * Up to five non-ETC genre names in sorted order, handed to the click listener; it is the
     * controller's own list, emptied and refilled on every setGameList.
     */
    private ArrayList<String> topGenreNames;

    public DexMyHistoryGenreController() {
        this.topGenreNames = new ArrayList<>();
        this.genreItems = new ArrayList<>();
        // The comparator must exist before buildGenreItems sorts; the adapter is created over
        // genreItems and registered for clicks once, for the controller's lifetime.
        this.createComparator();
        this.adapter = new GenreAdapter(this.genreItems);
        this.adapter.setListener(this);
    }

    private void applyGenreColors() {
        if(this.genreItems.isEmpty()) {
            return;
        }

        int[] colors = GenreColors.COLORS;
        int index;
        // Item i gets color i, which stays in range because mergeSmallGenres has already cut the
        // list to at most GENRE_COLOR_COUNT items.
        for(index = 0; index < this.genreItems.size(); ++index) {
            this.genreItems.get(index).setColor(colors[index]);
        }

        // After buildGenreItems and mergeSmallGenres only the last item can be ETC, so only it is
        // checked and given the dedicated ETC color, replacing the one set in the loop.
        GenreItem lastItem = this.genreItems.get(this.genreItems.size() - 1);
        if(lastItem.getGenreInfo().isEtc()) {
            lastItem.setColor(GenreColors.ETC_COLOR);
        }
    }

    private void bindPieData(PieChart chart) {
        chart.setData(this.getPieData());
        chart.j(null);
        chart.invalidate();
    }

    // Counts games per genre; empty, ENTERTAINMENT and ETC genres are grouped into one ETC item placed last.
    private void buildGenreItems(List<GameInfoItem> gameList) {
        // Each GenreItem is created with this total of all games as the base for its share.
        this.gameCount = gameList.size();
        Iterator<GameInfoItem> iterator = gameList.iterator();
        Map<String, GenreItem> genreMap = new HashMap<>();
        while(iterator.hasNext()) {
            String genre = iterator.next().getGenre();
            boolean isEtc = TextUtils.isEmpty(genre);
            if(isEtc || (genre.equals("ENTERTAINMENT")) || (genre.equals("ETC"))) {
                isEtc = true;
                genre = "ETC";
            }
            else {
                isEtc = false;
            }

            // ETC games are counted in the map but kept out of genreItems until after sorting, so
            // the ETC item ends up last whatever its count; for games RPG, RPG, "", ETC this gives
            // RPG with 2 and ETC with 2, RPG first.
            GenreItem genreItem = genreMap.get(genre);
            if(genreItem != null) {
                genreItem.setCount(genreItem.getCount() + 1);
            }
            else {
                genreItem = new GenreItem(new GenreInfo(isEtc, genre, 1, 0), this.gameCount);
                genreMap.put(genre, genreItem);
                if(!isEtc) {
                    this.genreItems.add(genreItem);
                }
            }
        }

        Collections.sort(this.genreItems, this.genreComparator);
        GenreItem etcItem = genreMap.get("ETC");
        if(etcItem != null) {
            this.genreItems.add(etcItem);
        }

        genreMap.clear();
    }

    private void buildPieData() {
        ArrayList<String> genreNames = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        // With an empty genreItems, as after a null game list, this builds a data set with no
        // entries.
        int[] colors = new int[this.genreItems.size()];
        int index;
        for(index = 0; index < this.genreItems.size(); ++index) {
            GenreItem genreItem = this.genreItems.get(index);
            // Slice value, label and color are all taken from the same list index, so they line
            // up; the entry is paired with index + 1.
            entries.add(new Entry(genreItem.getRatio(), index + 1));
            genreNames.add(genreItem.getName());
            colors[index] = genreItem.getColor();
        }

        PieDataSet dataSet = new PieDataSet(entries, "Game genre");
        dataSet.U(colors);
        PieData data = new PieData(genreNames, dataSet);
        data.w(new c.c.a.a.c.d_2());
        data.y(0f);
        data.x(0);
        data.v(true);
        this.pieData = data;
    }

    private void clearData() {
        this.gameCount = 0;
        // The lists are emptied in place rather than replaced, keeping the same instances that
        // were given to the adapter and to any listener.
        this.genreItems.clear();
        this.topGenreNames.clear();
    }

    private void collectTopGenres() {
        Iterator<GenreItem> iterator = this.genreItems.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            GenreItem genreItem = iterator.next();
            if(!genreItem.getGenreInfo().isEtc()) {
                this.topGenreNames.add(genreItem.getName());
            }

            // The check follows the add, so collection stops once five names are held; ETC items
            // are skipped but still iterated.
            if(this.topGenreNames.size() > 4) {
                return;
            }
        }
    }

    // Sorts by descending game count, then by name.
    private void createComparator() {
        this.genreComparator = new Comparator<GenreItem>() {
            @Override
            public int compare(GenreItem first, GenreItem second) {
                // Subtraction puts larger counts first: counts 3 and 5 give 5 - 3 = 2, so the
                // 5-game genre sorts ahead; equal counts fall back to ascending name order.
                int difference = second.getCount() - first.getCount();
                if(difference != 0) {
                    return difference;
                }
                return first.getName().compareTo(second.getName());
            }
        };
    }

    // Folds the genres that have no color of their own into a single ETC item.
    private void mergeSmallGenres() {
        if(DexMyHistoryGenreController.GENRE_COLOR_COUNT >= this.genreItems.size()) {
            return;
        }

        // With, say, 8 colors and 10 items, item 7 is renamed ETC, then items 9 and 8 are removed
        // from the end and their counts added to it, leaving 8 items with the ETC item last; an
        // earlier ETC item, sitting last, is among those absorbed.
        GenreItem etcItem = this.genreItems.get(DexMyHistoryGenreController.GENRE_COLOR_COUNT - 1);
        etcItem.setName("ETC");
        etcItem.getGenreInfo().setEtc(true);
        while(DexMyHistoryGenreController.GENRE_COLOR_COUNT < this.genreItems.size()) {
            List<GenreItem> items = this.genreItems;
            GenreItem removedItem = items.remove(items.size() - 1);
            etcItem.setCount(etcItem.getCount() + removedItem.getCount());
        }
    }

    private void refreshViews() {
        // Nothing is drawn while no child is bound; the computed data stays in fields and
        // bindChildGenre pushes it out later.
        if(this.childGenre != null) {
            DexMyHistoryChildGenre childGenre = this.childGenre;
            PieChart chart = childGenre.getPieChart();
            Resources resources = chart.getResources();
            TextView countLabelView = this.childGenre.getGameCountLabelView();
            TextView countView = this.childGenre.getGameCountTextView();
            this.adapter.notifyDataSetChanged();
            this.bindPieData(chart);
            // The count is formatted with the default locale, and the label uses the plural form
            // that matches the same count.
            countView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.gameCount)));
            int count = this.gameCount;
            countLabelView.setText(resources.getQuantityString(R.plurals.dex_my_game_number_of_game, count, Integer.valueOf(count)));
        }
    }

    private void setupChart(PieChart chart) {
        chart.setDescription("");
        chart.setRenderer(new f_2(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chart.setDrawHoleEnabled(true);
        // Hole color 0 is fully transparent; the rotation angle is fixed at 270 degrees, and
        // rotation and tap highlighting are turned off.
        chart.setHoleColor(0);
        chart.setHoleRadius(82f);
        chart.setTransparentCircleRadius(0f);
        chart.setRotationAngle(270f);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.getLegend().g(false);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // The layout manager is created once and reused on every bind; one span with vertical
        // scrolling off gives a single non-scrolling column, and nested scrolling is disabled as
        // well.
        if(this.gridLayoutManager == null) {
            Context context = recyclerView.getContext();
            this.gridLayoutManager = new MyGridLayoutManager(context, 1, false);
        }

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(this.gridLayoutManager);
        recyclerView.setAdapter(this.adapter);
    }

    public void bindChildGenre(DexMyHistoryChildGenre childGenre) {
        // Rebinding the same child does nothing. childGenre must be non-null, since equals is
        // called on it. Otherwise the old child is detached first, so it no longer shows this
        // controller's adapter or renderer.
        if(childGenre.equals(this.childGenre)) {
            return;
        }

        this.unbindChildGenre();
        this.childGenre = childGenre;
        this.setupChart(this.childGenre.getPieChart());
        this.setupRecyclerView(this.childGenre.getRecyclerView());
        this.refreshViews();
    }

    public int getGameCount() {
        return this.gameCount;
    }

    public PieData getPieData() {
        return this.pieData;
    }

    @Override
    public void onGenreClick(GenreItem genreItem) {
        // Forwards only when a listener is set; the listener receives the live topGenreNames list.
        Log.d(TAG, "onGenreClick: ");
        if(this.listener != null) {
            this.listener.onGenreClick(genreItem, this.topGenreNames);
        }
    }

    public void setGameList(List<GameInfoItem> gameList) {
        this.clearData();
        // A null list still rebuilds empty chart data and refreshes, so the bound views show zero
        // games and no slices.
        if(gameList == null) {
            this.buildPieData();
            this.refreshViews();
            return;
        }

        this.buildGenreItems(gameList);
        this.mergeSmallGenres();
        this.applyGenreColors();
        this.buildPieData();
        this.collectTopGenres();
        this.refreshViews();
    }

    public void setOnGenreClickListener(OnGenreClickListener listener) {
        this.listener = listener;
    }

    public void unbindChildGenre() {
        if(this.childGenre != null) {
            // The renderer, the chart data, the layout manager and the adapter are all cleared, so
            // the detached views keep no link to this controller and the layout manager can be
            // attached to the next child.
            com.github.mikephil.charting.charts.a_2 chart = this.childGenre.getPieChart();
            chart.setRenderer(null);
            chart.setData(null);
            RecyclerView recyclerView = this.childGenre.getRecyclerView();
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            this.childGenre = null;
        }
    }
}
