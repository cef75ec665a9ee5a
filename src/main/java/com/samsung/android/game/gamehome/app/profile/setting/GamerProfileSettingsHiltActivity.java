/*
 * Adds Hilt injection to an AppCompatActivity. A context-available listener, registered in the
 * constructor, calls inject. onCreate then takes the SavedStateHandleHolder from the lazily built
 * ActivityComponentManager, and onDestroy clears it. inject casts the component to
 * GamerProfileSettingsActivityInjector and casts this to GamerProfileSettingsActivity, so only
 * that class can extend this one.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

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

public abstract class GamerProfileSettingsHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder activityComponentHolder;

  public boolean injected = false;

  public GamerProfileSettingsHiltActivity() {
    registerContextListener();
  }

  /**
   * Registered in the constructor because ComponentActivity dispatches this listener at the start
   * of its onCreate, which means injection has finished before super.onCreate returns to the
   * subclass.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * If the application does not implement GeneratedComponentManager, the holder stays null, and
   * onDestroy then skips clearing it.
   */
  private void initComponentHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      activityComponentHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder receives this activity's default creation extras, so a SavedStateHandle
      // can still be created from them.
      if (activityComponentHolder.isInvalid()) {
        activityComponentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated dispatch or a reentrant call injects nothing.
      injected = true;
      ((GamerProfileSettingsActivityInjector) generatedComponent()).inject(UnsafeCasts.<GamerProfileSettingsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentHolder();
  }

  /**
   * Clears the holder fetched in onCreate; does nothing when no holder was set.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (activityComponentHolder != null) {
      activityComponentHolder.clear();
    }
  }
}
