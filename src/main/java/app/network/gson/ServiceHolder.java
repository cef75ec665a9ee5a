/*
 * Holds one lazily created service whose factory is picked by kind: kind 1 selects one factory and
 * any other kind the default one, and nothing is created until getValue().
 */
package app.network.gson;

import app.profile.avatar.ProviderFactory;
import kotlin.Lazy;

public final class ServiceHolder {

    public final Lazy service;

    public ServiceHolder(int kind) {
        switch (kind) {
            case 1:
                this.service = kotlin.LazyKt.lazy(new ProviderFactory(29));
                return;
            default:
                this.service = kotlin.LazyKt.lazy(new ProviderFactory(15));
                return;
        }
    }
}
