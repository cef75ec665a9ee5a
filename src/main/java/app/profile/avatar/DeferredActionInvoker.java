/*
 * Adapts a DeferredProfileAction to a Kotlin no-argument function. Invoking it runs the action and
 * returns Unit; both switch branches behave the same, so the kind code makes no difference.
 */
package app.profile.avatar;

import kotlin.Unit;

public final class DeferredActionInvoker implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final DeferredProfileAction action;

    public DeferredActionInvoker(DeferredProfileAction deferredProfileAction, int i) {
        this.kind = i;
        this.action = deferredProfileAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
