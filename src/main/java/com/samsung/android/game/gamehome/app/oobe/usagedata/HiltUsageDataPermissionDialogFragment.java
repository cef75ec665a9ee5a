package com.samsung.android.game.gamehome.app.oobe.usagedata;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.g;
import dagger.hilt.internal.b;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;

/*
 * Hilt base class that injects UsageDataPermissionDialogFragment when it is attached
 */
public abstract class HiltUsageDataPermissionDialogFragment extends androidx.fragment.app.l implements b {
    /**
     * Created on the first attach and kept; later attaches and getContext reuse this same wrapper.
     */
    public ContextWrapper contextWrapper;

    public boolean allowNullContext;

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    public volatile g componentManager;

    public final Object componentLock = new Object();

    /**
     * Lets both onAttach overloads run inject while only the first call injects.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Holds on the first attach, or when g.d of the existing wrapper is this same activity.
        c.d(contextWrapper == null || g.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Runs once per instance; allowNullContext is read at the same moment and never
            // updated.
            this.contextWrapper = g.b(super.getContext(), this);
            this.allowNullContext = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final g getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Rechecked under the lock so concurrent callers create only one manager.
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
            // Set before the call, so a nested inject during injection returns at once.
            this.injected = true;
            ((UsageDataPermissionDialogFragmentEntryPoint) B()).injectFragment((UsageDataPermissionDialogFragment) d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null while detached unless allowNullContext is set; otherwise the cached wrapper.
        if (super.getContext() == null && !this.allowNullContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate through this clone; the host's inflater is left unchanged.
        return result.cloneInContext(g.c(result, this));
    }
}
