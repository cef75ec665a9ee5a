/*
 * Base fragment that injects DetailFragment through Hilt when it attaches. Each onAttach overload
 * builds a context wrapper from the host context once, then injectIfNeeded casts the lazily built
 * component to DetailFragmentInjector and injects at most once. getContext returns the wrapper
 * instead of the raw context, and the layout inflater is cloned over a fresh wrapper so inflated
 * views see one too. View models come from Hilt's fragment factory wrapped around the default.
 */
package com.samsung.android.game.gamehome.app.detail;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DetailFragment extends Fragment implements GeneratedComponentManager {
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
        ContextWrapper wrapper = this.contextWrapper;
        // An attach whose activity differs from the one the existing wrapper was built on fails
        // this check; a first attach, with no wrapper yet, passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    private void initContextWrapper(){
        // Only the first call builds the wrapper and reads the flag; later attaches reuse both, so
        // the wrapper stays tied to the first host context.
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
            // Set before injecting, so when both onAttach overloads run during one attach, the
            // second finds the flag set and skips.
            this.injected = true;
            ((DetailFragmentInjector) generatedComponent()).inject(UnsafeCasts.<DetailFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned rather than a wrapper over a
        // null context; otherwise the wrapper is created if needed and returned.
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
        // Views inflated through the clone see a component-manager wrapper built from the inflater
        // and this fragment, not the bare host context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
