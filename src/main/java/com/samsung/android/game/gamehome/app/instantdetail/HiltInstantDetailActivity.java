/*
 * Base activity that gives InstantDetailActivity its Hilt injection. A context-available listener
 * registered in the constructor triggers a single inject(). inject() obtains the component from a
 * lazily created ActivityComponentManager and passes this activity to it. After super.onCreate,
 * the SavedStateHandleHolder is fetched and primed with creation extras when the application is a
 * component manager, and onDestroy clears it. The default ViewModel factory is wrapped so Hilt can
 * build ViewModels.
 */
package com.samsung.android.game.gamehome.app.instantdetail;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


/**
 * Hilt base class that injects InstantDetailActivity.
 */
public abstract class HiltInstantDetailActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
  /**
   * Built lazily under componentManagerLock. It is volatile so the unlocked null check sees a
   * complete object.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Null unless the application is a GeneratedComponentManager, which is why onDestroy checks it
   * before clearing.
   */
  public SavedStateHandleHolder activityComponentManager;

  /**
   * Set before calling the injector, so a repeated context callback does nothing and a failed
   * injection is not retried.
   */
  public boolean injected = false;

  public HiltInstantDetailActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // The listener fires once the activity's context exists, which happens inside super.onCreate.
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
      // An invalid holder receives the default creation extras before ViewModels use it.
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
    // Subclasses can override this to supply a different manager; componentManager() calls it at
    // most once.
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements InstantDetailActivityInjector, hence the cast.
      ((InstantDetailActivityInjector) generatedComponent()).inject((InstantDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels that Hilt does not provide fall back to the wrapped superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing releases the holder's state when the activity is destroyed.
    if (activityComponentManager != null) {
      activityComponentManager.clear();
    }
  }
}
