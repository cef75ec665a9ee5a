/*
 * Base activity that gives BraveFenActivity its Hilt injection. The constructor registers a
 * context-available listener that calls inject() once. inject() fetches the lazily created
 * activity component through componentManager() and passes this activity to it. onCreate then
 * fetches the SavedStateHandleHolder when the application is a component manager, and onDestroy
 * clears that holder. The default ViewModel factory is wrapped so that Hilt can build ViewModels.
 */
package com.samsung.android.game.gamehome.app.bravefen;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


/**
 * Hilt base class that injects BraveFenActivity.
 */
public abstract class HiltBraveFenActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
  /**
   * Created at most once by componentManager(). It is volatile so that the unlocked first null
   * check sees a fully built instance.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * This remains null unless the application implements GeneratedComponentManager, which is why onDestroy() checks it.
   */
  public SavedStateHandleHolder activityComponentManager;

  /**
   * Set before the injector runs, so a repeated context callback never injects twice, and a failed
   * injection is not retried.
   */
  public boolean injected = false;

  public HiltBraveFenActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Runs only when the application itself provides the Hilt components.
   */
  private void initializeComponentManager() {
    if (getApplication() instanceof GeneratedComponentManager) {
      activityComponentManager = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default creation extras before any ViewModel
      // reads it.
      if (activityComponentManager.isInvalid()) {
        activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements BraveFenActivityInjector, hence the cast.
      ((BraveFenActivityInjector) generatedComponent()).inject((BraveFenActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback for ViewModels that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By now the context listener has already injected, because it fires inside super.onCreate.
    initializeComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (activityComponentManager != null) {
      activityComponentManager.clear();
    }
  }
}
