/*
 * Hilt base for an IntentService whose onCreate injects the InstantPlaysIntentService subclass
 * through InstantPlaysServiceEntryPoint, then calls the platform onCreate. The component comes
 * from a ServiceComponentManager that is built lazily, once per instance.
 */
package com.samsung.android.game.gamehome.service;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class InstantPlaysIntentServiceBase extends IntentService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InstantPlaysIntentServiceBase(String name) {
        super(name);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        // The volatile read skips locking once the manager exists, and the second check under
        // componentLock stops two managers being made.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag before the call makes inject() a no-op on any later call.
            this.injected = true;
            ((InstantPlaysServiceEntryPoint) generatedComponent())
                    .injectInstantPlaysService(
                            (InstantPlaysIntentService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
                    );
        }
    }

    @Override
    public void onCreate() {
        // Injection precedes super.onCreate so the fields are ready before the service starts
        // handling work.
        inject();
        super.onCreate();
    }
}
