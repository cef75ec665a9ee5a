/*
 * Captures every argument of one SeslButtonBase call and replays it when invoked with a Composer.
 * Two flag words are kept. The first gets bit 0 set and goes through updateChangedFlags, and the
 * second is passed through unchanged as the last argument.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.data.query.ButtonBorder;
import androidx.compose.runtime.Composer;
import compose.graphics.ShapeSpec;
import compose.layout.ContentPadding;
import compose.ui.ComposeModifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.events.EventChannel;

public final class ElevatedButtonLambda implements Function2<Object, Object, Object> {
    public final Function0<Object> onClick;
    public final ComposeModifier modifier;
    public final ShapeSpec shape;
    public final SeslButtonColors colors;
    public final ButtonBorder elevation;
    public final ContentPadding contentPadding;
    public final EventChannel border;
    public final ComposableLambda content;
    /**
     * This first flag word is the only one adjusted before the call.
     */
    public final int changedFlags;
    /**
     * This second flag word is forwarded as is, after the adjusted first word.
     */
    public final int changedFlags2;
    public final boolean enabled;

    public ElevatedButtonLambda(Function0<Object> onClick, ComposeModifier modifier, boolean enabled, ShapeSpec shape, SeslButtonColors colors, ButtonBorder elevation, ContentPadding contentPadding, EventChannel border, ComposableLambda content, int changedFlags, int changedFlags2) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.border = border;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComponentsKt.SeslButtonBase(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.contentPadding, this.border, this.content, composer, updatedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
