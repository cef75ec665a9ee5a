/*
 * Base fragment for MyGamesFragment that ties Hilt injection to attachment. Both onAttach
 * overrides build a context wrapper once, then call inject(). inject() fills the subclass's fields
 * from the fragment component, which getComponentManager() creates lazily under a lock.
 * getContext() and the layout inflater hand out the wrapped context instead of the host's, and
 * ViewModels come from a Hilt factory that wraps the default one.
 */
package com.samsung.android.game.gamehome.app.mygames;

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

// Hilt base class that injects MyGamesFragment when it is attached
public abstract class MyGamesHiltFragment extends Fragment
		implements GeneratedComponentManager<Object> {
	/**
	 * Created on the first attach or getContext call and then kept. The onAttach(Activity) check
	 * compares against the activity it was built for.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Holds the FragmentGetContextFix result for the host context. When true, getContext keeps
	 * returning the wrapper after the host context is gone.
	 */
	public boolean parentContextAvailable;
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	@Override
	public Context getContext() {
		// Returns null before attach. After detach it also returns null, unless
		// parentContextAvailable is true.
		if (super.getContext() == null && !parentContextAvailable) {
			return null;
		}
		initContext();
		return contextWrapper;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A repeated attach passes only if it uses the same activity the wrapper was built from; a
		// different activity fails the state check.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// This override has no activity check; the injected flag keeps a second attach from
		// injecting again.
		initContext();
		inject();
	}

	private void initContext() {
		if (contextWrapper == null) {
			// Built from the host context only when no wrapper exists, so later attaches reuse the
			// first one.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		// Double-checked with the volatile field so concurrent callers share a single manager.
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Creates the component manager; subclasses may override it.
	 */
	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	public void inject() {
		if (!injected) {
			// Set before the component call, so injection is attempted at most once per fragment
			// instance.
			injected = true;
			((MyGamesFragmentInjector)(generatedComponent())).inject(UnsafeCasts.<MyGamesFragment>unsafeCast(this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this inflater see the wrapped context rather than the host's.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The Hilt factory wraps the fragment's inherited factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
