/*
 * Draws a play-log bar chart from a PackageHistoryBase. setContext must come first, because axis
 * styling, bar filling and colouring all run only while a Context is set. drawGraph resets the
 * chart, then builds bars as each slot's percentage of the history's total: one set for a single
 * package, or a pair (this game and the remaining time) otherwise. Right-to-left layouts add bars
 * in reverse slot order.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog;

import android.content.Context;
import android.view.View;

import com.db.chart.model.BarSet;
import com.db.chart.model.ChartSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.BaseBarChartView;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.games.playlog.historydata.PackageHistoryBase;

import java.util.ArrayList;

public class PlayLogChartController {
    /**
     * Null until setContext is called; while null, init does nothing and drawGraph adds no
     * per-slot bars.
     */
    public Context mContext = null;

    public void setContext(final Context context) {
        mContext = context;
    }

    /**
     * Clears old data and re-applies axis styling, so every draw starts from an empty, freshly
     * styled chart.
     */
    private void resetGraph(BaseBarChartView barChartView, View reverseSpace) {
        barChartView.reset();
        barChartView.dismiss();
        init(barChartView, reverseSpace);
    }

    public void init(BaseBarChartView barChartView, View reverseSpace) {
        if (mContext != null) {
            barChartView.setAxisColor(mContext.getColor(R.color.my_games_playlog_chart_axis))
                    .setAxisThickness(2f)
                    .setYLabels(AxisController.LabelPosition.NONE)
                    .setXLabels(AxisController.LabelPosition.NONE);

            barChartView.setBarSpacing(0f);

            // In right-to-left layouts the Y axis is turned off and the spacer view is made
            // visible instead.
            if (ViewUtil.isRtl(mContext)) {
                barChartView.setYAxis(false);
                reverseSpace.setVisibility(View.VISIBLE);
            } else {
                barChartView.setYAxis(true);
                reverseSpace.setVisibility(View.GONE);
            }
        }
    }

    public void drawGraph(PackageHistoryBase dataBase, BaseBarChartView chartView, View reverseSpace) {
        resetGraph(chartView, reverseSpace);
        ArrayList<ChartSet> setList = new ArrayList<>();

        BarSet ThisGame = new BarSet();
        BarSet AllGame = new BarSet();
        // Used as the divisor for every bar, so a zero total is handled separately below and no
        // division by zero occurs.
        long totalSumData = dataBase.getTotalData();
        int maxCount = dataBase.getMaxCount();

        // Single-package history gets one bar set; otherwise a second set holds the other games'
        // time.
        if (dataBase.isOnlyOne()) {
            if (totalSumData == 0) {
                LogUtil.i("PlayLogChart AllGameTime OnlyOne and totalSumData 0");
                // A lone zero bar keeps the chart from being empty.
                ThisGame.addBar("", 0f);
                chartView.addData(ThisGame);
            } else {
                if (mContext != null) {
                    if (!ViewUtil.isRtl(mContext)) {
                        for (int i = 0; i < maxCount; i++) {
                            LogUtil.i("PlayLogChart #" + i + " ThisGameTime " + dataBase.getPackageTime(i));
                            // Example: package time 30 and total 120 give 30*100/120 = 25.0, a
                            // percentage of the whole history.
                            ThisGame.addBar("", (float) (dataBase.getPackageTime(i) * 100L) / totalSumData);
                        }
                    } else {
                        // Bars are added in reverse order for right-to-left layouts
                        for (int i = maxCount - 1; i >= 0; i--) {
                            LogUtil.i("PlayLogChart #" + i + " ThisGameTime " + dataBase.getPackageTime(i));
                            ThisGame.addBar("", (float) (dataBase.getPackageTime(i) * 100L) / totalSumData);
                        }
                    }
                }

                // If no bars were added (Context null or maxCount 0), one zero bar keeps the set
                // non-empty.
                if (ThisGame.size() == 0) {
                    ThisGame.addBar("", 0f);
                }
                chartView.addData(ThisGame);
            }
        } else {
            if (totalSumData == 0) {
                LogUtil.i("PlayLogChart AllGameTime Not OnlyOne and totalSumData 0");
                ThisGame.addBar("", 0f);
                chartView.addData(ThisGame);
            } else {
                if (mContext != null) {
                    if (!ViewUtil.isRtl(mContext)) {
                        for (int i = 0; i < maxCount; i++) {
                            LogUtil.i("PlayLogChart AllGameTime #" + i + " AllGameTime " + dataBase.totalTime(i) + " ThisGameTime " + dataBase.getPackageTime(i));
                            ThisGame.addBar("", (float) (dataBase.getPackageTime(i) * 100L) / totalSumData);
                            // Remaining time in the same slot. Example: slot total 90, package
                            // time 30, overall 120 gives (90-30)*100/120 = 50.0.
                            AllGame.addBar("", (dataBase.totalTime(i) - dataBase.getPackageTime(i)) * 100L / (float) totalSumData);
                        }
                    } else {
                        for (int i = maxCount - 1; i >= 0; i--) {
                            LogUtil.i("PlayLogChart AllGameTime #" + i + " AllGameTime " + dataBase.totalTime(i) + " ThisGameTime " + dataBase.getPackageTime(i));
                            ThisGame.addBar("", (float) (dataBase.getPackageTime(i) * 100L) / totalSumData);
                            AllGame.addBar("", (dataBase.totalTime(i) - dataBase.getPackageTime(i)) * 100L / (float) totalSumData);
                        }
                    }
                }

                // ThisGame is added before AllGame; both sets have one bar per slot in the same
                // order.
                setList.add(ThisGame);
                setList.add(AllGame);
                chartView.addData(setList);
            }
        }

        // Colours are applied only with a Context; AllGame is coloured even when it was never
        // added to the chart.
        if (mContext != null) {
            ThisGame.setColor(mContext.getColor(R.color.my_games_playlog_graph_game_color));
            AllGame.setColor(mContext.getColor(R.color.my_games_playlog_graph_total_game_color));
        }
        // Shown only after all data and colours are set.
        chartView.show();
    }
}
