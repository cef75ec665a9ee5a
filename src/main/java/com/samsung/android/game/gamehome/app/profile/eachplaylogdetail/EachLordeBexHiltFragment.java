/*
 * Gives a Fragment a Hilt context wrapper and one-time member injection through a lazily built
 * FragmentComponentManager. Both onAttach overloads call ensureComponentContext and then inject,
 * and each of those guards on its own field, so repeated calls do nothing new. getContext,
 * onGetLayoutInflater and the view model factory all route through Hilt, so views and view models
 * can reach this fragment's component.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail;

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

/**
 * Hilt base for EachLordeBexFragment. inject() casts this to that class, so only that class
 * may extend it. The first attach builds the component context and runs injection.
 */
public abstract class EachLordeBexHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Never reset here, so it keeps the first host's wrapper and serves as the reference for the
   * same-activity check in onAttach(Activity).
   */
  public ContextWrapper componentContext;

  /**
   * Only assigned together with componentContext, so a true value means that wrapper already
   * exists.
   */
  public boolean wrapContextFlag;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  /**
   * AndroidX's onAttach(Context) forwards here when the host has an activity; a later attach to a
   * different activity fails the check below because componentContext still wraps the first one.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      wrapContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking on the volatile field: the outer test skips the lock once a manager
   * exists, and the inner test stops two threads from each building one.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant call does nothing, and an injection that throws is
      // not retried.
      injected = true;
      ((EachLordeBexFragmentInjector) generatedComponent()).inject(UnsafeCasts.<EachLordeBexFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When detached with the flag false, this returns null; with the flag true, the earlier
    // wrapper is returned instead, and the ensure call below leaves it unchanged.
    if (super.getContext() == null && !wrapContextFlag) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on every call, so views inflated through this clone can resolve this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
