package com.samsung.android.game.gamehome.app.instantdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g;
import dagger.hilt.internal.b;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;

/**
 * Hilt base class that injects InstantDetailFragment.
 */
public abstract class HiltInstantDetailFragment extends Fragment implements b {
  /**
   * Being volatile lets componentManager() skip the lock once the manager exists.
   */
  public volatile g componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * This guards against the second onAttach overload injecting again, and it is set before the
   * call.
   */
  public boolean injected = false;

  public ContextWrapper componentContext;

  /**
   * This is read only in getContext(), and it is fixed once componentContext is first built.
   */
  public boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  /**
   * On the first attach componentContext is null, so the check below passes whatever activity is
   * given.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    c.d(componentContext == null || g.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  /**
   * This runs once, because both the wrapper and the flag are set only while componentContext is
   * null.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = g.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object B() {
    return componentManager().B();
  }

  /**
   * This uses double-checked locking, so one manager is shared by all callers of B().
   */
  public final g componentManager() {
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
  public g createComponentManager() {
    return new g(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements InstantDetailFragmentInjector, hence the cast.
      ((InstantDetailFragmentInjector) B()).inject((InstantDetailFragment) d.a(this));
    }
  }

  /**
   * When disableGetContextFix is set, the cached componentContext keeps being returned after
   * super.getContext() goes null.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeContext();
    return componentContext;
  }

  @Override
  public k0.b getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The inflater is cloned rather than changed, so views inflated here use the context from g.c.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflaterClone.cloneInContext(g.c(layoutInflaterClone, this));
  }
}
