package com.samsung.android.game.gamehome.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.g;

/**
 * Base for MainFragment. It injects once on attach and routes getContext and inflation through its
 * stored wrapper.
 */
public abstract class HiltMainFragment extends Fragment implements dagger.hilt.internal.b {
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads end the same way. Because of the injected flag, only the first
        // one actually injects.
        ensureContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // This passes when there is no wrapper yet, or when g.d of the wrapper is this activity.
        // Any other activity fails it.
        if (this.contextWrapper == null || g.d(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        dagger.hilt.internal.c.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    private void ensureContext() {
        // The wrapper is created once and kept. Later attaches reuse it instead of rebuilding it.
        if (this.contextWrapper == null) {
            this.contextWrapper = g.b(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is set first, so a second call is ignored. A failed injection leaves the
            // flag set.
            this.injected = true;
            ((MainFragmentInjector) B()).injectMainFragment((MainFragment) dagger.hilt.internal.d.a(this));
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final g getComponentManager() {
        // Lazy creation guarded by componentLock. The volatile field makes the unlocked first
        // check safe to read.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    @Override // androidx.fragment.app.Fragment
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the context from g.c into every view this fragment inflates.
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null only when detached and contextInjected is false. In every other case the wrapper is
        // returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }
}
