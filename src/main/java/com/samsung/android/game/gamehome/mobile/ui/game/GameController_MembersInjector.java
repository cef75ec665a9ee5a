/*
 * Supplies a GameController with its collaborators by writing them into its fields. Each of the
 * six dependencies arrives as a Provider, stored at construction and read through get() every time
 * injectMembers runs. The static inject methods set one field each, from a Provider passed in, for
 * callers that need only a single dependency.
 */
package com.samsung.android.game.gamehome.mobile.ui.game;

import android.content.Context;

import com.samsung.android.game.gamehome.main.GameItemPopupMenu;
import com.samsung.android.game.gamehome.mobile.ui.CachedEventBus;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.GameTrayController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Objects are built through create or the constructor and then reused; the instance fields are
 * final, so the provider wiring cannot change afterwards.
 */
public final class GameController_MembersInjector implements MembersInjector<GameController> {
  private final Provider<GameTrayController> mGameTrayControllerProvider;

  /**
   * Two providers share the type Context, so the app context and dialog theme are told apart only
   * by their position in the constructor and in create.
   */
  private final Provider<Context> mAppContextProvider;

  private final Provider<Context> mDialogThemeProvider;

  private final Provider<GameItemPopupMenu> mGameItemPopupMenuProvider;

  private final Provider<ToggleButtonsController> mToggleButtonsControllerProvider;

  private final Provider<CachedEventBus> mEventBusProvider;

  public GameController_MembersInjector(
      Provider<GameTrayController> mGameTrayControllerProvider,
      Provider<Context> mAppContextProvider,
      Provider<Context> mDialogThemeProvider,
      Provider<GameItemPopupMenu> mGameItemPopupMenuProvider,
      Provider<ToggleButtonsController> mToggleButtonsControllerProvider,
      Provider<CachedEventBus> mEventBusProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at get().
    assert mGameTrayControllerProvider != null;
    this.mGameTrayControllerProvider = mGameTrayControllerProvider;
    assert mAppContextProvider != null;
    this.mAppContextProvider = mAppContextProvider;
    assert mDialogThemeProvider != null;
    this.mDialogThemeProvider = mDialogThemeProvider;
    assert mGameItemPopupMenuProvider != null;
    this.mGameItemPopupMenuProvider = mGameItemPopupMenuProvider;
    assert mToggleButtonsControllerProvider != null;
    this.mToggleButtonsControllerProvider = mToggleButtonsControllerProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<GameController> create(
      Provider<GameTrayController> mGameTrayControllerProvider,
      Provider<Context> mAppContextProvider,
      Provider<Context> mDialogThemeProvider,
      Provider<GameItemPopupMenu> mGameItemPopupMenuProvider,
      Provider<ToggleButtonsController> mToggleButtonsControllerProvider,
      Provider<CachedEventBus> mEventBusProvider) {
    // Arguments are passed in the same order as the constructor's parameters; swapping the two
    // Context providers here would compile and inject the wrong context.
    return new GameController_MembersInjector(
        mGameTrayControllerProvider, mAppContextProvider, mDialogThemeProvider, mGameItemPopupMenuProvider, mToggleButtonsControllerProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(GameController instance) {
    // A null instance is rejected before any provider is asked for a value, so no dependency is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on every injection; whether two injected controllers share an
    // object depends on how each provider is scoped.
    instance.mGameTrayController = mGameTrayControllerProvider.get();
    instance.mAppContext = mAppContextProvider.get();
    instance.mDialogTheme = mDialogThemeProvider.get();
    instance.mGameItemPopupMenu = mGameItemPopupMenuProvider.get();
    instance.mToggleButtonsController = mToggleButtonsControllerProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Static helpers like this one take the provider as an argument and touch no stored state, so
   * they can be used without an injector object.
   */
  public static void injectMGameTrayController(
      GameController instance, Provider<GameTrayController> mGameTrayControllerProvider) {
    instance.mGameTrayController = mGameTrayControllerProvider.get();
  }

  public static void injectMAppContext(
      GameController instance, Provider<Context> mAppContextProvider) {
    instance.mAppContext = mAppContextProvider.get();
  }

  public static void injectMDialogTheme(
      GameController instance, Provider<Context> mDialogThemeProvider) {
    instance.mDialogTheme = mDialogThemeProvider.get();
  }

  public static void injectMGameItemPopupMenu(
      GameController instance, Provider<GameItemPopupMenu> mGameItemPopupMenuProvider) {
    instance.mGameItemPopupMenu = mGameItemPopupMenuProvider.get();
  }

  public static void injectMToggleButtonsController(
      GameController instance,
      Provider<ToggleButtonsController> mToggleButtonsControllerProvider) {
    instance.mToggleButtonsController = mToggleButtonsControllerProvider.get();
  }

  public static void injectMEventBus(
      GameController instance, Provider<CachedEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
