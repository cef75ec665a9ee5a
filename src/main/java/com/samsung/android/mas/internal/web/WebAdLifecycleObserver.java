package com.samsung.android.mas.internal.web;

import androidx.lifecycle.Lifecycle;

import lifecycle.LifecycleListener;
import lifecycle.OnLifecycleChange;

public class WebAdLifecycleObserver implements LifecycleListener {
    private final WebAdClientManager clientManager;

    public WebAdLifecycleObserver(WebAdClientManager clientManager) {
        this.clientManager = clientManager;
    }

    /**
     * Resume and pause are forwarded to every controller the manager holds. With a null manager,
     * both callbacks do nothing.
     */
    @OnLifecycleChange(Lifecycle.Event.ON_RESUME)
    public void activate() {
        if (clientManager != null) {
            clientManager.notifyActive();
        }
    }

    @OnLifecycleChange(Lifecycle.Event.ON_PAUSE)
    public void inactivate() {
        if (clientManager != null) {
            clientManager.notifyInactive();
        }
    }
}
