/*
 * Hilt base for CategoryGamesActivity. The constructor registers a listener that injects once the
 * activity context becomes available. The ActivityComponentManager is created lazily, and onCreate
 * then obtains a SavedStateHandleHolder that onDestroy clears.
 */
package com.samsung.android.game.gamehome.app.category;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseCategoryActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile for the double-checked creation in componentManager; it is written once, under
   * componentLock.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stays null when the Application is not a GeneratedComponentManager, which onDestroy allows
   * for.
   */
  public SavedStateHandleHolder savedStateHolder;

  public boolean injected = false;

  public BaseCategoryActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // The listener fires while the activity is being created, so members are injected by the time
    // subclass code after super.onCreate runs.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedStateHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the activity's default view model creation extras; a valid one
      // is left as is.
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set first so that repeated context callbacks inject only once. The component
      // must implement CategoryActivityInjector.
      injected = true;
      ((CategoryActivityInjector) generatedComponent()).inject(((CategoryGamesActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHolder skipped the lookup, so the clear is guarded.
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
