/*
 * Collects an upstream flow through a FlowTransformCollector that wraps the downstream collector,
 * with kind choosing the integer the wrapper is built with. The upstream's c method is called with
 * that wrapper and the caller's continuation. The result follows the coroutine convention: the
 * suspended marker is passed back unchanged so the caller suspends, and any other value means
 * collection finished and becomes Unit.
 */
package app.mygames.action;

import app.flow.FlowTransformCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ColdFlow implements Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.internal.e_2 upstream;

    public ColdFlow(kotlinx.coroutines.flow.internal.e_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override // flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Kinds 0 to 4 map to 2, 10, 13, 17 and 18, and any other kind, negative included, uses
        // 25. A new wrapper is made on each collect, so each collection gets its own.
        switch (this.kind) {
            case 0:
                Object result0 = this.upstream.c(new FlowTransformCollector(collector, 2), continuation);
                return result0 == CoroutineSingletons.COROUTINE_SUSPENDED ? result0 : Unit.INSTANCE;
            case 1:
                Object result1 = this.upstream.c(new FlowTransformCollector(collector, 10), continuation);
                return result1 == CoroutineSingletons.COROUTINE_SUSPENDED ? result1 : Unit.INSTANCE;
            case 2:
                Object result2 = this.upstream.c(new FlowTransformCollector(collector, 13), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            case 3:
                Object result3 = this.upstream.c(new FlowTransformCollector(collector, 17), continuation);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
            case 4:
                Object result4 = this.upstream.c(new FlowTransformCollector(collector, 18), continuation);
                return result4 == CoroutineSingletons.COROUTINE_SUSPENDED ? result4 : Unit.INSTANCE;
            default:
                Object result5 = this.upstream.c(new FlowTransformCollector(collector, 25), continuation);
                return result5 == CoroutineSingletons.COROUTINE_SUSPENDED ? result5 : Unit.INSTANCE;
        }
    }
}
