/*
 * Renders captured content under a title text style tinted with a fixed color. It copies
 * AppBarDefaults.titleTextStyle with the stored color and provides that style. Inside it,
 * ContentSurfaceLambda runs the content lambda with its scope. The body is skipped under the same
 * low-two-bits rule used by ContentSurfaceLambda.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import app.mapper.TextStyleSpec;
import app.ui.widget.ContentScope;
import androidx.compose.runtime.Composer;
import compose.material.TextStyleProvider;
import compose.runtime.ComposableLambdas;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class TintedSurfaceLambda implements Function2<Object, Object, Object> {
    public final long color;
    public final ComposableLambda content;
    public final ContentScope contentLambda;

    public TintedSurfaceLambda(long color, ComposableLambda content, ContentScope contentLambda) {
        this.color = color;
        this.content = content;
        this.contentLambda = contentLambda;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if (((intValue & 3) != 2 || !composer.getSkipping())) {
            // The replace group opened here is closed by endGroup right after the provide call.
            // The skipping branch opens no group.
            composer.startReplaceGroup(898623932);
            // The tint is a long captured at construction, not read from state, so a new color
            // needs a new instance.
            long tint = this.color;
            TextStyleProvider.provide(TextStyleSpec.copy(AppBarDefaults.titleTextStyle, tint, 0L, null, null, 0L, null, 0L, null, null, 16777214),
                    ComposableLambdas.composableLambda(1220581167, new ContentSurfaceLambda(this.content, this.contentLambda),
                            composer), composer, 48);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
