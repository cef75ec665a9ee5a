/*
 * Captures every argument of one SeslFlatButtonCore call and replays it when invoked with a
 * Composer. The first flag word gets bit 0 set and passes through updateChangedFlags, and the
 * second is forwarded unchanged.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import com.samsung.sesl.compose.component.SeslFlatButtonSize;
import androidx.compose.runtime.Composer;
import compose.graphics.ShapeSpec;
import compose.ui.ComposeModifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.events.EventChannel;

public final class FlatButtonLambda implements Function2<Object, Object, Object> {
    public final Function0<Object> onClick;
    public final SeslButtonColors colors;
    public final ComposeModifier modifier;
    public final EventChannel border;
    public final ComposableLambda icon;
    public final int changedFlags;
    /**
     * Forwarded untouched as SeslFlatButtonCore's last argument.
     */
    public final int changedFlags2;
    public final boolean enabled;
    public final SeslFlatButtonSize size;
    public final ShapeSpec shape;

    public FlatButtonLambda(Function0<Object> onClick, SeslButtonColors colors, ComposeModifier modifier, boolean enabled, SeslFlatButtonSize size, ShapeSpec shape, EventChannel border, ComposableLambda icon, int changedFlags, int changedFlags2) {
        this.onClick = onClick;
        this.colors = colors;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.shape = shape;
        this.border = border;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComponentsKt.SeslFlatButtonCore(this.onClick, this.colors, this.modifier, this.enabled, this.size, this.shape, this.border, this.icon, composer, updatedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
