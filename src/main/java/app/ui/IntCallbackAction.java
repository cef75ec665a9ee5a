package app.ui;

import functions.OneArgCallback;
import functions.Supplier2;
import lang.UnitValue;

public final class IntCallbackAction implements Supplier2 {
    public final int mode;
    public final OneArgCallback callback;

    public IntCallbackAction(int mode, OneArgCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes DefaultHolder.instance, modes 1 and 2 pass their own number, and any other
        // mode passes 0.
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
        return UnitValue.INSTANCE;
    }
}
