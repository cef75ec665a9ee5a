/*
 * Base fragment that has Dagger Hilt inject a YoutubePlayerFragment on attach. Attaching builds a
 * wrapper tied to this fragment around the host context, then injects the subclass once through
 * the component cast to YoutubePlayerFragmentInjector. That component comes from a
 * FragmentComponentManager created lazily under a lock. getContext and onGetLayoutInflater expose
 * wrapped contexts, and view models go through Hilt's fragment factory. A second attach to a
 * different activity fails the state check, because the wrapper stays bound to the first host.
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


public abstract class HiltYoutubePlayerFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on the first ensureContext call and kept; onAttach(Activity) compares its activity
     * with a new host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the Hilt get-context flag at wrapper creation, and consulted by getContext once
     * the fragment is detached.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one pass even though both onAttach overloads call injectFragment.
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
        // Passes when there is no wrapper yet, or when the activity found from the wrapper is the same activity. A
        // different activity fails it.
        if (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * super.getContext avoids recursing through the overridden getContext, which calls this
     * method; the wrapper is created once.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Setting the flag first makes a re-entrant call a no-op and means a failed injection is not
     * retried.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((YoutubePlayerFragmentInjector) generatedComponent())
                    .injectYoutubePlayerFragment((YoutubePlayerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking under componentLock, so two racing threads cannot each create a
     * manager.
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
     * getComponentManager calls this at most once; a subclass can override it.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory in Hilt's fragment factory, so view models for
        // this fragment are built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapper tied to this fragment, so views inflated here get a
        // context linked to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: detached, so super.getContext is null; with contextInjected false the result is
        // null, and with it true the previous wrapper is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }
}
