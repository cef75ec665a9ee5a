/*
 * Captures five values (enabled, checkColor, modifier, interactionEnabled and the changed bits)
 * with the same capture-and-replay shape as CheckboxLambda. invoke casts the Composer, checks that
 * the second argument is an Integer, and forwards the fields to a_2.e with flags from
 * updateChangedFlags(changed | 1).
 */
package app.feedback;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.graphics.ColorValue;
import app.modifier.ComposeModifier;
import androidx.compose.runtime.Composer;
public final class DelegatingLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final ColorValue checkColor;
    public final ComposeModifier modifier;
    public final boolean interactionEnabled;
    public final int changed;

    public DelegatingLambda(boolean z, ColorValue colorValue, ComposeModifier composeModifier, boolean z2, int i) {
        this.enabled = z;
        this.checkColor = colorValue;
        this.modifier = composeModifier;
        this.interactionEnabled = z2;
        this.changed = i;
    }

    @Override // app.functions.Function2<Object, Object, Object>
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed value is never modified: each invoke derives fresh flags from it, so
        // repeated runs pass identical flags.
        int iY = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        com.samsung.sesl.compose.foundation.a_2.e(this.enabled, this.checkColor, this.modifier, this.interactionEnabled, composer, iY);
        return Unit.INSTANCE;
    }
}
