/*
 * Base fragment that has Dagger Hilt inject a MainContentsFragment when it attaches. On attach it
 * builds a context wrapper linked to this fragment, then asks the fragment's component to inject
 * the subclass once. The component comes from a lazily built manager, created under a lock, and
 * injectFragment casts it to MainContentsFragmentInjector. getContext and onGetLayoutInflater hand
 * out wrapped contexts, and view models are created through Hilt's fragment factory. The fragment
 * may attach to one activity only: a later attach from a different activity fails the state check.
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


public abstract class HiltMainContentsFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built once, on the first ensureContext call, and reused afterwards; onAttach(Activity)
     * compares its activity with a new host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the Hilt get-context flag when the wrapper is built, and read by getContext to
     * decide whether a detached fragment returns null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, so this flag keeps injection to a single pass.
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
        // This is true when no wrapper exists yet, or when the activity found from the wrapper is this same
        // activity. Attaching to a different activity makes it false.
        if (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * Uses super.getContext rather than the overridden getContext, which would call back into this
     * method; once built, the wrapper is kept for the fragment's lifetime.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before injecting, so a nested call during injection returns at once, and an
     * injection that throws is not retried.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((MainContentsFragmentInjector) generatedComponent())
                    .injectMainContentsFragment((MainContentsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads from each creating one.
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
     * Factory hook that getComponentManager calls at most once per fragment; a subclass can
     * override it to supply another manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory in Hilt's fragment factory, so view models created
        // for this fragment are built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapper tied to this fragment, so views inflated here get a
        // context linked to the fragment rather than the bare activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach the base context is null; if contextInjected is false this returns
        // null as a plain fragment would, and if it is true the stored wrapper is still returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }
}
