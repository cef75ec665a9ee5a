/*
 * Base dialog fragment that connects BookmarkAddImageConfirmDialogFragment to Hilt injection.
 * Either onAttach overload wraps the host context, then calls inject(). inject() asks the lazily
 * built fragment component to fill the subclass's fields once. getContext returns that wrapper
 * instead of the raw context, and onGetLayoutInflater gives inflated views a similar wrapper. View
 * model creation goes through Hilt's fragment factory.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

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

import androidx.lifecycle.ViewModelProvider;


public abstract class HiltBookmarkAddImageConfirmDialogFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * True when the get-context fix is disabled. In that case getContext keeps returning the wrapper
   * after the fragment loses its context.
   */
  public boolean contextInitialized;

  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field, so concurrent callers share a single manager.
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

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is built only once, so a later attach keeps the first one. This is why
      // onAttach(Activity) checks the activity.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. If contextInitialized is false this
    // returns null; if it is true, the old wrapper comes back.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails when a repeated attach brings an activity that differs from the one inside the
    // existing wrapper.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper bound to this fragment, so views inflated here reach
    // the fragment through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Both onAttach overloads can run during one attach, so the flag keeps injection to a single
    // pass.
    if (!injected) {
      injected = true;
      ((BookmarkAddImageConfirmDialogFragmentInjector) generatedComponent()).injectBookmarkAddImageConfirmDialogFragment((BookmarkAddImageConfirmDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
