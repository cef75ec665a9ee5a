/*
 * Function2 that calls BlurGoToTop again with the scroll state, content padding, modifier, enabled
 * flag and click callback it captured. The captured $changed bits are passed through o_2.y with
 * the low bit set. The kind field only chooses a switch branch.
 */
package app.compose;

import com.samsung.android.game.gamehome.sesl.compose.BlurGoToTopKt;


import i0.y0_2;

import androidx.compose.runtime.Composer;
import w0.o_2;

public final class ComposeWrapperA implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final com.samsung.sesl.compose.foundation.scroll.a_2 $scrollState;
    public final y0_2 $contentPadding;
    public final m1.i $modifier;
    public final Boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $changed;

    public ComposeWrapperA(com.samsung.sesl.compose.foundation.scroll.a_2 $scrollState, y0_2 $contentPadding,
            m1.i $modifier, Boolean $enabled, kotlin.jvm.functions.Function0 $onClick, int $changed, int kind) {
        this.kind = kind;
        this.$scrollState = $scrollState;
        this.$contentPadding = $contentPadding;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$onClick = $onClick;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        int changed = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Kind 1 and every other value run identical calls, so the output never depends on kind.
        switch (changed) {
            default:
                Composer composer = (Composer) $composer;
                ((Integer) $force).getClass();
                BlurGoToTopKt.BlurGoToTop(this.$scrollState, this.$contentPadding, this.$modifier, this.$enabled, this.$onClick, composer, o_2.y(this.$changed | 1));
                return unit;
            case 1:
                Composer composer2 = (Composer) $composer;
                ((Integer) $force).getClass();
                BlurGoToTopKt.BlurGoToTop(this.$scrollState, this.$contentPadding, this.$modifier, this.$enabled, this.$onClick, composer2, o_2.y(this.$changed | 1));
                return unit;
        }
    }
}
