/*
 * Flow collector that ends collection by throwing AbortFlowException when it receives a
 * CancelEvent or StopEvent; any other FlowEvent is dropped, and Unit is returned without
 * forwarding the event.
 */
package app.flow.abort;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import event.CancelEvent;
import event.FlowEvent;
import event.StopEvent;

import kotlinx.coroutines.flow.FlowCollector;
public final class AbortIfStopped implements FlowCollector {

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        FlowEvent value = (FlowEvent) obj;
        if ((value instanceof CancelEvent) || (value instanceof StopEvent)) {
            throw new AbortFlowException(this);
        }
        return Unit.INSTANCE;
    }
}
