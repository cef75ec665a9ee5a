/*
 * Base activity that connects BookmarkActivity to Hilt dependency injection. The constructor
 * registers a listener, so inject() runs once a context exists. inject() fetches the lazily built
 * activity component and hands this instance to its BookmarkActivityInjector method. onCreate sets
 * up the saved-state holder that view models use, and onDestroy clears it. View model creation
 * goes through Hilt's activity factory.
 */
package com.samsung.android.game.gamehome.app.bookmark;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


public abstract class HiltBookmarkActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
  /**
   * Built lazily by getActivityComponent. It is volatile so that the unlocked null check there
   * sees a fully published value.
   */
  public volatile ActivityComponentManager activityComponent;

  public SavedStateHandleHolder componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltBookmarkActivity() {
    // Registering in the constructor, before any lifecycle callback, makes injection happen as
    // soon as a context is available.
    registerOnContextAvailableListener();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponent().generatedComponent();
  }

  public ActivityComponentManager createActivityComponent() {
    return new ActivityComponentManager(this);
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // The flag turns repeat calls into no-ops, so fields are filled at most once per instance.
    if (!injected) {
      injected = true;
      ((BookmarkActivityInjector) generatedComponent()).injectBookmarkActivity(((BookmarkActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void initSavedStateHandles() {
    // Saved-state setup happens only when the application itself implements GeneratedComponentManager; otherwise
    // componentManager stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = getActivityComponent().getSavedStateHandleHolder();
      // An invalid holder is given the default view model creation extras before any view model
      // reads it.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getActivityComponent() {
    // Double-checked locking: the second null check inside the lock stops two threads from each
    // creating a component.
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = createActivityComponent();
        }
      }
    }
    return activityComponent;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null when the application is not a GeneratedComponentManager, because initSavedStateHandles
    // then never assigns it.
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
