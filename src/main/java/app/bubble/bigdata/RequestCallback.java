/*
 * Passes a request's outcome to a gz.i continuation. onResult receives either a raw boolean or a
 * Result.Failure, resumes the continuation with it, and logs the outcome through Forest.debug.
 */
package app.bubble.bigdata;

import app.logging.Forest;

import gz.i;
import gz.j_2;

import kotlin.Result;
import kotlin.ResultKt;

public final class RequestCallback {
    public final i continuation;

    public RequestCallback(final i continuation) {
        this.continuation = continuation;
    }

    // Resumes the waiting continuation with the request's Result value.
    public final void onResult(final Object o) {
        final boolean isFailure = o instanceof Result.Failure;
        final i continuation = this.continuation;
        if (!isFailure) {
            // Any non-failure value must be a Boolean, or a ClassCastException is thrown before
            // the continuation resumes.
            final boolean success = (boolean) o;
            Forest.debug("request data success, con = " + continuation);
            continuation.resumeWith(success);
        }
        final Throwable error = Result.a(o);
        // For a failure, the log records the error, the results of the continuation's w() and x(),
        // and whether i.g.get returns a j_2 for it. It also records this callback's hash code and
        // the continuation, then resumes it with ResultKt.createFailure(error).
        if (error != null) {
            final boolean isActive = continuation.w();
            continuation.getClass();
            final boolean isCancelled = i.g.get(continuation) instanceof j_2;
            final boolean isCompleted = continuation.x();
            final int hashCode = this.hashCode();
            final StringBuilder sb = new StringBuilder("request data fail, ");
            sb.append(error);
            sb.append(", act = ");
            sb.append(isActive);
            sb.append(", can = ");
            sb.append(isCancelled);
            sb.append(", compl = ");
            sb.append(isCompleted);
            sb.append(",cb = ");
            sb.append(hashCode);
            sb.append(", ");
            sb.append(continuation);
            Forest.debug(sb.toString());
            continuation.resumeWith(ResultKt.createFailure(error));
        }
    }
}
