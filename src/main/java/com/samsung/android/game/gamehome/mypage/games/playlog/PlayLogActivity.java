package com.samsung.android.game.gamehome.mypage.games.playlog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.chart.view.StackBarChartView;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.event.ILocalEventCallback;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import p8.MainThreadTask;

import com.samsung.android.game.gamehome.base.BaseActivity;

import z8.PlayLogPresenter;
import z8.PlayLogLoader;

/**
 * Shows the play log of one game from the intent extras and refreshes it when a my-games refresh
 * event arrives.
 */
public class PlayLogActivity extends BaseActivity implements ILocalEventCallback {
  public static final int DEFAULT_VALUE = 0;

  public PlayLogPresenter presenter;
  public LocalEventHelper eventHelper;
  public Context appContext;

  /**
   * Without extras the activity finishes and presenter stays null.
   */
  public final void bindPlayLogView() {
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) {
      finish();
      return;
    }

    presenter = new PlayLogPresenter(this, bundle);

    PlayLogView view = findViewById(R.id.llayout_all_playlog);
    if (view != null) {
      presenter.initialize();
      presenter.playLogView = view;
      // The open layout is shown only when the game is installed and not removed. Otherwise the
      // delete layout is shown.
      if (presenter.isInstalled && !presenter.isRemoved) {
        view.binding.initializeOpenLayout.setVisibility(View.VISIBLE);
        view.binding.deleteLayout.setVisibility(View.GONE);
      } else {
        view.binding.initializeOpenLayout.setVisibility(View.GONE);
        view.binding.deleteLayout.setVisibility(View.VISIBLE);
      }

      TextView installedTextView = view.getInstalledTextView();
      // An installed time of 0 means none is known and is shown as "-".
      if (presenter.installedTime == 0L) {
        installedTextView.setText("-");
      } else {
        Date date = new Date(presenter.installedTime);
        // The format is built once and cached on the presenter. The pattern is fitted to the
        // locale, e.g. "MM/dd/yyyy" for US English.
        if (presenter.dateFormat == null) {
          presenter.dateFormat = new SimpleDateFormat(
                  DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy"));
        }
        installedTextView.setText(presenter.dateFormat.format(date));
      }

      view.getOpenButton().setOnClickListener(presenter);
      view.getDeleteButton().setOnClickListener(presenter);

      Context context = view.getContext();
      Resources resources = context.getResources();
      ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.view_my_game_spinner,
              resources.getStringArray(R.array.playlog));
      adapter.setDropDownViewResource(R.layout.my_games_spinner_dropdown_item);
      Spinner periodSpinner = view.getPeriodSpinner();
      periodSpinner.setAdapter(adapter);
      periodSpinner.setContentDescription(resources.getText(R.string.MIDS_GH_TBOPT_VIEW_BY).toString());
      // The listener is attached before setSelection, so a selection callback from the initial
      // period reaches the presenter.
      periodSpinner.setOnItemSelectedListener(presenter);
      periodSpinner.setSelection(presenter.periodIndex, true);
      if (presenter.isInstalled) {
        periodSpinner.setEnabled(true);
        periodSpinner.setAlpha(1.0F);
      } else {
        periodSpinner.setEnabled(false);
        // When not installed, the spinner is disabled and drawn at 37% opacity.
        periodSpinner.setAlpha(0.37F);
      }

      StackBarChartView chartView = view.getChartView();
      presenter.chartHelper.attachChart(chartView, view.getChartYAxisView());
    }

    // The title is set whenever a presenter exists, even if the play log view was not found.
    if (presenter != null) {
      ActivityHelper.setToolbarTitle(this, presenter.title);
    }
  }

  @Override
  public final void onBackPressed() {
    BigData.sendFBLog(FirebaseKey.MyPlayLog.BackButton);
    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    appContext = getApplicationContext();

    ActivityHelper.setContentLayout(this, R.layout.activity_play_log);

    setSupportActionBar(ActivityHelper.createToolbar(this, ""));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Registered with appContext and disposed with the same context in onDestroy.
    eventHelper = new LocalEventHelper(appContext, LocalEventHelper.FilterKey.MY_GAMES_REFRESH, this);

    bindPlayLogView();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    if (presenter != null) {
      presenter.release();
      presenter = null;
    }

    if (eventHelper != null) {
      eventHelper.dispose(appContext);
      eventHelper = null;
    }
  }

  @Override
  public final void onEvent(String key, String... values) {
    // valueOf throws IllegalArgumentException for a key that is not an EventKey constant.
    LocalEventHelper.EventKey eventKey = LocalEventHelper.EventKey.valueOf(key);
    switch (eventKey) {
      case KEY_MY_GAMES_REFRESH:
        // The refresh is posted through HandlerUtil rather than run inside the event callback.
        HandlerUtil.post(new MainThreadTask(19, this));
        break;
      default:
        break;
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      BigData.sendFBLog(FirebaseKey.MyPlayLog.NavigateUp);
      super.onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    Context appContext = getApplicationContext();
    // Reload only when a view was bound in bindPlayLogView.
    if (presenter.playLogView != null) {
      // Drop cached log data so it is reloaded for the current period
      presenter.dayLogCache = null;
      presenter.weekLogCache = null;
      presenter.monthLogCache = null;
      presenter.refresh(appContext, presenter.periodIndex);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Each resume starts a new loader thread, so it also runs after onRestart's refresh.
    new Thread(new PlayLogLoader(this)).start();
  }
}
