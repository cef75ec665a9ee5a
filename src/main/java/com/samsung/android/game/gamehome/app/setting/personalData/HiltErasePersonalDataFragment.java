/*
 * Hilt base for the erase personal data screen: it injects ErasePersonalDataFragment once and
 * supplies context, view models and inflaters through Hilt. onAttach builds the context wrapper
 * from the now-set host context, then inject fetches the generated component through the lazily
 * created manager and calls ErasePersonalDataFragmentInjector on it. The wrapper, the manager and
 * the injected flag are each created or set once and never reset, so a detach followed by a
 * reattach to the same activity reuses them. Reattaching to a different activity fails the check
 * in onAttach(Activity).
 */
package com.samsung.android.game.gamehome.app.setting.personalData;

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


public abstract class HiltErasePersonalDataFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Base of the wrapper is the host context seen at the first call; it is not rebuilt on later
     * attaches.
     */
    public ContextWrapper contextWrapper;

    /**
     * Stays false until a wrapper exists, which makes getContext return null for a fragment that
     * was never attached.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile, so the first unlocked read in componentManager never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltErasePersonalDataFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Wraps the host context once so fragment-scoped bindings can be resolved from it.
    private void injectIfNecessary() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the call, so a reentrant inject during injection does
            // nothing.
            this.injected = true;
            ((ErasePersonalDataFragmentInjector) generatedComponent()).injectErasePersonalDataFragment((ErasePersonalDataFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs super.onAttach done first, so super.getContext() is the new host when the wrapper
        // is built.
        injectIfNecessary();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Example: first attach leaves the wrapper null and passes; a later attach to the same
        // activity passes; attaching to another activity throws.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override
    public Context getContext() {
        // Keeps a detached fragment's getContext at null unless the fix is disabled for the host.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built from the inflater's context, not from getContext(), so the
        // inflater's own theme carries over.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
