package com.samsung.android.game.gamehome.app.main.curation.youtube;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.h;

/**
 * Base for YoutubeListActivity. The constructor registers the injection callback, so it is in
 * place before any context becomes available.
 */
public abstract class HiltYoutubeListActivity extends androidx.appcompat.app.f implements dagger.hilt.internal.b {
    public h activityComponentManager;
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltYoutubeListActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.b() {
            @Override
            public void a(Context context) {
                HiltYoutubeListActivity.this.injectActivity();
            }
        });
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before the injector call, so a repeated context callback never
            // injects twice.
            this.injected = true;
            ((YoutubeListActivityInjector) B())
                    .injectYoutubeListActivity((YoutubeListActivity) dagger.hilt.internal.d.a(this));
        }
    }

    private void initComponent() {
        // Skipped unless the application implements dagger.hilt.internal.b. In that case
        // activityComponentManager stays null.
        if (getApplication() instanceof dagger.hilt.internal.b) {
            this.activityComponentManager = getComponentManager().b();
            if (this.activityComponentManager.b()) {
                this.activityComponentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked lazy creation. The volatile field lets the unlocked read see a fully
        // created manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate. It sets the field that onDestroy checks.
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Held in a local and null-checked because initComponent may have left the field unset.
        h currentManager = this.activityComponentManager;
        if (currentManager != null) {
            currentManager.a();
        }
    }
}
