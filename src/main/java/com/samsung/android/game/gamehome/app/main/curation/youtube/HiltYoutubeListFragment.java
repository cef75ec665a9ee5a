package com.samsung.android.game.gamehome.app.main.curation.youtube;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.g;

/**
 * Base for YoutubeListFragment. It injects once on attach, and its wrapper backs both getContext
 * and inflation.
 */
public abstract class HiltYoutubeListFragment extends Fragment implements dagger.hilt.internal.b {
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile g componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads run these steps. The injected flag keeps injection to a single
        // run.
        ensureContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // True when no wrapper exists yet, or when g.d of the wrapper is this activity. A
        // different activity makes it false.
        if (this.contextWrapper == null || g.d(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        dagger.hilt.internal.c.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    private void ensureContext() {
        // Built once and reused on later attaches.
        if (this.contextWrapper == null) {
            this.contextWrapper = g.b(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            // Set before injecting, so repeat calls are ignored even if injection throws.
            this.injected = true;
            ((YoutubeListFragmentInjector) B())
                    .injectYoutubeListFragment((YoutubeListFragment) dagger.hilt.internal.d.a(this));
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final g getComponentManager() {
        // Locked double check. Volatile makes the unlocked read see a complete manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public g createComponentManager() {
        return new g(this);
    }

    @Override // androidx.fragment.app.Fragment
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that inflated views get the context from g.c.
        return onGetLayoutInflater.cloneInContext(g.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null only while detached with contextInjected false. Otherwise the wrapper is returned,
        // built on demand.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }
}
