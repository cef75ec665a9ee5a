/*
 * Composable content for an icon button that also drives a tooltip. It remembers an
 * IconButtonClickAction built from the stored coroutine scope and tooltip state, and rebuilds it
 * only when either of them changes. Both the remembered action and the stored content are passed
 * into clickable on the stored modifier, which is then made focusable. SeslIconButton is called
 * with that modifier, the stored colours and the body.
 */
package app.ui;

import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.internal.ComposableLambda;
import com.samsung.sesl.compose.component.IconButtonClickAction;
import com.samsung.sesl.compose.component.SeslComponentsKt;
import kotlinx.coroutines.CoroutineScope;
import foundation.ClickableModifiers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.events.EventChannel;
import kotlin.Unit;
import material.ButtonColors;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;

public final class DialogContent2 implements Function2<Object, Object, Object> {
    /**
     * Together with the coroutine scope in modifier, this keys the remembered click action.
     */
    public final TooltipState colorScheme;
    public final Function0<Object> content;
    public final boolean enabled;
    public final EventChannel interactionSource;
    public final CoroutineScope modifier;
    public final Modifier shape;
    public final ButtonColors textStyle;
    public final ComposableLambda body;

    public DialogContent2(
            Function0<Object> content,
            Modifier shape,
            EventChannel interactionSource,
            boolean enabled,
            CoroutineScope modifier,
            TooltipState colorScheme,
            ButtonColors textStyle,
            ComposableLambda body) {
        this.content = content;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.textStyle = textStyle;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        if (((flags & 3) != 2 || !composer.getSkipping())) {
            CoroutineScope coroutineScope = this.modifier;
            // Both changed() calls always run, and their results are combined with the
            // non-short-circuit | operator. This keeps each comparison recorded on every pass and
            // the slot reads aligned.
            boolean changed = composer.changed(coroutineScope);
            TooltipState tooltipState = this.colorScheme;
            boolean changed2 = changed | composer.changed(tooltipState);
            Object rememberedValue = composer.rememberedValue();
            // The empty sentinel means first composition. Otherwise the stored action is reused
            // unless the scope or the tooltip state changed.
            if (changed2 || rememberedValue == ComposerEmpty.INSTANCE) {
                rememberedValue = new IconButtonClickAction(coroutineScope, tooltipState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0<Object> rememberedAction = (Function0<Object>) rememberedValue;
            Modifier composeModifier = this.shape;
            EventChannel eventChannel = this.interactionSource;
            boolean enabled = this.enabled;
            Function0<Object> onClick = this.content;
            // The clickable and focusable modifiers share the button's interaction source and
            // enabled flag, so interaction and disabled states stay consistent. The button gets 0
            // as its changed flags, so it makes its own change checks.
            SeslComponentsKt.SeslIconButton(onClick, ClickableModifiers.focusable(ClickableModifiers.clickable(composeModifier, eventChannel, null, enabled, rememberedAction, onClick, 440), eventChannel, enabled), enabled, this.textStyle, eventChannel, this.body, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
