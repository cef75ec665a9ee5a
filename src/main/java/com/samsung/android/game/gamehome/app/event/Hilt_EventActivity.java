/*
 * Base activity that injects EventActivity through Hilt. The constructor registers a
 * context-available listener; when it fires, injectActivity casts the component from the lazily
 * created ActivityComponentManager to EventActivityInjector and injects once. onCreate stores the
 * manager's SavedStateHandleHolder and gives it the default view-model creation extras when it
 * reports invalid, and onDestroy clears that holder. View models are produced by Hilt's activity
 * factory wrapping the default.
 */
package com.samsung.android.game.gamehome.app.event;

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

public abstract class Hilt_EventActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in getComponentManager sees a manager only once it is
     * completely constructed.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder activityComponentManager;

    public boolean injected = false;

    public Hilt_EventActivity() {
        super();
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available, which is when injection runs.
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
     * Without an application implementing GeneratedComponentManager, activityComponentManager stays
     * null and onDestroy does nothing extra.
     */
    private void initComponentManager() {
        // The holder is assigned inside the condition, so it is stored even when it is valid and
        // the extras step is skipped.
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
        if (componentManager == null) {
            // Entered only while no manager exists; the inner recheck keeps a second thread from
            // replacing one that was just created.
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
            // Raised before injecting, so a second injectActivity call returns at once.
            injected = true;
            EventActivityInjector detailHiltEntryPoint =
                (EventActivityInjector) generatedComponent();
            detailHiltEntryPoint.inject(UnsafeCasts.<EventActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
        public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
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
