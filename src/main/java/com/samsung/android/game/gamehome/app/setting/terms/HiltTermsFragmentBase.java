package com.samsung.android.game.gamehome.app.setting.terms;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class to be inherited by fragments requiring Hilt injection.
 * Hilt Fragment 기반 클래스.
 */
public abstract class HiltTermsFragmentBase extends androidx.fragment.app.Fragment implements GeneratedComponentManager {

    /**
     * Hilt wrapper around the host context. It is created once, on the first attach or the first
     * getContext() call, and kept for the life of the instance.
     */
    public ContextWrapper componentContext;

    public boolean contextRequiresWrap;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * The context is wrapped before injection runs. A later call to the Activity overload repeats
     * both steps harmlessly, because each one is guarded.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This Fragment requires that the same Activity is passed to onAttach(Activity) and
        // onAttach(Context), if the Context is used to attach to an Activity.
        ContextWrapper wrappedContext = componentContext;
        // Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
        // Activity. A retained fragment reattached to a new Activity would otherwise keep the
        // stale wrapper.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initComponentContext();
        this.injectOnce();
    }

    // Wraps the host context once and reads whether the getContext() fix is disabled.
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only once, together with the wrapper. getContext() relies on this value after
            // detach.
            this.contextRequiresWrap = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Lazily creates the component manager of this fragment.
     * @return the component manager
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The field is volatile, so other threads see a fully built
        // manager, and createComponentManager() runs at most once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        // The flag is set before the injector call. If injection throws, it is not retried, and a
        // nested attach call does not inject twice.
        if (!this.injected) {
            // Field injection runs only once per instance.
            this.injected = true;
            ((TermsFragmentInjector) this.generatedComponent()).injectTermsFragment((TermsFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the getContext fix is disabled. In that case
        // the cached wrapper from the last attach is returned.
        if (super.getContext() == null && !this.contextRequiresWrap) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models it knows. Others fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns a copy of the inflater bound to the Hilt-wrapped context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // cloneInContext returns a new inflater, so the host's own inflater keeps its unwrapped
        // context.
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

}
