/*
 * Base fragment that gives BraveFenFragment its Hilt injection. Both onAttach overloads build a
 * component-aware ContextWrapper once and then call inject(). inject() resolves the lazily created
 * fragment component and passes this fragment to it. getContext() and onGetLayoutInflater hand out
 * that wrapper, so lookups and inflated views resolve through the fragment component. The default
 * ViewModel factory is also wrapped for Hilt.
 */
package com.samsung.android.game.gamehome.app.bravefen;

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
 * Hilt base class that injects BraveFenFragment.
 */
public abstract class HiltBraveFenFragment extends Fragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(). Because this flag is set first, the later call does
   * nothing.
   */
  public boolean injected = false;

  public ContextWrapper componentContext;

  /**
   * Read once, together with the wrapper. When it is true, getContext() keeps returning the
   * wrapper even after the base context is gone.
   */
  public boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is bound to the first activity. Attaching to a different activity fails this
    // state check instead of reusing a stale context.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  private void initializeContext() {
    // The wrapper and flag are built only on first use, so repeated attaches or getContext() calls
    // reuse them.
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

  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component implements BraveFenFragmentInjector, hence the cast.
      ((BraveFenFragmentInjector) generatedComponent()).inject((BraveFenFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A null base context while the fix is active means the fragment is detached, so null is
    // returned instead of the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper, so views inflated here resolve dependencies through
    // this fragment's component.
    return layoutInflaterClone.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterClone, this));
  }
}
