/*
 * Shows a screen whose content comes from a bound layout, drawn edge to edge, inside a
 * Hilt-managed activity. onCreate first calls inject, which runs the superclass onCreate and, for
 * a Hilt application, sets default view-model creation extras on an invalid saved-state holder.
 * The holder is cleared in onDestroy.
 */
package com.samsung.android.game.gamehome.app.performance;

import contextlisteners.ContextListener;

import bindings.PerformanceBinding;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.game.gamehome.utility.WindowUtils;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class PerformanceActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Lazily created once by getComponentManager; it is volatile so the first unlocked check sees
     * a complete object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public PerformanceActivity() {
        // Runs when the activity's context becomes available, during the ComponentActivity
        // onCreate.
        addOnContextAvailableListener(new ContextListener(this, 15));
    }


    /**
     * Null unless the application passed the instanceof test in inject.
     */
    public SavedStateHandleHolder extrasHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt, which returns this activity's view-model
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checking again inside the lock keeps concurrent callers from building two
                // managers.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void inject(Bundle savedInstanceState) {
        // This is where the superclass onCreate runs, so inflation in onCreate must come after it.
        super.onCreate(savedInstanceState);
        if (
                getApplication() instanceof GeneratedComponentManager &&
                (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        inject(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates the layout for this resource id without a parent, binds the view to
        // PerformanceBinding and uses its root as the content view.
        PerformanceBinding inflate = PerformanceBinding.bind(layoutInflater.inflate(2131558671, null, false));
        setContentView(inflate.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowUtils.setEdgeToEdge(window);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SavedStateHandleHolder holder = extrasHolder;
        // Skipped when inject never assigned a holder.
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
