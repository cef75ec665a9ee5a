/*
 * Renders a button surface's content in two stages. Kind 0 provides the state's color as the
 * content color and wraps a kind 1 copy of itself. Kind 1 provides a label text style in that same
 * color and renders SurfaceContent with the remaining captured arguments. Both stages read the
 * state's value at the moment they run, so each recomposition picks up the current color.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import app.data.query.ButtonBorder;
import app.mapper.TextStyleSpec;
import compose.core.ComposeState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import compose.core.ProvidedValueHolder;
import graphics.ColorMath;
import compose.graphics.ShapeSpec;
import compose.layout.ContentPadding;
import compose.material.ContentColorLocals;
import compose.material.TextStyleProvider;
import compose.runtime.ComposableLambdas;
import compose.ui.ComposeModifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.events.EventChannel;

public final class ContentPaddedLambda implements Function2<Object, Object, Object> {
    public final ComposeState state;
    public final ComposeModifier modifier;
    public final ButtonBorder elevation;
    public final Function0<Object> onClick;
    public final ShapeSpec colors;
    public final EventChannel content;
    public final boolean enabled;
    public final ContentPadding contentPadding;
    public final ComposableLambda interactionSource;
    public final ComposeState secondState;
    /**
     * 0 runs the content-color stage, and any other value runs the text-style stage.
     */
    public final int kind;

    public ContentPaddedLambda(ComposeState state, ComposeModifier modifier, ShapeSpec colors, EventChannel content, boolean enabled, Function0<Object> onClick, ButtonBorder elevation, ContentPadding contentPadding, ComposableLambda interactionSource, ComposeState secondState, int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Number num = (Number) changedArg;
        switch (this.kind) {
            case 0:
                int intValue = num.intValue();
                Composer composer = (Composer) composerArg;
                // Skips only when (intValue & 3) == 2 and the composer is skipping. For example, a
                // changed value of 6 (6 & 3 == 2) on a skipping composer skips, while 7, or a
                // composer that is not skipping, runs the body.
                if (!((intValue & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Provides the state's color as content color, then renders kind 1 inside it
                    composer.startReplaceGroup(-38746851);
                    ProvidedValueHolder provider = ContentColorLocals.LocalContentColor;
                    ComposeState state = this.state;
                    // Builds a new ColorMath from the state's current value. The nested lambda
                    // carries every captured field with kind 1, so the inner stage sees the same
                    // state and arguments.
                    ComposerKt.provideLocals(provider.provides(new ColorMath(((ColorMath) state.getValue()).value)),
                            ComposableLambdas.composableLambda(-2063331725, new ContentPaddedLambda(state, this.modifier, this.colors, this.content, this.enabled, this.onClick, this.elevation, this.contentPadding, this.interactionSource, this.secondState, 1), composer), composer, 56);
                    // Closes the replace group opened above; both calls must stay paired in this
                    // branch.
                    composer.endGroup(false);
                    break;
                }
            default:
                int intValue2 = num.intValue();
                Composer composer2 = (Composer) composerArg;
                if (((intValue2 & 3) != 2 || !composer2.getSkipping())) {
                    // Copies ButtonTextTokens.labelStyle with the state's current color as its
                    // color argument; the other arguments are passed as zeros and nulls.
                    TextStyleSpec textStyle = TextStyleSpec.copy(ButtonTextTokens.labelStyle, ((ColorMath) this.state.getValue()).value, 0L, null, null, 0L, null, 0L,
                            null, null, 16777214);
                    // SurfaceContent gets every captured field except state and kind.
                    TextStyleProvider.provide(textStyle, ComposableLambdas.composableLambda(378105442, new SurfaceContent(this.modifier, this.colors, this.content, this.enabled, this.onClick, this.elevation, this.contentPadding, this.interactionSource, this.secondState), composer2), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
