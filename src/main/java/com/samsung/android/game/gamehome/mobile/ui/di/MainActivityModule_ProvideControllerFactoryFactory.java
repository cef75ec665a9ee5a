/*
 * Dagger Factory that produces the IControllerFactory binding by asking its provider for a
 * ControllerSupplier and passing it to MainActivityModule.provideControllerFactory. It caches
 * nothing: every get() pulls a supplier from the provider and calls the module again, so any
 * per-activity reuse comes from whatever wraps this factory.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import com.samsung.android.game.animation.navigation.IControllerFactory;
import com.samsung.android.game.gamehome.mobile.ControllerSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideControllerFactoryFactory
        implements Factory<IControllerFactory>
{
    private final MainActivityModule module;
    private final Provider<ControllerSupplier> controllerSupplierProvider;

    public MainActivityModule_ProvideControllerFactoryFactory(
            MainActivityModule module, Provider<ControllerSupplier> controllerSupplierProvider)
    {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument
        // surfaces later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert controllerSupplierProvider != null;
        this.controllerSupplierProvider = controllerSupplierProvider;
    }

    @Override
    public IControllerFactory get()
    {
        // A null from the module method throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(
                module.provideControllerFactory(controllerSupplierProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IControllerFactory> create(
            MainActivityModule module, Provider<ControllerSupplier> controllerSupplierProvider)
    {
        return new MainActivityModule_ProvideControllerFactoryFactory(
                module, controllerSupplierProvider);
    }

    /**
     * Calls the module directly and skips the null check done in get().
     */
    public static IControllerFactory proxyProvideControllerFactory(
            MainActivityModule instance, ControllerSupplier controllerSupplier)
    {
        return instance.provideControllerFactory(controllerSupplier);
    }
}
