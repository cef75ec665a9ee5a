/*
 * Hilt base for a plain Service, not an IntentService, so it takes no name constructor. onCreate
 * injects the VolumeControlService subclass through VolumeControlServiceEntryPoint from a lazily
 * built ServiceComponentManager, then calls the platform onCreate.
 */
package com.samsung.android.game.gamehome.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class VolumeControlServiceBase extends Service implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        // Double-checked creation under componentLock gives a single manager per service instance.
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
            // The flag is flipped before injecting, so the entry point runs at most once per
            // instance.
            this.injected = true;
            ((VolumeControlServiceEntryPoint) generatedComponent())
                    .injectVolumeControlService(
                            (VolumeControlService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
                    );
        }
    }

    @Override
    public void onCreate() {
        // Dependencies are injected before super.onCreate runs.
        inject();
        super.onCreate();
    }
}
