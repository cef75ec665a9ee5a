/*
 * Static color and size tokens: menu dimensions, color lists with matching lists of positions,
 * stop-and-color pair arrays and lazily built defaults. Java runs the field initializers and
 * static blocks in text order when the class is first used.
 */
package app.ui;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

public abstract class SeslColorTokens {

    public static final float MenuHeight = 48;
    public static final float MenuWidth = 75;

    static {
        t1.l_2.b(437720858);
        t1.l_2.c(4281891583L);
        t1.l_2.c(4282240135L);
        t1.l_2.c(2570615551L);
        t1.l_2.c(2570964103L);
    }

    /**
     * Eight colors, the same count as GradientStops below, whose positions rise from 0 to 1.
     */
    public static final List PrimaryColors = zu.l_2.U(new t1.o_2(t1.l_2.c(2570757059L)), new t1.o_2(t1.l_2.c(2570615551L)), new t1.o_2(t1.l_2.c(3862739362L)), new t1.o_2(t1.l_2.c(3862809735L)), new t1.o_2(t1.l_2.c(3862461183L)), new t1.o_2(t1.l_2.c(2570822595L)), new t1.o_2(t1.l_2.c(2570964103L)), new t1.o_2(t1.l_2.c(2570757059L)));
    public static final List GradientStops = zu.l_2.U(Float.valueOf(0.0f), Float.valueOf(0.07f), Float.valueOf(0.2f), Float.valueOf(0.38f), Float.valueOf(0.58f), Float.valueOf(0.85f), Float.valueOf(0.92f), Float.valueOf(1.0f));
    /**
     * Seven colors, matching the seven positions in GradientFractions.
     */
    public static final List SecondaryColors = zu.l_2.U(new t1.o_2(t1.l_2.b(1727855871)), new t1.o_2(t1.l_2.c(3439131903L)), new t1.o_2(t1.l_2.b(872217855)), new t1.o_2(t1.l_2.b(1727855871)), new t1.o_2(t1.l_2.b(1727855871)), new t1.o_2(t1.l_2.c(3439131903L)), new t1.o_2(t1.l_2.b(1727855871)));
    public static final List GradientFractions = zu.l_2.U(Float.valueOf(0.0f), Float.valueOf(0.2f), Float.valueOf(0.46f), Float.valueOf(0.58f), Float.valueOf(0.68f), Float.valueOf(0.81f), Float.valueOf(1.0f));

    static {
        new c0.o_2(0.3f, 0.2f, 0.7f, 0.8f);
    }

    /**
     * Shares the PrimaryColors list instance; because static fields are set in text order, moving
     * this line above PrimaryColors would leave it null.
     */
    public static final List DefaultColors = PrimaryColors;
    public static final List DisabledColors = zu.l_2.U(new t1.o_2(t1.l_2.c(3862809735L)), new t1.o_2(t1.l_2.c(3862461183L)), new t1.o_2(t1.l_2.c(2570822595L)), new t1.o_2(t1.l_2.c(3862739362L)), new t1.o_2(t1.l_2.c(3862809735L)));

    /**
     * Each Pair is a position from 0 to 1 with a color, in rising order; this track uses five
     * stops, and the thumb, active and inactive arrays below use three, with the middle stop at
     * 0.612.
     */
    public static final Pair[] TrackGradient = {new Pair(0.0f, new t1.o_2(t1.l_2.c(3862809735L))), new Pair(0.25f, new t1.o_2(t1.l_2.c(3862668227L))), new Pair(0.5f, new t1.o_2(t1.l_2.c(3862461183L))), new Pair(Float.valueOf(0.806f), new t1.o_2(t1.l_2.c(3074001640L))), new Pair(1.0f, new t1.o_2(t1.l_2.c(2570822595L)))};
    public static final Pair[] ThumbGradient = {new Pair(0.0f, new t1.o_2(t1.l_2.c(2570822595L))), new Pair(Float.valueOf(0.612f), new t1.o_2(t1.l_2.c(2570892204L))), new Pair(1.0f, new t1.o_2(t1.l_2.c(2570964103L)))};
    public static final Pair[] ActiveGradient = {new Pair(0.0f, new t1.o_2(t1.l_2.c(2570615551L))), new Pair(Float.valueOf(0.612f), new t1.o_2(t1.l_2.c(3359281883L))), new Pair(1.0f, new t1.o_2(t1.l_2.c(3862739362L)))};
    public static final Pair[] InactiveGradient = {new Pair(0.0f, new t1.o_2(t1.l_2.c(3862809735L))), new Pair(Float.valueOf(0.612f), new t1.o_2(t1.l_2.c(3862807953L))), new Pair(1.0f, new t1.o_2(t1.l_2.c(3862739362L)))};

    /**
     * PUBLICATION mode lets several threads run the initializer at once, but all of them see the
     * first value stored.
     */
    public static final Object LazyDefaults = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new app.profile.avatar.ProviderFactory(9));

    static {
        kotlin.LazyKt.lazy(new app.profile.avatar.ProviderFactory(10));
        kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new app.profile.avatar.ProviderFactory(11));
    }
}
