/*
 * Function2 that repeats a FloatingBlurSurface call with the nine values its constructor captured,
 * using the Integer flag only for its cast.
 */
package app.compose;

import com.samsung.android.game.gamehome.sesl.compose.FloatingBlurSurfaceKt;


import t1.e0_2;

import androidx.compose.runtime.Composer;
import w0.o_2;

public final class ComposeWrapperG implements kotlin.jvm.functions.Function2 {
    public final float $translationX;
    public final long $translationY;
    public final m1.i $blurModifier;
    public final e0_2 $blurState;
    public final long $blurEnabled;
    public final float $modifier;
    public final long $blurContent;
    public final int $changed;
    public final int $default;

    /**
     * Values reach FloatingBlurSurface by position, not by name. $translationY fills the long size
     * slot and $modifier fills the float radius slot, which ComposeBlockB fills with surfaceSize
     * and blurRadius.
     */
    public ComposeWrapperG(float $translationX, long $translationY, m1.i $blurModifier, e0_2 $blurState, long $blurEnabled, float $modifier, long $blurContent, int $changed, int $default) {
        this.$translationX = $translationX;
        this.$translationY = $translationY;
        this.$blurModifier = $blurModifier;
        this.$blurState = $blurState;
        this.$blurEnabled = $blurEnabled;
        this.$modifier = $modifier;
        this.$blurContent = $blurContent;
        this.$changed = $changed;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        Composer p0 = (Composer) $composer;
        ((Integer) $force).getClass();
        // $changed gets its low bit set before o_2.y, so 0 becomes 1 and 6 becomes 7. $default is
        // passed unchanged.
        FloatingBlurSurfaceKt.FloatingBlurSurface(this.$translationX, this.$translationY, this.$blurModifier, this.$blurState, this.$blurEnabled, this.$modifier, this.$blurContent, p0, o_2.y(this.$changed | 1), this.$default);
        return kotlin.Unit.INSTANCE;
    }
}
