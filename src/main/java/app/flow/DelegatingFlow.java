/*
 * Adapts an upstream Stream: collect wraps the caller's collector in a wrapper chosen by the type
 * field and hands that wrapper to the upstream. Types 0 to 5 and 8 to 10 use ForwardingCollector,
 * 6 uses CategoryCollector and 7 uses e_2. Types 11 to 15, plus any other value, use
 * IndexedCollector, each with a fixed mode number. A new wrapper is made on every collect call, so
 * repeated collections never share one.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import collectors.IndexedCollector;

import com.samsung.android.game.gamehome.app.category.CategoryCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import streams.Stream;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream through a collector chosen by {@link #type} that wraps the given collector.
 */
public final class DelegatingFlow implements Stream {
    /**
     * Selects the wrapper and its mode, but it is not itself the mode number: type 2 passes 4 and
     * type 11 passes 2.
     */
    public final int type;
    /**
     * The source that produces values. It sees only the wrapper, never the caller's collector
     * directly.
     */
    public final Stream upstream;

    /**
     * Arguments come in as upstream then type, the reverse of the field order, so callers pass the
     * Stream first.
     */
    public DelegatingFlow(Stream upstream, int type) {
        this.type = type;
        this.upstream = upstream;
    }

    /**
     * Exceptions thrown by the upstream or the wrapper are not caught here and reach the caller
     * unchanged.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (type) {
            case 0:
                {
                    // Mode numbers passed to ForwardingCollector are not consecutive: types 0 to 5
                    // give 0, 1, 4, 5, 7, 8, and types 8 to 10 give 22, 24, 27.
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 0);
                    // The caller's continuation is passed on unchanged, and this method keeps no
                    // state of its own between suspension and resumption.
                    Object result = upstream.collect(wrapper, continuation);
                    // A suspended marker is passed back as is, so the caller suspends and resumes
                    // through the continuation. Any other result is replaced by Unit, so
                    // whatever the upstream returns is discarded. Every branch follows this rule.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 1);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 4);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 3:
                {
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 5);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 4:
                {
                    // Type 4 uses mode 7, which type 14 also passes to IndexedCollector, but the
                    // numbers belong to different wrapper classes and are not shared.
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 7);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 5:
                {
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 8);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 6:
                {
                    // The only branch that wraps with CategoryCollector, which takes no mode
                    // number.
                    CategoryCollector wrapper = new CategoryCollector(collector);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 7:
                {
                    // The only branch that uses e_2, and it is given 1.
                    kotlinx.coroutines.flow.e_2 wrapper = new kotlinx.coroutines.flow.e_2(collector, 1);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 8:
                {
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 22);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 9:
                {
                    // Example: new DelegatingFlow(s, 9) builds ForwardingCollector(collector, 24)
                    // and returns Unit once s completes without suspending.
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 24);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 10:
                {
                    ForwardingCollector wrapper = new ForwardingCollector(collector, 27);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 11:
                {
                    // IndexedCollector branches use modes 2, 3, 4, 7 and 8 for types 11 to 15 in
                    // turn.
                    IndexedCollector wrapper = new IndexedCollector(collector, 2);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 12:
                {
                    IndexedCollector wrapper = new IndexedCollector(collector, 3);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 13:
                {
                    IndexedCollector wrapper = new IndexedCollector(collector, 4);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 14:
                {
                    IndexedCollector wrapper = new IndexedCollector(collector, 7);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 15:
                {
                    IndexedCollector wrapper = new IndexedCollector(collector, 8);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            // Any type outside 0 to 15, negatives included, lands here with IndexedCollector mode
            // 11, so an unexpected type still collects instead of failing.
            default:
                {
                    IndexedCollector wrapper = new IndexedCollector(collector, 11);
                    Object result = upstream.collect(wrapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
