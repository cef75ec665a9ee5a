/*
 * Defers a call to SeslTopAppBarKt.topAppBar so it can later run with just a Composer. The
 * constructor captures title, navigation icon, modifier, height, enabled flag, policy state,
 * action modifier, visibility and content, plus the caller's changed and flags ints. invoke passes
 * them through in that order.
 */
package app.appbar;

import androidx.compose.runtime.Composer;

public final class FloatingAppBarWrapper implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final kotlin.jvm.functions.Function0 navigationIcon;
    public final m1.i modifier;
    public final float height;
    public final boolean enabled;
    public final FloatingAppBarPolicyState policyState;
    public final m1.i actionModifier;
    public final boolean visible;
    public final kotlin.jvm.functions.Function2 content;
    public final int changed;
    public final int flags;

    public FloatingAppBarWrapper(final String title, final kotlin.jvm.functions.Function0 navigationIcon, final m1.i modifier, final float height, final boolean enabled, final FloatingAppBarPolicyState policyState, final m1.i actionModifier, final boolean visible, final kotlin.jvm.functions.Function2 content, final int changed, final int flags) {
        this.title = title;
        this.navigationIcon = navigationIcon;
        this.modifier = modifier;
        this.height = height;
        this.enabled = enabled;
        this.policyState = policyState;
        this.actionModifier = actionModifier;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // o2 is only cast, so it must be a non-null Integer. changed is passed on with bit 0 set,
        // so 4 becomes 5, while flags goes unchanged.
        SeslTopAppBarKt.topAppBar(this.title, this.navigationIcon, this.modifier, this.height, this.enabled, this.policyState, this.actionModifier, this.visible, this.content, composer, w0.o_2.y(this.changed | 0x1), this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
