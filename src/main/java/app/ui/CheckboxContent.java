/*
 * Captures the arguments of one SeslToggleCheckbox call so it can run later as a Composer
 * callback. invoke casts its first argument to Composer, requires its second to be an Integer, and
 * forwards the stored fields together with the saved flags.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import ui.events.EventChannel;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import motion.CommandSequence;
import motion.ShapeBorder;
import androidx.compose.runtime.Composer;
import runtime.ComposerOps;

public final class CheckboxContent implements Function2<Object, Object, Object> {
    public final boolean checked;
    public final SeslOpenCheckboxResourceSet colors;
    public final CommandSequence shape;
    public final ShapeBorder border;
    /**
     * Flag bits supplied at construction; invoke sets bit 0x1 on them before each call.
     */
    public final int $flags;
    public final EventChannel interactionSource;
    public final boolean enabled;
    public final Modifier modifier;

    public CheckboxContent(final boolean checked, final SeslOpenCheckboxResourceSet colors, final CommandSequence shape, final ShapeBorder border, final Modifier modifier, final boolean enabled, final EventChannel interactionSource, final int n) {
        this.checked = checked;
        this.colors = colors;
        this.shape = shape;
        this.border = border;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.$flags = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Bit 0x1 is always ORed in, so a saved value of 0x30 becomes 0x31 before
        // ComposerOps.updateFlags. A second argument that is not an Integer throws
        // ClassCastException on the cast above; its value is otherwise unused.
        final int flags = ComposerOps.updateFlags(this.$flags | 0x1);
        ComponentsKt.SeslToggleCheckbox(this.checked, this.colors, this.shape, this.border, this.modifier, this.enabled, this.interactionSource, composer, flags);
        return Unit.INSTANCE;
    }
}
