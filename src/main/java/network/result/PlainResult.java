package network.result;

import com.samsung.android.game.gamehome.network.BoundResource;

import kotlin.Unit;

/**
 * Has no cache: shouldFetch is false, so the resource is fetched once without consulting a cache,
 * saving does nothing, the cache flow is empty and any cached value counts as valid.
 */
public abstract class PlainResult extends BoundResource {

    @Override
    public final boolean shouldFetch() {
        return false;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow<Object> cacheFlow() {
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }

    @Override
    public final Object saveToCache(Object o, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isCacheValid(Object o) {
        return true;
    }
}
