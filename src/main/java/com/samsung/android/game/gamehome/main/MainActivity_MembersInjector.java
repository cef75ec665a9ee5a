/*
 * Injects four fields of MainActivity from Dagger providers. injectMembers sets all four, calling
 * each provider's get() on every injection, so an unscoped provider gives a fresh object each
 * time. The static inject methods set one field each with no null check on the activity. The
 * constructor's asserts check the providers only when Java assertions are enabled.
 */
package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.animation.navigation.continuous.ContinuousNavigator;
import com.samsung.android.game.gamehome.mobile.ControllerSupplier;
import com.samsung.android.game.gamehome.mobile.ui.CachedEventBus;
import com.samsung.android.game.gamehome.mobile.ui.UpdateChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ContinuousNavigator> mNavigatorProvider;

  private final Provider<CachedEventBus> mEventBusProvider;

  private final Provider<UpdateChecker> mUpdateCheckerProvider;

  private final Provider<ControllerSupplier> mFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<ContinuousNavigator> mNavigatorProvider,
      Provider<CachedEventBus> mEventBusProvider,
      Provider<UpdateChecker> mUpdateCheckerProvider,
      Provider<ControllerSupplier> mFactoryProvider) {
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mUpdateCheckerProvider != null;
    this.mUpdateCheckerProvider = mUpdateCheckerProvider;
    assert mFactoryProvider != null;
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ContinuousNavigator> mNavigatorProvider,
      Provider<CachedEventBus> mEventBusProvider,
      Provider<UpdateChecker> mUpdateCheckerProvider,
      Provider<ControllerSupplier> mFactoryProvider) {
    return new MainActivity_MembersInjector(
        mNavigatorProvider, mEventBusProvider, mUpdateCheckerProvider, mFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fails with an explicit message instead of a later NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mUpdateChecker = mUpdateCheckerProvider.get();
    instance.mFactory = mFactoryProvider.get();
  }

  public static void injectMNavigator(
      MainActivity instance, Provider<ContinuousNavigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMEventBus(
      MainActivity instance, Provider<CachedEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMUpdateChecker(
      MainActivity instance, Provider<UpdateChecker> mUpdateCheckerProvider) {
    instance.mUpdateChecker = mUpdateCheckerProvider.get();
  }

  public static void injectMFactory(
      MainActivity instance, Provider<ControllerSupplier> mFactoryProvider) {
    instance.mFactory = mFactoryProvider.get();
  }
}
