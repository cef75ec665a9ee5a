/*
 * Stateless pointer-input handler, shared through one instance, that hands a fresh
 * NotificationSubTabRowKt$blockPointerInput$1$1 block to the scope's J0 call and adapts the
 * coroutine result.
 */
package com.samsung.android.game.gamehome.app.notification.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.f_2;

import f2.q_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ly.b_2;

// blockPointerInput 에서 사용하는 포인터 입력 핸들러
public final class NotificationSubTabPointerBlocker implements PointerInputEventHandler {

    public static final NotificationSubTabPointerBlocker INSTANCE = new NotificationSubTabPointerBlocker();

    @Override
    public final Object invoke(q_2 scope, b_2 continuation) {
        Object result = ((f_2) scope).J0(new NotificationSubTabRowKt$blockPointerInput$1$1(2, null), continuation);
        // A suspended call passes the COROUTINE_SUSPENDED marker back unchanged so the caller
        // resumes later, and any completed result is replaced by hy.q_2.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : hy.q_2.a;
    }
}
