/*
 * Injects members into a plain Fragment subclass for the gamer profile screen. The first attach
 * wraps the host context, and the lazily created component manager then provides a generated
 * component. That component is cast to GamerProfileFragmentEntryPoint and populates the subclass.
 * getContext, onGetLayoutInflater and the ViewModel factory all go through Hilt wrappers, so later
 * inflation and ViewModel creation use the same component. Repeated attaches are absorbed by the
 * injected flag and the contextWrapper null check.
 */
package com.samsung.android.game.gamehome.app.profile;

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


/*
 * Hilt base class that injects GamerProfileFragment when it is attached
 */
public abstract class HiltGamerProfileFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built once on first attach; getContext returns it in place of the host context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Taken from the host context when the wrapper is made. When true, getContext still returns
     * the wrapper once the fragment is detached.
     */
    public boolean allowNullContext;

    /**
     * volatile so a thread taking the unlocked path in getComponentManager sees a completely built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper is created before inject runs, so it is in place by the time
        // injection looks up the component.
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment already has a wrapper for one activity and is now attached to
        // another, which happens when an instance is retained.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only in the same branch as the wrapper, so it reflects the first host context
            // seen.
            this.allowNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and the
     * second check stops two managers being created.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory, called at most once by getComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag first makes a reentrant inject call a no-op.
            this.injected = true;
            ((GamerProfileFragmentEntryPoint) generatedComponent()).injectFragment((GamerProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() returns null. Unless the flag allows otherwise, this
        // returns null rather than the retained wrapper.
        if (super.getContext() == null && !this.allowNullContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested through this fragment can be
        // created by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, so they can reach its
        // component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}
