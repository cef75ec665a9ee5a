/*
 * Binds one notification item to a one-argument callback so it can be used where a no-argument
 * action is expected; NotificationListItems builds kind 0 from its click callback and kind 1 from
 * its select callback.
 */
package app.notification.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo;

public final class InvokeCallback implements Function0<Object> {
    // Both variants pass the item to the callback.
    public final int kind;
    public final Function1<Object, Object> callback;
    public final NotiItemInfo item;

    /**
     * The callback's own result is discarded and Unit is returned; a null callback throws
     * NullPointerException here, not at construction.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }

    public InvokeCallback(Function1<Object, Object> oneArgCallback, NotiItemInfo notiItemInfo, int kind) {
        this.kind = kind;
        this.callback = oneArgCallback;
        this.item = notiItemInfo;
    }
}
