/*
 * Throws AbortFlowException carrying this collector on the first CancelEvent or StopEvent, which
 * propagates out of emit and ends the collection. Other events are consumed with nothing emitted,
 * and a value that is not a FlowEvent fails the cast.
 */
package app.flow.abort;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import event.CancelEvent;
import event.FlowEvent;
import event.StopEvent;

import kotlinx.coroutines.flow.FlowCollector;
public final class AbortIfTerminal implements FlowCollector {

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        FlowEvent value = (FlowEvent) obj;
        if ((value instanceof CancelEvent) || (value instanceof StopEvent)) {
            throw new AbortFlowException(AbortIfTerminal.this);
        }
        return Unit.INSTANCE;
    }
}
