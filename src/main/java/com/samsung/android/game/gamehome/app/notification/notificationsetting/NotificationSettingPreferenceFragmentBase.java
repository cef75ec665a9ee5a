/*
 * Sets up Hilt injection for the notification settings preference fragment, which extends
 * PreferenceFragmentCompat. Either onAttach overload creates a single context wrapper and then
 * injects through NotificationSettingPreferenceFragmentInjector, guarded so injection happens
 * once. getContext and the layout inflater return wrapped contexts. The component manager is built
 * lazily under componentLock.
 */
package com.samsung.android.game.gamehome.app.notification.notificationsetting;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


public abstract class NotificationSettingPreferenceFragmentBase extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is made. If true, getContext returns the
     * wrapper even once the superclass context is null.
     */
    public boolean hasFlagSet;
    public boolean injected;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached to a different activity than the one its existing
        // wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    private void ensureContextWrapper() {
        // Made only on the first attach. Later attaches keep this wrapper and its original base
        // context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFlagSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field is read without the lock once set, and
        // rechecked inside it so only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (injected) {
            return;
        }

        // Set ahead of the injector call, so the paired onAttach overloads or a later attach do
        // not repeat injection.
        injected = true;
        ((NotificationSettingPreferenceFragmentInjector) generatedComponent())
                .injectFragment((NotificationSettingPreferenceFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Until the first attach, hasFlagSet stays false, so this yields null rather than a
        // wrapper around a null context.
        if (super.getContext() == null && !hasFlagSet) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Preference views inflated through this clone see the fragment's wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
