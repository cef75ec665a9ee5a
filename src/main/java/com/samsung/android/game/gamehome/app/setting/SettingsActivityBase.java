/*
 * Gives this AppCompat activity Hilt dependency injection. The constructor registers a listener
 * that injects once the activity's context becomes available. onCreate then pulls a
 * SavedStateHandleHolder from the lazily built component manager, and onDestroy clears it. One
 * component manager, created under componentLock on first use, serves generatedComponent,
 * injection and the holder lookup. View models use Hilt's activity factory wrapped around the
 * superclass factory.
 */
package com.samsung.android.game.gamehome.app.setting;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

/**
 * Hilt base class for {@link SettingsActivity}.
 */

public abstract class SettingsActivityBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lock in componentManager() publishes a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Holds the SavedStateHandleHolder, not a Context; stays null when the application is not a
     * GeneratedComponentManager.
     */
    public SavedStateHandleHolder componentContext;
    /**
     * Keeps injection to a single run even if the context listener fires again.
     */
    public boolean injected = false;

    public SettingsActivityBase() {
        // Registered in the constructor so the listener is in place before any context reaches the
        // activity.
        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initContext() {
        // Set up only when the application implements GeneratedComponentManager. Otherwise
        // componentContext stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentContext = componentManager().getSavedStateHandleHolder();
            if (componentContext.isInvalid()) {
                // Passes the default view model creation extras on.
                componentContext.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the locked re-read stops two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Flag is set before the call, so a failing injection is not retried later.
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).injectSettingsActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so fields are already injected when the holder is fetched.
        initContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because initContext leaves the holder null when the application lacks a
        // generated component.
        if (componentContext != null) {
            componentContext.clear();
        }
    }
}
