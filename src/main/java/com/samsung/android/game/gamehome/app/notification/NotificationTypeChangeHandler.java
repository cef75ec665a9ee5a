/*
 * Handles a change of the notification grouping type picked by the user. When the click is not
 * throttled, it sets showDialogState to true, logs which type was picked, and launches a view
 * model coroutine that applies the new type.
 */
package com.samsung.android.game.gamehome.app.notification;

import app.analytics.events.GameNotificationsEvents;

import app.bigdata.logger.LoggerHolder;

import app.util8.ClickThrottle;

import com.samsung.android.game.gamehome.bigdata.BigData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import w0.s0_2;

import androidx.lifecycle.ViewModelKt;

public final class NotificationTypeChangeHandler implements vy.c_2 {
    public final ClickThrottle permissionChecker;
    public final LoggerHolder container;
    public final NotificationViewModel viewModel;
    public final s0_2 showDialogState;

    public NotificationTypeChangeHandler(ClickThrottle throttle, LoggerHolder loggerHolder, NotificationViewModel notificationViewModel, s0_2 showDialogState) {
        this.permissionChecker = throttle;
        this.container = loggerHolder;
        this.viewModel = notificationViewModel;
        this.showDialogState = showDialogState;
    }

    @Override
    public final Object invoke(Object obj) {
        BigData bigDataLogger = this.container.bigData;
        // The argument must be a Number; any other type throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        // A throttled call changes nothing: no dialog, no event and no coroutine.
        if (!this.permissionChecker.isThrottled()) {
            this.showDialogState.setValue(Boolean.TRUE);
            // Only 1 logs byGames; 0, 2 or any other value logs byDate, though the same value is
            // still passed to changeType.
            if (intValue == 1) {
                bigDataLogger.logEventWithoutDetail(GameNotificationsEvents.byGames);
            } else {
                bigDataLogger.logEventWithoutDetail(GameNotificationsEvents.byDate);
            }
            NotificationViewModel notificationViewModel = this.viewModel;
            BuildersKt.launch(ViewModelKt.getViewModelScope(notificationViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationViewModel$changeType$1(notificationViewModel, intValue, null));
        }
        return Unit.INSTANCE;
    }
}
