/*
 * Service base that lazily creates one ServiceComponentManager per instance and injects the
 * subclass from its component in onCreate. generatedComponent delegates to that manager, and
 * getComponentManager creates it under a lock on first use. The cast in injectIfNeeded requires
 * this instance to also be the subclass it names.
 */
package com.samsung.android.game.gamehome.gmp.service;

import com.samsung.android.sdk.smp.SmpFcmService;

public abstract class GmpFirebaseMessagingServiceBase extends SmpFcmService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Plain field, set before the inject call, so injection is attempted at most once even if it
     * throws.
     */
    public boolean injected = false;

    public dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when the
        // superclass onCreate executes.
        injectIfNeeded();
        super.onCreate();
    }

    public final dagger.hilt.android.internal.managers.ServiceComponentManager getComponentManager() {
        // Double-checked creation: the outer check avoids the lock once set, and the inner check
        // stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((SmpFirebaseMessagingServiceComponent) generatedComponent()).injectSmpFirebaseMessagingService((SmpFirebaseMessagingService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
