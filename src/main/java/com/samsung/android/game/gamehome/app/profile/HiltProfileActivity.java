/*
 * Gives an AppCompat activity its injected members without touching onCreate ordering in the
 * subclass. The constructor registers a context listener, and ComponentActivity fires that
 * listener during onCreate, so inject runs then. onCreate then fetches the saved-state holder for
 * the ViewModel component when the application hosts generated components, and onDestroy clears
 * that holder. The component manager is created lazily and shared by injection, the holder lookup
 * and generatedComponent.
 */
package com.samsung.android.game.gamehome.app.profile;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


/*
 * Hilt base class that injects ProfileActivity once its context is available
 */
public abstract class HiltProfileActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    /**
     * volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Stays null unless the application implements GeneratedComponentManager; onDestroy relies on
     * that check.
     */
    public SavedStateHandleHolder retainedComponentManager;

    /**
     * Set before the injection call, so any later context callback or direct call does not inject
     * twice.
     */
    public boolean injected = false;

    public HiltProfileActivity() {
        // Registering in the constructor puts the listener in place before onCreate dispatches
        // context availability.
        registerContextListener();
    }

    private void registerContextListener() {
        // The listener ignores the given context and only triggers member injection.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltProfileActivity.this.inject();
            }
        });
    }

    private void setupViewModelComponent() {
        // The holder is requested only when the application hosts generated components.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.retainedComponentManager = getComponentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given this activity's default
            // ViewModel creation extras.
            if (this.retainedComponentManager.isInvalid())
                this.retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second null check inside the lock stops two threads each creating a manager.
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory; getComponentManager calls it at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Flag first, so a reentrant call does nothing.
            this.injected = true;
            ((ProfileActivityEntryPoint)generatedComponent()).injectActivity((ProfileActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested by this activity can be created by
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Runs after super.onCreate, by which point the context listener has already performed
        // injection.
        setupViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so clear is called only on a holder that was
        // fetched.
        SavedStateHandleHolder retainedManager = this.retainedComponentManager;
        if (retainedManager != null)
            retainedManager.clear();
    }
}
