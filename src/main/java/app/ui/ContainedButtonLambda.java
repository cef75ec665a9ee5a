/*
 * Holds the arguments of one of three button composables and replays that call when invoked with a
 * Composer and a changed value. The kind field picks the target: 0 for SeslContainedButton, 1 for
 * SeslBlurButton, and anything else for SeslGoToTopButton. Each case casts the five generic slots
 * back to the types its target expects. The general constructor lets the caller choose both the
 * kind and the slot contents. The typed constructor fixes kind 1 and stores the blur button's
 * arguments in the slots that case 1 reads.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.data.query.ButtonBorder;
import blur.BlurConfig;
import com.samsung.sesl.compose.component.SeslContainedButtonSize;
import androidx.compose.runtime.Composer;
import compose.layout.ContentPadding;
import compose.layout.LayoutInsets;
import compose.ui.ComposeModifier;
import compose.unit.FractionSpec;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.events.EventChannel;

public final class ContainedButtonLambda implements Function2<Object, Object, Object> {
    /**
     * Slots first to fifth hold different types for each kind. A wrong pairing fails with
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final ComposeModifier modifier;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * These are the changed flags of the captured call; invoke sets bit 0 on them and passes the
     * result through updateChangedFlags.
     */
    public final int changed;
    public final int kind;

    public ContainedButtonLambda(Object first, Object second, ComposeModifier modifier, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Stores fraction in second and padding in third, matching the casts in case 1, which reads
     * the FractionSpec from second and the ContentPadding from third.
     */
    public ContainedButtonLambda(Function0<Object> onClick, ComposeModifier modifier, FractionSpec fraction, ContentPadding padding, BlurConfig config, ComposableLambda content, int changed) {
        this.kind = 1;
        this.first = onClick;
        this.second = fraction;
        this.modifier = modifier;
        this.third = padding;
        this.fourth = config;
        this.fifth = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Function0<Object> onClick = (Function0<Object>) this.first;
                SeslButtonColors colors = (SeslButtonColors) this.second;
                ButtonBorder contentPadding = (ButtonBorder) this.third;
                SeslContainedButtonSize size = (SeslContainedButtonSize) this.fourth;
                EventChannel shape = (EventChannel) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Every branch adjusts the stored flags the same way before calling its target.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentsKt.SeslContainedButton(onClick, colors, this.modifier, contentPadding, size, shape, composer, updatedFlags);
                break;
            case 1:
                Function0<Object> onClick2 = (Function0<Object>) this.first;
                FractionSpec size2 = (FractionSpec) this.second;
                ContentPadding animSpec = (ContentPadding) this.third;
                BlurConfig config = (BlurConfig) this.fourth;
                ComposableLambda fraction = (ComposableLambda) this.fifth;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentsKt.SeslBlurButton(onClick2, this.modifier, size2, animSpec, config, fraction, composer2, updatedFlags2);
                break;
            default:
                // Any kind other than 0 or 1 lands here. Here first must be the scroll object,
                // second a one-argument Function1, and third the colors.
                com.samsung.sesl.compose.foundation.scroll.a_2 scrollState = (com.samsung.sesl.compose.foundation.scroll.a_2) this.first;
                Function1<Object, Object> onClick3 = (Function1<Object, Object>) this.second;
                SeslGoToTopColors colors2 = (SeslGoToTopColors) this.third;
                ContentPadding animSpec2 = (ContentPadding) this.fourth;
                LayoutInsets config2 = (LayoutInsets) this.fifth;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentsKt.SeslGoToTopButton(scrollState, onClick3, this.modifier, colors2, animSpec2, config2, composer3, updatedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
