/*
 * Each emitted value is cast to FlowEvent and checked against CancelEvent and TerminalEvent. The
 * four kind branches run the same check, so kind does not change behaviour.
 */
package app.games.list;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import kotlin.Unit;
import event.CancelEvent;
import event.TerminalEvent;
import event.FlowEvent;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

/** Aborts the flow as soon as a cancel or terminal event is emitted. */
public final class ResultCheckCollector implements FlowCollector {
    public final int kind;

    public ResultCheckCollector(int i) {
        this.kind = i;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                // A value that is not a FlowEvent fails the cast with ClassCastException, while
                // null passes the cast and both instanceof tests, so it is accepted.
                if (((FlowEvent) value) instanceof CancelEvent || ((FlowEvent) value) instanceof TerminalEvent) {
                    // The exception carries this collector and escapes emit, so the upstream
                    // collect ends by throwing instead of returning.
                    throw new AbortFlowException(this);
                }
                return Unit.INSTANCE;
            case 1:
                if (((FlowEvent) value) instanceof CancelEvent || ((FlowEvent) value) instanceof TerminalEvent) {
                    throw new AbortFlowException(this);
                }
                return Unit.INSTANCE;
            case 2:
                if (((FlowEvent) value) instanceof CancelEvent || ((FlowEvent) value) instanceof TerminalEvent) {
                    throw new AbortFlowException(this);
                }
                return Unit.INSTANCE;
            default:
                if (((FlowEvent) value) instanceof CancelEvent || ((FlowEvent) value) instanceof TerminalEvent) {
                    throw new AbortFlowException(this);
                }
                return Unit.INSTANCE;
        }
    }
}
