/*
 * Wraps one SeslCheckbox call as a two-argument function: the constructor captures the enabled
 * flag, modifier, shape, colors, checked flag and interaction source, and invoke takes a Composer
 * and an Integer and forwards everything to ComponentsKt.SeslCheckbox.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import ui.events.EventChannel;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import motion.ShapeBorder;
import androidx.compose.runtime.Composer;
import runtime.ComposerOps;

public final class ButtonContent2 implements Function2<Object, Object, Object> {
    public final boolean checked;
    public final SeslCheckboxColors colors;
    public final EventChannel interactionSource;
    public final boolean enabled;
    public final Modifier modifier;
    public final ShapeBorder shape;

    // The trailing int is accepted but not used.
    public ButtonContent2(final boolean enabled, final Modifier modifier, final ShapeBorder shape, final SeslCheckboxColors colors, final boolean checked, final EventChannel interactionSource, final int n) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.checked = checked;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The flags come only from a constant. Neither the incoming Integer nor the trailing
        // constructor int affects them, and the Integer cast above only requires that the second
        // argument be an Integer.
        final int flags = ComposerOps.updateFlags(49);
        ComponentsKt.SeslCheckbox(this.enabled, this.modifier, this.shape, this.colors, this.checked, this.interactionSource, composer, flags);
        // The result is always Unit.INSTANCE, so callers get no value back.
        return Unit.INSTANCE;
    }
}
