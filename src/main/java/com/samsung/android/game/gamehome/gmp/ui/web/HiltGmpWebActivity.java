package com.samsung.android.game.gamehome.gmp.ui.web;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.h;
import dagger.hilt.internal.b;

/**
 * Base activity that injects itself once a context is available; any subclass must be the type
 * that the cast in injectActivity expects.
 */
public abstract class HiltGmpWebActivity extends androidx.appcompat.app.f implements b {
  /**
   * volatile so the double-checked lock below never hands another thread a partly built manager.
   */
  public volatile dagger.hilt.android.internal.managers.a_2 generatedComponentManager;

  public final Object componentLock = new Object();

  public HiltGmpWebActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so injection runs as soon as a context is attached.
    addOnContextAvailableListener(new androidx.activity.contextaware.b() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  public h componentManager;

  private void injectIfNeeded() {
    if (getApplication() instanceof b) {
      componentManager = getActivityComponentManager().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object B() {
    return getActivityComponentManager().B();
  }

  public final dagger.hilt.android.internal.managers.a_2 getActivityComponentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createActivityComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public dagger.hilt.android.internal.managers.a_2 createActivityComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  public boolean injected = false;

  public void injectActivity() {
    if (!injected) {
      // The flag is set before injection, so repeated context callbacks never inject twice.
      injected = true;
      ((GmpWebActivityInjector) B()).injectGmpWebActivity((GmpWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public k0.b getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null when onCreate never ran or the application does not implement the same interface.
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
