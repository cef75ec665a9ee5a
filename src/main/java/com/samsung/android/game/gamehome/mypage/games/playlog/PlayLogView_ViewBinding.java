/*
 * Binds a PlayLogView's view fields to their layout ids in the ButterKnife Unbinder pattern. The
 * constructor looks up each required view in the source hierarchy by id, casts it to the field's
 * type and stores it on the target. unbind later drops all those references. The binder holds its
 * target only between construction and unbind, so unbind works once and a second call throws.
 * Every field set in the constructor is nulled in unbind, so a field added to one list must also
 * be added to the other.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.chart.view.StackBarChartView;
import com.samsung.android.game.gamehome.R;

public class PlayLogView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    private PlayLogView target;

    /**
     * source must be the inflated hierarchy containing all eighteen ids. findRequiredViewAsType
     * throws IllegalStateException, naming the quoted field, when an id is missing or its view is
     * not of the given class. A layout change therefore fails here at bind time instead of as a
     * later NullPointerException.
     */
    public PlayLogView_ViewBinding(PlayLogView target, View source) {
        this.target = target;

        target.installLayout = Utils.findRequiredViewAsType(source, R.id.llayout_initializeopen_playlog, "field 'installLayout'", LinearLayout.class);
        target.notInstallLayout = Utils.findRequiredViewAsType(source, R.id.llayout_delete_playlog, "field 'notInstallLayout'", LinearLayout.class);
        target.chartLayout = Utils.findRequiredViewAsType(source, R.id.playlog_chart_layout, "field 'chartLayout'", LinearLayout.class);
        target.installedTextView = Utils.findRequiredViewAsType(source, R.id.textview_installed_playlog, "field 'installedTextView'", TextView.class);
        target.lastPlayedTextView = Utils.findRequiredViewAsType(source, R.id.textview_lastplayed_playlog, "field 'lastPlayedTextView'", TextView.class);
        target.dataUsageTextView = Utils.findRequiredViewAsType(source, R.id.textview_datausage_playlog, "field 'dataUsageTextView'", TextView.class);
        target.chartLeftTextView = Utils.findRequiredViewAsType(source, R.id.playlog_chart_left_tv, "field 'chartLeftTextView'", TextView.class);
        target.chartRightTextView = Utils.findRequiredViewAsType(source, R.id.playlog_chart_right_tv, "field 'chartRightTextView'", TextView.class);
        target.totalPlayTimeTextView = Utils.findRequiredViewAsType(source, R.id.playlog_tv_total_play_time, "field 'totalPlayTimeTextView'", TextView.class);
        target.totalPlayNameTextView = Utils.findRequiredViewAsType(source, R.id.playlog_tv_total_play_name, "field 'totalPlayNameTextView'", TextView.class);
        target.gamePlayNameTextView = Utils.findRequiredViewAsType(source, R.id.playlog_tv_game_play_name, "field 'gamePlayNameTextView'", TextView.class);
        target.gamePlayTimeTextView = Utils.findRequiredViewAsType(source, R.id.playlog_tv_game_play_time, "field 'gamePlayTimeTextView'", TextView.class);
        target.gameStorageSizeTextView = Utils.findRequiredViewAsType(source, R.id.textview_storage_playlog, "field 'gameStorageSizeTextView'", TextView.class);
        target.openButton = Utils.findRequiredViewAsType(source, R.id.button_open_playlog, "field 'openButton'", Button.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.button_delete_playlog, "field 'deleteButton'", Button.class);
        target.periodSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_period_playlog, "field 'periodSpinner'", Spinner.class);
        // The chart is the stacked bar view from the com.db.chart library, and the image beside it
        // is its y-axis view.
        target.chartView = Utils.findRequiredViewAsType(source, R.id.data_usage_chart, "field 'chartView'", StackBarChartView.class);
        target.chartYAxisView = Utils.findRequiredViewAsType(source, R.id.data_usage_chart_y_axis, "field 'chartYAxisView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // has an object to work on.
        PlayLogView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the binder's reference before touching the views makes any later unbind call
        // hit the guard above.
        this.target = null;

        // Drops the target's references to the bound views, so the PlayLogView must not use these
        // fields after unbind.
        target.installLayout = null;
        target.notInstallLayout = null;
        target.chartLayout = null;
        target.installedTextView = null;
        target.lastPlayedTextView = null;
        target.dataUsageTextView = null;
        target.chartLeftTextView = null;
        target.chartRightTextView = null;
        target.totalPlayTimeTextView = null;
        target.totalPlayNameTextView = null;
        target.gamePlayNameTextView = null;
        target.gamePlayTimeTextView = null;
        target.gameStorageSizeTextView = null;
        target.openButton = null;
        target.deleteButton = null;
        target.periodSpinner = null;
        target.chartView = null;
        target.chartYAxisView = null;
    }
}
