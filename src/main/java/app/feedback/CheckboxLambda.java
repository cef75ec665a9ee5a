/*
 * Captures the arguments of one composable call so it can be run again later with a Composer.
 * invoke unpacks the Composer and recomputes the changed flags. It then forwards every captured
 * field, in constructor order, plus the Composer and flags to a_2.a, and returns Unit.
 */
package app.feedback;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.graphics.ColorValue;
import app.modifier.ComposeModifier;
import androidx.compose.runtime.Composer;
import ui.events.EventChannel;

public final class CheckboxLambda implements Function2<Object, Object, Object> {
    public final ColorValue checkColor;
    public final ColorValue circleStrokeColor;
    public final boolean enabled;
    public final float strokeWidth;
    public final CheckboxShape shape;
    public final ComposeModifier modifier;
    public final boolean interactionEnabled;
    public final EventChannel colors;
    public final int changed;

    public CheckboxLambda(ColorValue colorValue, ColorValue colorValue2, boolean z, float f, CheckboxShape checkboxShape,
            ComposeModifier composeModifier, boolean z2, EventChannel eventChannel, int i) {
        this.checkColor = colorValue;
        this.circleStrokeColor = colorValue2;
        this.enabled = z;
        this.strokeWidth = f;
        this.shape = checkboxShape;
        this.modifier = composeModifier;
        this.interactionEnabled = z2;
        this.colors = eventChannel;
        this.changed = i;
    }

    @Override // app.functions.Function2<Object, Object, Object>
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer: the cast on the next line throws
        // ClassCastException for any other type and NullPointerException on null, though its value
        // is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the captured flags, which Compose reads as a force bit, before
        // updateChangedFlags adjusts them for the re-run call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        com.samsung.sesl.compose.foundation.a_2.a(this.checkColor, this.circleStrokeColor, this.enabled, this.strokeWidth, this.shape, this.modifier, this.interactionEnabled, this.colors, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
