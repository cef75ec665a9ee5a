/*
 * Exposes a TransformFlow as a Flow. Collecting it wraps the downstream collector, together with
 * the GetStrategyAppUseCase, in a StrategyAppCollector and collects the parent through that
 * wrapper. The kind field only picks the mode number given to that wrapper: 0 for kind 0 and 1 for
 * any other value.
 */
package app.games.list;

import com.samsung.android.game.gamehome.app_domain.usecase.GetStrategyAppUseCase;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import flows.TransformFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class NestedFlowCollector implements Flow {
    public final TransformFlow parent;
    public final GetStrategyAppUseCase useCase;
    public final int kind;

    public NestedFlowCollector(TransformFlow transformFlow, GetStrategyAppUseCase getStrategyAppUseCase, int kind) {
        this.kind = kind;
        this.parent = transformFlow;
        this.useCase = getStrategyAppUseCase;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = this.parent.collect(new StrategyAppCollector(collector, this.useCase, 0), continuation);
                // The suspension marker is returned as is, so the coroutine can resume later; any
                // other completion value becomes Unit, the result of a finished collect.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                // Every kind other than 0 falls here.
                Object fallbackResult = this.parent.collect(new StrategyAppCollector(collector, this.useCase, 1), continuation);
                if (fallbackResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    fallbackResult = Unit.INSTANCE;
                }
                return fallbackResult;
        }
    }
}
