/*
 * Sets up Hilt injection for the notification list activity. The constructor registers a
 * context-available listener, so injectActivity runs the first time a context is ready and hands
 * this activity to the component, cast to NotificationListActivityInjector. The component manager
 * behind both steps is created lazily, once per activity. onCreate then takes the manager's
 * saved-state holder, which onDestroy clears.
 */
package com.samsung.android.game.gamehome.app.notification;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;


public abstract class NotificationListActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in componentManager() on any thread sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * Set before the injector call, so any later call to injectActivity returns at once.
     */
    public boolean injected;

    public SavedStateHandleHolder componentManager;

    public NotificationListActivityBase() {
        super();
        // A listener added here runs during super.onCreate, which is before injectIfNeeded and
        // before any subclass code reads injected fields.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // The holder is fetched only when the application is itself a component manager, so
        // componentManager stays null otherwise.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = componentManager().getSavedStateHandleHolder();
            // A holder that reports itself invalid is given the activity's default view-model
            // creation extras.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once the field is set, and the
        // second check stops two threads from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (injected) {
            return;
        }

        injected = true;
        ((NotificationListActivityInjector) generatedComponent())
                .injectActivity((NotificationListActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models, falling back to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the application does not implement GeneratedComponentManager, because
        // injectIfNeeded then skips the assignment.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
