/*
 * One shared pointer handler: invoke casts the scope to f_2 and passes a
 * FloatingAppBarKt$blockPointerInputAndSemantics$2$1 block and the caller's continuation to J0.
 */
package com.samsung.android.game.gamehome.sesl.compose.appbar;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.f_2;

import f2.q_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FloatingAppBarPointerHandler implements PointerInputEventHandler {
    public static final FloatingAppBarPointerHandler INSTANCE = new FloatingAppBarPointerHandler();

    @Override
    public final Object invoke(q_2 pointerInputScope, ly.b_2 continuation) {
        Object result = ((f_2) pointerInputScope).J0(new FloatingAppBarKt$blockPointerInputAndSemantics$2$1(2, null), continuation);
        // A COROUTINE_SUSPENDED result from J0 is passed up; any other result is replaced by
        // hy.q_2.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : hy.q_2.a;
    }
}
