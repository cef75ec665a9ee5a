/*
 * Defers a call to ProfileViewerKt.StellaProfileWebView. The constructor captures the chip state,
 * density, width, two callbacks and modifier, and invoke supplies the composer taken from its
 * first argument.
 */
package app.weltevel;

import com.samsung.android.game.gamehome.secret.compose.ChipState;
import com.samsung.android.game.gamehome.secret.compose.ProfileViewerKt;

import app.data.query.u0_2;

public final class ContentInvoker implements kotlin.jvm.functions.Function2 {
    public final ChipState state;
    public final u0_2 density;
    /**
     * Width bound forwarded unchanged to the web view composable.
     */
    public final float maxWidth;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function1 onBack;
    public final m1.i modifier;

    public ContentInvoker(ChipState state, u0_2 density, float maxWidth, kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function1 onBack, m1.i modifier, int changed) {
        this.state = state;
        this.density = density;
        this.maxWidth = maxWidth;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        w0.d0_2 composer = (w0.d0_2) p0;
        int changed = w0.o_2.y(1);
        // Arguments must stay in this order; the second invoke argument is never read.
        ProfileViewerKt.StellaProfileWebView(this.state, this.density, this.maxWidth, this.onSelect, this.onBack, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
