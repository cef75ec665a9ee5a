/*
 * Gives the HybridTurnOffDialogFragment dialog its dependencies. Each attach first ensures a
 * context wrapper exists, then injects once through the FragmentComponentManager's component, cast
 * to HybridFragmentInjector. The manager is created lazily under a lock and shared by
 * generatedComponent and injection. getContext and the cloned layout inflater both hand out the
 * wrapper, so anything resolved from them is tied to this fragment. Injected fields are only
 * filled after onAttach has run.
 */
package com.samsung.android.game.gamehome.app.setting.hybrid;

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
public abstract class HiltSettingsHybridFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper hiltContext;
    /**
     * If set, getContext still answers with the wrapper once the underlying fragment context is
     * null.
     */
    public boolean contextFallbackEnabled;
    /**
     * Volatile so a thread reading without the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the inject call, so repeated or overlapping onAttach calls inject only once.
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
        // Fails with IllegalStateException if the dialog is attached to an activity other than the
        // one its existing wrapper came from; the first attach passes because wrapper is null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        // The wrapper is built once and reused on every later call.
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
        // The outer null test avoids locking after creation; the inner test keeps two threads that
        // both saw null from building separate managers.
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
            ((HybridFragmentInjector) generatedComponent())
                    .injectHybridFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Mirrors a detached fragment by returning null unless the fallback flag is on; otherwise
        // returns the wrapper, creating it first if needed.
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
        // Clones the inflater around a fragment-tied wrapper so views inflated from it pick up
        // that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
