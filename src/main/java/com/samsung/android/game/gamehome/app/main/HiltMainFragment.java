/*
 * Base fragment that has Dagger Hilt inject a MainFragment on attach. Attaching wraps the host
 * context in a wrapper tied to this fragment, and then, once only, casts the fragment's component
 * to MainFragmentInjector to fill the subclass's members. A lock-guarded lazy manager supplies
 * that component. The wrapped context is what getContext and the layout inflater expose, and view
 * models go through Hilt's fragment factory. Attaching again to a different activity fails a state
 * check, because the wrapper stays bound to the first one.
 */
package com.samsung.android.game.gamehome.app.main;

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


public abstract class HiltMainFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on the first ensureContext call and never replaced; onAttach(Activity) finds its
     * activity to check a new host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from the Hilt get-context flag at wrapper creation; getContext uses it to choose between
     * null and the stale wrapper after detach.
     */
    public boolean contextInjected;
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run for one attach.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // This passes when there is no wrapper yet, or when the activity found from the wrapper is this activity.
        // Any other activity fails it.
        if (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * Calls super.getContext, because the overridden getContext calls this method and would
     * recurse; the wrapper is created once and reused.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag flips before the component call, so a re-entrant call does nothing, and a failed
     * injection is not attempted again.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * First null check avoids locking on the common path; the second, under componentLock, ensures
     * one manager even if two threads race.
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
     * Called at most once, by getComponentManager; a subclass can override it to supply a
     * different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view model creation for this fragment through Hilt's fragment factory, with the
        // framework's default factory wrapped inside it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone bound to a wrapper tied to this fragment, so inflated
        // views get a context linked to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: once detached, super.getContext is null; with contextInjected false this yields
        // null, and with it true the old wrapper comes back.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }
}
