/*
 * Replays one of two captured composable calls that share enabled, colors, border, dark,
 * interactionSource and flags. Kind 0 calls ComponentsKt.SeslOpenThemeRadioButton with a resource
 * set, and any other kind passes a ColorSource to a_2.d. The content slot holds the one argument
 * that differs, and the constructor that set kind fixes its type.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.feedback.FeedbackColor;
import androidx.compose.runtime.Composer;
import compose.graphics.ColorSource;
import compose.ui.ComposeModifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import ui.events.EventChannel;

public final class ShapedButtonLambda implements Function2<Object, Object, Object> {
    public final FeedbackColor colors;
    /**
     * Holds either a SeslOpenThemeRadioButtonResourceSet or a ColorSource, depending on kind.
     * invoke casts it without checking, so a mismatch throws ClassCastException.
     */
    public final Object content;
    public final ComposeModifier border;
    public final EventChannel interactionSource;
    public final int flags;
    public final boolean enabled;
    public final boolean dark;
    /**
     * 0 comes from the radio-button constructor and 1 from the ColorSource constructor. invoke
     * sends every nonzero value to the default branch.
     */
    public final int kind;

    public ShapedButtonLambda(boolean enabled, SeslOpenThemeRadioButtonResourceSet radioButton, FeedbackColor colors, ComposeModifier border, boolean dark, EventChannel interactionSource, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = radioButton;
        this.colors = colors;
        this.border = border;
        this.dark = dark;
        this.interactionSource = interactionSource;
        this.flags = flags;
    }

    public ShapedButtonLambda(ColorSource content, boolean enabled, FeedbackColor colors, ComposeModifier border, boolean dark, EventChannel interactionSource, int flags) {
        this.kind = 1;
        this.content = content;
        float spacing = SpacingTokens.DefaultSpacing;
        this.enabled = enabled;
        this.colors = colors;
        this.border = border;
        this.dark = dark;
        this.interactionSource = interactionSource;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int changed = this.flags;
        Object target = this.content;
        switch (this.kind) {
            case 0:
                SeslOpenThemeRadioButtonResourceSet radioButtonResourceSet = 
                        (SeslOpenThemeRadioButtonResourceSet) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Both branches set bit 0 on the same stored flags before calling
                // updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComponentsKt.SeslOpenThemeRadioButton(this.enabled, radioButtonResourceSet, this.colors,
                        this.border, this.dark, this.interactionSource, composer, updatedFlags);
                break;
            default:
                ColorSource content = (ColorSource) target;
                float spacing = SpacingTokens.DefaultSpacing;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                com.samsung.sesl.compose.foundation.a_2.d(content, this.enabled, this.colors, this.border, this.dark,
                        this.interactionSource, composer2, updatedFlags2);
                break;
        }
        return unit;
    }
}
