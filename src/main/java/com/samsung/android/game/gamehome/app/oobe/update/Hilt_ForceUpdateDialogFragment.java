/*
 * Base class for ForceUpdateDialogFragment that wires it into dependency injection: either
 * onAttach overload wraps the host context and then injects the fragment through the generated
 * component, a step done only once. The wrapper is shared by getContext and inflated views, and
 * the component manager is created lazily on first use.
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

public abstract class Hilt_ForceUpdateDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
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
		// Captured before initializeContext so the check sees the wrapper from any earlier attach.
		ContextWrapper activityContextWrapper =
			this.componentContext;
		Preconditions.checkState(activityContextWrapper == null || FragmentComponentManager.findActivity(activityContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initializeContext();
		this.injectIfNecessary();
	}

	private void initializeContext() {
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// The fix flag is read from the raw host context, since getContext here would recurse
			// into this method.
			this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	public final FragmentComponentManager componentManager() {
		// Volatile read first, so the lock is only taken while the manager is still null.
		if (this.generatedComponentManager == null) {
			synchronized (this.componentLock) {
				if (this.generatedComponentManager == null) {
					this.generatedComponentManager = this.createComponentManager();
				}
			}
		}

		return this.generatedComponentManager;
	}

	/**
	 * Called at most once per instance, from inside the locked block of componentManager.
	 */
	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	// Members are injected only once, on the first attach.
	public void injectIfNecessary() {
		if (!this.injectionDone) {
			// Setting the flag first makes a second attach skip injection, even if the first
			// injector call failed.
			this.injectionDone = true;
			((ForceUpdateDialogFragmentGeneratedInjector) this.generatedComponent()).injectForceUpdateDialogFragment((ForceUpdateDialogFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	public Context getContext() {
		// For example, before the first attach both conditions hold and null is returned; once the
		// host attaches, the wrapper comes back.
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
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
