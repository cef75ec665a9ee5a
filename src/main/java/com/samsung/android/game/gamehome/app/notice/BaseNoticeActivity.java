/*
 * Base for NoticeActivity that runs Hilt field injection and holds a SavedStateHandleHolder across
 * the activity's life. A context-available listener added in the constructor calls injectOnce.
 * injectOnce casts the lazily created activity component to NoticeActivityInjector and injects
 * this activity. onCreate obtains the holder from the same component manager and onDestroy clears
 * it, and view models come from Hilt's activity factory.
 */
package com.samsung.android.game.gamehome.app.notice;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


public abstract class BaseNoticeActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
   /**
    * Remains null unless the application implements GeneratedComponentManager, so onDestroy guards
    * the clear call.
    */
   public SavedStateHandleHolder retainedManager;
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Flipped before injecting, so later injectOnce calls do nothing even if the first inject
    * threw.
    */
   public boolean injected = false;

   public BaseNoticeActivity() {
      // Adding the listener here ensures it exists before AndroidX signals context availability
      // during onCreate.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseNoticeActivity.this.injectOnce();
         }
      });
   }

   private void setUpRetainedManager() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder manager = this.getComponentManager().getSavedStateHandleHolder();
         this.retainedManager = manager;
         // Creation extras are set only for a holder that reports itself invalid; otherwise it is
         // kept as is.
         if (manager.isInvalid()) {
            this.retainedManager.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   // Creates the component manager lazily, once, with double-checked locking.
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public void injectOnce() {
      if (!this.injected) {
         // The casts throw ClassCastException unless the component implements
         // NoticeActivityInjector and this object is a NoticeActivity.
         this.injected = true;
         ((NoticeActivityInjector)this.generatedComponent()).inject((NoticeActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setUpRetainedManager();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder manager = this.retainedManager;
      if (manager != null) {
         manager.clear();
      }

   }
}
