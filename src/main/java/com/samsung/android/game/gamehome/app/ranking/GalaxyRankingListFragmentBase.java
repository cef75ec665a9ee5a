/*
 * Gives this Fragment Hilt dependency injection. On attach, initContext wraps the host context in
 * a wrapper bound to this fragment, then inject asks the generated component to fill the
 * fragment's fields once. The component manager behind generatedComponent is built lazily under a
 * lock and shared by every later call. The same wrapper is what getContext returns and what layout
 * inflation uses. View models get their default factory through Hilt's fragment factory, which
 * wraps the superclass one.
 */
package com.samsung.android.game.gamehome.app.ranking;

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
import androidx.lifecycle.ViewModelProvider;


/**
 * Hilt base class for {@link GalaxyRankingListFragment}.
 */

public abstract class GalaxyRankingListFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Built on first use by componentManager(); volatile so its double-checked lock publishes a
     * fully constructed manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Null until initContext runs with a host attached; after that it is reused for the rest of
     * this instance's life.
     */
    public ContextWrapper componentContext;
    /**
     * Read once together with componentContext; when true, getContext keeps returning the wrapper
     * even after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so the second onAttach overload reached through the superclass call
     * adds no second injection.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Runs after initContext so the wrapper already exists when fields are injected.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // If a wrapper was already built, the Activity it unwraps to must be this one; otherwise
        // checkState throws IllegalStateException.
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

    /**
     * Double-checked locking: the unlocked read skips the lock once set, and the locked re-read
     * stops two threads from both creating a manager.
     */
    public final FragmentComponentManager componentManager() {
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
            // Flag goes up before the call, so a failed or re-entrant injection is not retried on
            // the next attach.
            injected = true;
            ((GalaxyRankingListFragmentInjector) generatedComponent()).injectGalaxyRankingListFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, returns null like a plain fragment; otherwise
        // it returns the wrapper, building it if needed.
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
