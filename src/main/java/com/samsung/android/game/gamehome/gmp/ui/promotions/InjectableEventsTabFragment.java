package com.samsung.android.game.gamehome.gmp.ui.promotions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;

/**
 * Both onAttach overloads run initContext and then inject; their guards make repeat attaches
 * no-ops.
 */
public abstract class InjectableEventsTabFragment extends EventsTabFragmentBase implements dagger.hilt.internal.b {
    public ContextWrapper contextWrapper;
    public volatile g componentManager;
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public g createComponentManager() {
        return new g(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when no wrapper exists yet; later attaches compare g.d of the
        // stored wrapper with this activity.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting; the d.a result must be an EventsEmptyTabFragment, or this
            // throws ClassCastException and is not retried.
            this.injected = true;
            ((EventsTabComponent) B()).injectEventsTab((EventsEmptyTabFragment) d.a(this));
        }
    }

    @Override // dagger.hilt.internal.b
    public final Object B() {
        return getComponentManager().B();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Once super has no context, this returns null unless disableGetContext is set; then the
        // cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater and leaves super's unchanged.
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    public final g getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g.b(super.getContext(), this);
            // Computed once with the wrapper; a later context changes neither.
            this.disableGetContext = a_2.a(super.getContext());
        }
    }
}
