/*
 * Captures every argument of ProfileViewerContentKt.ProfileViewerContent so the content can be
 * composed later through a two-argument function. invoke takes the composer from its first
 * argument and ignores the second. It then forwards the fourteen captured values in constructor
 * order, together with the stored change flags.
 */
package app.weltevel;

import app.profile.ProfileViewerContentState;
import app.scaffold.ExpandableScreenContent;

import com.samsung.android.game.gamehome.secret.compose.ChipState;
import com.samsung.android.game.gamehome.secret.compose.ProfileViewerContentKt;

import app.data.query.u0_2;

public final class ComposeContentInvoker implements kotlin.jvm.functions.Function2 {
    public final ExpandableScreenContent profile;
    public final u0_2 density;
    public final ProfileViewerContentState cache;
    public final ChipState chipState;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 onMenu;
    public final kotlin.jvm.functions.Function0 onAdd;
    public final kotlin.jvm.functions.Function0 onRemove;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function1 state;
    public final m1.i modifier;
    /**
     * The caller's change flags, kept so that invoke can pass them on with the lowest bit set.
     */
    public final int changed;

    public ComposeContentInvoker(ExpandableScreenContent profile, u0_2 density, ProfileViewerContentState cache, ChipState chipState, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function1 onMenu, kotlin.jvm.functions.Function0 onAdd, kotlin.jvm.functions.Function0 onRemove, kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function1 state, m1.i modifier, int changed) {
        this.profile = profile;
        this.density = density;
        this.cache = cache;
        this.chipState = chipState;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.onMenu = onMenu;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.onSelect = onSelect;
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        w0.d0_2 composer = (w0.d0_2) p0;
        // OR-ing 1 forces the lowest bit on whatever the stored flags are; for example, stored 6
        // becomes 7 before it goes to w0.o_2.y.
        int changed = w0.o_2.y(this.changed | 1);
        // Arguments are positional and several share a function type, so reordering them here
        // would still compile but wire callbacks to the wrong parameters.
        ProfileViewerContentKt.ProfileViewerContent(this.profile, this.density, this.cache, this.chipState, this.enabled, this.onClick, this.onBack, this.onDismiss, this.onMenu, this.onAdd, this.onRemove, this.onSelect, this.state, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
