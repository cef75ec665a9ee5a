/*
 * Gives this PreferenceFragmentCompat Hilt dependency injection. Each onAttach overload builds a
 * context wrapper bound to the fragment via initContext, then calls inject, which has the
 * generated component fill the fields once. The component manager is created on first use under
 * componentLock and shared afterwards. getContext and layout inflation both hand out the wrapper.
 * Default view models come from Hilt's fragment factory, which wraps the superclass one.
 */
package com.samsung.android.game.gamehome.app.setting;

import androidx.lifecycle.ViewModelProvider;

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

/**
 * Hilt base class for {@link SettingsPrefFragment}.
 */

public abstract class SettingsPrefFragmentBase extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lock in componentManager() publishes a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Null until a host is attached; built once, then returned by getContext.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Raised before injecting, so the second onAttach overload reached through the superclass call
     * does nothing.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // After initContext, so the wrapper is ready before fields are injected.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper already built for another Activity makes checkState throw
        // IllegalStateException, blocking reuse across hosts.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (componentContext == null) {
            // Created lazily, once the fragment has a context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the locked re-read keeps two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a component manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Flag is set first, so a failing or re-entrant injection is not attempted again.
            injected = true;
            ((SettingsPrefFragmentInjector) generatedComponent()).injectSettingsPrefFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled returns null like a plain fragment; otherwise the wrapper
        // is returned, built on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper bound to this fragment, so inflated preference
        // views can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
