package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.samsung.android.game.gamehome.R;

/**
 * Looks up the total-count text, pie chart, genre list and chart caption views of the genre child
 * holder and stores them in its fields; unbind nulls the same four fields and refuses a second
 * call.
 */
public class DexMyHistoryChildGenre_ViewBinding implements Unbinder {
    private DexMyHistoryChildGenre target;

    public DexMyHistoryChildGenre_ViewBinding(DexMyHistoryChildGenre target, View source) {
        this.target = target;

        target.totalGameCountTextView = Utils.findRequiredViewAsType(source, R.id.textview_totalgame_myhistory, "field 'totalGameCountTextView'", TextView.class);
        // The view with this id must be an MPAndroidChart PieChart, or the lookup throws instead
        // of returning a wrong type.
        target.chart = Utils.findRequiredViewAsType(source, R.id.my_history_genre_chart, "field 'chart'", PieChart.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_genre_myhistory, "field 'recyclerView'", RecyclerView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.textview_chartgames_myhistory, "field 'gameName'", TextView.class);
    }

    @Override
    public void unbind() {
        DexMyHistoryChildGenre target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target before the fields makes any later unbind hit the check above
        // and throw rather than repeat silently.
        this.target = null;

        target.totalGameCountTextView = null;
        target.chart = null;
        target.recyclerView = null;
        target.gameName = null;
    }
}
