/*
 * A coroutine context element, registered under the key passed to the constructor, that receives
 * failures the coroutine does not otherwise handle. Kind alone decides what happens to them.
 */
package app.mygames.action;

import app.logging.Forest;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

// Logs uncaught coroutine errors; kind 3 ignores them
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public CoroutineErrorHandler(CoroutineContext.Key<?> coroutineKey, int kind) {
        super(coroutineKey);
        this.kind = kind;
    }

    private final void ignoreError(Throwable throwable, CoroutineContext coroutineContext) {
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // Kinds 0, 1 and 2, and every kind above 3 or below 0, log alike. Only kind 3 drops the
        // throwable, and the context argument is never read.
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
