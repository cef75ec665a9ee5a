/*
 * Composes a clickable surface as a single layout node. invoke bypasses everything when the
 * Composer reports it can skip. Otherwise it builds a modifier chain of semantics, click handling,
 * a background color from valueState and an optional border, clips the chain to the shape, then
 * emits a node with a centered measure policy and runs the captured content inside it.
 */
package app.ui;

import androidx.compose.foundation.BorderStroke;
import foundation.ElevationMetrics;
import foundation.FoundationModifiers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import graphics.ColorMath;
import graphics.ContentBrush;
import ui.events.EventChannel;
import kotlin.Unit;
import layout.BoxMeasurePolicy;
import layout.ContentScope;
import layout.LayoutArrangements;
import layout.MeasurePolicies;
import layout.PaddingValuesKt;
import layout.ShapeSpec;
import modifier.AlignmentHolder;
import androidx.compose.ui.Modifier;
import modifier.ComposeModifierKt;
import motion.CommandSequence;
import motion.MotionBuilder;
import motion.MotionSpec;
import motiontokens.MotionDefaults;
import node.NodeFactory;
import runtime.ComposeState;
import androidx.compose.runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerOps;
import runtime.LocalScope;
import semantics.SemanticsModifiers;

public final class SurfaceContent implements Function2<Object, Object, Object> {
    public final ContentBrush contentColor;
    public final EventChannel interactionSource;
    public final BorderStroke border;
    public final ShapeSpec shape;
    public final ComposeState valueState;
    public final Modifier modifier;
    public final Function0<Object> onClick;
    public final boolean enabled;
    public final androidx.compose.runtime.internal.a_2 content;

    public SurfaceContent(final Modifier modifier, final ContentBrush contentColor, final EventChannel interactionSource, final boolean enabled, final Function0<Object> onClick, final BorderStroke border, final ShapeSpec shape, final androidx.compose.runtime.internal.a_2 content, final ComposeState valueState) {
        this.modifier = modifier;
        this.contentColor = contentColor;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.border = border;
        this.shape = shape;
        this.content = content;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Only when the low two bits equal 2 and the Composer is skipping is the whole body
        // bypassed; any other value recomposes.
        final int intValue = ((Number)o2).intValue();
        if (((intValue & 0x3) != 0x2 || !composer.getSkipping())) {
            Object rememberedValue = composer.rememberedValue();
            // The semantics function is stored in the composition on first pass and reused on
            // every later recomposition.
            if (rememberedValue == ComposerCompanion.EMPTY) {
                rememberedValue = SurfaceSemantics.INSTANCE;
                composer.updateRememberedValue(rememberedValue);
            }
            final Modifier withClick = SemanticsModifiers.withClick(this.modifier, (Function1<Object, Object>)rememberedValue);
            // The standard motion spec is combined with the content color, and the result is
            // handed to clickable along with the interaction source.
            final MotionSpec spring = MotionDefaults.STANDARD.spec;
            final ContentBrush contentColor = this.contentColor;
            final CommandSequence motionBuilder = MotionBuilder.create(spring, contentColor, null, 10);
            final Function0<Object> onClick = this.onClick;
            final Modifier clickable = FoundationModifiers.clickable(withClick, this.interactionSource, motionBuilder, this.enabled, null, onClick, 24);
            final EventChannel interactionSource = this.interactionSource;
            // valueState must hold a ColorMath, or the cast throws. Its long value becomes the
            // background color.
            final Modifier withBackground = FoundationModifiers.withBackground(MotionBuilder.attach(clickable, interactionSource, this.enabled), ((ColorMath)this.valueState.getValue()).value, contentColor);
            final BorderStroke border = this.border;
            Modifier emptyInsets;
            // A null border appends ComposeModifierKt.EMPTY instead of a border element.
            if (border != null) {
                emptyInsets = new ElevationMetrics(border.width, border.brush, contentColor);
            }
            else {
                emptyInsets = ComposeModifierKt.EMPTY;
            }
            final Modifier clipToShape = PaddingValuesKt.clipToShape(withBackground.then(emptyInsets), this.shape);
            final BoxMeasurePolicy measure = MeasurePolicies.measurePolicy(LayoutArrangements.CONTENT_INSETS, AlignmentHolder.CENTER, composer, 54);
            // The key hash, composition locals and materialized modifier are gathered before
            // startNode because they are written to the node right after it is created or reused.
            final int hashCode = Long.hashCode(composer.compositeKeyHash);
            final LocalScope currentCompositionLocalScope = composer.currentCompositionLocalScope();
            final Modifier materialized = androidx.compose.ui.b_2.c(clipToShape, composer);
            NodeFactory.INSTANCE.getClass();
            final Function0<Object> constructor = androidx.compose.ui.node.d_2.b;
            // startNode must be matched by the endNode call below. While inserting, a fresh node
            // is created from the constructor; otherwise the existing node is reused.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            // Node properties are written in this order: measure policy, composition locals, key
            // hash, an update step, then the modifier.
            ComposerOps.set(measure, androidx.compose.ui.node.d_2.e, composer);
            ComposerOps.set(currentCompositionLocalScope, androidx.compose.ui.node.d_2.d, composer);
            ComposerOps.set(hashCode, androidx.compose.ui.node.d_2.f, composer);
            ComposerOps.update(androidx.compose.ui.node.d_2.g, composer);
            ComposerOps.set(materialized, androidx.compose.ui.node.d_2.c, composer);
            // The content runs inside the node, before endNode closes it, with
            // ContentScope.INSTANCE and the constant 6 as arguments.
            this.content.c(ContentScope.INSTANCE, composer, (Object)6);
            composer.endNode(true);
        }
        else {
            // Nothing is recomposed; the Composer jumps to the end of the group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
