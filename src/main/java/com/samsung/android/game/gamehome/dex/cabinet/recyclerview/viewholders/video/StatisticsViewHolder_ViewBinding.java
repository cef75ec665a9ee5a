/*
 * Binds a StatisticsViewHolder's player count, play time, line chart, chart title and week spinner
 * fields to views found in a given view, and clears them again on unbind. The constructor fills
 * the fields and keeps the holder. After that, unbind may run only once, since a second call
 * throws.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.chart.view.LineChartView;
import com.samsung.android.game.gamehome.R;

public class StatisticsViewHolder_ViewBinding implements Unbinder {

  private StatisticsViewHolder target;

  /**
   * Each lookup throws if the id is missing from view or the found view has another type, and it
   * names the field in the error using the description string.
   */
  public StatisticsViewHolder_ViewBinding(StatisticsViewHolder target, View view) {
    this.target = target;

    target.galaxyPlayers = Utils
        .findRequiredViewAsType(view, R.id.galaxy_data_players, "field 'galaxyPlayers'", TextView.class);
    target.galaxyPlayTime = Utils
        .findRequiredViewAsType(view, R.id.galaxy_data_time, "field 'galaxyPlayTime'", TextView.class);
    target.lineChartView = Utils.findRequiredViewAsType(view, R.id.line_chart, "field 'lineChartView'", LineChartView.class);
    target.lineChartTitle = Utils
        .findRequiredViewAsType(view, R.id.title_chart, "field 'lineChartTitle'", TextView.class);
    target.weekSpinner = Utils
        .findRequiredViewAsType(view, R.id.chart_week_spinner, "field 'weekSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    StatisticsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.galaxyPlayers = null;
    target.galaxyPlayTime = null;
    target.lineChartView = null;
    target.lineChartTitle = null;
    target.weekSpinner = null;
  }
}
