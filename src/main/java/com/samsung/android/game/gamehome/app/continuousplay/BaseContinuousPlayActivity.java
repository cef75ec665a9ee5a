/*
 * Base activity that gives ContinuousPlayActivity its Hilt wiring. Field injection runs once from
 * a context-available listener added in the constructor, and the component manager is built lazily
 * behind a lock. A SavedStateHandleHolder is fetched in onCreate and cleared in onDestroy.
 */
package com.samsung.android.game.gamehome.app.continuousplay;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseContinuousPlayActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Lock for creating componentManager. It is final, so every thread synchronizes on the same
   * object.
   */
  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHolder;

  public boolean injected = false;

  public BaseContinuousPlayActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedStateHolder() {
    // Only an Application that is a GeneratedComponentManager leads to a holder; otherwise
    // savedStateHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, creating it on first use if needed.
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
      // Marked before the component call. The component must implement
      // ContinuousPlayActivityInjector, and this object must be a ContinuousPlayActivity.
      injected = true;
      ((ContinuousPlayActivityInjector) generatedComponent()).inject(((ContinuousPlayActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Activity view models come from Hilt's activity factory, with the default factory as its
    // delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  public void onDestroy() {
    // Clears after super.onDestroy, and only when a holder was obtained in onCreate.
    super.onDestroy();
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
