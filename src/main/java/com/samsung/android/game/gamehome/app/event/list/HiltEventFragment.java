/*
 * Base fragment that gives EventFragment its Hilt injection. On attach it creates a ContextWrapper
 * tied to this fragment's component and then injects through the lazily created
 * FragmentComponentManager. getContext() returns that wrapper, and onGetLayoutInflater clones the
 * inflater onto a wrapper as well, so lookups and view inflation go through the fragment
 * component. ViewModels are created through a Hilt-wrapped default factory.
 */
package com.samsung.android.game.gamehome.app.event.list;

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
 * Hilt base class that injects EventFragment.
 */
public abstract class HiltEventFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile, so the double-checked creation in componentManager() publishes one fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Raised before injecting, so the two onAttach paths inject exactly once and a thrown injection
   * is not repeated.
   */
  public boolean injected = false;

  /**
   * Stays null until the first attach or getContext() call builds it, and is then reused.
   */
  public ContextWrapper componentContext;

  /**
   * When set, getContext() returns the wrapper even after the fragment has lost its base context.
   */
  public boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject(), since the component manager works from this
    // fragment's attached context.
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to a different activity fails here, because the stored wrapper belongs
    // to the first one.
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
   * One-shot: the flag guards against the second onAttach overload calling this again.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements EventFragmentInjector, hence the cast.
      ((EventFragmentInjector) generatedComponent()).inject((EventFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when the base context is gone and the fix is not disabled; otherwise
    // the wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Non-Hilt ViewModels are still served by the wrapped superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the component wrapper lets views inflated for this fragment
    // resolve dependencies through its component.
    return layoutInflaterClone.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterClone, this));
  }
}
