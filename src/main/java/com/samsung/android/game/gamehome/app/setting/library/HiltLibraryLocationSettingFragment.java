/*
 * Gives LibraryLocationSettingFragment its dependencies. Attaching wraps the host context, lazily
 * creates a FragmentComponentManager, and has its component, cast to
 * LibraryLocationSettingFragmentInjector, inject the fragment a single time. The wrapper is
 * returned from getContext and used to clone the layout inflater, so inflated views and context
 * lookups see a fragment-tied context. The manager field is shared and created under
 * double-checked locking. Injected fields are only filled after onAttach has run.
 */
package com.samsung.android.game.gamehome.app.setting.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt wrapper fragment class. */
public abstract class HiltLibraryLocationSettingFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper hiltContext;
    /**
     * When true, getContext returns the wrapper even after the fragment's own context has become
     * null.
     */
    public boolean contextFallbackEnabled;
    /**
     * Volatile so the unlocked fast path in getComponentManager never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Marked before injecting, so a second attach or the other onAttach overload does not inject
     * again.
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
        // Throws IllegalStateException if the fragment is reattached to a different activity than
        // its wrapper's; on the first attach wrapper is null and the check passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        // Only the first call creates the wrapper; afterwards it stays fixed.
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
        // First check skips the lock once the manager exists; the second, inside the lock, stops
        // two racing threads from each creating one.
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
            ((LibraryLocationSettingFragmentInjector) generatedComponent())
                    .injectLocationSettingFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null like a detached fragment unless the fallback flag is set; otherwise
        // initializes and returns the wrapper.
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
        // Clones the inflater with a wrapper tied to this fragment, so views inflated through it
        // use that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
