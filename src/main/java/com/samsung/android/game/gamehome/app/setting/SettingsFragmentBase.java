package com.samsung.android.game.gamehome.app.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Hilt base class for {@link SettingsFragment}.
 */

public abstract class SettingsFragmentBase extends Fragment implements dagger.hilt.internal.b {
    /**
     * Volatile so that a manager created under componentLock is seen fully built by the lock-free
     * read.
     */
    public volatile dagger.hilt.android.internal.managers.g componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super.onAttach(Context) may call onAttach(Activity) itself. The initContext and inject
        // guards stop the repeat from doing work twice.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Rejects attaching to a second, different activity, since componentContext from the first
        // one would be kept.
        dagger.hilt.internal.c.d(
                contextWrapper == null || dagger.hilt.android.internal.managers.g.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    /**
     * Only the first call with a null componentContext sets the context and disableGetContextFix.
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
     * Creates at most one manager; the second null check runs inside the lock.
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
     * injected is set first, so calls from both onAttach overloads inject only once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) B()).injectSettingsFragment(dagger.hilt.internal.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports null unless disableGetContextFix is true. Otherwise the
        // result is always componentContext.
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
        // cloneInContext gives this fragment its own inflater; the inflater from super is not
        // modified.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.g.c(inflater, this));
    }
}
