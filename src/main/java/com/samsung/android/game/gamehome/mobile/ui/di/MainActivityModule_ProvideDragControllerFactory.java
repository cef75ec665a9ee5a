/*
 * Dagger Factory for DragController that needs only the module. Each get() calls
 * provideDragController again, which makes a new controller on the module's root view, and a null
 * result is rejected.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import com.samsung.android.game.animation.navigation.continuous.drag.DragController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideDragControllerFactory
        implements Factory<DragController> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideDragControllerFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DragController get() {
    return Preconditions.checkNotNull(
        module.provideDragController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DragController> create(MainActivityModule module) {
    return new MainActivityModule_ProvideDragControllerFactory(module);
  }

  /**
   * Unlike get(), this returns the module's result without a null check.
   */
  public static DragController proxyProvideDragController(MainActivityModule instance) {
    return instance.provideDragController();
  }
}
