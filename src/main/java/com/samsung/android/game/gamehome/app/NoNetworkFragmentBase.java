/*
 * Hilt base for NoNetworkFragment. Attaching builds a Hilt context wrapper around the host
 * context, creates the fragment component on first use and injects the fields exactly once.
 * Context lookups, inflated views and ViewModel creation are all routed through Hilt, so they
 * share that component.
 */
package com.samsung.android.game.gamehome.app;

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

public abstract class NoNetworkFragmentBase extends Fragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager1;
  public final Object componentLock = new Object();
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  /**
   * Set when the wrapper is made. If true, getContext still returns the wrapper after detach
   * instead of null.
   */
  public boolean hasCompatFlag;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupContext();
    injectFragment();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Re-attaching is accepted only when the wrapper already belongs to this same activity;
    // attaching to a different activity throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    setupContext();
    injectFragment();
  }

  private void setupContext() {
    // The wrapper is created on the first call only, so a re-attach keeps the original one, as the
    // check in onAttach(Activity) expects.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasCompatFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager1 == null) {
      synchronized (this.componentLock) {
        if (this.componentManager1 == null) { this.componentManager1 = createComponentManager(); }
      }
    }
    return this.componentManager1;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    // Both attach overloads land here, because super.onAttach(Context) normally calls
    // onAttach(Activity); the flag prevents a second injection.
    if (!this.injected) {
      this.injected = true;
      ((NoNetworkFragmentInjector)generatedComponent()).injectNoNetworkFragment((NoNetworkFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override public Context getContext() {
    // Returns null for a detached fragment when the compatibility flag is off.
    if (super.getContext() == null && !this.hasCompatFlag) { return null; }
    setupContext();
    return this.contextWrapper;
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super
        .getDefaultViewModelProviderFactory());
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries the Hilt wrapper, so inflated views can resolve this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
