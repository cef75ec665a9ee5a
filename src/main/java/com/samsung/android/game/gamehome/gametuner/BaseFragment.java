/*
 * Base fragment that listens for AppListManager service callbacks between onCreate and onDestroy
 * and re-runs onResume when the service connects, so subclasses refresh there.
 */
package com.samsung.android.game.gamehome.gametuner;

import android.app.Fragment;
import android.os.Bundle;

public class BaseFragment extends Fragment implements AppListManager.Callback {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppListManager.getInstance(getActivity().getApplicationContext()).addOnServiceCallback(this);
  }

  @Override
  public void onDestroy() {
    AppListManager.getInstance(getActivity().getApplicationContext()).removeOnServiceCallback(this);
    super.onDestroy();
  }

  @Override
  public void onServiceConnected() {
    this.onResume();
  }

  @Override
  public void onServiceDisconnected() {
    // Nothing to do for fragments.
  }
}
