package com.samsung.android.game.gamehome.app.notice;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.h;

/**
 * Base for NoticeActivity. injectOnce casts to that subclass, so it is the only type meant to
 * extend this.
 */
public abstract class BaseNoticeActivity extends androidx.appcompat.app.f implements dagger.hilt.internal.b {
   public h retainedManager;
   /**
    * volatile is required so the double-checked locking in getComponentManager never hands out a
    * partly built manager.
    */
   public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public BaseNoticeActivity() {
      // Registered in the constructor so the listener exists before the context becomes available.
      // Injection then runs during super.onCreate, ahead of setUpRetainedManager.
      this.registerInjectionListener();
   }

   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.b() {
         @Override
         public void a(Context context) {
            BaseNoticeActivity.this.injectOnce();
         }
      });
   }

   private void setUpRetainedManager() {
      // Runs only when the application implements the same interface. Otherwise retainedManager
      // stays null and onDestroy skips it.
      if (this.getApplication() instanceof dagger.hilt.internal.b) {
         h manager = this.getComponentManager().b();
         this.retainedManager = manager;
         if (manager.b()) {
            this.retainedManager.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object B() {
      return this.getComponentManager().B();
   }

   // Creates the component manager lazily, once, with double-checked locking.
   public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
      return new dagger.hilt.android.internal.managers.a_2(this);
   }

   public void injectOnce() {
      // The flag is set before inject, so a repeated or re-entrant call does nothing.
      if (!this.injected) {
         this.injected = true;
         ((NoticeActivityInjector)this.B()).inject((NoticeActivity)dagger.hilt.internal.d.a(this));
      }
   }

   @Override
   public k0.b getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setUpRetainedManager();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      h manager = this.retainedManager;
      // Null when setUpRetainedManager never assigned it.
      if (manager != null) {
         manager.a();
      }

   }
}
