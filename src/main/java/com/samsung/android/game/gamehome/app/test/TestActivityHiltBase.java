/*
 * Base for an AppCompat activity whose dependencies come from a Hilt activity component. The
 * constructor registers a listener that injects the TestActivity once, when the context becomes
 * available. onCreate then takes the component manager's saved-state holder and seeds it with view
 * model creation extras when it is invalid, and onDestroy clears that holder. One lazily built
 * component manager backs both the injection and the holder.
 */
package com.samsung.android.game.gamehome.app.test;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TestActivityHiltBase extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a manager published inside the lock is seen fully built by unlocked
     * readers.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Stays null when the application is not a generated component manager; onDestroy checks for
     * that.
     */
    public SavedStateHandleHolder retainedManager;
    /**
     * Set before injecting, so a second context-available dispatch does not inject again.
     */
    public boolean injected;

    public TestActivityHiltBase() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor, before any lifecycle callback, so injection happens as
        // soon as a context exists and before the subclass's own onCreate logic runs.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TestActivityHiltBase.this.injectTestActivity();
            }
        });
    }

    private void initRetainedComponentManager() {
        // The holder comes from the component manager, which needs the application's generated
        // component, so without one the holder setup is skipped.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.retainedManager = this.getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder gets fresh extras; a valid one keeps the extras it already
            // has.
            if (this.retainedManager.isInvalid()) {
                this.retainedManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Overridable hook, invoked at most once by getComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectTestActivity() {
        if (!this.injected) {
            this.injected = true;
            ((TestActivityInjector)this.generatedComponent()).injectTestActivity(UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default activity factory in Hilt's factory, so Hilt-provided view models
        // resolve here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the listener has already injected the fields.
        this.initRetainedComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where initRetainedComponentManager skipped setup or onCreate never
        // reached it.
        if (this.retainedManager != null) {
            this.retainedManager.clear();
        }

    }
}
