/*
 * Produces GameTrayController instances by resolving a DragController from its provider and
 * passing it to the module's provider method. Each get() call invokes the module method again, so
 * this factory does no caching of its own.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.di;

import com.samsung.android.game.animation.navigation.continuous.drag.DragController;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.GameTrayController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameControllerModule_ProvideGameTrayControllerFactory implements Factory<GameTrayController> {
  private final GameControllerModule module;
  private final Provider<DragController> dragControllerProvider;

  public GameControllerModule_ProvideGameTrayControllerFactory(GameControllerModule module, Provider<DragController> dragControllerProvider) {  
    // These null checks take effect only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert dragControllerProvider != null;
    this.dragControllerProvider = dragControllerProvider;
  }

  @Override
  public GameTrayController get() {  
    // A null return from the module method becomes a NullPointerException carrying this message
    // instead of being handed on.
    return Preconditions.checkNotNull(
        module.provideGameTrayController(dragControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but exposed as a static method returning the Factory interface type.
   */
  public static Factory<GameTrayController> create(GameControllerModule module, Provider<DragController> dragControllerProvider) {  
    return new GameControllerModule_ProvideGameTrayControllerFactory(module, dragControllerProvider);
  }
}
