/*
 * Hilt base for StartFragment. When it attaches, it wraps the host context for Hilt, creates the
 * fragment component lazily and performs field injection a single time. It sends getContext, the
 * layout inflater and the ViewModel factory through Hilt so that everything uses one component.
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

public abstract class StartFragmentBase extends Fragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager1;
  public final Object componentLock = new Object();
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  /**
   * Recorded alongside the wrapper. When true, getContext keeps handing out the wrapper after the
   * fragment detaches.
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
    // A repeated attach must target the activity the existing wrapper wraps; a different activity
    // makes this check throw.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    setupContext();
    injectFragment();
  }

  private void setupContext() {
    // Made only once; later attaches keep the first wrapper, which the activity check in
    // onAttach(Activity) relies on.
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
    // Called from both onAttach overloads, which both run on a normal attach; the flag keeps
    // injection to one pass.
    if (!this.injected) {
      this.injected = true;
      ((StartFragmentInjector)generatedComponent()).injectStartFragment((StartFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override public Context getContext() {
    // Without the compatibility flag, a detached fragment yields a null context.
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
    // Inflating through the wrapped clone gives child views access to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
