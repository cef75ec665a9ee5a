/*
 * Sets up dependency injection for an activity subclass. The constructor registers a listener, so
 * injection runs once the activity's context becomes available. Injection casts the component of a
 * lazily created ActivityComponentManager to TermsActivityInjector and passes this object as a
 * TermsActivity. onCreate then takes the SavedStateHandleHolder from that manager, onDestroy
 * clears it, and view models come from a factory layered over the default one.
 */
package com.samsung.android.game.gamehome.app.oobe;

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

public abstract class TermsActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager generatedComponentManagerCache;
    public final Object componentLock = new Object();

    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public TermsActivityBase() {
        super();
        // The listener is registered in the constructor so it exists before onCreate, where
        // ComponentActivity dispatches context availability; injection therefore runs inside
        // super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeComponentManager();
    }

    private void initializeComponentManager() {
        // Only an application that implements GeneratedComponentManager yields a holder. Otherwise
        // componentManager stays null and onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentManager = generatedComponentManager().getSavedStateHandleHolder();
            this.componentManager = componentManager;
            // An invalid holder receives the default view-model creation extras here.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = componentManager;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return generatedComponentManager().generatedComponent();
    }

    public final ActivityComponentManager generatedComponentManager() {
        // Double-checked locking on the volatile cache, so concurrent callers all get the same
        // single manager.
        if (generatedComponentManagerCache == null) {
            synchronized (componentLock) {
                if (generatedComponentManagerCache == null) {
                    generatedComponentManagerCache = createComponentManager();
                }
            }
        }
        return generatedComponentManagerCache;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before injecting, so a repeated context-available dispatch never
            // injects a second time.
            injected = true;
            ((TermsActivityInjector) generatedComponent()).injectTermsActivity((TermsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory, which wraps it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
