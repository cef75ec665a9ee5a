/*
 * Collecting the flow wraps the downstream collector with repo and target and collects parent
 * through that wrapper. Kind 0 needs a MappedFlow parent and a GameHomeUseCases repo, and kind 1
 * needs a UseCaseCollector parent and a GameItemFlowUseCase repo. Both use TransformingCollector,
 * with modes 0 and 1. Any other kind uses IntPreferenceCollector with repo as a String.
 */
package app.games.list;

import app.settings.datastore.IntPreferenceCollector;
import app.support.MappedFlow;

import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases;

import game.flow.GameItemFlowUseCase;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class UseCaseInvoker implements Flow {
    /**
     * Integer handed unchanged to whichever wrapper collect creates.
     */
    public final int target;
    /**
     * Its runtime type must match kind; the cast happens only in collect, so a mismatch throws
     * ClassCastException there.
     */
    public final Object repo;
    public final Flow parent;
    public final int kind;

    public UseCaseInvoker(Flow flow, Object obj, int target, int kind) {
        this.kind = kind;
        this.parent = flow;
        this.repo = obj;
        this.target = target;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object mappedResult = ((MappedFlow) this.parent).collect(new TransformingCollector(collector, (GameHomeUseCases) this.repo, this.target, 0), continuation);
                // The suspension marker passes through, and a collection that finishes without
                // suspending is reported as Unit.
                if (mappedResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    mappedResult = Unit.INSTANCE;
                }
                return mappedResult;
            case 1:
                Object itemResult = ((UseCaseCollector) this.parent).collect(new TransformingCollector(collector, (GameItemFlowUseCase) this.repo, this.target, 1), continuation);
                if (itemResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    itemResult = Unit.INSTANCE;
                }
                return itemResult;
            default:
                // Serves any kind other than 0 or 1; parent needs no cast here.
                Object preferenceResult = this.parent.collect(new IntPreferenceCollector(collector, (String) this.repo, this.target), continuation);
                if (preferenceResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    preferenceResult = Unit.INSTANCE;
                }
                return preferenceResult;
        }
    }
}
