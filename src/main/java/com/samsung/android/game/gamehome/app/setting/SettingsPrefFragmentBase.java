package com.samsung.android.game.gamehome.app.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Hilt base class for {@link SettingsPrefFragment}.
 */

public abstract class SettingsPrefFragmentBase extends androidx.preference.g implements dagger.hilt.internal.b {
    /**
     * Volatile for the unsynchronized first check in componentManager().
     */
    public volatile dagger.hilt.android.internal.managers.g componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // When attached to an activity this super call also runs onAttach(Activity). The setup
        // below is guarded, so it takes effect once.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A retained fragment reattached to another activity fails here rather than keeping the
        // old componentContext.
        dagger.hilt.internal.c.d(
                contextWrapper == null || dagger.hilt.android.internal.managers.g.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    /**
     * No-op once componentContext is set. Both fields are assigned only on the first call.
     */
    private void initContext() {
        if (componentContext == null) {
            // Created lazily, once the fragment has a context.
            componentContext = dagger.hilt.android.internal.managers.g.b(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object B() {
        return componentManager().B();
    }

    /**
     * Double-checked locking on componentLock yields a single manager per fragment.
     */
    public final dagger.hilt.android.internal.managers.g componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a component manager.
     */
    public dagger.hilt.android.internal.managers.g createComponentManager() {
        return new dagger.hilt.android.internal.managers.g(this);
    }

    /**
     * Marks the fragment injected before calling out, so repeat attaches skip injection.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SettingsPrefFragmentInjector) B()).injectSettingsPrefFragment(dagger.hilt.internal.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless disableGetContextFix holds. Otherwise it always
        // returns componentContext.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public androidx.lifecycle.k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a cloned inflater and leaves the one from super as it was.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.g.c(inflater, this));
    }
}
