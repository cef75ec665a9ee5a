/*
 * Builds one component instance for a dependency container, and the kind set at construction
 * decides how. Kind 0 hands the stored key and the callback to RemoteConfigRegistrar.a. Kind 1
 * builds a DeleteRecentInstantGameTask. Any other kind delegates to FirebasePerfRegistrar.b.
 */
package app.registry;

import android.content.Context;

import com.google.android.gms.ads.internal.client.n;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import app.components.InstanceFactory;
import app.components.QualifiedKey;
import app.consent.ClearPrivateDataUseCase;
import app.core.ComponentHolder;
import app.tasks.DeleteRecentInstantGameTask;
import app.tasks.DetailViewModel;

public final class RegistrarFactory implements InstanceFactory {
    public final int kind;
    public final QualifiedKey registrar;

    @Override
    public final Object create(n resultCallback) {
        switch (this.kind) {
            case 0:
                return RemoteConfigRegistrar.a(this.registrar, resultCallback);
            case 1:
                // The context, holder key, view model, use case and executor all come from the
                // callback, and the stored key picks the Executor.
                return new DeleteRecentInstantGameTask((Context) resultCallback.a(Context.class), ((ComponentHolder) resultCallback.a(ComponentHolder.class)).getKey(), resultCallback.f(QualifiedKey.of(DetailViewModel.class)), resultCallback.b(ClearPrivateDataUseCase.class), (Executor) resultCallback.e(this.registrar));
            default:
                return FirebasePerfRegistrar.b(this.registrar, resultCallback);
        }
    }

    /**
     * The same key is used for every kind. It goes to the registrar for kinds 0 and 2, and serves
     * only as the Executor lookup for kind 1.
     */
    public RegistrarFactory(QualifiedKey registrar, int i) {
        this.kind = i;
        this.registrar = registrar;
    }
}
