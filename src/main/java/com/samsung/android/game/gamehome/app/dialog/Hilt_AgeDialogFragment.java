/*
 * Dialog-fragment base that injects AgeDialogFragment through Hilt as it attaches. Both onAttach
 * overloads build a context wrapper around the host context the first time. injectIfNeeded then
 * casts the component, created lazily by getComponentManager, to AgeDialogFragmentInjector and
 * injects at most once. getContext returns that wrapper rather than the raw context, and view
 * models are made by Hilt's fragment factory layered over the default one.
 */
package com.samsung.android.game.gamehome.app.dialog;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AgeDialogFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so that a thread skipping the lock in getComponentManager still reads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean getContextFixEnabled;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so the check compares against the wrapper from an
        // earlier attach, not one made now.
        ContextWrapper wrapper = this.contextWrapper;
        // Holds on the first attach (no wrapper yet) or when FragmentComponentManager.findActivity(wrapper) is the same activity;
        // c.d receives the message otherwise.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    private void initContextWrapper(){
        // Guarded so the wrapper and the flag are captured once, from the first host context seen;
        // later calls keep them.
        if(this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if(this.componentManager == null) {
            // The lock is entered only while the manager is missing; rechecking inside it lets
            // just one thread create it.
            synchronized (this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // Raised before the inject call; because one attach can run both overloads, the second
            // pass sees the flag and does nothing.
            this.injected = true;
            AgeDialogFragmentInjector HiltEntryPoint =
                (AgeDialogFragmentInjector) generatedComponent();
            HiltEntryPoint.inject(UnsafeCasts.<AgeDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag unset, null is returned instead of a wrapper over
        // nothing.
        if (super.getContext() == null && !this.getContextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over FragmentComponentManager.createContextWrapper(result, this) so dialog views inflate with that context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
