/*
 * Renders an alert dialog slot in one of two ways, chosen by mode. Mode 0 provides a title text
 * style, recoloured from the TitleTextColor token, and wraps a new instance of this class in mode
 * 1 as the styled content. Any other mode emits a box layout node with padding and invokes the
 * stored three-argument content inside it, passing the default box scope. So a mode 0 instance
 * drives a nested mode 1 instance, and both share the same content reference.
 */
package app.ui;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNodeSetters;
import box.DefaultBoxScope;
import com.samsung.sesl.compose.component.tokens.SeslAlertDialogColorSchemeKeyTokens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import compose.runtime.ComposableLambdas;
import kotlin.Unit;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import material.TextKt;
import measure.LayoutPolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.mapper.TextStyleSpec;
import app.util5.AppHelper;

public final class AlertDialogSlotContent implements Function2<Object, Object, Object> {
    /**
     * Selects the branch of invoke: 0 gives the styled title wrapper, and any other value gives
     * the padded box.
     */
    public final int mode;
    public final Function3 content;

    public AlertDialogSlotContent(Function3 content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer;
        int intValue;
        switch (this.mode) {
            case 0:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                // This is the usual skip check. When the low two bits of the changed flags equal 2
                // and the composer is skipping, the group is skipped and the earlier output is
                // kept. Otherwise the content is emitted.
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    // The copy keeps the title typography but replaces its colour, and the last
                    // argument is the default mask for copy. The nested lambda gets a fixed group
                    // key, so the runtime can match it across recompositions.
                    TextKt.ProvideTextStyle(TextStyleSpec.copy(TypographyTokens.titleTextStyle, AppHelper.getTokenColorValue(SeslAlertDialogColorSchemeKeyTokens.TitleTextColor, composer), 0L, null, null, 0L, null, 0L, null, null, 16777214), ComposableLambdas.composableLambda(2056064422, new AlertDialogSlotContent(this.content, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    LayoutPolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    // Padding in start, top, end, bottom order: medium spacing on both sides, none
                    // on top and small spacing at the bottom.
                    Modifier materialized = ComposedModifierKt.materialize(PaddingKt.padding(ModifierCompanion.INSTANCE, TypographyTokens.MediumSpacing, 0, TypographyTokens.MediumSpacing, TypographyTokens.SmallSpacing), composer);
                    ComposeUiNode.Companion.getClass();
                    Function0<Object> constructor = ComposeUiNodeSetters.Constructor;
                    // Inline node emission: start the node, then either create it on first
                    // composition (inserting) or reuse the existing one. The node's setters are
                    // applied before the child runs.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy, composer);
                    ComposerKt.set(currentCompositionLocalMap, ComposeUiNodeSetters.SetCompositionLocalMap, composer);
                    ComposerKt.set(hashCode, ComposeUiNodeSetters.SetCompositeKeyHash, composer);
                    ComposerKt.init(ComposeUiNodeSetters.InitBlock, composer);
                    ComposerKt.set(materialized, ComposeUiNodeSetters.SetModifier, composer);
                    Function3 threeArgBlock = this.content;
                    Integer num = (Integer) 0;
                    // A changed-flags value of 0 passes no change information, so the content
                    // decides on its own whether to skip.
                    threeArgBlock.invoke(DefaultBoxScope.INSTANCE, composer, num);
                    // Closes the node opened by startNode above; the two must stay paired or the
                    // group structure becomes unbalanced.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
