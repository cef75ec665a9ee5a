/*
 * Composes a tooltip around anchor content: TooltipBox lays out a box node, shows PlainTooltip
 * only while the tooltip state's b() is true, and always composes TooltipTextLabel for the anchor.
 * TooltipBox creates one remembered ComposeState and passes it to both children, so PlainTooltip's
 * callback and the anchor's key handler act on the same flag. Each function reads a packed
 * changed-flags int in which every parameter owns a three-bit slot, and skips its body when all
 * slots report unchanged and the composer allows skipping. On exit, each function registers a
 * restart block that calls it again with its original arguments.
 */
package app.compose.tooltip;

import com.samsung.android.game.gamehome.R;

import composable.AnchorRestartLambda;
import composable.BoxRestartLambda;
import compose.runtime.ComposableLambdas;

import descriptor.DisposeLambda;

import focus.FocusModifiers;

import foundation.LabelLambda;

import function.Action;
import kotlin.jvm.functions.Function1;

import input.PointerInputs;

import key.KeyEvents;

import kotlin.coroutines.EmptyCoroutineContext;

import app.common.MultiLambda;

import layout.BoxPolicies;

import androidx.compose.ui.layout.MeasurePolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.EmptyModifier;

import popup.BooleanLambda;
import popup.ContinuationHolder;

import runtime.BackupStore;
import runtime.ComposeState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import runtime.Composers;
import runtime.CompositionLocals;
import androidx.compose.runtime.RecomposeScope;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.res.StringResources_androidKt;

public abstract class TooltipComposables {

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * Shows the tooltip body through d_2.a. It passes a remembered callback built from the tooltip
     * state, scope and composeState, a BooleanLambda over z, and the content wrapped together with
     * the localized tooltip description in a LabelLambda. The callback is rebuilt only when the
     * state, the null slot, the scope or composeState changes; otherwise the remembered callback
     * is reused across recompositions.
     */
    public static final void PlainTooltip(ContinuationHolder continuationHolder, androidx.compose.material3.d_2 tooltipState, CoroutineScope coroutineScope, boolean z, ComposeState composeState, androidx.compose.runtime.internal.a_2 content, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(-1413720282);
        if ((i & 6) == 0) {
            // Slot 0 gets 4 when the composer reports the argument changed and 2 when it did not.
            // Later slots use the same pattern shifted three bits per parameter; for example,
            // coroutineScope in slot 3 gets 2048 or 1024.
            i2 = (composer.changed(continuationHolder) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            // When bit 64 is set, the state is compared by instance rather than with changed.
            i2 |= ((i & 64) == 0 ? composer.changed(tooltipState) : composer.changedInstance(tooltipState)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(null) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedInstance(coroutineScope) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changedBoolean(z) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changed(composeState) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i2 |= composer.changedInstance(content) ? 1048576 : 524288;
        }
        // 599186 is the unchanged bit of all seven slots with bit 0 clear. The body is skipped
        // only on an exact match while skipping is allowed, so a changed scope (2048 instead of
        // 1024) or a forced run (bit 0 set) recomposes.
        if (((599187 & i2) != 599186 || !composer.getSkipping())) {
            String description = StringResources_androidKt.stringResource(R.string.tooltip_description, composer, 0);
            boolean z2 = (i2 & 896) == 256;
            // Decides whether the remembered callback is stale: the tooltip state changed (slot
            // value 32, or an instance check under bit 64), the null slot changed, the scope
            // instance changed, or composeState's slot reads 131072.
            boolean invalid = ((i2 & 112) == 32 || ((i2 & 64) != 0 && composer.changedInstance(tooltipState))) | z2 | composer.changedInstance(coroutineScope) | ((i2 & 458752) == 131072);
            Object callback = composer.rememberedValue();
            if (invalid || callback == Composers.EMPTY) {
                callback = new androidx.compose.material3.internal.a_2(tooltipState, coroutineScope, composeState);
                composer.updateRememberedValue(callback);
            }
            androidx.compose.ui.window.d_2.a(continuationHolder, (Action) callback, new BooleanLambda(z, 22), ComposableLambdas.rememberLambda(-1287705660, new LabelLambda(19, description, content), composer), composer, (i2 & 14) | 3072);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope r = composer.endRestartGroup();
        if (r != null) {
            // Re-runs PlainTooltip with the same arguments and the caller's original flags when
            // this scope is recomposed on its own.
            r.block = new TooltipLambda(continuationHolder, tooltipState, coroutineScope, z, composeState, content, i);
        }
    }

    /**
     * Lays out a box node with an empty modifier and default alignment. It remembers a composition
     * coroutine scope and a ComposeState started from Boolean.FALSE, and passes both down:
     * PlainTooltip is composed only while tooltipState.b() is true, and TooltipTextLabel is always
     * composed. After the node closes, it registers a disposable effect keyed on tooltipState
     * whose DisposeLambda is rebuilt whenever tooltipState changes.
     */
    public static final void TooltipBox(ContinuationHolder continuationHolder, androidx.compose.runtime.internal.a_2 tooltip, androidx.compose.material3.d_2 tooltipState, androidx.compose.runtime.internal.a_2 content, Composer composer, int i) {
        int i2;
        boolean z2;
        composer.startRestartGroup(-1221877520);
        if ((i & 6) == 0) {
            i2 = (composer.changed(continuationHolder) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(tooltip) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= ((i & 512) == 0 ? composer.changed(tooltipState) : composer.changedInstance(tooltipState)) ? 256 : 128;
        }
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        if ((i & 3072) == 0) {
            i2 |= composer.changed(emptyModifier) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changedInstance(null) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i2 |= composer.changedBoolean(false) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i2 |= composer.changedBoolean(true) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            i2 |= composer.changedBoolean(false) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            i2 |= composer.changedInstance(content) ? 67108864 : 33554432;
        }
        // Same skip rule as PlainTooltip, applied over nine slots: 38347922 is every slot's
        // unchanged bit with bit 0 clear.
        if (((38347923 & i2) != 38347922 || !composer.getSkipping())) {
            Object L = composer.rememberedValue();
            BackupStore empty = Composers.EMPTY;
            // Created only while nothing is remembered yet, so recompositions reuse this scope and
            // the state below.
            if (L == empty) {
                L = ComposerKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(L);
            }
            CoroutineScope coroutineScope = (CoroutineScope) L;
            Object L2 = composer.rememberedValue();
            if (L2 == empty) {
                L2 = androidx.compose.runtime.h_2.d(Boolean.FALSE);
                composer.updateRememberedValue(L2);
            }
            ComposeState state = (ComposeState) L2;
            composer.startReplaceGroup(-1104742522);
            composer.end(false);
            MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals locals = composer.currentCompositionLocalMap();
            Modifier modifier = androidx.compose.ui.b_2.c(emptyModifier, composer);
            Action factory = androidx.compose.ui.node.d_2.b;
            composer.startReusableNode();
            // Creates the layout node on first insertion and reuses the existing node on
            // recomposition; the following updates apply measurePolicy, locals, keyHash and
            // modifier to it.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(measurePolicy, androidx.compose.ui.node.d_2.e, composer);
            ComposerKt.updateNode(locals, androidx.compose.ui.node.d_2.d, composer);
            ComposerKt.updateNode(keyHash, androidx.compose.ui.node.d_2.f, composer);
            ComposerKt.applyUpdate(androidx.compose.ui.node.d_2.g, composer);
            ComposerKt.updateNode(modifier, androidx.compose.ui.node.d_2.c, composer);
            if (tooltipState.b()) {
                composer.startReplaceGroup(-1891243071);
                // Remaps flags into PlainTooltip's slot order: the tooltip state moves from slot 2
                // to slot 1 via >> 3 & 112, and tooltip moves from slot 1 to slot 6 via << 15 &
                // 3670016, where PlainTooltip reads it as content. z is passed as false, and the
                // shared state goes in as composeState.
                PlainTooltip(continuationHolder, tooltipState, coroutineScope, false, state, tooltip, composer, (i2 & 14) | 196608 | (i2 >> 3 & 112) | (i2 >> 6 & 896) | ((i2 << 15) & 3670016));
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1890863476);
                composer.end(false);
            }
            // Each term moves a slot into TooltipTextLabel's order; for example, content moves
            // from slot 8 to slot 5 via >> 9 & 458752, and the modifier moves from slot 3 to slot
            // 4 via << 3 & 57344.
            TooltipTextLabel(tooltipState, state, content, composer, ((i2 << 3) & 57344) | 384 | ((i2 >> 18) & 14) | (i2 >> 3 & 112) | (i2 >> 12 & 7168) | (i2 >> 9 & 458752));
            composer.end(true);
            // Same stale check as for PlainTooltip's callback, here deciding when the effect's
            // DisposeLambda is rebuilt.
            if ((i2 & 896) == 256 || ((i2 & 512) != 0 && composer.changedInstance(tooltipState))) {
                z2 = true;
            } else {
                z2 = false;
            }
            Object L3 = composer.rememberedValue();
            if (z2 || L3 == empty) {
                L3 = new DisposeLambda(tooltipState, 1);
                composer.updateRememberedValue(L3);
            }
            ComposerKt.disposableEffect(tooltipState, (Function1<Object, Object>) L3, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope r = composer.endRestartGroup();
        if (r != null) {
            r.block = new BoxRestartLambda(continuationHolder, tooltip, tooltipState, content, i);
        }
    }

    /**
     * Wraps content in a box whose modifier chain makes it the tooltip anchor. The chain holds two
     * pointer-input layers keyed on tooltipState, a LambdaNodeElement carrying a MultiLambda over
     * the label string, scope and state, a focus handler, and a KeyDismissHandler. It remembers
     * its own scope and a local ComposeState, state2, which the focus and key handlers share; the
     * state from TooltipBox reaches only the key handler.
     */
    public static final void TooltipTextLabel(androidx.compose.material3.d_2 tooltipState, ComposeState state, androidx.compose.runtime.internal.a_2 content, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(1873232064);
        if ((i & 6) == 0) {
            i2 = (composer.changedBoolean(true) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? composer.changed(tooltipState) : composer.changedInstance(tooltipState)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(state) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        if ((i & 24576) == 0) {
            i2 |= composer.changed(emptyModifier) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changedInstance(content) ? 131072 : 65536;
        }
        // 74898 is the unchanged bit of all six slots with bit 0 clear; any change or a forced run
        // composes the body.
        if (((74899 & i2) != 74898 || !composer.getSkipping())) {
            Object L = composer.rememberedValue();
            BackupStore empty = Composers.EMPTY;
            if (L == empty) {
                L = ComposerKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(L);
            }
            CoroutineScope coroutineScope = (CoroutineScope) L;
            String stringResource = StringResources_androidKt.stringResource(R.string.tooltip_label, composer, 0);
            Object L2 = composer.rememberedValue();
            if (L2 == empty) {
                L2 = androidx.compose.runtime.h_2.d(Boolean.FALSE);
                composer.updateRememberedValue(L2);
            }
            ComposeState state2 = (ComposeState) L2;
            // Both pointerInput layers are keyed on tooltipState and differ only in the d_2
            // argument, 0 or 1.
            Modifier pointerModifier = PointerInputs.pointerInput(PointerInputs.pointerInput(emptyModifier, tooltipState, new androidx.compose.material3.internal.d_2(tooltipState, 0)), tooltipState, new androidx.compose.material3.internal.d_2(tooltipState, 1));
            // A new MultiLambda is built on every run of the body, so the LambdaNodeElement below
            // never equals the previous one.
            MultiLambda semanticsBlock = new MultiLambda(stringResource, coroutineScope, tooltipState, 8);
            // Argument order matters: KeyDismissHandler treats first as the tooltip state; second
            // as the state from TooltipBox, which it resets when b() is false; and third as
            // state2, which it clears before calling a() on the tooltip state.
            Modifier anchorModifier = KeyEvents.onKeyEvent(FocusModifiers.onFocusEvent(pointerModifier.then(new LambdaNodeElement(semanticsBlock)), new androidx.compose.material3.internal.b_2(tooltipState, coroutineScope, state2)), new KeyDismissHandler(tooltipState, state, state2, 0));

            MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals locals = composer.currentCompositionLocalMap();
            Modifier modifier = androidx.compose.ui.b_2.c(anchorModifier, composer);
            Action factory = androidx.compose.ui.node.d_2.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(measurePolicy, androidx.compose.ui.node.d_2.e, composer);
            ComposerKt.updateNode(locals, androidx.compose.ui.node.d_2.d, composer);
            ComposerKt.updateNode(keyHash, androidx.compose.ui.node.d_2.f, composer);
            ComposerKt.applyUpdate(androidx.compose.ui.node.d_2.g, composer);
            ComposerKt.updateNode(modifier, androidx.compose.ui.node.d_2.c, composer);
            // Passes content its changed slot, moved from slot 5 to slot 0 via >> 15 & 14.
            content.invoke(composer, (i2 >> 15) & 14);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope r = composer.endRestartGroup();
        if (r != null) {
            r.block = new AnchorRestartLambda(tooltipState, state, content, i);
        }
    }

}
