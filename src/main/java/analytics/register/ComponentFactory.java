/*
 * A shared single instance whose create method passes the callback to
 * AnalyticsConnectorRegistrar's component lambda and returns that lambda's result unchanged.
 */
package analytics.register;

import com.google.android.gms.ads.internal.client.n;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.BackupStore;

public final class ComponentFactory implements BackupStore {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public final Object create(n callback) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(callback);
    }
}
