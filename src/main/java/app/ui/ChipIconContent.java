/*
 * Restartable lambda that re-runs one of two composables with the same captured colours and
 * modifier. Mode 0 calls ComponentsKt.SeslSpinner, and any other mode calls GoToTopGradient. Both
 * branches pass foreground, bottom and modifier in that order, with changed flags computed from 1.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.samsung.android.game.gamehome.sesl.compose.GoToTopComposables;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
public final class ChipIconContent implements Function2<Object, Object, Object> {
    /**
     * 0 selects the spinner, and every other value selects the gradient.
     */
    public final int mode;
    public final long bottom;
    public final long foreground;
    public final Modifier modifier;

    public ChipIconContent(long foreground, long bottom, Modifier modifier, int i, int mode) {
        this.mode = mode;
        this.foreground = foreground;
        this.bottom = bottom;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // Changed flags start from 1 alone, which forces the call without carrying any
                // per-parameter change bits from the incoming flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                long foreground = this.foreground;
                long bottom = this.bottom;
                Modifier composeModifier = this.modifier;
                ComponentsKt.SeslSpinner(foreground, bottom, composeModifier, composer, updateChangedFlags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // Same forced flags as the spinner branch; only the called composable differs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                long foreground = this.foreground;
                long bottom = this.bottom;
                Modifier composeModifier = this.modifier;
                GoToTopComposables.GoToTopGradient(foreground, bottom, composeModifier, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
