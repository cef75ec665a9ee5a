/*
 * Runs a stored ComposableLambda with a captured ContentScope as its first argument when invoked
 * as a two-argument composable.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.widget.ContentScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ContentSurfaceLambda implements Function2<Object, Object, Object> {
    public final ComposableLambda background;
    public final ContentScope contentLambda;

    public ContentSurfaceLambda(ComposableLambda background, ContentScope contentLambda) {
        this.background = background;
        this.contentLambda = contentLambda;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of the changed value are 2 and the composer is
        // skipping.
        if (((intValue & 3) != 2 || !composer.getSkipping())) {
            ContentScope content = this.contentLambda;
            // Calls the stored lambda's c method with the scope, the same composer and a changed
            // value of 0, rather than forwarding intValue.
            background.c(content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
