/*
 * Activity that hosts the test settings layout and joins dependency injection through Hilt's
 * component managers. The constructor registers an ActivityInjector to run once a context is
 * available. onCreate calls injectInternal, which runs the framework onCreate and then, when the
 * application is a GeneratedComponentManager, gets a DelegatingHandler from the component manager.
 * If isConsentMissing is true, that handler's delegate is set to the default view-model creation
 * extras. onDestroy clears that delegate. The component manager is created lazily under a lock.
 */
package com.samsung.android.game.gamehome.app.test;

import app.analytics.DelegatingHandler;
import app.init.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.game.gamehome.R;

import dagger.hilt.internal.GeneratedComponentManager;

import base.ComponentContext;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.lifecycle.ViewModelProvider;

public final class TestActivity extends ComponentContext implements GeneratedComponentManager {
    public DelegatingHandler componentHolder;
    /**
     * volatile makes the manager written inside the lock visible to threads that read it outside
     * the lock.
     */
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TestActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 13));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // injectInternal must run before setContentView, because injectInternal is what calls
        // super.onCreate.
        injectInternal(bundle);
        setContentView(R.layout.activity_test_settings_sesl);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DelegatingHandler delegatingHandler = this.componentHolder;
        if (delegatingHandler != null) {
            // Clearing the delegate stops the handler from keeping a reference to the creation
            // extras after the activity is gone.
            delegatingHandler.delegate = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The outer read skips locking once the manager exists, and the
        // inner read stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final void injectInternal(Bundle bundle) {
        super.onCreate(bundle);
        // If the application is not a GeneratedComponentManager, componentHolder stays null;
        // onDestroy's null check handles that case.
        if (getApplication() instanceof GeneratedComponentManager) {
            DelegatingHandler createHandler = getComponentManager().createHandler();
            this.componentHolder = createHandler;
            if (createHandler.isConsentMissing()) {
                this.componentHolder.delegate = getDefaultViewModelCreationExtras();
            }
        }
    }
}
