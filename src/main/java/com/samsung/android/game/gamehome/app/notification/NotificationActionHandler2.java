/*
 * Runs one of two notification-list actions chosen by kind. Each action logs an analytics event
 * and launches a NotificationViewModel coroutine in the view model's scope. The payload's type
 * depends on kind: a dialog state for 0, and a callback for any other value.
 */
package com.samsung.android.game.gamehome.app.notification;

import app.analytics.events.GameNotificationsEvents;

import app.bigdata.logger.LoggerHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import w0.s0_2;

import androidx.lifecycle.ViewModelKt;

public final class NotificationActionHandler2 implements vy.a_2 {
    public final int kind;
    public final LoggerHolder container;
    public final NotificationViewModel viewModel;
    public final Object payload;

    public NotificationActionHandler2(LoggerHolder loggerHolder, NotificationViewModel notificationViewModel, Object payload, int kind) {
        this.kind = kind;
        this.container = loggerHolder;
        this.viewModel = notificationViewModel;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if kind 0 is paired with a payload that is
                // not an s0_2.
                s0_2 deleteDialogState = (s0_2) this.payload;
                this.container.bigData.logEventWithoutDetail(GameNotificationsEvents.deletePopDelete);
                NotificationViewModel vm = this.viewModel;
                // The delete is launched, not awaited, so selection mode is turned off and the
                // dialog closed right away while deletion may still be running.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationViewModel$deleteSelectedItems$1(vm, null));
                ((kotlinx.coroutines.flow.m_2) vm.selectionModeFlow.getValue()).m(null, Boolean.FALSE);
                deleteDialogState.setValue(Boolean.FALSE);
                break;
            }
            default: {
                vy.a_2 onDone = (vy.a_2) this.payload;
                this.container.bigData.logEventWithoutDetail(GameNotificationsEvents.edit);
                NotificationViewModel vm = this.viewModel;
                // Every kind other than 0 lands here. The mark-all-read coroutine is launched
                // before onDone runs and is not waited on.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationViewModel$setAllNotificationToRead$1(vm, null));
                onDone.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
