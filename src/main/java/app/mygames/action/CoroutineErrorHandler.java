package app.mygames.action;

import app.logging.Forest;

import coroutines.AbstractContextElement;
import coroutines.CoroutineContextType;
import coroutines.CoroutineKey;

import exceptions.ExceptionHandler;

// Logs uncaught coroutine errors; kind 3 ignores them
public final class CoroutineErrorHandler extends AbstractContextElement implements ExceptionHandler {
    public final int kind;

    /**
     * The key places this element in a coroutine context. kind selects the behaviour of
     * handleException.
     */
    public CoroutineErrorHandler(CoroutineKey coroutineKey, int kind) {
        super(coroutineKey);
        this.kind = kind;
    }

    private final void ignoreError(Throwable throwable, CoroutineContextType coroutineContextType) {
    }

    @Override // exceptions.ExceptionHandler
    public final void handleException(Throwable throwable, CoroutineContextType coroutineContextType) {
        // Kinds 0, 1, 2 and any unknown kind all log the throwable the same way. Only 3 differs.
        switch (this.kind) {
            case 0:
                Forest.error(throwable);
                return;
            case 1:
                Forest.error(throwable);
                return;
            case 2:
                Forest.error(throwable);
                return;
            case 3:
                return;
            default:
                Forest.error(throwable);
                return;
        }
    }
}
