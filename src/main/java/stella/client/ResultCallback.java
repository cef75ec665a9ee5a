package stella.client;

import kotlin.Unit;

import vy.c_2;

import kotlin.Result;

/**
 * Kind 2 takes a Throwable and clears slot 0. Every other kind expects a Result and forwards it to
 * slot 0 when that slot is set.
 */
public final class ResultCallback implements c_2 {
    public final c_2[] callbacks;
    public final int kind;

    public ResultCallback(c_2[] callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object p1) {
        int currentKind = this.kind;
        c_2[] arr = this.callbacks;
        switch (currentKind) {
            case 0: {
                Object resultValue = ((Result) p1).a;
                c_2 firstCallback = arr[0];
                if (firstCallback != null) {
                    firstCallback.invoke(new Result<>(resultValue));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object resultValue = ((Result) p1).a;
                c_2 firstCallback = arr[0];
                if (firstCallback != null) {
                    firstCallback.invoke(new Result<>(resultValue));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable exception = (Throwable)p1;
                // Any forwarder built on this same array then finds null and forwards nothing.
                arr[0] = null;
                return Unit.INSTANCE;
            }
            default: {
                Object resultValue = ((Result) p1).a;
                c_2 firstCallback = arr[0];
                if (firstCallback != null) {
                    firstCallback.invoke(new Result<>(resultValue));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
