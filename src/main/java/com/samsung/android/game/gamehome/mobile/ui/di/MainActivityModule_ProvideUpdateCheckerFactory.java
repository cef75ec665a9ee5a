/*
 * Dagger Factory for UpdateChecker. get() resolves the themed dialog Context and then the
 * CachedEventBus from their providers and hands both to provideUpdateChecker, which adds the
 * module's activity. The dialog theme provider is meant to supply the @DialogTheme binding, since
 * the module method asks for that qualifier.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import android.content.Context;

import com.samsung.android.game.gamehome.mobile.ui.CachedEventBus;
import com.samsung.android.game.gamehome.mobile.ui.UpdateChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideUpdateCheckerFactory implements Factory<UpdateChecker> {
  private final MainActivityModule module;

  private final Provider<Context> dialogThemeProvider;

  private final Provider<CachedEventBus> eventBusProvider;

  public MainActivityModule_ProvideUpdateCheckerFactory(
      MainActivityModule module,
      Provider<Context> dialogThemeProvider,
      Provider<CachedEventBus> eventBusProvider) {
    assert module != null;
    this.module = module;
    assert dialogThemeProvider != null;
    this.dialogThemeProvider = dialogThemeProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UpdateChecker get() {
    // A null UpdateChecker throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(
        module.provideUpdateChecker(dialogThemeProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateChecker> create(
      MainActivityModule module,
      Provider<Context> dialogThemeProvider,
      Provider<CachedEventBus> eventBusProvider) {
    return new MainActivityModule_ProvideUpdateCheckerFactory(module, dialogThemeProvider, eventBusProvider);
  }

  /**
   * Skips the null check in get(); callers pass both dependencies themselves.
   */
  public static UpdateChecker proxyProvideUpdateChecker(
      MainActivityModule instance, Context dialogTheme, CachedEventBus eventBus) {
    return instance.provideUpdateChecker(dialogTheme, eventBus);
  }
}
