/*
 * A flow collector whose behavior is chosen by the index given at construction. Index 25 accepts
 * every value and does nothing. Any other index lets values pass until a CancelEvent or
 * CancelEvent2 arrives, then throws AbortFlowException carrying this collector, which ends
 * collection of the flow.
 */
package app.support;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import events.CancelEvent;
import events.CancelEvent2;


import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;


public final class FlowAbortHandler implements FlowCollector {
    public final int index;

    public FlowAbortHandler(int index) {
        this.index = index;
    }

    @Override
    public final Object emit(Object event, Continuation completion) {
        switch (index) {
            case 25:
                // This collector ignores the emitted value.
                return kotlin.Unit.INSTANCE;
            default:
                // Cancel events stop the collection of the flow.
                if (event instanceof CancelEvent || event instanceof CancelEvent2) {
                    throw new AbortFlowException(FlowAbortHandler.this);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
