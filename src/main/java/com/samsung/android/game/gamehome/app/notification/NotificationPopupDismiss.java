/*
 * When a() is called, it dismisses the tip popup session if one exists, clears the session
 * reference, and launches marking all notifications as read.
 */
package com.samsung.android.game.gamehome.app.notification;

import app.notification.list.SessionHolder;

import app.popup.ResourceHolder;

import app.logging.LogHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

public final class NotificationPopupDismiss implements w0.x_2 {
    public final SessionHolder popup;
    public final NotificationViewModel viewModel;

    public NotificationPopupDismiss(SessionHolder sessionHolder, NotificationViewModel notificationViewModel) {
        this.popup = sessionHolder;
        this.viewModel = notificationViewModel;
    }

    @Override
    public final void a() {
        SessionHolder controller = this.popup;
        // A RuntimeException from dismiss is logged and swallowed, so the reference is still
        // cleared and the read-marking coroutine still starts.
        try {
            ResourceHolder session = controller.controller;
            if (session != null) {
                session.dismiss(false);
            }
        } catch (RuntimeException e) {
            LogHelper.error("semTipPopup dismiss");
        }
        // Set to null even when the session was already null or dismiss failed, so later calls
        // skip the dismiss.
        controller.controller = null;

        NotificationViewModel vm = this.viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationViewModel$setAllNotificationToRead$1(vm, null));
    }
}
