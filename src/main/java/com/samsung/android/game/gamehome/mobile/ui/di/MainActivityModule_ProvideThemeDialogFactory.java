/*
 * Dagger Factory for the @DialogTheme Context. Each get() asks the module for a new
 * ContextThemeWrapper around the activity and throws if the result is null.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideThemeDialogFactory implements Factory<Context> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideThemeDialogFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideThemeDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(MainActivityModule module) {
    return new MainActivityModule_ProvideThemeDialogFactory(module);
  }

  /**
   * Calls the module directly, with no null check.
   */
  public static Context proxyProvideThemeDialog(MainActivityModule instance) {
    return instance.provideThemeDialog();
  }
}
