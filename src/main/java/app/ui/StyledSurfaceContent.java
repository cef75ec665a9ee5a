/*
 * Content lambda that provides a text style whose font weight marks selection, then renders
 * FlaggedContent under it. The weight is 600 when index equals selectedIndex and 400 otherwise:
 * index 2 with selectedIndex 2 gives 600, and index 1 gives 400. The work sits in a replaceable
 * group and is skipped when the runtime reports no change.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;
import compose.runtime.ComposableLambdas;
import kotlin.Unit;
import material.TextKt;
import androidx.compose.runtime.Composer;
import app.mapper.TextStyleSpec;

public final class StyledSurfaceContent implements Function2<Object, Object, Object> {
    public final ComposableLambda content;
    public final boolean enabled;
    public final int index;
    public final int selectedIndex;

    public StyledSurfaceContent(int index, int selectedIndex, ComposableLambda content, boolean enabled) {
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        if (((flags & 3) != 2 || !composer.getSkipping())) {
            // Replaceable group around the style setup, closed by endGroup(false); the two calls
            // must stay paired.
            composer.startReplaceableGroup(1789666274);
            TextStyleSpec defaultStyle = TextStyleSpec.Default;
            FontWeight normalWeight = FontWeight.Normal;
            int selected = this.selectedIndex;
            int current = this.index;
            // Only the font weight is set explicitly; the other fields are 0 or null, with the
            // final mask passed to the constructor.
            TextStyleSpec style = new TextStyleSpec(0L, 0L, new FontWeight(current == selected ? 600 : 400), 0L, null, 16777211);
            ComposableLambda content = this.content;
            boolean enabled = this.enabled;
            // FlaggedContent receives the content, this item's index and the enabled flag. The
            // lambda gets a fixed group key so it matches across recompositions.
            TextKt.ProvideTextStyle(style, ComposableLambdas.composableLambda(280842441, new FlaggedContent(content, current, enabled), composer), composer, 48);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
