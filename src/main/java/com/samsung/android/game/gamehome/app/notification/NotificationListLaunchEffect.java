/*
 * Starts a coroutine built from listState on the stored scope each time it is invoked as a
 * callback.
 */
package com.samsung.android.game.gamehome.app.notification;

import gz.w_2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

public final class NotificationListLaunchEffect implements vy.a_2 {
    public final w_2 scope;
    public final androidx.compose.foundation.lazy.b_2 listState;

    public NotificationListLaunchEffect(w_2 scope, androidx.compose.foundation.lazy.b_2 listState) {
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        NotificationNavigationKt$NotificationListDestination$12$1$1 scroller = 
            new NotificationNavigationKt$NotificationListDestination$12$1$1(this.listState, null);
            
        // Each invoke launches a fresh coroutine and returns Unit immediately without waiting for
        // it, so repeated calls can have several running at once.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroller);
        return Unit.INSTANCE;
    }
}
