/*
 * Screen that hosts the YouTube list navigation graph, started with the "rcuId" and "cardPosition"
 * intent extras. onCreate first runs createWithSavedState, which calls the platform onCreate and,
 * when the application is a ComponentOwner, hands creation extras to the saved-state holder. It
 * then inflates the shared layout and either sets the graph or finishes when rcuId is missing or
 * empty. getComponent and createWithSavedState share the lazily built component holder, and
 * onDestroy clears the extras set at creation.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import binding.CommonContentsBinding;

import com.samsung.android.game.gamehome.R;

import compat.ComponentContext;

import component.ComponentOwner;

import kotlin.Pair;

import listener.ContextAvailableCallback;

import manager.ActivityComponentHolder;

import nav.NavFinder;

import savedstate.SavedStateHolder;

import com.samsung.android.game.gamehome.app.extension.PredictiveBackKt;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import windows.WindowHelper;

public final class YoutubeListActivity extends ComponentContext implements ComponentOwner {
    public SavedStateHolder savedStateHolder;
    /**
     * Volatile so that the double-checked read in componentManager sees a fully built holder when
     * another thread created it.
     */
    public volatile ActivityComponentHolder componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public YoutubeListActivity() {
        addOnContextAvailableListener(new ContextAvailableCallback(this, 7));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory in Hilt's activity factory, so view models requested
        // without an explicit factory are created through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        createWithSavedState(savedInstanceState);
        setContentView(CommonContentsBinding.inflate(getLayoutInflater(), null, false).getRoot());
        PredictiveBackKt.enablePredictiveBack(this, R.id.nav_host_fragment_content);
        String rcuId = getIntent().getStringExtra("rcuId");
        String cardPosition = getIntent().getStringExtra("cardPosition");
        // Only rcuId is checked. For example, rcuId "r1" with no cardPosition still sets the graph
        // and passes cardPosition as null, while an empty rcuId finishes without a graph.
        if (rcuId != null && rcuId.length() != 0) {
            Window window = getWindow();
            if (window != null) {
                WindowHelper.setupWindow(window);
            }

            Bundle Arguments = androidx.core.os.f_2.b(new Pair<>("rcuId", rcuId), new Pair<>("cardPosition", cardPosition));
            NavFinder.findNavController(this, R.id.nav_host_fragment_content).setGraph(R.navigation.nav_graph_youtube_list, Arguments);
        } else {
            finish();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHolder holder = savedStateHolder;
        // Null when the application is not a ComponentOwner, because createWithSavedState then
        // never fetches the holder.
        if (holder != null) {
            holder.extras = null;
        }
    }

    // Lazily creates the component holder, guarded by double-checked locking.
    public final ActivityComponentHolder componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder((Activity) this);
                }
            }
        }
        return componentManager;
    }

    // Hands the view model creation extras to the saved-state holder when it needs them.
    public final void createWithSavedState(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentOwner && (savedStateHolder = componentManager().getSavedStateHolder()).isInvalid()) {
            savedStateHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object getComponent() {
        return componentManager().getComponent();
    }
}
