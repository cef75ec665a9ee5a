package network.result;

import com.samsung.android.game.gamehome.network.BoundResource;

import kotlin.Unit;

/**
 * Never fetches, saving does nothing, the cache flow is fixed and any cached value counts as
 * valid.
 */
public abstract class PlainResult extends BoundResource {

    @Override
    public final boolean shouldFetch() {
        return false;
    }

    @Override
    public final jz.e_2 cacheFlow() {
        return jz.d_2.a;
    }

    @Override
    public final Object saveToCache(Object o, ly.b_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Boolean isCacheValid(Object o) {
        return true;
    }
}
