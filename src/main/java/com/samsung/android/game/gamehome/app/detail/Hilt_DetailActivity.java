package com.samsung.android.game.gamehome.app.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.h;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DetailActivity extends AppCompatActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public h activityComponentManager;

    public boolean injected = false;

    /**
     * The listener is registered in the constructor, so injection runs while super.onCreate
     * dispatches the context, before code after it.
     */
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
     * If the application does not implement dagger.hilt.internal.b, activityComponentManager is
     * never assigned and onDestroy skips it.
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

    /**
     * The volatile field lets the unlocked read see a finished manager, and the lock keeps
     * creation to one instance.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager(){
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
        // The flag is set before inject, so repeated or re-entrant calls do nothing.
        if (!injected) {
            injected = true;
            DetailActivityInjector detailHiltEntryPoint =
                (DetailActivityInjector) B();
            detailHiltEntryPoint.inject(UnsafeCasts.<DetailActivity>unsafeCast(this));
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
