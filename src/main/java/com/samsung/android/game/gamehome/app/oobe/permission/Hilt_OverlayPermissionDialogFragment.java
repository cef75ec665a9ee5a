/*
 * Base for the overlay permission dialog that performs member injection on attach: onAttach wraps
 * the host context with this fragment's component, then passes the fragment once to the generated
 * injector. getContext, the layout inflater and the default view model factory all go through that
 * same wrapper and component, and the component manager is built lazily and at most once per
 * instance.
 */
package com.samsung.android.game.gamehome.app.oobe.permission;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_OverlayPermissionDialogFragment extends DialogFragment implements
    GeneratedComponentManager<Object> {

  public ContextWrapper componentContext;
  public boolean contextDisabled;
  public volatile FragmentComponentManager generatedComponentManager;
  public final Object componentLock = new Object();
  public boolean injectionDone = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNecessary();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper activityContextWrapper = componentContext;
    // Throws when an earlier attach left a wrapper whose activity differs from the one now
    // attaching, as with a retained fragment.
    Preconditions.checkState(
        activityContextWrapper == null
            || FragmentComponentManager.findActivity(activityContextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNecessary();
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The guard fixes both values after the first call, whichever of onAttach or getContext
      // comes first.
      contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Fast unlocked path once the manager exists; the volatile field makes the published manager
    // visible fully built, and the recheck under the lock prevents a second creation.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /** Creates a new component manager {@link FragmentComponentManager} */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Members are injected only once, on the first attach.
  public void injectIfNecessary() {
    if (!injectionDone) {
      // The flag goes up before the call, so injection is never retried after a failure.
      injectionDone = true;
      ((OverlayPermissionDialogFragmentGeneratedInjector) generatedComponent())
          .injectOverlayPermissionDialogFragment((OverlayPermissionDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Unattached with the fix active returns null; with it disabled, the retained wrapper is
    // returned even after detach.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework default so view models are created through Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
