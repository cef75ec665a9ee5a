package com.samsung.android.game.gamehome.app.bravefen;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.h;
import dagger.hilt.internal.b;
import dagger.hilt.internal.d;

/**
 * Hilt base class that injects BraveFenActivity.
 */
public abstract class HiltBraveFenActivity extends androidx.appcompat.app.f implements b {
  /**
   * The field is volatile so that the unlocked first read in componentManager() never sees a
   * partly built manager.
   */
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * This remains null unless the application implements b, which is why onDestroy() checks it.
   */
  public h activityComponentManager;

  public boolean injected = false;

  /**
   * inject() is tied to the context-available callback, so members are set before
   * initializeComponentManager() runs in onCreate.
   */
  public HiltBraveFenActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.b() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Runs only when the application itself provides the Hilt components.
   */
  private void initializeComponentManager() {
    if (getApplication() instanceof b) {
      activityComponentManager = componentManager().b();
      if (activityComponentManager.b()) {
        activityComponentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object B() {
    return componentManager().B();
  }

  /**
   * The lock is taken only while the manager is still null, and creation happens once.
   */
  public final a_2 componentManager() {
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
  public a_2 createComponentManager() {
    return new a_2(this);
  }

  /**
   * Setting the flag first makes any repeat call harmless, even if the component call throws.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements BraveFenActivityInjector, hence the cast.
      ((BraveFenActivityInjector) B()).inject((BraveFenActivity) d.a(this));
    }
  }

  @Override
  public k0.b getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponentManager();
  }

  /**
   * activityComponentManager is null when initializeComponentManager() skipped the assignment.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (activityComponentManager != null) {
      activityComponentManager.a();
    }
  }
}
