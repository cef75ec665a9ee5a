package com.samsung.android.game.gamehome.app.main.curation.youtube;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.h;

/**
 * Base for YoutubePlayerActivity. Injection is registered in the constructor and runs when a
 * context first becomes available.
 */
public abstract class HiltYoutubePlayerActivity extends androidx.appcompat.app.f implements dagger.hilt.internal.b {
    public h activityComponentManager;
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltYoutubePlayerActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.b() {
            @Override
            public void a(Context context) {
                HiltYoutubePlayerActivity.this.injectActivity();
            }
        });
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag goes first, so a repeated context callback cannot inject again.
            this.injected = true;
            ((YoutubePlayerActivityInjector) B())
                    .injectYoutubePlayerActivity((YoutubePlayerActivity) dagger.hilt.internal.d.a(this));
        }
    }

    private void initComponent() {
        // Only runs when the application implements dagger.hilt.internal.b. Otherwise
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
        // Double-checked under componentLock. Volatile is what makes the first unlocked read
        // sound.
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
        // Must follow super.onCreate. It sets the field that onDestroy later checks.
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local and null-checked because initComponent may never have set it.
        h currentManager = this.activityComponentManager;
        if (currentManager != null) {
            currentManager.a();
        }
    }
}
