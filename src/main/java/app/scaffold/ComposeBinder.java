/*
 * Captures every argument of one ScaffoldKt.ScrollbarOverlay call so it can be repeated later as a
 * two-argument function taking a Composer and an Integer. invoke replays the stored fields in
 * constructor order with the given composer and returns Unit.INSTANCE. The fields are final, so
 * every replay uses the same inputs.
 */
package app.scaffold;

import androidx.compose.ui.Modifier;

import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper;

import i0.y0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeBinder implements Function2 {
    public ComposeBinder(ScrollStateWrapper scrollState, y0_2 lazyState, Modifier modifier, boolean enabled, boolean reverse, float startPadding, float endPadding, Boolean selected, Function0 onClick, int changed) {
        this.scrollState = scrollState;
        this.lazyState = lazyState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.reverse = reverse;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }
    public final ScrollStateWrapper scrollState;
    public final y0_2 lazyState;
    public final Modifier modifier;
    public final boolean enabled, reverse;
    public final float startPadding, endPadding;
    public final Boolean selected;
    public final Function0 onClick;
    /**
     * Changed mask from the first call. invoke never passes it on as stored: it ORs in bit 1
     * first.
     */
    public final int changed;
    @Override
    public final Object invoke(Object composer, Object realIndex) {
        Composer c = (Composer) composer;
        int v = (Integer) realIndex;
        // Dereferences the composer, so a null argument fails here with NullPointerException
        // before ScrollbarOverlay is entered.
        c.getClass();
        // The mask gets its low bit set before updateChangedFlags. For example, a stored 6 is
        // handed over as 7, and a stored 7 stays 7.
        ScaffoldKt.ScrollbarOverlay(this.scrollState, this.lazyState, this.modifier, this.enabled, this.reverse, this.startPadding, this.endPadding, this.selected, this.onClick, c, w0.o_2.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
