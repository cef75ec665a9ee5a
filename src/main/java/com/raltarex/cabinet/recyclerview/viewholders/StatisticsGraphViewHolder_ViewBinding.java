/*
 * Finds the LineChartView with id line_chart in the source view and assigns it to the target's
 * lineChartView; the lookup throws if the view is absent or of another type. unbind nulls the
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.chart.view.LineChartView;
import com.samsung.android.game.gamehome.R;

public class StatisticsGraphViewHolder_ViewBinding<T extends StatisticsGraphViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StatisticsGraphViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChartView'", LineChartView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineChartView = null;

    this.target = null;
  }
}
