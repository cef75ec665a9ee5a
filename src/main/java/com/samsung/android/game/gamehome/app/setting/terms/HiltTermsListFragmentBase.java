/*
 * Attaches a fragment to its own Hilt component and injects it as a TermsListFragment. Whichever
 * onAttach callback runs first wraps the host context and calls injectOnce. injectOnce lazily
 * builds the component manager and passes the fragment to the component's
 * TermsListFragmentInjector, and later calls do nothing. getContext, the layout inflater and the
 * ViewModel factory then expose the Hilt side.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of {@link TermsListFragment}.
 */
public abstract class HiltTermsListFragmentBase extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
    /**
     * Null until the first attach sets it; nothing in this class clears it afterwards.
     */
    public ContextWrapper componentContext;

    public boolean contextRequiresWrap;

    /**
     * Volatile so that threads skipping componentLock see a manager that was fully built under the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This Fragment requires that the same Activity is passed to onAttach(Activity) and
        // onAttach(Context), if the Context is used to attach to an Activity.
        ContextWrapper wrappedContext = componentContext;
        // Throws IllegalStateException if an earlier attach wrapped another Activity. On a first
        // attach wrappedContext is null, so the check passes.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initComponentContext();
        this.injectOnce();
    }

    // Wraps the host context once and reads whether the getContext() fix is disabled.
    private void initComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the getContext() override calls back into this
            // method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextRequiresWrap = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Lazily creates the component manager of this fragment.
     * @return the component manager
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // This second check, made under the lock, stops two threads that both saw null
                // from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        // injected is set before the inject call, so a nested call during injection returns at
        // once. The cast assumes the instance really is a TermsListFragment.
        if (!this.injected) {
            // Field injection runs only once per instance.
            this.injected = true;
            ((TermsListFragmentInjector) this.generatedComponent()).injectTermsListFragment((TermsListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With contextRequiresWrap false this
        // returns null; with it true, the stale wrapper comes back.
        if (super.getContext() == null && !this.contextRequiresWrap) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt ViewModels and falls back to the default factory for the
        // rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns a copy of the inflater bound to the Hilt-wrapped context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }
}
