package com.samsung.android.game.gamehome.app.bookmark;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.h;
import dagger.hilt.internal.b;
import dagger.hilt.internal.d;

public abstract class HiltBookmarkActivity extends androidx.appcompat.app.f implements b {
  public volatile a_2 activityComponent;

  public h componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registering here makes inject() run once a context becomes available, without subclass code
   * having to call it.
   */
  public HiltBookmarkActivity() {
    registerOnContextAvailableListener();
  }

  @Override
  public final Object B() {
    return getActivityComponent().B();
  }

  public a_2 createActivityComponent() {
    return new a_2(this);
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.b() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // The flag is set before injecting, so repeated listener calls are no-ops and a failed
    // injection is not retried.
    if (!injected) {
      injected = true;
      ((BookmarkActivityInjector) B()).injectBookmarkActivity(((BookmarkActivity) d.a(this)));
    }
  }

  private void initSavedStateHandles() {
    // Saved-state setup happens only when the application itself implements b; otherwise
    // componentManager stays null.
    if (getApplication() instanceof b) {
      componentManager = getActivityComponent().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getActivityComponent() {
    // Double-checked locking on a volatile field: concurrent first callers share one component
    // instead of each creating one.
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
  public k0.b getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null when initSavedStateHandles skipped setup, so the call is guarded.
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
