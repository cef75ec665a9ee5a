/*
 * Draws a weekly player-count line chart into a supplied layout and, when a long stat history is
 * given, adds a period spinner that switches between three stat lists. The constructor hands off
 * to makeExtendStat, which either builds the two derived lists and the spinner or draws the chart
 * at once. After that, the spinner listener redraws through makeChart on each selection. makeChart
 * reads the list chosen by mStatFilter through getStat, rescales player counts into a fixed
 * resource range and adds invisible range sets, the line and a final-point dot. It then positions
 * one tooltip per point and a unit legend, and isExistChart blocks redraws until the listener
 * clears it.
 */
package com.samsung.android.game.gamehome.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.LineChartView;
import com.db.chart.view.animation.Animation;
import com.db.chart.view.animation.easing.SineEase;
import com.google.common.collect.Lists;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult.DetailInfoGameItem;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailChart {
    /**
     * A zero radius hides the library's own circle, so only the dot drawable is visible at each
     * point.
     */
    private static final float INVISIBLE_DOT_RADIUS = 0;
    public static final int EXTENDED_WEEK_TERM_4 = 4;
    public static final int EXTENDED_WEEK_TERM_16 = 16;
    public static final int EXTENDED_WEEK_TERM_64 = 64;
    /**
     * Number of trailing entries copied into the short-period list.
     */
    public static final int EXTENDED_STAT_WEEK_STEP = 5;
    /**
     * Divisor that gives the stride between the entries sampled for the long-period list.
     */
    public static final int EXTENDED_STAT_SIZE_TERM = 4;
    /**
     * A history needs at least 48 entries before the derived lists and the spinner are built.
     */
    public static final int EXTENDED_STAT_SIZE_LIMIT = 47;
    /**
     * Preference key holding the last spinner position, so the chosen period survives recreation.
     */
    public static final String KEY_PREF_WEEK_TERM = "detailWeekTerm";

    /**
     * Set in makeChart to twice the resource dimension; every tooltip's bottom margin starts from
     * this value.
     */
    private int tooltipDefaultMarginBottom;
    /**
     * graphMin and graphMax bound the scaled values the line is drawn with, and graphDelta is
     * their difference, used in getScaledPlayerList.
     */
    private int graphMin;
    private int graphMax;
    private int graphDelta;
    private int graphLineColor ;
    private int graphLineThickness;
    private Drawable graphDotDrawable;
    private Drawable graphLastDotDrawable;
    private int graphAnimationDuration;
    private int graphDashDistance;

    /**
     * Guard for makeChart: it becomes true after a full draw and is cleared only by the spinner
     * listener just before a redraw.
     */
    private boolean isExistChart = false;
    /**
     * Set once the derived lists exist and never cleared, so they are built at most once per
     * instance.
     */
    private boolean hasExtendStat = false;
    /**
     * Thresholds that choose the legend lines; UNIT_B is 1,000,000,000, which still fits in an
     * int.
     */
    private static final int UNIT_K = 1000;
    private static final int UNIT_M = 1000 * UNIT_K;
    private static final int UNIT_B = 1000 * UNIT_M;
    private static final String LEGEND_K = "1K = 1,000";
    private static final String LEGEND_M = "1M = 1,000,000";
    private static final String LEGEND_B = "1B = 1,000,000,000";
    private static final String LEGEND_SPACE = "  ";
    private static final boolean showDashedLine = false;
    /**
     * Ordered week_4 to week_0, so index i matches stat index i once the lists are back in data
     * order.
     */
    private TextView[] tooltipViews;

    private List<DetailInfoGameItem.Stat> mStatList;
    private List<DetailInfoGameItem.Stat> mOneWeekStatList;
    private List<DetailInfoGameItem.Stat> mBigWeekStatList;
    /**
     * Spinner position: 0 picks mOneWeekStatList, 2 picks mBigWeekStatList and anything else picks
     * mStatList. The default of 1 keeps charts without a spinner on mStatList.
     */
    private int mStatFilter = 1;
    private Context mContext;



    /**
     * statList becomes the default list, and detailInfoResultStatList is used only to build the
     * extended lists. The context is read from chartView first because both drawing paths need it.
     */
    public DetailChart(List<DetailInfoGameItem.Stat> statList, List<DetailInfoGameItem.Stat> detailInfoResultStatList, Spinner spinnerWeek, View chartView) {
        mContext = chartView.getContext();
        mStatList = statList;
        makeExtendStat(detailInfoResultStatList, spinnerWeek, chartView);
    }

    /**
     * Worked example: with 48 entries, step is 48 / 4 = 12, so the long-period list takes entries
     * 0, 12, 24, 36 and 47, and the short-period list takes entries 43 to 47. Both derived lists
     * hold five entries and end on the final entry of statList.
     */
    private void makeExtendStat(List<DetailInfoGameItem.Stat> statList, Spinner spinnerWeek, View chartView) {
        if (!hasExtendStat && statList != null && statList.size() > EXTENDED_STAT_SIZE_LIMIT) {
            hasExtendStat = true;
            mOneWeekStatList = new ArrayList<>();
            for (int i = statList.size() - EXTENDED_STAT_WEEK_STEP; i < statList.size(); i++) {
                mOneWeekStatList.add(statList.get(i));
            }
            int step = statList.size() / EXTENDED_STAT_SIZE_TERM;
            mBigWeekStatList = new ArrayList<>();
            mBigWeekStatList.add(statList.get(0));
            mBigWeekStatList.add(statList.get(step));
            mBigWeekStatList.add(statList.get(2 * step));
            mBigWeekStatList.add(statList.get(3 * step));
            mBigWeekStatList.add(statList.get(statList.size() - 1));
        }
        // make chart
        if (hasExtendStat) {
            makePeriodSpinner(spinnerWeek, chartView);
        } else {
            makeChart(chartView);
        }
    }

    private void makePeriodSpinner(Spinner spinnerWeek, View chartView) {
        spinnerWeek.setVisibility(View.VISIBLE);
        // An existing adapter means this spinner is already set up, so the listener and the saved
        // selection are applied only once.
        if (spinnerWeek.getAdapter() == null) {
            // Labels are added in the order 4, 16 and 64 weeks, which matches getStat's mapping of
            // positions 0, 1 and 2.
            String[] statPeriodList = {mContext.getString(R.string.DREAM_GH_OPT_LAST_PD_WEEKS_ABB, EXTENDED_WEEK_TERM_4),
                    mContext.getString(R.string.DREAM_GH_OPT_LAST_PD_WEEKS_ABB, EXTENDED_WEEK_TERM_16), mContext.getString(R.string.DREAM_GH_OPT_LAST_PD_WEEKS_ABB, EXTENDED_WEEK_TERM_64)};
            ArrayAdapter<String> statListFilterAdapter = new ArrayAdapter<>(mContext, R.layout.view_detail_spinner, statPeriodList);
            statListFilterAdapter.setDropDownViewResource(R.layout.view_detail_spinner_dropdown_item);
            spinnerWeek.setAdapter(statListFilterAdapter);
            spinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores and saves the new filter, then clears isExistChart so that makeChart
                    // does not return early.
                    mStatFilter = position;
                    PreferenceUtil.putInt(mContext, KEY_PREF_WEEK_TERM, position);
                    isExistChart = false;
                    makeChart(chartView);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Restores the saved position, default 1; it must lie between 0 and 2 to index one of
            // the three adapter items.
            mStatFilter = PreferenceUtil.getInt(mContext, KEY_PREF_WEEK_TERM, 1);
            spinnerWeek.setSelection(mStatFilter, false);
        }
    }

    /**
     * Maps mStatFilter to a list. Positions 0 and 2 return lists that are built only when
     * hasExtendStat is set.
     */
    private List<DetailInfoGameItem.Stat> getStat() {
        if (mStatFilter == 2) {
            return mBigWeekStatList;
        }
        if (mStatFilter == 0) {
            return mOneWeekStatList;
        }
        return mStatList;
    }

    /**
     * Builds the whole chart from getStat(): it labels the weeks, loads the style values, scales
     * the counts and adds the chart sets. It then places the tooltips and the legend.
     */
    private void makeChart(View chartView) {
        // The chart is already drawn, and only the spinner listener clears this flag.
        if (isExistChart) {
            return;
        }
        LineChartView chart = chartView.findViewById(R.id.line_chart);
        initLabelViews(chartView);
        // Each index of the drawn list needs a tooltip view here, and there are five, so a drawn
        // list can hold at most five entries.
        tooltipViews = new TextView[]{
                chartView.findViewById(R.id.week_4),
                chartView.findViewById(R.id.week_3),
                chartView.findViewById(R.id.week_2),
                chartView.findViewById(R.id.week_1),
                chartView.findViewById(R.id.week_0)
        };

        Resources res = mContext.getResources();
        tooltipDefaultMarginBottom = res.getDimensionPixelSize(R.dimen.discovery_game_details_galaxy_gamer_chart_tooltip_default_margin_bottom) * 2;
        graphMin = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_min);
        graphMax = res.getInteger(R.integer.detail_galaxy_gamer_chart_max);
        graphDelta = graphMax - graphMin;
        graphLineColor = res.getColor(R.color.discovery_game_details_gamer_chart_line);
        graphLineThickness = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_line_thickness);
        graphDotDrawable = res.getDrawable(R.drawable.discovery_game_details_galaxy_gamer_chart_dot, null);
        graphLastDotDrawable = res.getDrawable(R.drawable.discovery_game_details_galaxy_gamer_chart_last_dot, null);
        graphAnimationDuration = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_animation_duration);
        graphDashDistance = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_line_dash_distance);

        List<Integer> playerList = new ArrayList<>();
        for (DetailInfoGameItem.Stat stat : getStat()) {
            playerList.add(stat.player);
        }
        Configuration configuration = mContext.getResources().getConfiguration();
        // dotIndex marks the final stat entry. In right-to-left layouts the list is reversed,
        // which moves that entry to index 0.
        int dotIndex = playerList.size() - 1;
        if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            playerList = Lists.reverse(playerList);
            dotIndex = 0;
        }
        // The reversal leaves min and max unchanged, so every value scales to the same height in
        // either direction.
        List<Integer> scaledList = getScaledPlayerList(playerList);
        // reset clears the sets from any earlier draw before five new ones are added: two dummies,
        // the dashed set, the line and the dot.
        chart.reset();
        initDummy(chart, scaledList);
        // getDashedLineEndAt always returns 0, so the dashed set ends at index 1 and the solid
        // line begins at index 0.
        int limit = getDashedLineEndAt(playerList);
        chart.addData(createDashedLine(limit, scaledList));
        chart.addData(createLine(limit, scaledList));
        chart.addData(createDot(scaledList, dotIndex));
        chart.setXAxis(false);
        chart.setYAxis(false);
        chart.setXLabels(AxisController.LabelPosition.NONE);
        chart.setYLabels(AxisController.LabelPosition.NONE);
        chart.setScaleX(1);
        chart.show(new Animation(graphAnimationDuration).setEasing(new SineEase()));

        // Reverses the lists back so that playerList, scaledList and tooltipViews line up by data
        // index again.
        if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            playerList = Lists.reverse(playerList);
            scaledList = Lists.reverse(scaledList);
        }
        int length = scaledList.size();
        boolean hasThousand = false;
        boolean hasMillion = false;
        boolean hasBillion = false;
        for (int i = 0; i < length; i++) {
            int player = playerList.get(i);
            int scaled = scaledList.get(i);
            // Each value sets at most one flag. For example, 999 sets none, 1,500 sets hasThousand
            // and 2,000,000 sets hasMillion.
            if (player >= UNIT_K && player < UNIT_M) {
                hasThousand = true;
            } else if (player >= UNIT_M && player < UNIT_B) {
                hasMillion = true;
            } else if (player >= UNIT_B) {
                hasBillion = true;
            }
            TextView tooltip = tooltipViews[i];
            String playerStr = DeXUiUtil.getAbbNumStr(mContext, String.valueOf(player), 0);
            // An empty abbreviation hides the tooltip instead of showing blank text.
            if (!TextUtils.isEmpty(playerStr)) {
                tooltip.setText(playerStr);
                tooltip.setVisibility(View.VISIBLE);
            } else {
                tooltip.setVisibility(View.GONE);
            }
            ((ViewGroup.MarginLayoutParams) tooltip.getLayoutParams()).bottomMargin = tooltipDefaultMarginBottom + DeXUiUtil.getDpToPix(mContext, scaled);
            tooltip.setLayoutParams(tooltip.getLayoutParams());
        }

        // In Korean or Chinese locales the legend view is left as it was. Otherwise the legends
        // are joined from the largest unit down with two spaces: values 2,500 and 3,000,000 give
        // "1M = 1,000,000  1K = 1,000".
        if (!isSpecialLanguage()) {
            StringBuffer sb = new StringBuffer("");
            if (hasBillion) sb.append(LEGEND_B);
            if (hasMillion) {
                if (hasBillion) sb.append(LEGEND_SPACE);
                sb.append(LEGEND_M);
            }
            if (hasThousand) {
                if (hasBillion || hasMillion) sb.append(LEGEND_SPACE);
                sb.append(LEGEND_K);
            }
            if (sb.length() > 0) {
                TextView legendView = chartView.findViewById(R.id.detail_chart_legend);
                legendView.setText(sb);
                legendView.setVisibility(View.VISIBLE);
            } else {
                chartView.findViewById(R.id.detail_chart_legend).setVisibility(View.GONE);
            }
        }
        // Set last, so that a draw which throws partway through can be retried.
        isExistChart = true;
    }

    /**
     * Fills the five week labels in the same order as the tooltips, label_4 for stat 0.
     */
    private void initLabelViews(View chartView) {
        TextView[] labelViews = new TextView[]{
                chartView.findViewById(R.id.label_4),
                chartView.findViewById(R.id.label_3),
                chartView.findViewById(R.id.label_2),
                chartView.findViewById(R.id.label_1),
                chartView.findViewById(R.id.label_0)
        };
        final String format = chartView.getResources().getString(R.string.discovery_game_details_galaxy_gamer_label_weeks_ago);
        // The loop stops one short of the list size, so the final stat gets no label. week is
        // parsed as an integer and shown without its sign, so "-3" shows as 3; a non-numeric week
        // throws NumberFormatException.
        for (int i = 0; i < getStat().size() - 1; i++) {
            int week = Integer.parseInt(getStat().get(i).week);
            labelViews[i].setText(String.format(format, Math.abs(week)));
        }
    }

    /**
     * Min-max normalisation into graphMin to graphMax. With players 100, 300 and 500 and a range
     * of 10 to 60, subtracting the minimum gives 0, 200 and 400, dividing by 400 gives 0, 0.5 and
     * 1, and the result is 10, 35 and 60. An empty list comes back empty.
     */
    private List<Integer> getScaledPlayerList(List<Integer> playerList) {
        List<Integer> scaledList = new ArrayList<>(playerList);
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

        // make it abstracted -- bring the line to look at same place
        int length = scaledList.size();
        for (int i = 0; i < length; i++) {
            scaledList.set(i, scaledList.get(i) - min);
        }
        int bMax = (max - min);
        float graphDiv = 1f;
        // When all values are equal the spread is 0, so the divisor stays 1 and every point maps
        // to graphMin instead of dividing by zero.
        if (bMax > 0) {
            graphDiv = bMax;
        }

        // make it to 0~1, then map it to the actual graph range
        for (int i = 0; i < length; i++) {
            float ratio = scaledList.get(i) / graphDiv;
            // The cast truncates toward zero, so scaled heights can drop by up to one unit.
            int scaled = (int) (ratio * graphDelta + graphMin);

            scaledList.set(i, scaled);
        }
        return scaledList;
    }

    /**
     * Adds two transparent sets, one at graphMin and one at graphMax, so the chart's data always
     * includes both ends of the scaled range. Each set is clipped to a single end point, so
     * neither draws anything visible.
     */
    private void initDummy(LineChartView chart, List<Integer> scaledList) {
        int length = scaledList.size();
        LineSet dummy = new LineSet();
        for (int i = 0; i < length; i++) {
            dummy.addPoint(String.valueOf(i), graphMin);
        }
        dummy.endAt(0);
        applyDummyProperties(dummy);
        chart.addData(dummy);

        int begin = length - 1;
        LineSet dummy2 = new LineSet();
        for (int i = 0; i < length; i++) {
            dummy2.addPoint(String.valueOf(i), graphMax);
        }
        dummy2.beginAt(begin);
        applyDummyProperties(dummy2);
        chart.addData(dummy2);
    }

    /**
     * Always returns 0, whatever playerList holds.
     */
    private int getDashedLineEndAt(List<Integer> playerList) {
        return 0;
    }

    /**
     * With limit 0, this dashed set ends at index 1.
     */
    private LineSet createDashedLine(int limit, List<Integer> playerList) {
        LineSet lineSet = createLineSet(playerList);
        lineSet.endAt(limit + 1);
        applyDashLineProperties(lineSet);
        return lineSet;
    }

    private LineSet createLine(int limit, List<Integer> playerList) {
        LineSet lineSet = createLineSet(playerList);
        lineSet.beginAt(limit);
        applyLineProperties(lineSet);
        return lineSet;
    }

    /**
     * Beginning at the last index already limits the set to one point. At index 0, endAt(1) is
     * needed as well, or the set would cover every point.
     */
    private LineSet createDot(List<Integer> playerList, int dotIndex) {
        LineSet lineSet = createLineSet(playerList);
        lineSet.beginAt(dotIndex);
        if (dotIndex == 0) {
            lineSet.endAt(dotIndex + 1);
        }
        applyDotProperties(lineSet);
        return lineSet;
    }

    /**
     * Every set uses the same index labels, "0", "1" and so on, so the sets line up point for
     * point.
     */
    private LineSet createLineSet(List<Integer> playerList) {
        int length = playerList.size();
        LineSet lineSet = new LineSet();
        for (int i = 0; i < length; i++) {
            lineSet.addPoint(String.valueOf(i), playerList.get(i));
        }
        return lineSet;
    }

    /**
     * Transparent colours and near-zero sizes keep the dummy sets invisible while they still count
     * as chart data.
     */
    private void applyDummyProperties(LineSet lineSet) {
        lineSet.setColor(Color.TRANSPARENT);
        lineSet.setThickness(0.01f);
        lineSet.setDotsColor(Color.TRANSPARENT);
        lineSet.setDotsRadius(0.01f);
        lineSet.setDotsColor(Color.TRANSPARENT);
        lineSet.setDotsRadius(0.01f);
        lineSet.setDotsStrokeColor(Color.TRANSPARENT);
        lineSet.setDotsStrokeThickness(0.01f);
    }

    private void applyDashLineProperties(LineSet lineSet) {
        lineSet.setColor(graphLineColor);
        lineSet.setThickness(Tools.fromDpToPx(graphLineThickness));
        lineSet.setDashed(new float[]{graphDashDistance, graphDashDistance});
    }

    /**
     * Solid line with a dot drawable at every point and a gradient fill beneath it.
     */
    private void applyLineProperties(LineSet lineSet) {
        lineSet.setColor(graphLineColor);
        lineSet.setThickness(Tools.fromDpToPx(graphLineThickness));
        lineSet.setDotsRadius(INVISIBLE_DOT_RADIUS); // remove center dot
        lineSet.setDotsDrawable(graphDotDrawable);
        lineSet.setGradientFill(
                new int[]{Color.parseColor("#44fafafa"), Color.parseColor("#00fafafa")}, null
        );
    }

    /**
     * Only the final-point drawable is set, so this set shows a single marker over the line.
     */
    private void applyDotProperties(LineSet lineSet) {
        lineSet.setDotsRadius(INVISIBLE_DOT_RADIUS); // remove center dot
        lineSet.setDotsDrawable(graphLastDotDrawable);
    }

    /**
     * Compares the language code of the default locale with Korean and Chinese; this decides
     * whether makeChart touches the legend.
     */
    private boolean isSpecialLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language.equals(Locale.KOREAN.getLanguage()) || language.equals(Locale.CHINESE.getLanguage());
    }

}
