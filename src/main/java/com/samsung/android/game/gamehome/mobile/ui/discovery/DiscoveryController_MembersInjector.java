package com.samsung.android.game.gamehome.mobile.ui.discovery;

import android.content.Context;

import com.samsung.android.game.gamehome.dex.popup.setting.SettingPopupController;
import com.samsung.android.game.gamehome.mobile.ui.CachedEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of DiscoveryController from their providers. Each injectMembers
 * call asks every provider once, so whether instances are shared depends on how each provider is
 * scoped.
 */
public final class DiscoveryController_MembersInjector implements MembersInjector<DiscoveryController> {
    private final Provider<Context> mAppContextProvider;
    private final Provider<SettingPopupController> mSettingPopupControllerProvider;
    private final Provider<CachedEventBus> mEventBusProvider;

    public DiscoveryController_MembersInjector(Provider<Context> mAppContextProvider, Provider<SettingPopupController> mSettingPopupControllerProvider, Provider<CachedEventBus> mEventBusProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later, on get().
        assert mAppContextProvider != null;
        this.mAppContextProvider = mAppContextProvider;
        assert mSettingPopupControllerProvider != null;
        this.mSettingPopupControllerProvider = mSettingPopupControllerProvider;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
    }

    public static MembersInjector<DiscoveryController> create(Provider<Context> mAppContextProvider, Provider<SettingPopupController> mSettingPopupControllerProvider, Provider<CachedEventBus> mEventBusProvider) {
        return new DiscoveryController_MembersInjector(mAppContextProvider, mSettingPopupControllerProvider, mEventBusProvider);
    }

    @Override
    public void injectMembers(DiscoveryController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mAppContext = this.mAppContextProvider.get();
            instance.mSettingPopupController = this.mSettingPopupControllerProvider.get();
            instance.mEventBus = this.mEventBusProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these static helpers do not null-check the instance, and each sets
     * only one field.
     */
    public static void injectMAppContext(DiscoveryController instance, Provider<Context> mAppContextProvider) {
        instance.mAppContext = mAppContextProvider.get();
    }

    public static void injectMSettingPopupController(DiscoveryController instance, Provider<SettingPopupController> mSettingPopupControllerProvider) {
        instance.mSettingPopupController = mSettingPopupControllerProvider.get();
    }

    public static void injectMEventBus(DiscoveryController instance, Provider<CachedEventBus> mEventBusProvider) {
        instance.mEventBus = mEventBusProvider.get();
    }
}
