/*
 * BaseActivity casts its generated component to this interface to inject MainActivity.
 */
package com.samsung.android.game.gamehome.app;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity arg0);
}
