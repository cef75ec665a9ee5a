/*
 * A RelativeLayout for the play-log screen that, once inflated, looks up its required child views
 * by ID and keeps them in a PlayLogBinding. The getters hand those views to the controller, and
 * showInstallLayout switches between the open/initialize buttons and the delete button. Inflation
 * fails with a NullPointerException that names the first required child it could not find. Because
 * the binding is set only in onFinishInflate, the getters work only after inflation has completed.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.chart.view.StackBarChartView;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBindings;

import z7.PlayLogBinding;

public class PlayLogView extends RelativeLayout {

  /**
   * Null until onFinishInflate finds every required child, so any getter called earlier throws a
   * NullPointerException.
   */
  public PlayLogBinding binding;

  public PlayLogView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Each getter returns a view stored in the binding, with no new lookup per call.
   */
  public LinearLayout getChartLayout() { return binding.chartLayout; }
  public TextView getChartLeftTextView() { return binding.chartLeftTextView; }
  public TextView getChartRightTextView() { return binding.chartRightTextView; }
  public StackBarChartView getChartView() { return binding.chartView; }
  public ImageView getChartYAxisView() { return binding.chartYAxisView; }
  public TextView getDataUsageTextView() { return binding.dataUsageTextView; }
  public Button getDeleteButton() { return binding.deleteButton; }
  public TextView getGamePlayNameTextView() {
    return binding.gamePlayNameTextView;
  }
  public TextView getGamePlayTimeTextView() {
    return binding.gamePlayTimeTextView;
  }
  public TextView getGameStorageSizeTextView() {
    return binding.gameStorageSizeTextView;
  }
  public TextView getInstalledTextView() { return binding.installedTextView; }
  public TextView getLastPlayedTextView() {
    return binding.lastPlayedTextView;
  }
  public Button getOpenButton() { return binding.openButton; }
  public Spinner getPeriodSpinner() {
    return binding.periodSpinner;
  }
  public TextView getTotalPlayNameTextView() {
    return binding.totalPlayNameTextView;
  }
  public TextView getTotalPlayTimeTextView() {
    return binding.totalPlayTimeTextView;
  }

  /**
   * An installed home game shows its open/initialize buttons; any other shows the delete button.
   */
  public void showInstallLayout(boolean installed) {
    // Exactly one of the two layouts is visible, and GONE also frees the hidden one's space in the
    // layout.
    binding.initializeOpenLayout.setVisibility(installed ? VISIBLE : GONE);
    binding.deleteLayout.setVisibility(installed ? GONE : VISIBLE);
  }

  @Override
  public final void onFinishInflate() {
    // onFinishInflate runs after the XML children have been added, so the ID lookups below can
    // find them.
    super.onFinishInflate();

    // id always holds the resource being looked up at that moment, so the exception at the end can
    // name the one that was missing.
    int id = R.id.button_delete_playlog;

    // Each required child is looked up in turn. A null result from ViewBindings.findChildViewById
    // skips the rest and falls through to the throw.
    Button deleteButton = (Button) ViewBindings.findChildViewById(this, R.id.button_delete_playlog);
    if (deleteButton != null) {
      // id moves to the next resource before its lookup, keeping the error message in step with
      // the failing view.
      id = R.id.button_open_playlog;

      Button openButton = (Button) ViewBindings.findChildViewById(this, R.id.button_open_playlog);
      if (openButton != null) {
        id = R.id.data_usage_chart;

        // The stacked bar chart comes from an external chart library and is looked up like any
        // other child.
        StackBarChartView chartView = (StackBarChartView) ViewBindings.findChildViewById(this, R.id.data_usage_chart);
        if (chartView != null) {
          id = R.id.data_usage_chart_y_axis;

          ImageView chartYAxisView = (ImageView) ViewBindings.findChildViewById(this, R.id.data_usage_chart_y_axis);
          if (chartYAxisView != null) {
            id = R.id.flayout_option_playlog;

            // This frame must be present for inflation to succeed, like every other child in the
            // chain.
            FrameLayout flayoutOption = (FrameLayout) ViewBindings.findChildViewById(this, R.id.flayout_option_playlog);
            if (flayoutOption != null) {
              id = R.id.llayout_delete_playlog;

              LinearLayout deleteLayout = (LinearLayout) ViewBindings.findChildViewById(this, R.id.llayout_delete_playlog);
              if (deleteLayout != null) {
                id = R.id.llayout_initializeopen_playlog;

                LinearLayout initializeOpenLayout = (LinearLayout) ViewBindings.findChildViewById(this, R.id.llayout_initializeopen_playlog);
                // Both install layouts must exist, because showInstallLayout toggles the two of
                // them together.
                if (initializeOpenLayout != null) {
                  id = R.id.playlog_chart_layout;

                  LinearLayout chartLayout = (LinearLayout) ViewBindings.findChildViewById(this, R.id.playlog_chart_layout);
                  if (chartLayout != null) {
                    id = R.id.playlog_chart_left_tv;

                    TextView chartLeftTextView = (TextView) ViewBindings.findChildViewById(this, R.id.playlog_chart_left_tv);
                    if (chartLeftTextView != null) {
                      id = R.id.playlog_chart_right_tv;

                      TextView chartRightTextView = (TextView) ViewBindings.findChildViewById(this, R.id.playlog_chart_right_tv);
                      if (chartRightTextView != null) {
                        id = R.id.playlog_tv_game_play_name;

                        TextView gamePlayNameTextView = (TextView) ViewBindings.findChildViewById(this, R.id.playlog_tv_game_play_name);
                        if (gamePlayNameTextView != null) {
                          id = R.id.playlog_tv_game_play_time;

                          TextView gamePlayTimeTextView = (TextView) ViewBindings.findChildViewById(this, R.id.playlog_tv_game_play_time);
                          if (gamePlayTimeTextView != null) {
                            id = R.id.playlog_tv_total_play_name;

                            TextView totalPlayNameTextView = (TextView) ViewBindings.findChildViewById(this, R.id.playlog_tv_total_play_name);
                            if (totalPlayNameTextView != null) {
                              id = R.id.playlog_tv_total_play_time;

                              TextView totalPlayTimeTextView = (TextView) ViewBindings.findChildViewById(this, R.id.playlog_tv_total_play_time);
                              if (totalPlayTimeTextView != null) {
                                id = R.id.spinner_period_playlog;

                                Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(this, R.id.spinner_period_playlog);
                                // The period spinner must be present before the lookups for the
                                // text fields that follow.
                                if (periodSpinner != null) {
                                  id = R.id.textview_datausage_playlog;

                                  TextView dataUsageTextView = (TextView) ViewBindings.findChildViewById(this, R.id.textview_datausage_playlog);
                                  if (dataUsageTextView != null) {
                                    id = R.id.textview_installed_playlog;

                                    TextView installedTextView = (TextView) ViewBindings.findChildViewById(this, R.id.textview_installed_playlog);
                                    if (installedTextView != null) {
                                      id = R.id.textview_lastplayed_playlog;

                                      TextView lastPlayedTextView = (TextView) ViewBindings.findChildViewById(this, R.id.textview_lastplayed_playlog);
                                      if (lastPlayedTextView != null) {
                                        id = R.id.textview_storage_playlog;

                                        TextView gameStorageSizeTextView = (TextView) ViewBindings.findChildViewById(this, R.id.textview_storage_playlog);
                                        if (gameStorageSizeTextView != null) {

                                          // The binding is built only after every lookup has
                                          // succeeded, so none of the views it holds is null.
                                          binding = new PlayLogBinding(
                                                  deleteButton,
                                                  openButton,
                                                  chartView,
                                                  chartYAxisView,
                                                  deleteLayout,
                                                  initializeOpenLayout,
                                                  chartLayout,
                                                  chartLeftTextView,
                                                  chartRightTextView,
                                                  gamePlayNameTextView,
                                                  gamePlayTimeTextView,
                                                  totalPlayNameTextView,
                                                  totalPlayTimeTextView,
                                                  periodSpinner,
                                                  dataUsageTextView,
                                                  installedTextView,
                                                  lastPlayedTextView,
                                                  gameStorageSizeTextView);
                                          // Returning here is the only way to avoid the throw
                                          // below.
                                          return;
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // getResourceName gives the full "package:type/entry" name, so a missing chart ends with
    // something like ":id/data_usage_chart", which makes the faulty layout easy to find.
    throw new NullPointerException("Missing required view with ID: " + getResources()
            .getResourceName(id));
  }
}
