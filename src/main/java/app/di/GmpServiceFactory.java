/*
 * Supplies a messaging service helper assembled from an AppComponent2's context, providers and
 * factory methods. GmpComponent passes the same AppComponent2 both as app and as its own app
 * field, so owner.app and app point at one object when the factory is built there.
 */
package app.di;

import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase;
import com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingServiceHelper;

import gmp.GmpProvider;

import app.settings.repository.SettingsRepositoryImpl;

import coupon.CouponCache;

import com.samsung.android.game.gamehome.feature.FeatureProvider;

public final class GmpServiceFactory implements ey.c_2 {
    public final AppComponent2 app;
    public final GmpComponent owner;

    public GmpServiceFactory(AppComponent2 appComponent2, GmpComponent gmpComponent) {
        this.app = appComponent2;
        this.owner = gmpComponent;
    }

    @Override // ey.c_2
    public final Object get() {
        // Each call constructs a new helper and new GmpNotificationsUseCase and MultiSdkUseCase
        // objects. Every provider result is cast, so a provider that returns another type throws
        // ClassCastException here.
        return new SmpFirebaseMessagingServiceHelper(this.app.contextHolder.context, new GmpNotificationsUseCase((GmpProvider) this.owner.app.gmpClientProvider.get(), 0), new MultiSdkUseCase((SettingsRepositoryImpl) this.owner.app.settingsRepositoryProvider.get(), (CouponCache) this.owner.app.couponCacheProvider.get()), this.app.createGmpDomainUseCase(), (GmpProvider) this.app.gmpClientProvider.get(), (SettingsRepositoryImpl) this.app.settingsRepositoryProvider.get(), (FeatureProvider) this.app.featureProvider.get());
    }
}
