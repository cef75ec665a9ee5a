package app.notification.ui;

import core.UnitResult;
import functions.OneArgCallback;
import functions.Supplier2;
import notification.NotiItemInfo;

/**
 * Adapts a one-argument callback to a no-argument call by passing the captured item.
 * NotificationListItems uses kind 0 for clicks and kind 1 for selection.
 */
public final class InvokeCallback implements Supplier2 {
    // Both variants pass the item to the callback.
    public final int kind;
    public final OneArgCallback callback;
    public final NotiItemInfo item;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                return UnitResult.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return UnitResult.INSTANCE;
        }
    }

    public InvokeCallback(OneArgCallback oneArgCallback, NotiItemInfo notiItemInfo, int kind) {
        this.kind = kind;
        this.callback = oneArgCallback;
        this.item = notiItemInfo;
    }
}
