/*
 * Base for NoticeFragment that performs Hilt field injection and provides a component-aware
 * context. Attaching builds the context wrapper once and calls injectOnce. injectOnce casts the
 * lazily created fragment component to NoticeFragmentInjector and passes this fragment to it.
 * getContext and the cloned layout inflater both use wrappers tied to this fragment, and view
 * models are made through Hilt's fragment factory.
 */
package com.samsung.android.game.gamehome.app.notice.list;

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


public abstract class BaseNoticeFragment extends Fragment implements GeneratedComponentManager {
   /**
    * Created from the host context on first attach and never replaced; getContext returns it.
    */
   public ContextWrapper componentContext;
   /**
    * Takes the result of isFragmentGetContextFixDisabled and is read only when the host context is
    * null.
    */
   public boolean getContextFixEnabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      // Both attach overloads call injectOnce, and the injected flag keeps injection to a single
      // run when both fire.
      this.injectOnce();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A null wrapper means this is the first attach. After that, the activity found from the wrapper must be this
      // same activity, or c.d receives false.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      // Fails on reattachment to another activity, since the first attach's wrapper is kept and
      // would still refer to the old activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.injectOnce();
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   // Creates the component manager lazily, once, with double-checked locking.
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ((NoticeFragmentInjector)this.generatedComponent()).inject((NoticeFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      // Example: before the first attach the flag is false and the host context is null, so null
      // is returned. When attached, the wrapper is returned.
      if (super.getContext() == null && !this.getContextFixEnabled) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned around a fragment-bound wrapper so inflated views can reach this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
