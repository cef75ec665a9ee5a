/*
 * Callback that logs a dismiss event through the holder's BigDataLogger, then sets a Compose state
 * flag to false.
 */
package app.notification.list;

import app.analytics.events.GameNotificationsEvents;

import app.bigdata.logger.LoggerHolder;

import com.samsung.android.game.gamehome.bigdata.BigDataLogger;

import compose.ComposeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0<Object> {
    /**
     * Selects the event: 0 logs DISMISS_EVENT, and any other value logs SECONDARY_DISMISS_EVENT;
     * both paths then clear flag.
     */
    public final int branch;
    public final LoggerHolder holder;
    public final ComposeState flag;

    public ResetFlagAction(LoggerHolder holder, ComposeState flag, int branch) {
        this.branch = branch;
        this.holder = holder;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (branch) {
            case 0:
                BigDataLogger bigData = this.holder.logger;
                // The getClass call only dereferences Companion; the event itself is read from the
                // static field on the next line.
                GameNotificationsEvents.Companion.getClass();
                bigData.log(GameNotificationsEvents.DISMISS_EVENT);
                Boolean value = Boolean.FALSE;
                // In both branches logging happens first and the flag is cleared after it.
                this.flag.setValue(value);
                break;
            default:
                bigData = this.holder.logger;
                GameNotificationsEvents.Companion.getClass();
                bigData.log(GameNotificationsEvents.SECONDARY_DISMISS_EVENT);
                value = Boolean.FALSE;
                this.flag.setValue(value);
                break;
        }
        // Returns Unit to satisfy the Function0<Object> result type.
        return Unit.INSTANCE;
    }
}
