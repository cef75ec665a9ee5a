/*
 * Base fragment that has Dagger Hilt inject a YoutubeListFragment on attach. Attaching wraps the
 * host context in a wrapper tied to this fragment, then injects the subclass once, through the
 * component cast to YoutubeListFragmentInjector. A lazily built, lock-guarded
 * FragmentComponentManager supplies that component. getContext and the layout inflater both expose
 * wrapped contexts, and view models go through Hilt's fragment factory. Reattaching to a different
 * activity fails the state check, since the wrapper stays bound to the first host.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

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


public abstract class HiltYoutubeListFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on the first ensureContext call and kept; onAttach(Activity) finds its activity to
     * compare with a new host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from the Hilt get-context flag when the wrapper is made; getContext reads it after
     * detach.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, so this flag stops a second injection.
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
        // True when no wrapper exists yet, or when the activity found from the wrapper is this activity. A
        // different activity makes it false.
        if (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * Uses super.getContext because the overridden getContext calls back into this method; the
     * wrapper is built once and reused.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before injecting, so re-entry is a no-op and an injection that throws is not
     * tried again.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((YoutubeListFragmentInjector) generatedComponent())
                    .injectYoutubeListFragment((YoutubeListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The outer check skips locking once set; the inner check under componentLock ensures only one
     * manager is created when threads race.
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
     * Called at most once, from getComponentManager; a subclass can override it to return another
     * manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models created for this fragment go through Hilt's fragment factory, which wraps
        // the framework's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a clone of the inflater bound to a wrapper tied to this fragment, so inflated
        // views get a context linked to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach super.getContext is null; contextInjected false gives null, while
        // contextInjected true returns the stored wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }
}
