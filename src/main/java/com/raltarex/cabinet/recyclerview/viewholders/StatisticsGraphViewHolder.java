/*
 * Draws a small line chart of weekly player counts with a tooltip above each point. The
 * constructor fills the week labels, fades the tooltip backgrounds and caches chart settings from
 * resources. setModel converts each StatInfo player value to an integer and rescales the series
 * into the graphMin to graphMax band. It then builds the chart from the scaled list and places the
 * tooltips using both the raw and the scaled lists. The chart sets and the tooltip heights come
 * from the same scaled list, so points and tooltips stay aligned.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.LineChartView;
import com.db.chart.view.animation.Animation;
import com.db.chart.view.animation.easing.SineEase;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult.RecommendTargetItem.StatInfo;
import com.samsung.android.game.gamehome.utility.JsonUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

import java.util.ArrayList;
import java.util.List;

public class StatisticsGraphViewHolder extends ChildViewHolder {
    private static final String TAG = StatisticsDataViewHolder.class.getSimpleName();

    @BindView(R.id.line_chart)
    LineChartView lineChartView;

    private Context mContext;

    /**
     * Ordered week_4 down to week_0, so list index 0 maps to week_4 and index 4 to week_0;
     * initTooltips indexes this array directly, so a list longer than five entries throws
     * ArrayIndexOutOfBoundsException.
     */
    private TextView[] tooltipViews;

    private int tooltipDefaultMarginBottom;

    /**
     * Target value range of the chart; graphDelta is their difference and is used by
     * getScaledPlayerList.
     */
    private int graphMin;
    private int graphMax;
    private int graphDelta;
    private int graphLineColor;
    private int graphLineThickness;
    private Drawable graphDotDrawable;
    private Drawable graphLastDotDrawable;
    private int graphFillColor;
    private int graphAnimationDuration;
    private int graphDashDistance;

    private static final boolean showDashedLine = false;
    private static final float INVISIBLE_DOT_RADIUS = 0.f;

    public StatisticsGraphViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;

        ButterKnife.bind(this, itemView);
        initLabelViews(itemView);

        Resources res = mContext.getResources();

        // configure tooltip
        int tooltipBackgroundAlpha = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_tooltip_background_alpha);
        tooltipViews = new TextView[] {
                (TextView) itemView.findViewById(R.id.week_4),
                (TextView) itemView.findViewById(R.id.week_3),
                (TextView) itemView.findViewById(R.id.week_2),
                (TextView) itemView.findViewById(R.id.week_1),
                (TextView) itemView.findViewById(R.id.week_0)
        };
        for (TextView tooltipView : tooltipViews) {
            Drawable tooltipBackgroundDrawable = tooltipView.getBackground();
            if (tooltipBackgroundDrawable != null) {
                tooltipBackgroundDrawable.setAlpha(tooltipBackgroundAlpha);
            }
        }
        tooltipDefaultMarginBottom = res.getDimensionPixelSize(R.dimen.discovery_game_details_galaxy_gamer_chart_tooltip_default_margin_bottom);

        // configure graph
        graphMin = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_min);
        graphMax = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_max);
        graphDelta = graphMax - graphMin;
        graphLineColor = res.getColor(R.color.discovery_game_details_gamer_chart_line);
        graphLineThickness = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_line_thickness);
        graphDotDrawable = res.getDrawable(R.drawable.discovery_game_details_galaxy_gamer_chart_dot, null);
        graphLastDotDrawable = res.getDrawable(R.drawable.discovery_game_details_galaxy_gamer_chart_last_dot, null);
        graphFillColor = res.getColor(R.color.discovery_game_details_gamer_chart_fill);
        graphAnimationDuration = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_animation_duration);
        graphDashDistance = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_line_dash_distance);
    }

    /**
     * Fills the x-axis labels. The label at pastWeekStart gets the one-week-ago text, and each
     * later index up to pastWeekEnd gets the weeks-ago template filled with its index. With start
     * 1 and end 4, label_1 shows the one-week text and label_2 to label_4 receive 2, 3 and 4. Both
     * resource integers must stay within 0 to 4 or the array access throws.
     */
    private void initLabelViews(View itemView) {
        TextView[] labelViews = {
                (TextView) itemView.findViewById(R.id.label_0),
                (TextView) itemView.findViewById(R.id.label_1),
                (TextView) itemView.findViewById(R.id.label_2),
                (TextView) itemView.findViewById(R.id.label_3),
                (TextView) itemView.findViewById(R.id.label_4)
        };

        Resources res = itemView.getResources();

        int pastWeekStart = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_past_week_start);
        labelViews[pastWeekStart].setText(res.getString(R.string.discovery_game_details_galaxy_gamer_label_1_week_ago));

        int pastWeekEnd = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_past_week_end);
        String weeksAgoStrTemplate = res.getString(R.string.discovery_game_details_galaxy_gamer_label_weeks_ago);
        for (int index = pastWeekStart + 1; index <= pastWeekEnd; index++) {
            labelViews[index].setText(String.format(weeksAgoStrTemplate, index));
        }
    }

    public void setModel(List<StatInfo> statInfoList) {
        // Null or empty input leaves the previous chart and tooltips in place.
        if (statInfoList == null || statInfoList.isEmpty()) {
            return;
        }
        initInfo(statInfoList);
    }

    private void initInfo(List<StatInfo> statInfoList) {
        initChart(statInfoList);
    }

    private void initChart(List<StatInfo> statInfoList) {
        List<Integer> playerList = new ArrayList<>();
        for (StatInfo statInfo : statInfoList) {
            // Integer.valueOf throws NumberFormatException for a null or non-integer player field,
            // which aborts the chart build.
            playerList.add(Integer.valueOf(statInfo.player));
        }
        SLog.d("player list       : " + JsonUtil.toJson(playerList));

        List<Integer> scaledPlayerList = getScaledPlayerList(playerList);
        SLog.d("scaled player list: " + JsonUtil.toJson(scaledPlayerList));

        // graph
        initGraph(playerList, scaledPlayerList);

        // tooltips
        initTooltips(playerList, scaledPlayerList);
    }

    /**
     * Min-max normalises the counts into graphMin..graphMax and works on a copy, so the input list
     * is left unchanged. With graphMin 10, graphMax 60 and players [100, 300, 200], min 100 and
     * max 300 give shifted values [0, 200, 100]. That yields ratios 0, 1 and 0.5 and results [10,
     * 60, 35]. The int cast truncates toward zero.
     */
    private List<Integer> getScaledPlayerList(List<Integer> playerList) {
        // copy
        List<Integer> scaledPlayerList = new ArrayList<>(playerList);

        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (Integer player : playerList) {
            if (min > player) {
                min = player;
            }

            if (max < player) {
                max = player;
            }
        }
        SLog.d("players[" + min + ", " + max + "]");

        int count = scaledPlayerList.size();
        for (int i = 0; i < count; i++) {
            scaledPlayerList.set(i, scaledPlayerList.get(i) - min);
        }

        max -= min;
        // When every count is equal, max is 0 after the shift; dividing by 1 instead avoids a
        // division by zero and maps every point to graphMin.
        float denominator = max > 0 ? max : 1.f;

        for (int i = 0; i < count; i++) {
            int scaledPlayer = scaledPlayerList.get(i);

            float ratio = scaledPlayer / denominator;
            scaledPlayer = (int) ((graphDelta * ratio) + graphMin);
            scaledPlayerList.set(i, scaledPlayer);
        }
        return scaledPlayerList;
    }

    private void initGraph(List<Integer> playerList, List<Integer> scaledPlayerList) {
        // Clears data from an earlier bind before the new sets are added.
        lineChartView.reset();

        // The invisible min and max sets are added before the real ones so the chart's value range
        // spans graphMin to graphMax as well as the data.
        initDummy(lineChartView, scaledPlayerList);

        // getDashedLineEndAt returns 0, so the dashed set is cut at index 1 and the solid set
        // begins at index 0.
        int dashedLineEndAt = getDashedLineEndAt(playerList);
        lineChartView.addData(createDashedLine(dashedLineEndAt, scaledPlayerList));
        lineChartView.addData(createLine(dashedLineEndAt, scaledPlayerList));
        lineChartView.addData(createDot(scaledPlayerList));

        lineChartView.setXAxis(false);
        lineChartView.setYAxis(false);
        lineChartView.setXLabels(AxisController.LabelPosition.NONE);
        lineChartView.setYLabels(AxisController.LabelPosition.NONE);

        // A negative scaleX mirrors the chart horizontally in right-to-left layouts, so the point
        // order follows the layout direction.
        float lineChartRotationY = ( CommonUiUtil.isGameLauncherRTL(mContext) ? -1.f : 1.f);
        lineChartView.setScaleX(lineChartRotationY);

        Animation animation = new Animation(graphAnimationDuration).setEasing(new SineEase());
        lineChartView.show(animation);
    }

    private void initDummy(LineChartView lineChartView, List<Integer> scaledPlayerList) {
        int count = scaledPlayerList.size();

        // for Y-axle offset
        LineSet minLineSet = new LineSet();
        for (int i = 0; i < count; i++) {
            minLineSet.addPoint(String.valueOf(i), graphMin);
        }
        // Each dummy set holds one constant value at every x position, graphMin here and graphMax
        // below, and applyDummyProperties makes it transparent; endAt and beginAt restrict the
        // drawn range to the first or the last point.
        minLineSet.endAt(0);
        applyDummyProperties(minLineSet);
        lineChartView.addData(minLineSet);

        // for Y-axle offset
        int last = count - 1;

        LineSet maxLineSet = new LineSet();
        for (int i = 0; i < count; i++) {
            maxLineSet.addPoint(String.valueOf(i), graphMax);
        }
        maxLineSet.beginAt(last);
        applyDummyProperties(maxLineSet);
        lineChartView.addData(maxLineSet);
    }

    private int getDashedLineEndAt(List<Integer> playerList) {
        return 0;
    }

    private LineSet createDashedLine(int dashedLineEndAt, List<Integer> scaledPlayerList) {
        LineSet lineSet = createLineSet(scaledPlayerList);
        // The dashed set ends one index past dashedLineEndAt while createLine begins at it, so the
        // two sets overlap at that index and join without a gap.
        lineSet.endAt(dashedLineEndAt + 1);
        applyDashLineProperties(lineSet);
        return lineSet;
    }

    private LineSet createLine(int dashedLineEndAt, List<Integer> scaledPlayerList) {
        LineSet lineSet = createLineSet(scaledPlayerList);
        lineSet.beginAt(dashedLineEndAt);
        applyLineProperties(lineSet);
        return lineSet;
    }

    /**
     * Builds a set from the full scaled list but begins at the last index, so only the newest
     * point gets graphLastDotDrawable.
     */
    private LineSet createDot(List<Integer> scaledPlayerList) {
        LineSet lineSet = createLineSet(scaledPlayerList);
        int count = scaledPlayerList.size();
        int last = count - 1;
        lineSet.beginAt(last);
        applyDotProperties(lineSet);
        return lineSet;
    }

    private LineSet createLineSet(List<Integer> scaledPlayerList) {
        int count = scaledPlayerList.size();

        LineSet lineSet = new LineSet();
        for (int i = 0; i < count; i++) {
            int scaledPlayer = scaledPlayerList.get(i);
            lineSet.addPoint(String.valueOf(i), scaledPlayer);
        }
        return lineSet;
    }

    private void applyDashLineProperties(LineSet lineSet) {
        lineSet.setColor(graphLineColor);
        lineSet.setThickness(Tools.fromDpToPx(graphLineThickness));

        lineSet.setDashed(new float[] {graphDashDistance, graphDashDistance} );
    }

    private void applyLineProperties(LineSet lineSet) {
        lineSet.setColor(graphLineColor);
        lineSet.setThickness(Tools.fromDpToPx(graphLineThickness));

        lineSet.setDotsRadius(INVISIBLE_DOT_RADIUS);
        lineSet.setDotsDrawable(graphDotDrawable);

        lineSet.setFill(graphFillColor);
    }

    /**
     * Makes a set invisible: transparent colour for the line, dots and dot stroke, with near-zero
     * thickness and radius.
     */
    private void applyDummyProperties(LineSet lineSet) {
        int color = Color.TRANSPARENT;
        float thickness = 0.01f;

        lineSet.setColor(color);
        lineSet.setThickness(thickness);

        lineSet.setDotsRadius(thickness);
        lineSet.setDotsColor(color);

        lineSet.setDotsRadius(thickness);
        lineSet.setDotsColor(color);
        lineSet.setDotsStrokeColor(color);
        lineSet.setDotsStrokeThickness(thickness);
    }

    private void applyDotProperties(LineSet lineSet) {
        lineSet.setDotsRadius(INVISIBLE_DOT_RADIUS);
        lineSet.setDotsDrawable(graphLastDotDrawable);
    }

    private void initTooltips(List<Integer> playerList, List<Integer> scaledPlayerList) {
        int count = scaledPlayerList.size();
        for (int i = 0; i < count; i++) {
            int player = playerList.get(i);
            int scaledPlayer= scaledPlayerList.get(i);

            TextView tooltipView = tooltipViews[i];
            String numStr = CommonUiUtil.getAbbNumStr(mContext, String.valueOf(player), 0);
            // A tooltip is hidden when the abbreviated number comes back empty, but its margin is
            // still updated below.
            if (!TextUtils.isEmpty(numStr)) {
                tooltipView.setText(numStr);
                tooltipView.setVisibility(View.VISIBLE);
            } else {
                tooltipView.setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tooltipView.getLayoutParams();
            // The scaled value is reused as a dp offset, so each tooltip rises with its point; a
            // scaled value of 35 becomes 35dp in pixels plus tooltipDefaultMarginBottom.
            params.bottomMargin = CommonUiUtil.getDpToPix(mContext, scaledPlayer) + tooltipDefaultMarginBottom;
            tooltipView.setLayoutParams(params);
        }
    }
}
