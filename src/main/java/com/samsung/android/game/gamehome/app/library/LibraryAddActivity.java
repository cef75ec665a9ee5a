/*
 * Shows a screen inflated from a data-binding layout and drawn edge to edge, inside a Hilt-managed
 * activity. onCreate calls inject first; inject runs the superclass onCreate and, when the
 * application is a Hilt component manager, fills an invalid saved-state holder with the default
 * view-model creation extras. onDestroy clears that holder.
 */
package com.samsung.android.game.gamehome.app.library;

import contextlisteners.ContextListener;

import bindings.LibraryAddBinding;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import windowutil.WindowUtils;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class LibraryAddActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Built at most once by getComponentManager; it is volatile so the unlocked null check sees a
     * fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LibraryAddActivity() {
        // The listener runs when the activity's context becomes available, which ComponentActivity
        // signals during its onCreate.
        addOnContextAvailableListener(new ContextListener(this, 2));
    }


    /**
     * Assigned only when the application passes the instanceof test in inject, so it can stay
     * null; onDestroy checks for that.
     */
    public SavedStateHandleHolder extrasHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt takes the superclass factory and returns the one used to create this activity's
        // view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads that both saw null cannot
                // create two managers.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void inject(Bundle savedInstanceState) {
        // The superclass onCreate runs here, so onCreate has to call this before it inflates its
        // layout.
        super.onCreate(savedInstanceState);
        if (
                getApplication() instanceof GeneratedComponentManager &&
                (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Edge-to-edge drawing is applied again on each configuration change, before the
        // superclass handles the change; if there is no window, nothing is applied.
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        Window window = getWindow();
        if (window != null) {
            WindowUtils.setEdgeToEdge(window);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        inject(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        int bindingMarker = LibraryAddBinding.bindingMarker;
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // The resource id selects the layout, which is inflated without a parent; the resulting
        // binding supplies the content view.
        LibraryAddBinding inflate = (LibraryAddBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558579, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setContentView(inflate.e);
        Window window = getWindow();
        if (window != null) {
            WindowUtils.setEdgeToEdge(window);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SavedStateHandleHolder holder = extrasHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager on the first call, then reuses it.
        return getComponentManager().generatedComponent();
    }
}
