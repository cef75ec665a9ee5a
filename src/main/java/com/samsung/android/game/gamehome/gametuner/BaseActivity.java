/*
 * Base screen that keeps the UI tied to the game service connection. onCreate registers the
 * activity as an AppListManager callback and onDestroy removes it. onResume shows an
 * unsupported-device dialog when the service package is missing; otherwise it shows a progress
 * dialog and binds until connected. The connection callback re-runs onResume so the connected
 * branch dismisses that dialog, and a disconnect finishes the activity.
 */
package com.samsung.android.game.gamehome.gametuner;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;

public class BaseActivity extends Activity implements AppListManager.Callback {

  public static final String LOG_TAG = "GSS BaseActivity";

  private ProgressDialog progressDialog = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppListManager.getInstance(getApplicationContext()).addOnServiceCallback(this);
  }

  @Override
  protected void onDestroy() {
    AppListManager.getInstance(getApplicationContext()).removeOnServiceCallback(this);
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    boolean bInstalled = Util.isAppInstalled(this, "com.dorlerio.gameservice");

    // GameService is not installed: show the unsupported device dialog
    if (!bInstalled) {
      // Looking up the tag first keeps repeated resumes from stacking copies of the dialog.
      Fragment fragment = getFragmentManager().findFragmentByTag("SupportedDeviceDialogFragment");
      if (fragment == null) {
        DialogFragment dialogFragment = new SupportedDeviceDialogFragment();
        dialogFragment.show(getFragmentManager(), "SupportedDeviceDialogFragment");
      } else {
        SLog.d(LOG_TAG, "Fragment exists.");
      }
    } else {
      // GameService is installed, bind it, show loading message.
      if (!AppListManager.getInstance(getApplicationContext()).isServiceConnected()) {
        SLog.d(LOG_TAG, "show Waiting for connect");
        // Dismissing an earlier dialog first leaves at most one progress dialog after repeated
        // resumes while disconnected.
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        progressDialog =
            ProgressDialog.show(this, "", getString(R.string.msg_wait_gameservice));
        AppListManager.getInstance(getApplicationContext()).bindService();
      }
      // Service is connected: close the loading message if shown
      else {
        if (progressDialog != null) {
          SLog.d(LOG_TAG, "Close progressDialog");
          progressDialog.dismiss();
          progressDialog = null;
        }
      }
    }
  }

  @Override
  public void onServiceConnected() {    // This case is when binding is success
    SLog.d(LOG_TAG, "onServiceConnected");

    // Calling onResume directly, outside the lifecycle, re-checks the connection; this also runs
    // when startService replays the callback.
    onResume();
  }

  @Override
  public void onServiceDisconnected() {
    SLog.d(LOG_TAG, "onServiceDisconnected");
    finish();
  }
}
