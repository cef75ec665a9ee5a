package com.samsung.android.game.gamehome.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.b;
import dagger.hilt.internal.c;

/**
 * DialogFragment base that injects AgeDialogFragment once on attach and wraps its context and
 * inflater.
 */
public abstract class Hilt_AgeDialogFragment extends DialogFragment implements b {
    public volatile g componentManager;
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
        ContextWrapper wrapper = this.contextWrapper;
        // Holds on the first attach (no wrapper yet) or when g.d(wrapper) is the same activity;
        // c.d receives the message otherwise.
        c.d(wrapper == null || g.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    private void initContextWrapper(){
        // The wrapper and getContextFixEnabled are taken only from the first attach context.
        if(this.contextWrapper == null) {
            this.contextWrapper = g.b(super.getContext(), this);
            this.getContextFixEnabled = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    /**
     * The volatile read avoids locking after creation, and the lock stops two threads creating
     * separate managers.
     */
    public final g getComponentManager() {
        if(this.componentManager == null) {
            synchronized (this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public g createComponentManager(){
        return new g(this);
    }

    public void injectIfNeeded() {
        // The flag flips before inject, so both onAttach overloads together inject only once.
        if (!this.injected) {
            this.injected = true;
            AgeDialogFragmentInjector HiltEntryPoint =
                (AgeDialogFragmentInjector) B();
            HiltEntryPoint.inject(UnsafeCasts.<AgeDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag unset yields null; otherwise the wrapper is returned instead of
        // the raw host context.
        if (super.getContext() == null && !this.getContextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return dagger.hilt.android.internal.lifecycle.a_2.b(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over g.c(result, this) so dialog views inflate with that context.
        return result.cloneInContext(g.c(result, this));
    }
}
