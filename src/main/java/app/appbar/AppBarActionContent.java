/*
 * Composable callback that draws one of three backgrounds from a captured height and modifier,
 * chosen by kind. Kind 0 draws a FloatingBlurSurface built from BarHeight and BarPadding, kind 1 a
 * FloatingAppBarKt.Placeholder, and any other value ProfileViewerContentKt.ProfileBackground. The
 * Composer and int arrive as the two invoke arguments, so the object can go wherever a
 * two-argument function is expected.
 */
package app.appbar;

import com.samsung.android.game.gamehome.secret.compose.ProfileViewerContentKt;

import com.samsung.android.game.gamehome.sesl.compose.FloatingBlurSurfaceKt;

import androidx.compose.runtime.Composer;

public final class AppBarActionContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final float height;
    public final m1.i modifier;

    /**
     * Always yields kind 0, the blur-surface branch.
     */
    public AppBarActionContent(final float height, final m1.i modifier) {
        this.kind = 0;
        this.height = height;
        this.modifier = modifier;
    }

    public AppBarActionContent(final float height, final m1.i modifier, final int n, final int kind) {
        this.kind = kind;
        this.height = height;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final float height = this.height;
        final m1.i modifier = this.modifier;
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) o;
                final int intValue = (int) o2;
                // Bit 0 of intValue, and whether its low two bits differ from 2, go to composer.O.
                // When it returns false, only composer.R runs and FloatingBlurSurface is not
                // called. Example: 2 gives false as the second argument, and 3 gives true.
                if (composer.O(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    final float barHeight = FloatingAppBarKt.BarHeight;
                    final long size = com.bumptech.glide.d_2.c(barHeight, barHeight);
                    final o0.d_2 shape = o0.e_2.a;
                    final float barPadding = FloatingAppBarKt.BarPadding;
                    FloatingBlurSurfaceKt.FloatingBlurSurface(height, size, modifier, shape, 0L, barPadding, 0L, composer, 196656, 80);
                } else {
                    composer.R();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer) o;
                ((Integer) o2).getClass();
                // Kind 1 and the other kinds require o2 to be a non-null Integer because of the
                // cast, and they pass w0.o_2.y(1) as the int.
                FloatingAppBarKt.Placeholder(height, modifier, composer2, w0.o_2.y(1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Composer composer3 = (Composer) o;
                ((Integer) o2).getClass();
                ProfileViewerContentKt.ProfileBackground(height, modifier, composer3, w0.o_2.y(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
