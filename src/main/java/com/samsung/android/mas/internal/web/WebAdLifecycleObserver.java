/*
 * Forwards host resume and pause events to a WebAdClientManager. Resume makes its controllers
 * re-register their load listeners; pause fails and deregisters any running load. A null manager
 * turns both events into no-ops.
 */
package com.samsung.android.mas.internal.web;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class WebAdLifecycleObserver implements LifecycleObserver {
    private final WebAdClientManager clientManager;

    public WebAdLifecycleObserver(WebAdClientManager clientManager) {
        this.clientManager = clientManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void activate() {
        if (clientManager != null) {
            clientManager.notifyActive();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void inactivate() {
        if (clientManager != null) {
            clientManager.notifyInactive();
        }
    }
}
