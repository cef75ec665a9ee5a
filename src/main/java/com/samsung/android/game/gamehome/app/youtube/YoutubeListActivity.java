/*
 * Hosts the YouTube list screen with Hilt wiring that matches RecentGamesActivity, built on a b_2
 * component manager and a ViewModelHolder. onCreate calls inject, which runs the framework
 * onCreate and gives the holder creation extras when it needs them. It then sets the layout and
 * reads six intent extras, finishing at once if rcuId is missing or empty. Otherwise it applies
 * window insets and packs the extras into a Bundle, which it passes with a resource id to the
 * navigation object found for R.id.nav_host_fragment.
 */
package com.samsung.android.game.gamehome.app.youtube;

import binding.ActivityYoutubeListBinding;

import common.ViewModelHolder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.X_2;

import com.bumptech.glide.c_2;
import com.samsung.android.game.gamehome.R;

import dagger.hilt.android.internal.managers.b_2;

import listener.ContextAvailableListener;

import ui.WindowInsetsHelper;

import compat.BaseActivity;

import component.GeneratedComponentManagerHolder;

import kotlin.Pair;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class YoutubeListActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    public volatile b_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public ViewModelHolder viewModelHolder;

    public YoutubeListActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this, 11));
    }

    @Override
    public final X_2 getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on the volatile field, with the lock ensuring that only one b_2 is
     * built per activity.
     */
    public final b_2 componentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void inject(Bundle bundle) {
        // The framework onCreate runs here, so onCreate must not call it again.
        super.onCreate(bundle);

        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            viewModelHolder = componentManager().b();
            // Extras are assigned only when the holder reports that it needs them.
            if (viewModelHolder.needsExtras() ) {
                viewModelHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        inject(savedInstanceState);

        ActivityYoutubeListBinding binding = ActivityYoutubeListBinding.inflate(getLayoutInflater());
        setContentView(binding.e);

        // Missing string extras come back null and missing booleans default to false.
        String rcuId = getIntent().getStringExtra("rcuId");
        String rcuTitle = getIntent().getStringExtra("rcuTitle");
        String rcuSubTitle = getIntent().getStringExtra("rcuSubTitle");
        boolean isLandscape = getIntent().getBooleanExtra("isLandscape", false);
        boolean isBetaTester = getIntent().getBooleanExtra("isBetaTester", false);
        String displayType = getIntent().getStringExtra("displayType");

        // Only rcuId is required; a null title, subtitle or display type is passed on as null.
        if (rcuId == null || rcuId.length() == 0) {
            // Returning here skips the window and navigation setup for an activity that is already
            // finishing.
            finish();
            return;
        }

        Window window = getWindow();
        if (window != null) {
            WindowInsetsHelper.apply(window);
        }

        // The Bundle reuses the intent's key names, so the destination reads the same keys the
        // caller wrote.
        Bundle bundle = c_2.d(new Pair[] {
                new Pair("rcuId", rcuId),
                new Pair("rcuTitle", rcuTitle),
                new Pair("rcuSubTitle", rcuSubTitle),
                new Pair("isLandscape", isLandscape),
                new Pair("isBetaTester", isBetaTester),
                new Pair("displayType", displayType)
        });
        androidx.navigation.a_2.a(this, R.id.nav_host_fragment)
                .v(2131820562, bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (viewModelHolder != null) {
            // The extras reference is dropped on destroy; the holder is null if the application
            // was not a GeneratedComponentManagerHolder.
            viewModelHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().y();
    }
}
