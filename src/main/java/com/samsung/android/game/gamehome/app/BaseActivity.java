/*
 * Hilt base for MainActivity. It lazily creates the activity component and injects MainActivity's
 * fields once, when the activity's context becomes available. It also wires Hilt's ViewModel
 * factory and saved-state holder into the lifecycle; the holder taken in onCreate is cleared in
 * onDestroy.
 */
package com.samsung.android.game.gamehome.app;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager {
  public SavedStateHandleHolder componentManager;
  public volatile ActivityComponentManager componentManager1;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public BaseActivity() {
    // Registered in the constructor so the listener is in place before the activity's context is
    // attached.
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked locking. The volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (this.componentManager1 == null) {
      synchronized (this.componentLock) {
        if (this.componentManager1 == null) { this.componentManager1 = createActivityComponentManager(); }
      }
    }

    return this.componentManager1;
  }

  public ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final void initHiltManager() {
    // The holder is used only when the application hosts a Hilt component. Otherwise
    // componentManager stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.componentManager = getActivityComponentManager().getSavedStateHandleHolder();
      if (this.componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectActivity() {
    // The flag keeps repeated context-available events from injecting twice; the cast requires
    // this instance to be a MainActivity.
    if (!this.injected) {
      this.injected = true;
      ((MainActivityInjector)generatedComponent()).injectMainActivity((MainActivity)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can build injected ViewModels for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super
        .getDefaultViewModelProviderFactory());
    }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initHiltManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
