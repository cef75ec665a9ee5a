/*
 * Adapts the upstream flow by wrapping each downstream collector in a ProfileInfoMapper that
 * carries the api and a mode. Kind 0 uses mode 0, and every other kind uses mode 1. The upstream
 * collection then runs with the given continuation.
 */
package stella.client;

import com.samsung.android.game.gamehome.secret.api.StellaApi;

import kotlin.Unit;

import jz.e_2;

import jz.f_2;

import jz.v_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ly.b_2;

public final class SecretFlowEmitter implements e_2 {
    public final v_2 flow;
    public final StellaApi api;
    public final int kind;

    public SecretFlowEmitter(v_2 flow, StellaApi api, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.api = api;
    }

    @Override
    public Object c(f_2 collector, b_2 continuation) {
        switch (this.kind) {
            case 0: {
                ProfileInfoMapper mapper = new ProfileInfoMapper(collector, this.api, 0);
            Object result = this.flow.c(mapper, continuation);
            // The suspension marker is passed back unchanged so the coroutine can resume later.
            // Any other result collapses to Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                ProfileInfoMapper mapper = new ProfileInfoMapper(collector, this.api, 1);
            Object result = this.flow.c(mapper, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
