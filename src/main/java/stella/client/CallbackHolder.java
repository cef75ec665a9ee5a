/*
 * Mutable box for one callback, queued by PendingInvoker in its pending set.
 */
package stella.client;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
    public Function1 callback;
}
