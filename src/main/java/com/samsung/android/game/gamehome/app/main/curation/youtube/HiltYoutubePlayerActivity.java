/*
 * Base activity that has Dagger Hilt inject a YoutubePlayerActivity when its context becomes
 * available, which androidx signals during super.onCreate. The constructor registers the listener
 * that calls injectActivity, and injectActivity casts the lazily built manager's component to
 * YoutubePlayerActivityInjector. Once super.onCreate returns, the manager's SavedStateHandleHolder
 * is stored and given default creation extras if it has none, and onDestroy clears it. View models
 * are built through Hilt's activity factory wrapping the default one.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


public abstract class HiltYoutubePlayerActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    /**
     * SavedStateHandleHolder from the component manager, set in onCreate; null if initComponent
     * skipped it, a case onDestroy checks for.
     */
    public SavedStateHandleHolder activityComponentManager;
    /**
     * Volatile so a thread skipping the lock still sees a complete manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a repeated context-available event from injecting twice.
     */
    public boolean injected = false;

    /**
     * Registering here, before onCreate, means injection happens as soon as the context is
     * announced, ahead of subclass onCreate code.
     */
    public HiltYoutubePlayerActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltYoutubePlayerActivity.this.injectActivity();
            }
        });
    }

    /**
     * The flag changes before the component call, so nested calls return at once, and a failed
     * injection is not repeated.
     */
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((YoutubePlayerActivityInjector) generatedComponent())
                    .injectYoutubePlayerActivity((YoutubePlayerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initComponent() {
        // Only runs when the application implements GeneratedComponentManager. Otherwise
        // activityComponentManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.activityComponentManager = getComponentManager().getSavedStateHandleHolder();
            // isInvalid is checked first, so a holder that already has extras keeps them.
            if (this.activityComponentManager.isInvalid()) {
                this.activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is null, and the inner
     * check prevents a second creation.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once by getComponentManager; a subclass can override it to supply another
     * manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one, so view models for this activity are
        // created through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point injection through the context listener has
        // already happened.
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because initComponent leaves the field unset when the application is not a
        // GeneratedComponentManager.
        SavedStateHandleHolder currentManager = this.activityComponentManager;
        if (currentManager != null) {
            currentManager.clear();
        }
    }
}
