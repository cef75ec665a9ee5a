/*
 * Saves a string and a modifier and, depending on kind, replays them into
 * CommonUtils.EmbeddedView, c_2.a or c_2.b when invoked with a composer.
 */
package app.notification.ui;

import composition.ComposerHelpers;
import composition.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import notificationlist.CommonUtils;

public final class TextLambda implements Function2<Object, Object, Object> {
    // Selects which text composable this lambda forwards to.
    public final int kind;
    public final String text;
    public final Modifier modifier;

    /**
     * Kind is taken as given: 0 and 1 pick their own targets, and every other value falls through
     * to c_2.b.
     */
    public TextLambda(String str, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = str;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                CommonUtils.EmbeddedView(this.text, this.modifier, composer, ComposerHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                // Kind 1 sends a different fixed flag value from the other two kinds.
                com.bumptech.glide.c_2.a(this.text, this.modifier, composer, ComposerHelpers.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.c_2.b(this.text, this.modifier, composer, ComposerHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
