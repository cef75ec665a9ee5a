/*
 * Hilt base for NewUserNetworkErrorFragment. On attach it wraps the host context in a Hilt context
 * wrapper, lazily creates the fragment component and injects the fragment's fields once.
 * getContext, the layout inflater and the ViewModel factory all go through Hilt, so views and
 * ViewModels see the same component.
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

public abstract class NewUserNetworkErrorFragmentBase extends Fragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager1;
  public final Object componentLock = new Object();
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  /**
   * Captured together with the wrapper. When set, getContext keeps returning the wrapper even
   * after the fragment is detached.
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
    // A later attach is allowed only to the same activity the existing wrapper was built for; a
    // fragment moved to a new activity fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    setupContext();
    injectFragment();
  }

  private void setupContext() {
    // Built only once, so later attaches reuse the first wrapper; this is why onAttach(Activity)
    // compares activities.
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
    // onAttach(Context) normally reaches onAttach(Activity) through super, so both overloads run;
    // the flag limits injection to one run.
    if (!this.injected) {
      this.injected = true;
      ((NewUserNetworkErrorFragmentInjector)generatedComponent()).injectNewUserNetworkErrorFragment((NewUserNetworkErrorFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override public Context getContext() {
    // A detached fragment reports no context unless the compatibility flag was captured as set.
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
    // Cloning with the wrapper lets views inflated by this fragment reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
