/*
 * Casts each emitted value to FlowEvent and throws AbortFlowException, carrying this collector, on
 * an abort or cancel event. Any other event returns Unit, so collection goes on.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import events.AbortEvent;
import events.CancelEvent;
import events.FlowEvent;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow collector that terminates the collection when it meets {@link AbortEvent} or {@link CancelEvent} instances.
 */
public final class AbortingFlowCollector implements FlowCollector {
    /**
     * Chooses the branch in emit, but 0 and every other value run identical checks, so it does not
     * change behaviour.
     */
    public final int type;

    public AbortingFlowCollector(int type) {
        this.type = type;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (type) {
            case 0:
                {
                    // A value that is not a FlowEvent fails this cast with ClassCastException
                    // before any event check runs.
                    FlowEvent event = (FlowEvent) value;
                    if (event instanceof AbortEvent || event instanceof CancelEvent) {
                        throw new AbortFlowException(this);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FlowEvent event = (FlowEvent) value;
                    if (event instanceof AbortEvent || event instanceof CancelEvent) {
                        throw new AbortFlowException(this);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
