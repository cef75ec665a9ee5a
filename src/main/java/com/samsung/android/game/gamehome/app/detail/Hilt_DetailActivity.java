/*
 * Base activity that hooks DetailActivity into Hilt. The constructor registers a context-available
 * listener; when that listener fires, injectActivity casts the lazily built component to
 * DetailActivityInjector and injects once. getComponentManager creates the
 * ActivityComponentManager on first use under componentLock, and generatedComponent delegates to
 * it. onCreate then stores the manager's SavedStateHandleHolder and, if the holder reports
 * invalid, supplies the default view-model creation extras; onDestroy clears that holder. View
 * models come from Hilt's activity factory wrapped around the default one.
 */
package com.samsung.android.game.gamehome.app.detail;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DetailActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager only after it
     * is fully published by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder activityComponentManager;

    public boolean injected = false;

    public Hilt_DetailActivity() {
        super();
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

    /**
     * If the application does not implement GeneratedComponentManager, activityComponentManager is
     * never assigned and onDestroy skips it.
     */
    private void initComponentManager() {
        // The holder is assigned inside the condition, so it is kept even when isInvalid is false;
        // the extras are set only on an invalid holder.
        if(this.getApplication() instanceof GeneratedComponentManager &&
            (activityComponentManager = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager(){
        // Double-checked: the lock is taken only while the manager is still null, and the second
        // check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager(){
        return new ActivityComponentManager(this);
    }

    public void injectActivity(){
        if (!injected) {
            // The flag is raised before the inject call, so a repeated injectActivity call returns
            // without injecting again.
            injected = true;
            ((DetailActivityInjector) generatedComponent()).inject(UnsafeCasts.<DetailActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Called after super.onCreate; the holder stored here is the one that onDestroy later
        // clears.
        initComponentManager();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(activityComponentManager != null) {
            activityComponentManager.clear();
        }
    }
}
