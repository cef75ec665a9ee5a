/*
 * Gives SettingsAboutFragment its dependencies. On attach it wraps the host context and lazily
 * builds a FragmentComponentManager. It then casts that manager's component to
 * SettingsAboutFragmentInjector and injects the fragment once. The same wrapper backs getContext
 * and, through a clone, the layout inflater, so lookups see a fragment-tied context. Injected
 * fields are only filled after onAttach has run.
 */
package com.samsung.android.game.gamehome.app.setting.about;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt wrapper fragment class. */
public abstract class HiltSettingsAboutFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper hiltContext;
    /**
     * When true, getContext keeps returning the wrapper after the fragment's own context is gone.
     */
    public boolean contextFallbackEnabled;
    /**
     * Volatile so an unlocked read never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting so later attaches or the other onAttach overload skip injection.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // Throws IllegalStateException when the fragment is reattached to a different activity
        // than the one behind the existing wrapper; a first attach passes since wrapper is null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        // Builds the wrapper only once; later calls keep the first one.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager of this Fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner one stops two racing threads from creating two managers.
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
     * Creates the component manager. This method can be overridden to return a different component
     * manager if necessary.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((SettingsAboutFragmentInjector) generatedComponent())
                    .injectSettingsAboutFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null, as a detached fragment would, unless the fallback flag is set; otherwise
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !contextFallbackEnabled) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a fragment-tied wrapper so views inflated through it use that
        // context instead of the bare one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
