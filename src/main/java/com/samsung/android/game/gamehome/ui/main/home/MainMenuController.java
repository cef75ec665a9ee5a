/*
 * Inflates the main toolbar menu and opens an activity when a tapped item has one mapped. It also
 * ties the setting observer to the host activity's lifecycle: the constructor registers the
 * observer and subscribes to lifecycle events, and onDestroy undoes both.
 */
package com.samsung.android.game.gamehome.ui.main.home;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.app.test.TestActivity;
import com.samsung.android.game.gamehome.utility.TestUtil;

public class MainMenuController implements DefaultLifecycleObserver {

  private AppCompatActivity mActivity;
  private LifecycleOwner mLifecycleOwner;
  private GameLauncherSettingProvider mSettingProvider;
  private Menu mToolbarMenu;

  MainMenuController(AppCompatActivity activity, Toolbar toolbar,
      GameLauncherSettingProvider settingProvider) {
    mActivity = activity;
    mLifecycleOwner = activity;
    mSettingProvider = settingProvider;
    mSettingProvider.registerSettingObserver();
    initMenu(toolbar);
    addLifeCycleObserver();
  }

  private void addLifeCycleObserver() {
    mLifecycleOwner.getLifecycle().addObserver(this);
  }

  private void initMenu(Toolbar toolbar) {
    toolbar.inflateMenu(R.menu.menu_main);
    mToolbarMenu = toolbar.getMenu();

    tryToSetTestMenu();

    // Every click is reported as handled by returning true, even when no activity matches the
    // item.
    toolbar.setOnMenuItemClickListener(item -> {
      doMenuOnClickActions(item);
      return true;
    });
  }

  private void doMenuOnClickActions(MenuItem item) {
    Class<?> targetActivityClass = getActivityClass(item.getItemId());

    if (targetActivityClass != null) {
      Intent intent = new Intent(mActivity, targetActivityClass);
      mActivity.startActivity(intent);
    }
  }

  private Class<?> getActivityClass(int menuId) {
    // Only the test item maps to an activity; any other id yields null, and doMenuOnClickActions
    // starts nothing.
    Class<?> activityClass = null;
    if (menuId == R.id.item_setting_test) {
      activityClass = TestActivity.class;
    }
    return activityClass;
  }

  private void tryToSetTestMenu() {
    // The test item is made visible only when the test-directory check passes; otherwise its
    // visibility stays as the menu resource sets it.
    if (TestUtil.isTestDirReady()) {
      mToolbarMenu.findItem(R.id.item_setting_test).setVisible(true);
    }
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    if (mSettingProvider != null) {
      mSettingProvider.unregisterSettingObserver();
    }
    // The observer must be removed before mLifecycleOwner is cleared, because
    // removeLifeCycleObserver dereferences that field.
    removeLifeCycleObserver();
    mLifecycleOwner = null;
  }

  private void removeLifeCycleObserver() {
    mLifecycleOwner.getLifecycle().removeObserver(this);
  }
}
