/*
 * Click listener for the Stella play-on card that logs the click to two loggers and then asks the
 * card actions to handle the result. The kind fixed at construction picks which server click value
 * is logged: 0 logs Title and any other value logs InDepth. Both kinds log the same big-data event
 * and make the same onStellaPlayOnResult(null) call.
 */
package app.main.card;

import android.view.View;

import app.analytics.events.StellaMainEvents;

import app.consent3.LoggerHolder;

import com.samsung.android.game.gamehome.app.main.MainContentsCardActions;
import com.samsung.android.game.gamehome.app.main.stella.viewbinder.StellaPlayOnCardViewBinder;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;
import com.samsung.android.game.gamehome.secret.api.StellaServerLogger;

import stella.client.ServerLogger;

public final class StellaClickHandler implements View.OnClickListener {
    public final int kind;
    public final StellaPlayOnCardViewBinder binder;

    public StellaClickHandler(StellaPlayOnCardViewBinder stellaPlayOnCardViewBinder, int kind) {
        this.kind = kind;
        this.binder = stellaPlayOnCardViewBinder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StellaPlayOnCardViewBinder stellaPlayOnCardViewBinder = this.binder;
        switch(this.kind) {
            case 0:
                MainContentsCardActions mainContentsCardActions = stellaPlayOnCardViewBinder.callbacks;
                // Loggers are reached through the binder's callbacks view models and cast to their
                // concrete types, so these must hold a LoggerHolder with both loggers of those
                // types.
                LoggerHolder loggerHolder = (LoggerHolder) mainContentsCardActions.viewModels.loggers;
                ((BigDataLogger) loggerHolder.bigDataLogger).logEventWithoutDetail(StellaMainEvents.evt900);
                ((ServerLogger) loggerHolder.serverLogger).logClick(StellaServerLogger.Click.Title);
                // The click is logged before control passes to the result handler.
                mainContentsCardActions.onStellaPlayOnResult(null);
                return;
            default:
                MainContentsCardActions mainContentsCardActions2 = stellaPlayOnCardViewBinder.callbacks;
                LoggerHolder loggerHolder2 = (LoggerHolder) mainContentsCardActions2.viewModels.loggers;
                ((BigDataLogger) loggerHolder2.bigDataLogger).logEventWithoutDetail(StellaMainEvents.evt900);
                ((ServerLogger) loggerHolder2.serverLogger).logClick(StellaServerLogger.Click.InDepth);
                mainContentsCardActions2.onStellaPlayOnResult(null);
                return;
        }
    }
}
