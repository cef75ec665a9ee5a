/*
 * Ends a Kotlin flow collection at the first CancelEvent or CancelEvent2 value, and ignores other
 * values.
 */
package app.support;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import kotlin.Unit;
import event.CancelEvent;
import event.CancelEvent2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class AbortOnCancelCollector implements FlowCollector {

    @Override
    public final Object emit(Object value, Continuation frame) {
        if ((value instanceof CancelEvent) || (value instanceof CancelEvent2)) {
            // Throwing here unwinds out of the collect call, so no later values are delivered.
            throw new AbortFlowException(this);
        }
        return Unit.INSTANCE;
    }

}
