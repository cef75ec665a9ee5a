/*
 * Base on top of EventsTabFragmentBase that injects once through EventsTabComponent and wraps the
 * fragment's context. The first attach creates a ContextWrapper and then injects, using a
 * FragmentComponentManager made lazily under a lock. getContext, the inflater and the view model
 * factory are all served through that wrapper and manager. The flags make each step run once per
 * instance.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableEventsTabFragment extends EventsTabFragmentBase implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set by the first initContext and never replaced; getContext hands it out from then on.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile for the double-checked creation in getComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * If true, getContext keeps returning the wrapper after super.getContext() turns null; if
     * false, a detached fragment gets null.
     */
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    /**
     * Read and written without a lock; once true, inject does nothing.
     */
    public boolean injected = false;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper, then injects; a later attach repeats neither.
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when no wrapper exists yet; later attaches compare findActivity of the
        // stored wrapper with this activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting; the unsafeCast result must be an EventsEmptyTabFragment, or this
            // throws ClassCastException and is not retried.
            this.injected = true;
            ((EventsTabComponent) generatedComponent()).injectEventsTab((EventsEmptyTabFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach with the flag false the result is null; with the flag true it is
        // the wrapper stored on the first attach.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, which DefaultViewModelFactories keeps as its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper built from the inflater's context and this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The first read skips the lock once a manager exists; the second, under the lock, lets
        // only one thread create it.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void initContext() {
        // Runs its body only once, so the wrapper always stays bound to the context of the first
        // attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
