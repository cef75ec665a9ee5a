/*
 * Hooks the Turkiye welcome fragment into dependency injection. Attaching creates a context
 * wrapper once, then the lazily created component, cast to TurkiyeWelcomeFragmentInjector, injects
 * this instance as a TurkiyeWelcomeFragment. getContext returns that wrapper, and layout inflaters
 * are cloned into a wrapper bound to this fragment. View models use a factory wrapped around the
 * default one. initContext runs before inject, and both are guarded, so reattaching triggers
 * neither again.
 */
package com.samsung.android.game.gamehome.app.welcome.turkiye;

import dagger.hilt.internal.GeneratedComponentManager;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the Turkiye welcome screen: wraps the fragment context and injects the fragment on its first attach.
 */
public abstract class TurkiyeWelcomeFragmentBase extends Fragment implements GeneratedComponentManager {
    public ContextWrapper hiltContext;
    /**
     * Carries the result of isFragmentGetContextFixDisabled. When it is true, getContext returns
     * the cached wrapper even after the host context is null.
     */
    public boolean hiltFlagEnabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector is called, so any later or reentrant inject call is skipped.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with this message if a wrapper already exists for an activity other than the one
        // now being attached.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field ensures racing first calls still share one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((TurkiyeWelcomeFragmentInjector) generatedComponent()).inject((TurkiyeWelcomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null and the flag is false, so null comes back.
        // Otherwise it creates the wrapper if missing and returns it.
        if (super.getContext() == null && !hiltFlagEnabled) {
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
        // Views inflated here receive a context wrapper bound to this fragment instead of the
        // host's plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
