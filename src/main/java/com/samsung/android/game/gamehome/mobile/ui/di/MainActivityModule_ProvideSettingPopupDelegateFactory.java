/*
 * Dagger Factory for SettingPopupController that feeds the plain Context binding into
 * provideSettingPopupDelegate. Unlike the sibling factories, it offers only create() and no direct
 * proxy method.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import android.content.Context;

import com.samsung.android.game.gamehome.dex.popup.setting.SettingPopupController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideSettingPopupDelegateFactory
        implements Factory<SettingPopupController>
{
    private final MainActivityModule module;
    private final Provider<Context> contextProvider;

    public MainActivityModule_ProvideSettingPopupDelegateFactory(
            MainActivityModule module, Provider<Context> contextProvider)
    {
        assert module != null;
        this.module = module;
        // These asserts are checked only when assertions are enabled; otherwise a null
        // contextProvider fails on the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingPopupController get()
    {
        // Each call fetches a Context and builds a new popup controller; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideSettingPopupDelegate(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SettingPopupController> create(MainActivityModule module, Provider<Context> contextProvider)
    {
        return new MainActivityModule_ProvideSettingPopupDelegateFactory(module, contextProvider);
    }
}
