/*
 * No-argument action that calls a stored one-argument callback with a value chosen by mode:
 * DefaultHolder.instance for 0, the integers 1 and 2 for modes 1 and 2, and 0 for any other mode.
 * It returns Unit in every case.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IntCallbackAction implements Function0<Object> {
    public final int mode;
    public final Function1<Object, Object> callback;

    public IntCallbackAction(int mode, Function1<Object, Object> callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(DefaultHolder.instance);
                break;
            case 1:
                this.callback.invoke(1);
                break;
            case 2:
                this.callback.invoke(2);
                break;
            default:
                this.callback.invoke(0);
                break;
        }
        return Unit.INSTANCE;
    }
}
