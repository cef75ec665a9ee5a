/*
 * Base fragment that links a BookmarkAddWebFragment to its dependency component and fills its
 * fields on attach. Each onAttach overload wraps the host context in componentContext and then
 * calls inject. inject lazily obtains the component through a FragmentComponentManager and calls
 * it as a BookmarkAddWebFragmentInjector on this instance. getContext and onGetLayoutInflater
 * return wrappers tied to this fragment, and the default view model factory is built from it. The
 * injected flag and the double-checked componentManager field ensure injection and manager
 * creation each happen a single time per instance.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


public abstract class Hilt_BookmarkAddWebFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on first need once a host context exists, then kept for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * Set alongside componentContext from the host context; stays false until then, which keeps
     * getContext null before attach.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the lock-free read in componentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Checks once without the lock for speed and again inside it, so concurrent first callers
     * still create a single manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Marking before the injector call means a repeated onAttach, via either overload,
            // leaves the already injected fields alone.
            injected = true;
            ((BookmarkAddWebFragmentInjector) generatedComponent()).injectBookmarkAddWebFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs first so super.getContext() is non-null when initializeComponentContext wraps it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Refuses to reuse a wrapper made for a different activity, since componentContext is kept
        // across attaches and never replaced.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
        // Returns the fragment-tied wrapper, not the plain host context; if the fix is disabled,
        // the old wrapper is still returned after detach.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along to DefaultViewModelFactories together with this
        // fragment to build the factory used by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rebinds a copy of the inflater to a wrapper linked to this fragment, so inflated views
        // see that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
