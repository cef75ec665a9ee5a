/*
 * Base fragment that gives InstantDetailFragment its Hilt injection. Each onAttach overload first
 * builds a ContextWrapper bound to this fragment's component and then calls inject(). inject()
 * passes the fragment to the component obtained from the shared FragmentComponentManager.
 * getContext() returns that wrapper, onGetLayoutInflater clones the inflater onto one, and
 * ViewModels come from a Hilt-wrapped default factory.
 */
package com.samsung.android.game.gamehome.app.instantdetail;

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


/**
 * Hilt base class that injects InstantDetailFragment.
 */
public abstract class HiltInstantDetailFragment extends Fragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so whichever onAttach overload runs second skips injection and a failed
   * injection is not repeated.
   */
  public boolean injected = false;

  /**
   * Built on first attach or getContext() call and then reused for the fragment's lifetime.
   */
  public ContextWrapper componentContext;

  /**
   * Captured alongside the wrapper. When true, getContext() keeps returning the wrapper after the
   * base context is gone.
   */
  public boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before inject(), so the component is built against an attached
    // context.
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The stored wrapper belongs to the first activity, so attaching to a different one fails this
    // state check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  private void initializeContext() {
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
   * This uses double-checked locking, so one manager is shared by all callers of generatedComponent().
   */
  public final FragmentComponentManager componentManager() {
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
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * One-shot, guarded by the injected flag.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements InstantDetailFragmentInjector, hence the cast.
      ((InstantDetailFragmentInjector) generatedComponent()).inject((InstantDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With the fix active, a missing base context yields null rather than a stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory remains the fallback for ViewModels that Hilt does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a component wrapper, so inflated views resolve dependencies through
    // this fragment.
    return layoutInflaterClone.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterClone, this));
  }
}
