package com.samsung.android.game.gamehome.app.setting.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.g;
import dagger.hilt.internal.b;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;

/**
 * inject() casts to PermissionsFragment, so that is the concrete subclass this base class expects.
 */
public abstract class HiltPermissionsFragment extends Fragment implements b {

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    public volatile g componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltPermissionsFragment() {
        super();
    }

    @Override
    public final Object B() {
        return componentManager().B();
    }

    // Wraps the host context once so fragment-scoped bindings can be resolved from it.
    private void injectIfNecessary() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g.b(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    public final g componentManager() {
        // A volatile field plus a recheck under the lock means racing threads create only one
        // manager, and later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeated attaches or re-entrant calls inject
            // only once.
            this.injected = true;
            ((PermissionsFragmentInjector) B()).injectPermissionsFragment((PermissionsFragment) d.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Must run before injectIfNecessary, which fills the wrapper. On first attach it is null
        // and the condition holds.
        c.d(contextWrapper2 == null || g.d(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override
    public Context getContext() {
        // With no base context after detach, this returns null unless the flag was set, in which
        // case it returns the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return this.contextWrapper;
    }

    @Override
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext leaves the host inflater unchanged and binds inflated views to the given
        // context.
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }
}
