/*
 * Defers a call to AppBarKt.ExpandableAppBar until a Composer is available. The constructor
 * captures the offset state, animation spec, title, elevation, visibility, modifier, enabled flag
 * and content, and invoke passes all eight, in that order, with the Composer it receives.
 */
package app.appbar;

import com.samsung.android.game.gamehome.sesl.compose.appbar.AppBarKt;

import androidx.compose.runtime.Composer;

public final class AppBarContent implements kotlin.jvm.functions.Function2 {
    public final t0.i animationSpec;
    public final boolean enabled;
    public final m1.i modifier;
    public final androidx.compose.runtime.internal.a_2 content;
    public final AppBarOffsetState offsetState;
    public final String title;
    public final float elevation;
    public final boolean visible;

    public AppBarContent(final AppBarOffsetState offsetState, final t0.i animationSpec, final String title, final float elevation, final boolean visible, final m1.i modifier, final boolean enabled, final androidx.compose.runtime.internal.a_2 content, final int n) {
        this.offsetState = offsetState;
        this.animationSpec = animationSpec;
        this.title = title;
        this.elevation = elevation;
        this.visible = visible;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // o2 must be a non-null Integer or the cast above throws, and w0.o_2.y(12582913) is passed
        // as the int in place of o2.
        AppBarKt.ExpandableAppBar(this.offsetState, this.animationSpec, this.title, this.elevation, this.visible, this.modifier, this.enabled, this.content, composer, w0.o_2.y(12582913));
        return kotlin.Unit.INSTANCE;
    }
}
