/*
 * Scroll connection that claims an amount only for a negative y in l2, and only while the chip
 * state is neither busy nor locked. That amount is mapped through density.g.e; in every other case
 * the connection claims nothing.
 */
package app.weltevel;

import com.samsung.android.game.gamehome.secret.compose.ChipState;

import app.data.query.u0_2;

public final class WebNestedScrollConnection implements e2.a_2 {
    public final ChipState state;
    public final u0_2 density;

    public WebNestedScrollConnection(ChipState state, u0_2 density) {
        this.state = state;
        this.density = density;
    }

    @Override
    public final long E(int source, long l2) {
        // The low 32 bits of l2 hold y as float bits. For example, -12f is negated to 12 before
        // density.g.e, and the result is negated again.
        int y = (int) (l2 & 4294967295L);
        if (!(Float.intBitsToFloat(y) >= 0.0F)) {
            ChipState state = this.state;
            if (!state.isBusy() && !state.isLocked()) {
                float f2 = -Float.intBitsToFloat(y);
                float f3 = -this.density.g.e(f2);
                // Packs (0, consumed y) into an offset
                return (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(f3) & 4294967295L;
            }
        }
        return 0L;
    }

}
