/*
 * Renders either a network error view, for kind 0, or a plus chip, for any other kind, passing the
 * stored callback and the current composer to the chosen composable.
 */
package app.notice;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import w0.o_2;

public final class ComposeSectionContent implements e_2 {
    public final a_2 callback;
    public final int kind;

    /**
     * Only n is kept as the kind; n2 is not stored.
     */
    public ComposeSectionContent(a_2 callback, int n2, int n) {
        this.kind = n;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            default: {
                Object data = this.callback;
                Composer composer = (Composer) composerObject;
                int n = o_2.y(1);
                com.samsung.android.game.gamehome.secret.compose.ChipRowKt.PlusChip((a_2) data, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 0 falls through past the switch to NetworkErrorContent.
            case 0: 
        }
        Object data = this.callback;
        Composer composer = (Composer) composerObject;
        int n = o_2.y(1);
        NoticeComposablesKt.NetworkErrorContent((a_2) data, composer, n);
        return kotlin.Unit.INSTANCE;
    }
}
