package com.samsung.android.game.gamehome.app.notification.notificationsetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g;

/**
 * Injects NotificationSettingFragment's dependencies on attach. The wrapper context and injection
 * are each created once per fragment instance.
 */
public abstract class NotificationSettingFragmentBase extends Fragment implements dagger.hilt.internal.b {
    public ContextWrapper contextWrapper;
    public boolean hasFlagSet;
    public boolean injected;

    public volatile g componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach. The injected flag keeps injection to a
        // single pass.
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because contextWrapper is still null. A later attach to a
        // different activity fails this check.
        dagger.hilt.internal.c.d(contextWrapper == null || g.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    private void ensureContextWrapper() {
        // The wrapper and flag are computed once, on the first attach or the first getContext, and
        // then kept.
        if (contextWrapper == null) {
            contextWrapper = g.b(super.getContext(), this);
            hasFlagSet = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object B() {
        return generatedComponent().B();
    }

    public final g generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // recheck stops duplicate managers.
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

    public void injectFragment() {
        if (injected) {
            return;
        }

        injected = true;
        ((NotificationSettingFragmentInjector) B())
                .injectFragment((NotificationSettingFragment) dagger.hilt.internal.d.a(this));
    }

    @Override
    public Context getContext() {
        // Before attach, with the flag unset, this returns null as a plain Fragment does, instead
        // of wrapping a null base context.
        if (super.getContext() == null && !hasFlagSet) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone, leaving the inflater from super untouched.
        return inflater.cloneInContext(g.c(inflater, this));
    }
}
