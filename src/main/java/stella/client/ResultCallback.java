/*
 * Function1 whose behavior depends on kind, working on a callback array that callers may share.
 * Kinds 0, 1 and any kind above 2 unwrap the incoming Result's value and pass a new Result holding
 * it to callbacks[0], if that slot is set. Kind 2 takes a Throwable and empties slot 0. After
 * that, forwarding by any instance holding the same array does nothing.
 */
package stella.client;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.Result;

public final class ResultCallback implements Function1 {
    public final Function1[] callbacks;
    public final int kind;

    public ResultCallback(Function1[] callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object p1) {
        int currentKind = this.kind;
        Function1[] arr = this.callbacks;
        switch (currentKind) {
            case 0: {
                // p1 must be a Result here, or the cast throws ClassCastException.
                Object resultValue = ((Result) p1).a;
                Function1 firstCallback = arr[0];
                if (firstCallback != null) {
                    firstCallback.invoke(new Result<>(resultValue));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object resultValue = ((Result) p1).a;
                Function1 firstCallback = arr[0];
                if (firstCallback != null) {
                    firstCallback.invoke(new Result<>(resultValue));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable exception = (Throwable)p1;
                // Clearing the shared slot turns later forwarding into a no-op without touching
                // the other instances.
                arr[0] = null;
                return Unit.INSTANCE;
            }
            // Behaves the same as kinds 0 and 1.
            default: {
                Object resultValue = ((Result) p1).a;
                Function1 firstCallback = arr[0];
                if (firstCallback != null) {
                    firstCallback.invoke(new Result<>(resultValue));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
