package com.samsung.android.game.gamehome.detail;

import android.view.View;
import android.widget.Spinner;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult.DetailInfoGameItem;

import java.util.List;

/**
 * The info row's weekly players chart: a DetailChart over the game's stats, with the period
 * spinner of the stats block for the extended stats.
 */
class StatsBinder {

    StatsBinder(List<DetailInfoGameItem.Stat> stats, List<DetailInfoGameItem.Stat> extendStats, View chartView, View statsLayout) {
        Spinner spinnerWeek = statsLayout.findViewById(R.id.detail_stats_period_spinner);
        new DetailChart(stats, extendStats, spinnerWeek, chartView);
    }
}
