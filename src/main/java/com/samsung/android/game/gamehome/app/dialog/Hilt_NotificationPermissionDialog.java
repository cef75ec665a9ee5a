/*
 * Dialog-fragment base that injects NotificationPermissionDialog through Hilt when it is attached.
 * On attach it wraps the host context once, then injectIfNeeded casts the lazily created component
 * to NotificationPermissionDialogInjector and injects the dialog a single time. getContext and the
 * view inflater both use component-manager wrappers around the context.
 * getDefaultViewModelProviderFactory wraps the default factory with Hilt's fragment factory.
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

public abstract class Hilt_NotificationPermissionDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so that a reader outside the lock in getComponentManager sees the manager only
     * after it is fully built.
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
        // Captured before initContextWrapper runs, so a reattach is compared with the wrapper from
        // the previous attach.
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on a first attach without a wrapper, or when FragmentComponentManager.findActivity(wrapper) equals this activity; a
        // different activity fails the condition given to c.d.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    private void initContextWrapper(){
        // Only a null wrapper triggers creation, so both onAttach overloads and getContext share
        // the one wrapper and flag made from the first host context.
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
        // Checked once without the lock and again inside it, so two racing callers cannot each
        // construct a manager.
        if(this.componentManager == null) {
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
            // Set ahead of the inject call, so the second onAttach pass of one attach, or any
            // later call, skips injection.
            this.injected = true;
            NotificationPermissionDialogInjector HiltEntryPoint =
                (NotificationPermissionDialogInjector) generatedComponent();
            HiltEntryPoint.inject(UnsafeCasts.<NotificationPermissionDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null comes back only when the host context is null and the flag is false; in every other
        // case the wrapper is built on demand and returned.
        if (super.getContext() == null && !this.getContextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // The default factory from super is passed in for Hilt's fragment factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning over FragmentComponentManager.createContextWrapper(result, this) means views inflate against that context, not the host's.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
