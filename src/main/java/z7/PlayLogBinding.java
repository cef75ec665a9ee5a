/*
 * Holds the play log screen's child views in final public fields, set once by a constructor that
 * only copies its 18 arguments. It has no logic and makes no null checks, so any view passed as
 * null stays null for the lifetime of the binding, and callers reach the views directly through
 * the fields.
 */
package z7;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.chart.view.StackBarChartView;

/**
 * The play log layout's child views, as PlayLogView finds them once it is inflated.
 */
public final class PlayLogBinding {
    /**
     * Both buttons have the same type, so the constructor cannot tell delete from open; the
     * argument order is what decides which is which.
     */
    public final Button deleteButton;
    public final Button openButton;
    /**
     * The bar chart comes from the com.db.chart library, unlike the other fields, which are plain
     * Android widgets.
     */
    public final StackBarChartView chartView;
    public final ImageView chartYAxisView;
    public final LinearLayout deleteLayout;
    public final LinearLayout initializeOpenLayout;
    public final LinearLayout chartLayout;
    /**
     * The nine TextView fields from here on are filled from consecutive constructor parameters of
     * one type, so two swapped arguments still compile but put text into the wrong view.
     */
    public final TextView chartLeftTextView;
    public final TextView chartRightTextView;
    public final TextView gamePlayNameTextView;
    public final TextView gamePlayTimeTextView;
    public final TextView totalPlayNameTextView;
    public final TextView totalPlayTimeTextView;
    /**
     * The spinner is the only non-TextView among the later arguments; it sits between the
     * total-play and data-usage text views in the parameter list.
     */
    public final Spinner periodSpinner;
    public final TextView dataUsageTextView;
    public final TextView installedTextView;
    public final TextView lastPlayedTextView;
    public final TextView gameStorageSizeTextView;

    /**
     * Parameters are taken in field order. A call site has to follow that order exactly, since
     * neither the compiler nor this class checks it.
     */
    public PlayLogBinding(Button deleteButton, Button openButton, StackBarChartView chartView,
            ImageView chartYAxisView, LinearLayout deleteLayout, LinearLayout initializeOpenLayout,
            LinearLayout chartLayout, TextView chartLeftTextView, TextView chartRightTextView,
            TextView gamePlayNameTextView, TextView gamePlayTimeTextView, TextView totalPlayNameTextView,
            TextView totalPlayTimeTextView, Spinner periodSpinner, TextView dataUsageTextView,
            TextView installedTextView, TextView lastPlayedTextView, TextView gameStorageSizeTextView) {
        // Plain assignments with no copying or checking: the binding holds the very view objects
        // it was given.
        this.deleteButton = deleteButton;
        this.openButton = openButton;
        this.chartView = chartView;
        this.chartYAxisView = chartYAxisView;
        this.deleteLayout = deleteLayout;
        this.initializeOpenLayout = initializeOpenLayout;
        this.chartLayout = chartLayout;
        this.chartLeftTextView = chartLeftTextView;
        this.chartRightTextView = chartRightTextView;
        this.gamePlayNameTextView = gamePlayNameTextView;
        this.gamePlayTimeTextView = gamePlayTimeTextView;
        this.totalPlayNameTextView = totalPlayNameTextView;
        this.totalPlayTimeTextView = totalPlayTimeTextView;
        this.periodSpinner = periodSpinner;
        this.dataUsageTextView = dataUsageTextView;
        this.installedTextView = installedTextView;
        this.lastPlayedTextView = lastPlayedTextView;
        this.gameStorageSizeTextView = gameStorageSizeTextView;
    }
}
