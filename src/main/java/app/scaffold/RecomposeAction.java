/*
 * Replays one ComposeScrollbar.drawScrollbar call with the stored scroll state, modifier and two
 * paddings whenever it is invoked with a Composer and an Integer, returning Unit.INSTANCE. The
 * kind field selects a branch, but both branches make the same call. Any kind value therefore
 * draws with the same arguments.
 */
package app.scaffold;

import androidx.compose.ui.Modifier;

import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class RecomposeAction implements Function2 {
    public final int kind;

    public RecomposeAction(ScrollStateWrapper scrollState, Modifier modifier, float paddingStart, float paddingEnd, int flags, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.flags = flags;
    }
    public final ScrollStateWrapper scrollState;
    public final Modifier modifier;
    public final float paddingStart, paddingEnd;
    /**
     * Changed mask from the original call. invoke sets bit 1 before updateChangedFlags, so a
     * stored 4 is passed as 5.
     */
    public final int flags;
    @Override
    public final Object invoke(Object composer, Object displayState) {
        Composer c = (Composer) composer;
        int v = (Integer) displayState;
        switch (this.kind) {
            case 0: {
                // A null composer fails here with NullPointerException before drawScrollbar runs.
                c.getClass();
                ComposeScrollbar.drawScrollbar(this.scrollState, this.modifier, this.paddingStart, this.paddingEnd, c, w0.o_2.updateChangedFlags(this.flags | 1));
                break;
            }
            default: {
                c.getClass();
                ComposeScrollbar.drawScrollbar(this.scrollState, this.modifier, this.paddingStart, this.paddingEnd, c, w0.o_2.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
