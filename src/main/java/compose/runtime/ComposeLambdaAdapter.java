/*
 * Restarts a composable from captured values, like ComposableLambdaAdapter but with one more
 * captured object. Constructors fix or pass a kind and store up to four values, and invoke
 * dispatches on kind to one composable, passing the composer from its first argument. The second
 * invoke argument is never read. Field roles vary by kind, so a constructor and its case must
 * agree on which field holds what.
 */
package compose.runtime;

import app.compose.tooltip.TooltipComposables;
import app.notice.NoticeComposables;
import app.notice.NoticeComposablesKt;
import app.ui.ComponentsKt;
import com.samsung.sesl.compose.component.SeslTabStyle;
import notice.NoticeUiModel;

import compose.core.Composer;
import compose.core.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import popup.PositionProvider;

import ui.ComposeModifier;
import ui.events.EventChannel;

// Restart lambda for composables: "kind" selects which composable is called again with the captured arguments.
public final class ComposeLambdaAdapter implements Function2 {
    public final int kind;
    /**
     * Flags for the callee in kinds 0, 1 and 3 and in the default branch; in kinds 2 and 4 it is
     * passed as an ordinary argument, and the callee gets fixed flags instead.
     */
    public final int flags;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Generic form: the first argument goes to arg1 and the second to target, with kind as the
     * last argument. This is the only constructor that can reach kind 0 or kind 3.
     */
    public ComposeLambdaAdapter(Object object, Object object2, Object object3, Object object4, int flags, int kind) {
        this.kind = kind;
        this.arg1 = object;
        this.target = object2;
        this.arg2 = object3;
        this.arg3 = object4;
        this.flags = flags;
    }

    public ComposeLambdaAdapter(com.samsung.sesl.compose.foundation.scroll.a_2 scrollState, androidx.compose.runtime.internal.a_2 a_2, ComposeModifier composeModifier, EventChannel eventChannel, int flags) {
        this.kind = 1;
        this.target = scrollState;
        this.arg1 = a_2;
        this.arg2 = composeModifier;
        this.arg3 = eventChannel;
        this.flags = flags;
    }

    /**
     * Always kind 2: the content lambda goes to arg1 and the last argument is dropped.
     */
    public ComposeLambdaAdapter(int flags, Function1 oneArgCallback, ComposeModifier composeModifier, SeslTabStyle seslTabStyle, androidx.compose.runtime.internal.a_2 a_2, int ignored) {
        this.kind = 2;
        this.flags = flags;
        this.target = oneArgCallback;
        this.arg2 = composeModifier;
        this.arg3 = seslTabStyle;
        this.arg1 = a_2;
    }

    /**
     * Always kind 4: integer is handed to NoticeWebView as its second argument, not as flags.
     */
    public ComposeLambdaAdapter(String str, int integer, Function1 oneArgCallback, Function1 oneArgCallback2, ComposeModifier modifier, int ignored) {
        this.kind = 4;
        this.arg1 = str;
        this.flags = integer;
        this.target = oneArgCallback;
        this.arg2 = oneArgCallback2;
        this.arg3 = modifier;
    }

    /**
     * Always kind 5, which invoke handles in its default branch as TooltipBox.
     */
    public ComposeLambdaAdapter(PositionProvider positionProvider, androidx.compose.runtime.internal.a_2 a_2, androidx.compose.material3.d_2 d_2, androidx.compose.runtime.internal.a_2 a_22, int integer) {
        this.kind = 5;
        this.target = positionProvider;
        this.arg1 = a_2;
        this.arg2 = d_2;
        this.arg3 = a_22;
        this.flags = integer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // arg1 is the restartable lambda itself, called with target, arg2 and arg3 as its
            // three values; the lowest bit is set after the flags are converted.
            case 0:
                ((androidx.compose.runtime.internal.a_2) arg1).e(this.target, this.arg2, this.arg3, (Composer) obj, ComposerKt.updateChangedFlags(flags) | 1);
                return Unit.INSTANCE;

            case 1:
                com.samsung.sesl.compose.foundation.scroll.a_2 wrapper = (com.samsung.sesl.compose.foundation.scroll.a_2) this.target;
                // The boolean argument is always true for this restart.
                com.samsung.sesl.compose.component.f_2.d(wrapper, (androidx.compose.runtime.internal.a_2) this.arg1, (ComposeModifier) this.arg2, (EventChannel) this.arg3, true, (Composer) obj, ComposerKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;

            case 2:
                // The callee receives the fixed flag value 221191 whatever the stored flags are,
                // and the stored value leads the arguments as data.
                ComponentsKt.SeslTabItem(this.flags, (Function1) this.target, (ComposeModifier)
                        this.arg2, (SeslTabStyle) this.arg3, (androidx.compose.runtime.internal.a_2) this.arg1, (Composer) obj, ComposerKt.updateChangedFlags(221191));
                return Unit.INSTANCE;

            case 3:
                NoticeUiModel noticeUiModel = (NoticeUiModel) this.arg1;
                Function0 onRefresh = (Function0) this.target;
                Function1 bodyForScreen = (Function1) this.arg2;
                ComposeModifier composeModifier2 = (ComposeModifier) this.arg3;
                Composer composer = (Composer) obj;
                NoticeComposablesKt.NoticeScreen(noticeUiModel, onRefresh, bodyForScreen, composeModifier2, composer, ComposerKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;

            case 4:
                String text = (String) this.arg1;
                Function1 type = (Function1) this.target;
                Function1 link = (Function1) this.arg2;
                ComposeModifier modifier = (ComposeModifier) this.arg3;
                Composer webViewComposer = (Composer) obj;
                // Flags are fixed at updateChangedFlags(1), while the stored value travels as
                // data.
                NoticeComposables.NoticeWebView(text, flags, type, link, modifier, webViewComposer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            // Reached by kind 5 and by any other kind without a case.
            default:
                TooltipComposables.TooltipBox((PositionProvider) this.target, (androidx.compose.runtime.internal.a_2) this.arg1, (androidx.compose.material3.d_2) this.arg2,
                        (androidx.compose.runtime.internal.a_2) this.arg3, (Composer) obj, ComposerKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
