/*
 * Function2 that repeats a text call with thirteen captured arguments. Kind 0 sends them to
 * yv.a_2.c and any other kind sends them to t0.g0_2.b, with the same argument list. The Integer
 * flag is only cast-checked; the bits come from the captured $changed, $changed1 and $default.
 */
package app.compose;


import app.mapper.l0_2;

import androidx.compose.runtime.Composer;
import w0.o_2;

import w2.s_2;

public final class ComposeWrapperK implements kotlin.jvm.functions.Function2 {
    public final long $color;
    public final m1.i $modifier;
    public final String $text;
    public final l0_2 $style;
    public final long $fontSize;
    public final s_2 $fontWeight;
    public final long $letterSpacing;
    public final d3.j_2 $textDecoration;
    public final long $lineHeight;
    public final int $maxLines;
    public final boolean $softWrap;
    public final int $overflow;
    public final int $minLines;
    public final int $changed;
    public final int $changed1;
    public final int $default;
    public final int kind;

    /**
     * The constructor order differs from the field order: $style comes thirteenth, after
     * $minLines, and kind comes last. Callers must follow this order, not the field list.
     */
    public ComposeWrapperK(String $text, m1.i $modifier, long $color, long $fontSize, s_2 $fontWeight, long $letterSpacing, d3.j_2 $textDecoration, long $lineHeight, int $maxLines, boolean $softWrap, int $overflow, int $minLines, l0_2 $style, int $changed, int $changed1, int $default, int kind) {
        this.kind = kind;
        this.$text = $text;
        this.$modifier = $modifier;
        this.$color = $color;
        this.$fontSize = $fontSize;
        this.$fontWeight = $fontWeight;
        this.$letterSpacing = $letterSpacing;
        this.$textDecoration = $textDecoration;
        this.$lineHeight = $lineHeight;
        this.$maxLines = $maxLines;
        this.$softWrap = $softWrap;
        this.$overflow = $overflow;
        this.$minLines = $minLines;
        this.$style = $style;
        this.$changed = $changed;
        this.$changed1 = $changed1;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        int changed = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Only 0 selects yv.a_2.c; 1 and every other value fall through to the default branch.
        switch (changed) {
            case 0:
                Composer composer = (Composer) $composer;
                ((Integer) $force).getClass();
                // Only $changed gets its low bit set. $changed1 goes through o_2.y unchanged and
                // $default is passed raw, so $changed 4 and $changed1 4 become o_2.y(5) and
                // o_2.y(4).
                yv.a_2.c(this.$text, this.$modifier, this.$color, this.$fontSize, this.$fontWeight, this.$letterSpacing, this.$textDecoration, this.$lineHeight, this.$maxLines, this.$softWrap, this.$overflow, this.$minLines, this.$style, composer, o_2.y(this.$changed | 1), o_2.y(this.$changed1), this.$default);
                return unit;
            default:
                Composer composer2 = (Composer) $composer;
                ((Integer) $force).getClass();
                t0.g0_2.b(this.$text, this.$modifier, this.$color, this.$fontSize, this.$fontWeight, this.$letterSpacing, this.$textDecoration, this.$lineHeight, this.$maxLines, this.$softWrap, this.$overflow, this.$minLines, this.$style, composer2, o_2.y(this.$changed | 1), o_2.y(this.$changed1), this.$default);
                return unit;
        }
    }
}
