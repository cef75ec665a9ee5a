/*
 * Computes a lazily read value chosen by kind. Kind 0 returns a float fraction built from two
 * positions, a width and the divisor. Any other kind returns a Pair of a non-negative pixel amount
 * and the chip's current height.
 */
package app.scaffold;

import com.samsung.android.game.gamehome.secret.compose.ChipState;

import app.data.query.u0_2;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import w0.s0_2;

public final class FractionProvider implements Function0 {
    public final int kind;

    public FractionProvider(Object source, float divisor, Object state, int kind) {
        this.kind = kind;
        this.source = source;
        this.divisor = divisor;
        this.state = state;
    }
    public final Object source;
    public final float divisor;
    public final Object state;
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                u0_2 backStackEntry = (u0_2) this.source;
                float widthPx = (float) ((Number) ((Function0) ((s0_2) this.state).getValue()).invoke()).floatValue();
                float divisor = this.divisor;
                // A divisor at or below 0 returns 0 without dividing, and a negative width counts
                // as 0. Example: e.g() 300, a.g() 100, width 100 and divisor 400 give 300 / 400 =
                // 0.75. That value is then passed to t9.f_2.J with 0 and 1.
                return divisor <= 0.0f ? 0.0f : t9.f_2.J((backStackEntry.e.g() - backStackEntry.a.g() + (widthPx < 0.0f ? 0.0f : widthPx)) / divisor, 0.0f, 1.0f);
            }
            default: {
                ChipState chipState = (ChipState) this.source;
                e3.c_2 density = (e3.c_2) this.state;
                float heightDp = ((e3.f_2) chipState.height.getValue()).a;
                // cg.b_2.M is applied to heightDp and divisor, and its result is subtracted from
                // heightDp. density.T converts that difference, and then the chip's current offset
                // is subtracted.
                float px = density.T(heightDp - ((e3.f_2) cg.b_2.M(new e3.f_2(heightDp), new e3.f_2(this.divisor))).a) - ((Number) chipState.offset.getValue()).intValue();
                // Negative results are floored at 0, so the Pair's first value is never below
                // zero.
                if (px < 0.0f) px = 0.0f;
                return new Pair(px, new e3.f_2(heightDp));
            }
        }
    }
}
