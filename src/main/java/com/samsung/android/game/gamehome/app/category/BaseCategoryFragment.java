/*
 * Connects CategoryFragment to Hilt. On attach it wraps the host context for this fragment, then
 * asks the lazily built component, through CategoryFragmentInjector, to inject the fragment's
 * members one time. Both getContext and inflated views receive the wrapped context, and view
 * models come from Hilt's fragment factory.
 */
package com.samsung.android.game.gamehome.app.category;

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

public abstract class BaseCategoryFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach, or until the first getContext call that passes the detach check.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Guards injectOnce. It is never reset, so a reattached instance is not injected again.
   */
  public boolean injected = false;

  public BaseCategoryFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching one instance to a second activity: a wrapper that is already set must
    // resolve to the incoming activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Asks Hilt, using the raw super context, whether the getContext fix is turned off.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Reached only by a thread that saw null and then still sees null while holding the
          // lock, giving one manager per fragment.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((CategoryFragmentInjector) generatedComponent()).inject(((CategoryFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the getContext fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      // Example: after onDetach, super.getContext() is null, so with the fix on this returns null
      // even though a wrapper exists.
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // An inflater clone over a fragment-bound wrapper, so views inflated here get that wrapper as
    // their context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
