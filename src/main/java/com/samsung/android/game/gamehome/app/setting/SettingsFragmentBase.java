/*
 * Gives this Fragment Hilt dependency injection. Each onAttach overload builds a context wrapper
 * bound to the fragment through initContext, then calls inject, which has the generated component
 * fill the fragment's fields once. The component manager is created lazily under componentLock and
 * shared by all later lookups. getContext and layout inflation both hand out the wrapper. Default
 * view model creation goes through Hilt's fragment factory, which wraps the superclass one.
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

import androidx.fragment.app.Fragment;

/**
 * Hilt base class for {@link SettingsFragment}.
 */

public abstract class SettingsFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lock in componentManager() publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Null until a host is attached; built once, then reused by getContext.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext still returns the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so the second onAttach overload reached through the superclass call
     * skips injection.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Ordered after initContext so the wrapper exists before fields are injected.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Reattaching to a different Activity than the one the existing wrapper unwraps to makes
        // checkState throw IllegalStateException.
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
        // Double-checked locking: the unlocked read skips the lock once set, and the locked
        // re-read prevents two managers being created.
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
            // Flag is raised before the call, so a failing or re-entrant injection is never
            // retried.
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled yields null, as a plain fragment would; otherwise the
        // wrapper is returned and built if needed.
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
        // Clones the inflater around a wrapper bound to this fragment, so inflated views can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
