package com.samsung.android.game.gamehome.app.setting.showGames;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0;
import androidx.preference.g;

import dagger.hilt.internal.b;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;

/**
 * inject() casts to ShowGamesPrefFragment, so that is the concrete subclass this base class
 * expects.
 */
public abstract class HiltShowGamesPrefFragment extends g implements b {

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Fully qualified because the simple name g already refers to the imported superclass.
     */
    public volatile dagger.hilt.android.internal.managers.g componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltShowGamesPrefFragment() {
    }

    @Override
    public final Object B() {
        return componentManager().B();
    }

    // Wraps the host context once so fragment-scoped bindings can be resolved from it.
    private void injectIfNecessary() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.g.b(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.g componentManager() {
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

    public dagger.hilt.android.internal.managers.g createComponentManager() {
        return new dagger.hilt.android.internal.managers.g(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeated attaches or re-entrant calls inject
            // only once.
            this.injected = true;
            ((ShowGamesPrefFragmentInjector) B()).injectShowGamesPrefFragment((ShowGamesPrefFragment) d.a(this));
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
        c.d(contextWrapper2 == null || dagger.hilt.android.internal.managers.g.d(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.g.c(onGetLayoutInflater, this));
    }
}
