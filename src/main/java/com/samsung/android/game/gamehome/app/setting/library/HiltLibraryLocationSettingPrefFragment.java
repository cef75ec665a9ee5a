/*
 * Gives LibraryLocationSettingPrefFragment, a PreferenceFragmentCompat, its dependencies. On
 * attach it wraps the host context, lazily creates a FragmentComponentManager, and injects once
 * through the component cast to LibraryLocationSettingPrefFragmentInjector. The wrapper is then
 * what getContext returns and what the cloned layout inflater carries, so lookups from this
 * fragment see a fragment-tied context. The manager is shared across calls and created under a
 * lock. Injected fields are only filled after onAttach has run.
 */
package com.samsung.android.game.gamehome.app.setting.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt wrapper fragment class. */
public abstract class HiltLibraryLocationSettingPrefFragment extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public ContextWrapper hiltContext;
    /**
     * When true, getContext keeps handing out the wrapper after the fragment's own context is
     * gone.
     */
    public boolean contextFallbackEnabled;
    /**
     * Volatile so a reader that skips the lock still gets a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set ahead of injection so any later onAttach call, from either overload, leaves fields as
     * they are.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // Throws IllegalStateException if the fragment comes back attached to a different activity
        // than its wrapper's; the first attach passes because wrapper is null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        // Creates the wrapper on the first call only and keeps it afterwards.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager of this Fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Outer check avoids locking once set; inner check ensures two threads that both saw null
        // build only one manager.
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
     * Creates the component manager. This method can be overridden to return a different component
     * manager if necessary.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((LibraryLocationSettingPrefFragmentInjector) generatedComponent())
                    .injectPrefFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null as a detached fragment would unless the fallback flag is set; otherwise
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !contextFallbackEnabled) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a fragment-tied wrapper so views inflated from it use that
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
