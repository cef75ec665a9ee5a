/*
 * Renders one of three composables from a single stored modifier, chosen by kind: 0 shows a
 * profile progress view, 1 a notice loading view and any other value a selected checkmark.
 */
package app.notice;

import app.notice.NoticeComposables;


import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import w0.o_2;

public final class ComposeDispatch implements e_2 {
    public final m1.i modifier;
    public final int kind;

    /**
     * Only n is kept as the kind; n2 is accepted but not stored.
     */
    public ComposeDispatch(m1.i modifier, int n2, int n) {
        this.kind = n;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            default: {
                Object data = this.modifier;
                Composer composer = (Composer)composerObject;
                int n = o_2.y(1);
                app.util2.CommonUtils.SelectedCheckmark((m1.i)data, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Object data = this.modifier;
                Composer composer = (Composer)composerObject;
                int n = o_2.y(1);
                NoticeComposables.NoticeLoading((m1.i)data, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 0 has an empty case and falls through past the switch to the ProfileProgress
            // call.
            case 0: 
        }
        Object data = this.modifier;
        Composer composer = (Composer)composerObject;
        int n = o_2.y(1);
        ProfileViewerContentKt.ProfileProgress((m1.i)data, composer, n);
        return kotlin.Unit.INSTANCE;
    }
}
