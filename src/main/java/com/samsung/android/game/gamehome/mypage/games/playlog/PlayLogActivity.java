/*
 * Shows the play log of one game described by the intent extras. A PlayLogController built from
 * that bundle fills the PlayLogView and supplies the toolbar title. The controller is reset when a
 * MY_GAMES_REFRESH local event arrives and on onRestart, and each onResume starts a thread that
 * runs PlayLogLoader. onDestroy releases the controller and disposes the event helper with the
 * same application context used to register it.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.event.ILocalEventCallback;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import com.samsung.android.game.gamehome.base.BaseActivity;

import z8.PlayLogLoader;

public class PlayLogActivity extends BaseActivity implements ILocalEventCallback {
  public static final int DEFAULT_VALUE = 0;

  public PlayLogController presenter;
  public LocalEventHelper eventHelper;
  /**
   * Kept so dispose in onDestroy receives the same context the helper was created with.
   */
  public Context appContext;

  public final void bindPlayLogView() {
    Bundle bundle = getIntent().getExtras();
    // Without extras the activity finishes and presenter stays null, which the null checks in
    // onDestroy and the refresh task allow for.
    if (bundle == null) {
      finish();
      return;
    }

    presenter = new PlayLogController(this, bundle);

    PlayLogView view = findViewById(R.id.llayout_all_playlog);
    // If the layout lacks this view, binding is skipped but the title is still taken from the
    // controller.
    if (view != null) {
      // Shows the open or delete layout, the installed date, the buttons, the period spinner
      // (disabled for a game that is not a home item) and the chart.
      presenter.bindView(view);
    }

    ActivityHelper.setToolbarTitle(this, presenter.getTitle());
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

    // Registered before the controller exists, so a refresh that arrives early is ignored by the
    // null check in the posted task.
    eventHelper = new LocalEventHelper(appContext, LocalEventHelper.FilterKey.MY_GAMES_REFRESH, this);

    bindPlayLogView();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    if (presenter != null) {
      presenter.destroy();
      presenter = null;
    }

    if (eventHelper != null) {
      eventHelper.dispose(appContext);
      eventHelper = null;
    }
  }

  @Override
  public final void onEvent(String key, String... values) {
    // Enum.valueOf throws IllegalArgumentException for a key that names no EventKey constant.
    LocalEventHelper.EventKey eventKey = LocalEventHelper.EventKey.valueOf(key);
    switch (eventKey) {
      case KEY_MY_GAMES_REFRESH:
        // The refresh is posted through HandlerUtil rather than run inside the event callback; it
        // reloads the shown period's log.
        HandlerUtil.post(() -> {
          if (presenter != null) {
            presenter.reset(appContext);
          }
        });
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
      // Calls the superclass directly, so only NavigateUp is logged and the BackButton log in this
      // class's onBackPressed is skipped.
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
    // Reloads the current period's log (dropping the cached ones) only when a view was bound.
    presenter.reset(appContext);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // A new thread is started on every resume, so the loader runs off the main thread each time
    // the screen comes back.
    new Thread(new PlayLogLoader(this)).start();
  }
}
