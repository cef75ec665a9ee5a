/*
 * Base fragment that hooks a BookmarkSelectAppFragment into Hilt. Attaching wraps the host
 * context, lazily builds one FragmentComponentManager per instance and injects the fragment once
 * through the generated component. After that, getContext and the layout inflater expose the
 * wrapped context.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp;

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

public abstract class BaseBookmarkSelectAppFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built on the first attach and kept; getContext hands this out rather than the plain host
   * context.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so that another thread's unlocked check in componentManager sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Set before injecting, so when both onAttach overloads run for one attach, only the first one
   * injects.
   */
  public boolean injected = false;

  public BaseBookmarkSelectAppFragment() {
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
    // An existing wrapper must lead back to this same activity; attaching to a different one
    // throws IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }

  private void initComponentContext() {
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
      // Double-checked: a thread that waited on the lock finds the field already set and reuses
      // that manager.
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

  public void injectOnce() {
    // Needs a component that implements BookmarkSelectAppInjector and an instance that is a
    // BookmarkSelectAppFragment, or the casts fail at runtime.
    if (!injected) {
      injected = true;
      ((BookmarkSelectAppInjector) generatedComponent()).inject(((BookmarkSelectAppFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the getContext fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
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
    // Clones the inflater over a wrapper bound to this fragment, so inflated views get a context
    // that leads back to it.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
