/*
 * Three-argument composable callback taking a float, a Composer and an int. It builds an int from
 * that int and composer.c(float), then passes the float to content.h along with the captured
 * policyState, modifier and enabled flag.
 */
package app.appbar;

import androidx.compose.runtime.Composer;

public final class AppBarAnimatedContent implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function6 content;
    public final FloatingAppBarPolicyState policyState;
    public final m1.i modifier;
    public final boolean enabled;

    public AppBarAnimatedContent(final kotlin.jvm.functions.Function6 content, final FloatingAppBarPolicyState policyState, final m1.i modifier, final boolean enabled) {
        this.content = content;
        this.policyState = policyState;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final float floatValue = (float) o;
        final Composer composer = (Composer) o2;
        final int intValue = (int) o3;
        int flags;
        // When bits 1 and 2 of intValue are clear, 4 or 2 is ORed in, depending on composer.c.
        // Example: 0 with c true gives 4; 4 & 0x13 is 0, not 0x12, so O gets true, and content.h
        // receives 4 & 0xE = 4.
        if ((intValue & 0x6) == 0x0) {
            flags = intValue | (composer.c(floatValue) ? 4 : 2);
        } else {
            flags = intValue;
        }
        if (composer.O(flags & 0x1, (flags & 0x13) != 0x12)) {
            final Boolean enabled = this.enabled;
            flags &= 0xE;
            this.content.h((float) o, this.policyState, this.modifier, enabled, composer, flags);
        } else {
            composer.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
