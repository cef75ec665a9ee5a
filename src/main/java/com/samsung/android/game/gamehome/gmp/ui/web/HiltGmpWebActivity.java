/*
 * Adds Dagger Hilt injection to GmpWebActivity. The constructor registers a context-available
 * listener that runs injectActivity once, casting the lazily created component to
 * GmpWebActivityInjector. onCreate picks up the SavedStateHandleHolder only for an application
 * that is a generated component manager, seeding extras when it is invalid. onDestroy clears the
 * holder.
 */
package com.samsung.android.game.gamehome.gmp.ui.web;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltGmpWebActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * The no-argument constructor leaves the content view to the subclass.
   */
  public HiltGmpWebActivity() {
    // Registering in the constructor ensures the listener exists before the framework announces
    // the context.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Null until injectIfNeeded runs with an application that is a generated component manager.
   */
  public SavedStateHandleHolder componentManager;

  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = getActivityComponentManager().getSavedStateHandleHolder();
      // An invalid holder receives the default view model creation extras; a valid one is left as
      // is.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
    // The first null check skips the lock once the manager exists; the second, under
    // componentLock, keeps concurrent callers from creating two managers.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createActivityComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Public and non-final, so a subclass can substitute its own manager.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createActivityComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public boolean injected = false;

  public void injectActivity() {
    // Setting the flag before injecting means later listener calls return immediately.
    if (!injected) {
      injected = true;
      ((GmpWebActivityInjector) generatedComponent()).injectGmpWebActivity((GmpWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is given the platform default factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is cleared only when onCreate assigned one.
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
