/*
 * Restartable lambda that calls SeslTooltipIconButton again with the arguments captured at
 * construction, so the runtime can recompose that single call. The stored fields are forwarded by
 * position. The changed flags come from the captured value rather than from the incoming argument.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import com.samsung.sesl.compose.component.SeslComponentsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.events.EventChannel;
import kotlin.Unit;
import material.ButtonColors;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
public final class ButtonContent implements Function2<Object, Object, Object> {
    /**
     * Changed flags captured from the original call. Bit 0 is set before they are reused, so the
     * recomposed call is forced to run.
     */
    public final int changedFlags;
    /**
     * A second flags word, passed through unchanged as the last argument.
     */
    public final int extraChangedFlags;
    public final ComposableLambda trailingIcon;
    public final ButtonColors colors;
    public final boolean enabled;
    public final EventChannel interactionSource;
    public final Function0<Object> content;
    public final String modifier;
    public final Modifier shape;

    public ButtonContent(
            Function0<Object> content,
            String modifier,
            Modifier shape,
            boolean enabled,
            ButtonColors colors,
            EventChannel interactionSource,
            ComposableLambda trailingIcon,
            int changedFlags,
            int extraChangedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.trailingIcon = trailingIcon;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // ORing in 1 forces the call. updateChangedFlags then prepares the captured bits for reuse
        // in the new composition pass.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0<Object> onClick = this.content;
        String tooltip = this.modifier;
        Modifier composeModifier = this.shape;
        boolean enabled = this.enabled;
        ButtonColors buttonColors = this.colors;
        EventChannel eventChannel = this.interactionSource;
        ComposableLambda composableLambda = this.trailingIcon;
        int extraFlags = this.extraChangedFlags;
        // The field names do not match the parameters they feed: modifier supplies the tooltip
        // string, and shape supplies the Modifier, as the local names show.
        SeslComponentsKt.SeslTooltipIconButton(
                onClick, tooltip, composeModifier, enabled, buttonColors, eventChannel, composableLambda, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
