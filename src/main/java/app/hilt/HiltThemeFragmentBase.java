/*
 * Provides Hilt injection for a theme preference fragment. On attach it wraps the host context in
 * a Hilt context wrapper and fills the settings repository and logger from providers reached
 * through a lazily created fragment component. getContext and the layout inflater both hand out
 * that wrapper, and the view model factory is wrapped by Hilt's default.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.di.UseCaseComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import app.preference.PreDrawState;
import app.flow.switching.SettingsRepositoryOps;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.samsung.android.game.gamehome.app.setting.theme.ChangeThemePreferenceFragment;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;

public abstract class HiltThemeFragmentBase extends PreDrawState implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;

    /**
     * Inject the Fragment when the Fragment is attached to the parent Activity/Fragment.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = componentManager;
        // Allows a first attach or a reattach to the same activity. A wrapper around a different
        // activity means the fragment was retained, and the check throws.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentManager();
        injectFragment();
    }

    /**
     * Builds the wrapper and reads the context-fix flag only once, so later calls, such as the
     * repeat from the other onAttach overload, do nothing.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects the fragment's dependencies once.
     */
    public final void injectFragment() {
        // The flag is set before the lookups so injection runs at most once even though both
        // onAttach overloads call this. The casts require this instance to be a
        // ChangeThemePreferenceFragment.
        if (!injected) {
            injected = true;
            DeleteRecentInstantGameTask fragmentComponentManager = (DeleteRecentInstantGameTask) generatedComponent();
            ((ChangeThemePreferenceFragment) this).settingRepository = (SettingsRepositoryOps) ((UseCaseComponent) fragmentComponentManager).app.appDomainRepositoryProvider.get();
            ((ChangeThemePreferenceFragment) this).bigDataLogger = (BigDataLogger) ((UseCaseComponent) fragmentComponentManager).app.bigDataProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null. With the fix enabled this returns null, as for
        // an unattached fragment; with it disabled it falls through and returns the existing or
        // newly built wrapper.
        if(super.getContext() == null) {
            if(!disableGetContextFix) {
                return null;
            }
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes views inflated by this fragment see the Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }
}
