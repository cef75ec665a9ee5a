/*
 * Hosts a screen inflated from a data-binding layout and drawn edge to edge, inside an activity
 * wired to Hilt. onCreate starts with inject, which runs the superclass onCreate and then, if the
 * application is a Hilt component manager, gives an invalid saved-state holder the default
 * view-model creation extras. The lazily built component manager backs both that holder and
 * generatedComponent; onDestroy clears the holder.
 */
package com.samsung.android.game.gamehome.app.library.setting;

import contextlisteners.ContextListener;

import bindings.LibrarySettingBinding;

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

public final class LibrarySettingActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Created at most once by getComponentManager; it is volatile so a thread that skips the lock
     * still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LibrarySettingActivity() {
        // The activity calls this listener once its context becomes available, during the
        // ComponentActivity onCreate.
        addOnContextAvailableListener(new ContextListener(this, 3));
    }


    /**
     * Remains null unless inject found a Hilt application, which is why onDestroy guards the
     * clear.
     */
    public SavedStateHandleHolder extrasHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory and returns the factory for this activity's view
        // models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check under the lock prevents two racing threads from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void inject(Bundle savedInstanceState) {
        // The superclass onCreate happens here, so inject must run before any view is inflated.
        super.onCreate(savedInstanceState);
        if (
                getApplication() instanceof GeneratedComponentManager &&
                (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Edge-to-edge drawing is applied again on every configuration change, before the
        // superclass processes it; a missing window is skipped.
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
        int bindingMarker = LibrarySettingBinding.bindingMarker;
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // Inflates the layout named by this resource id with no parent; the binding then provides
        // the content view.
        LibrarySettingBinding inflate = (LibrarySettingBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558582, null, false, null);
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
        // Builds the component manager on first use, then returns its generated component.
        return getComponentManager().generatedComponent();
    }
}
