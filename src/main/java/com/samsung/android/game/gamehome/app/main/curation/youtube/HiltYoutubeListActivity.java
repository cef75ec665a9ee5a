/*
 * Base activity that has Dagger Hilt inject a YoutubeListActivity as soon as the activity's
 * context becomes available, which androidx signals inside super.onCreate. A listener added in the
 * constructor triggers injectActivity, which gets the component from a lazily built
 * ActivityComponentManager and casts it to YoutubeListActivityInjector. After super.onCreate, the
 * manager's SavedStateHandleHolder is fetched and given creation extras if it has none, and
 * onDestroy clears it. View models are created through Hilt's activity factory wrapping the
 * default one.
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


public abstract class HiltYoutubeListActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    /**
     * Holds the SavedStateHandleHolder taken from the component manager in onCreate; it stays null
     * when initComponent skips it, which onDestroy allows for.
     */
    public SavedStateHandleHolder activityComponentManager;
    /**
     * Volatile so the unlocked check in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one pass if the context-available event fires more than once.
     */
    public boolean injected = false;

    /**
     * The listener is registered in the constructor, so it exists before onCreate announces the
     * context and injection happens before subclass code in onCreate runs.
     */
    public HiltYoutubeListActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltYoutubeListActivity.this.injectActivity();
            }
        });
    }

    /**
     * The flag is set before the component call, so a nested call returns at once and a failed
     * injection is not retried.
     */
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((YoutubeListActivityInjector) generatedComponent())
                    .injectYoutubeListActivity((YoutubeListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initComponent() {
        // Skipped unless the application implements GeneratedComponentManager. In that case
        // activityComponentManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.activityComponentManager = getComponentManager().getSavedStateHandleHolder();
            // Checking isInvalid first means extras already set on the holder are left in place.
            if (this.activityComponentManager.isInvalid()) {
                this.activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: no lock once the manager exists, and the inner check under
     * componentLock stops two threads from each creating one.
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
     * Factory hook that getComponentManager calls at most once; a subclass can override it.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory, so view models for this activity
        // are built through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate, which delivers the context and runs injection before the
        // holder is read.
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local and null-checked because initComponent leaves the field null when the
        // application is not a GeneratedComponentManager.
        SavedStateHandleHolder currentManager = this.activityComponentManager;
        if (currentManager != null) {
            currentManager.clear();
        }
    }
}
