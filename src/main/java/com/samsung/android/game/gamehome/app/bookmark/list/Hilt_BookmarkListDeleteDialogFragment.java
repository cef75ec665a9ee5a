package com.samsung.android.game.gamehome.app.bookmark.list;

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

/**
 * Base for the delete dialog fragment: member injection happens once, when it is first attached.
 */
public abstract class Hilt_BookmarkListDeleteDialogFragment extends androidx.fragment.app.l implements b {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call, while componentContext is null, sets both fields; later calls,
     * including after reattaching, change nothing.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g.b(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    @Override
    final public Object B() {
        return componentManager().B();
    }

    /**
     * Double-checked locking: the volatile field makes a published manager visible to the unlocked
     * read, and the lock ensures only one is created.
     */
    public final g componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    public void inject() {
        // The flag is set before injecting, so a second attach never injects again, and a throwing
        // injection is not retried.
        if (!injected) {
            injected = true;
            ((BookmarkListDeleteDialogFragmentInjector) B())
                    .injectBookmarkListDeleteDialogFragment(d.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes only on the first attach, or when g.d of the stored context is this same
        // activity.
        c.d(
                contextWrapper == null || g.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Not attached yet: stay null unless the context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g.c(inflater, this));
    }
}
