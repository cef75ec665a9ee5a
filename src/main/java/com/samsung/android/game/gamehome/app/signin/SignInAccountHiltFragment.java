/*
 * Base for a plain fragment whose dependencies come from a Hilt fragment component. Attaching
 * wraps the host context and then injects the concrete SignInAccountFragment once, through the
 * component cast to SignInAccountInjector. A single component manager, built lazily, backs both
 * generatedComponent and injection. getContext and the layout inflater both hand out
 * component-aware contexts, and view model creation goes through Hilt's fragment factory.
 */
package com.samsung.android.game.gamehome.app.signin;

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

public abstract class SignInAccountHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built lazily, on the first attach or getContext call while null, and kept for the fragment's
     * lifetime; later hosts never replace it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that readers outside the lock see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    /**
     * Captured once with the wrapper; it decides whether getContext may still return the wrapper
     * after the host context is gone.
     */
    public boolean hiltFlagEnabled;

    public SignInAccountHiltFragment() {
        this.componentLock = new Object();
        injected = false;
    }

    private void ensureContextAttached() {
        if (this.contextWrapper == null) {
            // super.getContext() is required because this class's getContext calls this method,
            // and calling it here would loop.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextAttached();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a fragment already tied to one activity is reattached to a different
        // activity, for example a retained instance after recreation.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextAttached();
        this.injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // The injector cast in injectIfNeeded depends on this component object.
        return this.getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Overridable hook, invoked at most once by getComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // Raising the flag first keeps repeated attach calls from injecting again, including
            // when both onAttach overloads fire.
            this.injected = true;
            ((SignInAccountInjector)this.generatedComponent()).injectSignInAccountFragment(UnsafeCasts.unsafeCast(this));
        }

    }

    // Once detached, returns null unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        this.ensureContextAttached();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's fragment factory, which receives the default factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a component-aware context instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
