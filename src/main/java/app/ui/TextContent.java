/*
 * Content lambda that renders the stored content under SeslDefaults.labelStyle, with the style's
 * colour replaced by the stored color. The work sits in a replaceable group and is skipped when
 * the runtime reports no change.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import material.TextKt;
import androidx.compose.runtime.Composer;
import app.mapper.TextStyleSpec;

public final class TextContent implements Function2<Object, Object, Object> {
    public final long color;
    public final ComposableLambda content;

    public TextContent(long color, ComposableLambda content) {
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        if (((intValue & 3) != 2 || !composer.getSkipping())) {
            composer.startReplaceableGroup(2119160798);
            // The content is passed directly as the provided-style body, with changed flags 0,
            // instead of being wrapped in a new composableLambda.
            TextKt.ProvideTextStyle(TextStyleSpec.copy(SeslDefaults.labelStyle, this.color, 0L, null, null, 0L, null, 0L, null, null, 16777214), this.content, composer, 0);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
