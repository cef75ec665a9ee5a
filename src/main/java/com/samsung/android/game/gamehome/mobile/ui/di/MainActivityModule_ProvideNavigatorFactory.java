/*
 * Dagger Factory for ContinuousNavigator. get() first resolves the IControllerFactory provider,
 * whose binding is the ControllerSupplier adapter, and then has the module build a navigator on
 * its root view with it. Dependencies are resolved on every call, so each call yields a new
 * navigator unless an outer scope caches it.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import com.samsung.android.game.animation.navigation.IControllerFactory;
import com.samsung.android.game.animation.navigation.continuous.ContinuousNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideNavigatorFactory
        implements Factory<ContinuousNavigator>
{
    private final MainActivityModule module;
    private final Provider<IControllerFactory> controllerFactoryProvider;

    public MainActivityModule_ProvideNavigatorFactory(
            MainActivityModule module, Provider<IControllerFactory> controllerFactoryProvider)
    {
        assert module != null;
        this.module = module;
        assert controllerFactoryProvider != null;
        this.controllerFactoryProvider = controllerFactoryProvider;
    }

    @Override
    public ContinuousNavigator get()
    {
        // The provider is resolved before the module call, so a failure while building the
        // controller factory propagates before any navigator exists; a null navigator throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideNavigator(controllerFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContinuousNavigator> create(
            MainActivityModule module, Provider<IControllerFactory> controllerFactoryProvider)
    {
        return new MainActivityModule_ProvideNavigatorFactory(module, controllerFactoryProvider);
    }

    public static ContinuousNavigator proxyProvideNavigator(
            MainActivityModule instance, IControllerFactory controllerFactory)
    {
        return instance.provideNavigator(controllerFactory);
    }
}
