/*
 * Wires dependency injection into a fragment built on its superclass. On attach it wraps the base
 * context in a FragmentComponentManager wrapper, lazily builds the fragment component, and fills
 * four fields of SettingsPrefFragment from the app component's providers. getContext and
 * onGetLayoutInflater hand out the wrapped context instead of the raw one. Because injectFields
 * casts this to SettingsPrefFragment, any concrete subclass must be one, and injection runs at
 * most once per instance.
 */
package app.setting.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment;

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.UseCaseComponent;
import com.samsung.android.game.gamehome.feature.FeatureProvider;
import app.flow.switching.SettingsRepositoryOps;
import androidx.lifecycle.ViewModelProvider;
import app.bigdata.logger.SessionLogger;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.samsung.android.game.gamehome.secret.compose.StellaProfileWebController;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltFragmentBase extends StellaProfileWebController implements GeneratedComponentManager<Object> {
    /**
     * Wrapper created on first attach. It stays null until then, and the null check in
     * onAttach(Activity) treats that as "not yet attached".
     */
    public ContextWrapper componentManager;
    /**
     * Created lazily in generatedComponent using double-checked locking. It is volatile so that a
     * thread seeing it non-null also sees it fully built.
     */
    public volatile FragmentComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Despite its name, this holds whether FragmentGetContextFix is disabled for the context. When
     * true, getContext keeps returning the wrapper after the base context goes null.
     */
    public boolean injected = false;
    /**
     * Set before injection starts, so a second attach skips it and the fields keep their first
     * values.
     */
    public boolean injectionDone = false;

    @Override
    final public void onAttach(Context context) {
        // super runs first so that super.getContext() is non-null when initComponentManager wraps
        // it.
        super.onAttach(context);
        initComponentManager();
        injectFields();
    }

    @Override
    final public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, its activity must be this same activity. Otherwise
        // checkState throws with this message.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper context, so views inflated for this fragment get
        // the fragment-scoped context rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        // Only the first call creates the wrapper. Later calls keep it even if the base context
        // has changed.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (activityComponentManager == null) {
            Object obj = componentManagerLock;
            synchronized (obj) {
                // Checked again under the lock so that two racing threads build only one
                // FragmentComponentManager.
                if (activityComponentManager == null) {
                    activityComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return activityComponentManager.generatedComponent();
    }

    public final void injectFields() {
        UseCaseComponent useCaseComponent;
        if (!injectionDone) {
            injectionDone = true;
            // The generated component is used as a UseCaseComponent, and its appComponent supplies
            // the four providers read below.
            useCaseComponent = (UseCaseComponent) ((GeneratedComponent) generatedComponent());
            // Throws ClassCastException if the concrete fragment is not a SettingsPrefFragment.
            SettingsPrefFragment settingsPrefFragment = (SettingsPrefFragment) this;
            settingsPrefFragment.settingRepository = (SettingsRepositoryOps) useCaseComponent.appComponent.appDomainRepositoryProvider.get();
            settingsPrefFragment.saSettingProvider = (SamsungAccountSettingProvider) useCaseComponent.appComponent.accountClientProvider.get();
            settingsPrefFragment.featureProvider = (FeatureProvider) useCaseComponent.appComponent.featureProvider.get();
            settingsPrefFragment.eventLogger = (SessionLogger) useCaseComponent.appComponent.sessionLoggerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is absent and injected is false. Otherwise it
        // returns the wrapper, creating it on first use.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through Hilt's DefaultViewModelFactories, so ViewModel
        // lookups for this fragment go through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
