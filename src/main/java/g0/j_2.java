/*
 * Wraps one object built by y_2.b(0, 16, 1) and forwards interactions to it. b hands a value to
 * its e method with no continuation, while a passes the value and the caller's continuation to its
 * a method and normalizes what comes back.
 */
package g0;

import kotlin.Unit;

import jz.y_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class j_2 {
    public final kotlinx.coroutines.flow.j_2 a;

    public j_2() {
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        a = y_2.b(0, 16, 1);
    }

    public final void b(i interaction) {
        this.a.e(interaction);
    }

    public final Object a(i interaction, ly.b_2 continuation) {
        Object result = this.a.a(interaction, continuation);
        // COROUTINE_SUSPENDED is passed back as is; any other result becomes Unit.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
