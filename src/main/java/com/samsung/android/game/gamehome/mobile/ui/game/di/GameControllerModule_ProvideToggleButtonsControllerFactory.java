/*
 * Produces ToggleButtonsController instances by fetching a Context from its provider and calling
 * the module's provider method with it on every get().
 */
package com.samsung.android.game.gamehome.mobile.ui.game.di;

import android.content.Context;

import com.samsung.android.game.gamehome.mobile.ui.game.ToggleButtonsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameControllerModule_ProvideToggleButtonsControllerFactory implements Factory<ToggleButtonsController> {
  private final GameControllerModule module;
  private final Provider<Context> contextProvider;

  public GameControllerModule_ProvideToggleButtonsControllerFactory(GameControllerModule module, Provider<Context> contextProvider) {  
    // Both dependencies are required; the assertions catch null only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToggleButtonsController get() {  
    // Rejects a null controller with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideToggleButtonsController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the Factory type.
   */
  public static Factory<ToggleButtonsController> create(GameControllerModule module, Provider<Context> contextProvider) {  
    return new GameControllerModule_ProvideToggleButtonsControllerFactory(module, contextProvider);
  }
}
