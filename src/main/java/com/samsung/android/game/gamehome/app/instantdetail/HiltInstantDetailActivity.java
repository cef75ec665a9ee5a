package com.samsung.android.game.gamehome.app.instantdetail;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.h;
import dagger.hilt.internal.b;
import dagger.hilt.internal.d;

/**
 * Hilt base class that injects InstantDetailActivity.
 */
public abstract class HiltInstantDetailActivity extends androidx.appcompat.app.f implements b {
  /**
   * The field is volatile so that the unlocked read in componentManager() sees a fully built
   * instance.
   */
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * This stays null when the application does not implement b, and onDestroy() relies on that.
   */
  public h activityComponentManager;

  public boolean injected = false;

  /**
   * The listener is registered in the constructor so that inject() runs from the context-available
   * callback, which androidx dispatches before the rest of onCreate, ahead of
   * initializeComponentManager().
   */
  public HiltInstantDetailActivity() {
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

  /**
   * The first call creates the component manager.
   */
  @Override
  public final Object B() {
    return componentManager().B();
  }

  /**
   * createComponentManager() is called at most once, under componentManagerLock.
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
   * The flag is set before the component call, so a second invocation does nothing, even after a
   * failure.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements InstantDetailActivityInjector, hence the cast.
      ((InstantDetailActivityInjector) B()).inject((InstantDetailActivity) d.a(this));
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
   * The null check covers activities whose application did not implement b, where the field was
   * never assigned.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (activityComponentManager != null) {
      activityComponentManager.a();
    }
  }
}
