/*
 * Builds a new Services object on each get call by pulling one value from each of seven injected
 * factories and casting it to the type Services takes. The factories are queried in constructor
 * order, so any side effects of creating those dependencies happen in that order. A factory that
 * returns the wrong type fails with ClassCastException before Services is built.
 */
package app.provider;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import backup.BackupStore;

import callback.ConnectionCallback;

import component.ComponentHolder;

import dashboard.DashboardWorkManager;

import factory.ProviderFactory;
import factory.ServiceFactory;

import inject.Provider;

public final class ServicesProvider implements Provider {
    public final ProviderFactory gameProvider;
    public final ProviderFactory settingsProvider;
    public final ProviderFactory bridgeProvider;
    public final ProviderFactory logProvider;
    public final ServiceFactory remoteConfigProvider;
    public final ServiceFactory dataProvider;
    public final ServiceFactory sessionProvider;

    public ServicesProvider(ProviderFactory gameProvider, ProviderFactory settingsProvider,
        ProviderFactory bridgeProvider, ProviderFactory logProvider,
        ServiceFactory remoteConfigProvider, ServiceFactory dataProvider,
        ServiceFactory sessionProvider) {
        this.gameProvider = gameProvider;
        this.settingsProvider = settingsProvider;
        this.bridgeProvider = bridgeProvider;
        this.logProvider = logProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Each call asks every factory again, so whether values are shared across calls depends on
        // the factories, not on this class.
        ComponentHolder game = (ComponentHolder)gameProvider.get();
        ConnectionCallback settings = (ConnectionCallback)settingsProvider.get();
        BackupStore bridge = (BackupStore)bridgeProvider.get();
        ConnectionCallback log = (ConnectionCallback)logProvider.get();
        RemoteConfigManager remoteConfig = (RemoteConfigManager)remoteConfigProvider.get();
        DashboardWorkManager data = (DashboardWorkManager)dataProvider.get();
        SessionManager session = (SessionManager)sessionProvider.get();
        // Arguments follow the field order; settings and log share a type, so swapping them would
        // still compile but would wire them wrongly.
        return new Services(
            game,
            settings,
            bridge,
            log,
            remoteConfig,
            data,
            session
        );
    }
}
