/*
 * Restart block with two uses chosen by kind: kind 0 re-invokes TooltipComposables.PlainTooltip,
 * and kind 1 re-invokes TextButton.drawTextButton, each with the captured arguments. The Object
 * fields hold different types for each kind, and the constructor used fixes both kind and which
 * field holds what.
 */
package app.compose.tooltip;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import function.Action;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import popup.ContinuationHolder;

import runtime.ComposeState;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineScope;
import app.ui.SeslButtonColors;

import app.ui.widget.TextButton;

public final class TooltipLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Holds the caller's original flags. invoke sets bit 0 before passing them through
     * updateChangedFlags, which forces the re-invoked function past its skip check.
     */
    public final int changedFlags;
    public final boolean flag;

    public TooltipLambda(ContinuationHolder continuationHolder, androidx.compose.material3.d_2 tooltipState, CoroutineScope coroutineScope, boolean z, ComposeState composeState, androidx.compose.runtime.internal.a_2 content, int i) {
        this.kind = 0;
        this.first = continuationHolder;
        this.second = tooltipState;
        this.third = coroutineScope;
        this.flag = z;
        // For kind 0, fourth holds the ComposeState and fifth holds the content.
        this.fourth = composeState;
        this.fifth = content;
        this.changedFlags = i;
    }

    public TooltipLambda(TextButton textButton, String string, Action action, Modifier modifier, boolean z, SeslButtonColors seslButtonColors, int i) {
        this.kind = 1;
        this.first = textButton;
        this.second = string;
        // For kind 1, third holds the action, fourth the modifier and fifth the colors.
        this.third = action;
        this.fourth = modifier;
        this.flag = z;
        this.fifth = seslButtonColors;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The composer comes from the first argument; the second invoke argument is
                // ignored in both branches.
                TooltipComposables.PlainTooltip((ContinuationHolder) this.first, (androidx.compose.material3.d_2) this.second, (CoroutineScope) this.third, this.flag, (ComposeState) this.fourth, (androidx.compose.runtime.internal.a_2) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((TextButton) this.first).drawTextButton((String) this.second, (Action) this.third, (Modifier) this.fourth, this.flag, (SeslButtonColors) this.fifth, composer2, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
