/*
 * Defers a call to FloatingAppBarKt.FloatingAppBar with the captured policy state, height, enabled
 * flag and content, plus the caller's changed and defaults ints, so it can be invoked later with
 * only a Composer.
 */
package app.appbar;

import androidx.compose.runtime.Composer;

public final class FloatingAppBarContent2 implements kotlin.jvm.functions.Function2 {
    public final FloatingAppBarPolicyState policyState;
    public final float height;
    public final boolean enabled;
    public final androidx.compose.runtime.internal.a_2 content;
    public final int changed;
    public final int defaultsFlags;

    public FloatingAppBarContent2(final FloatingAppBarPolicyState policyState, final float height, final boolean enabled, final androidx.compose.runtime.internal.a_2 content, final int changed, final int defaultsFlags) {
        this.policyState = policyState;
        this.height = height;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0 is forced on before w0.o_2.y: changed 6 becomes 7, and 7 stays 7.
        FloatingAppBarKt.FloatingAppBar(this.policyState, this.height, this.enabled, this.content, composer, w0.o_2.y(this.changed | 0x1), this.defaultsFlags);
        return kotlin.Unit.INSTANCE;
    }
}
