/*
 * Base class for UpdateDialogFragment that joins it to dependency injection on attach: the host
 * context is wrapped around this fragment's component, and the fragment is then passed to the
 * generated injector at most once. getContext, inflation and the default view model factory reuse
 * that wrapper and component, which is created lazily behind a per-instance lock.
 */
package com.samsung.android.game.gamehome.app.oobe.update;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UpdateDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
	public ContextWrapper componentContext;
	public boolean contextDisabled;
	public volatile FragmentComponentManager generatedComponentManager;
	public final Object componentLock = new Object();
	public boolean injectionDone = false;

	public void onAttach(Context context) {
		super.onAttach(context);
		this.initializeContext();
		this.injectIfNecessary();
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper activityContextWrapper = this.componentContext;
		// Rejects reattachment to a different activity; a first attach passes since no wrapper
		// exists yet.
		Preconditions.checkState(activityContextWrapper == null || FragmentComponentManager.findActivity(activityContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initializeContext();
		this.injectIfNecessary();
	}

	private void initializeContext() {
		// The guard keeps the first wrapper for the fragment's lifetime; it is never reset on
		// detach.
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	public final FragmentComponentManager componentManager() {
		// Double-checked locking: the volatile field publishes the manager to other threads, and
		// the inner check avoids building a second one.
		if (this.generatedComponentManager == null) {
			synchronized (this.componentLock) {
				if (this.generatedComponentManager == null) {
					this.generatedComponentManager = this.createComponentManager();
				}
			}
		}

		return this.generatedComponentManager;
	}

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	// Members are injected only once, on the first attach.
	public void injectIfNecessary() {
		if (!this.injectionDone) {
			// The flag is raised before calling the injector, so no later attach ever repeats
			// injection.
			this.injectionDone = true;
			((UpdateDialogFragmentGeneratedInjector) this.generatedComponent()).injectUpdateDialogFragment((UpdateDialogFragment) UnsafeCasts.unsafeCast(this));
		}

	}

	public Context getContext() {
		// Null only when there is no host and the fix is active; otherwise the wrapper is built if
		// needed and returned.
		if (super.getContext() == null && !this.contextDisabled) {
			return null;
		} else {
			this.initializeContext();
			return this.componentContext;
		}
	}

	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater carries the component wrapper, so inflated views can reach this
		// fragment's bindings.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
