/*
 * Dagger factory for GameItemPopupMenu: create() returns one shared factory, while each get()
 * builds a new menu.
 */
package com.samsung.android.game.gamehome.main;

import dagger.internal.Factory;

public final class GameItemPopupMenu_Factory implements Factory<GameItemPopupMenu> {
  private static final GameItemPopupMenu_Factory INSTANCE = new GameItemPopupMenu_Factory();

  @Override
  public GameItemPopupMenu get() {
    return new GameItemPopupMenu();
  }

  public static Factory<GameItemPopupMenu> create() {
    return INSTANCE;
  }
}
