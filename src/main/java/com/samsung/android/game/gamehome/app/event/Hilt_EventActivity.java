package com.samsung.android.game.gamehome.app.event;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.h;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventActivity extends AppCompatActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public h activityComponentManager;

    public boolean injected = false;

    /**
     * Registering here means injection runs when super.onCreate dispatches the context, before
     * later onCreate code.
     */
    public Hilt_EventActivity() {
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
     * Without an application implementing dagger.hilt.internal.b, activityComponentManager stays
     * null and onDestroy does nothing extra.
     */
    private void initComponentManager() {
        if(this.getApplication() instanceof dagger.hilt.internal.b &&
            (activityComponentManager = getComponentManager().b()).b()) {
            activityComponentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager(){
        // Double-checked locking; the volatile write is what makes the unlocked read safe to
        // return.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.a_2 createComponentManager(){
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    public void injectActivity(){
        // Setting the flag first makes any later or nested call a no-op, so injection happens once
        // per instance.
        if (!injected) {
            injected = true;
            EventActivityInjector detailHiltEntryPoint =
                (EventActivityInjector) B();
            detailHiltEntryPoint.inject(UnsafeCasts.<EventActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return dagger.hilt.android.internal.lifecycle.a_2.a(this,super.getDefaultViewModelProviderFactory());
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
            activityComponentManager.a();
        }
    }
}
