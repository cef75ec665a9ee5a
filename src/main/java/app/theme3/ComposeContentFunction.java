/*
 * Adapts a composable call to the (Composer, changed) lambda shape that Compose stores and
 * re-invokes when a recompose scope restarts. The stored flag, content and block are forwarded
 * unchanged: selector 0 calls the theme content composable, and any other value calls the profile
 * viewer more-menu.
 */
package app.theme3;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.samsung.android.game.gamehome.secret.compose.ProfileViewerMoreMenuKt;

import kotlin.reflect.KFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
/**
 * The selector picks which composable to call, and content and block must match it. Selector 0
 * needs a SeslColorScheme and an a_2; any other value needs two Function0<Object>. A mismatch fails with
 * ClassCastException at invoke.
 */
public final class ComposeContentFunction implements Function2<Object, Object, Object> {
    public final int selector;
    public final boolean flag;
    public final Object content;
    public final KFunction block;

    public ComposeContentFunction(boolean flag, Object content, KFunction block, int arity, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.content = content;
        this.block = block;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The caller's changed value is unboxed and ignored. A fixed flag word passes
                // through updateChangedFlags instead, so every restart uses the same flags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                SeslTheme.ThemeContent(this.flag, (SeslColorScheme) this.content, (androidx.compose.runtime.internal.a_2) this.block, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Same pattern as the theme branch, with its own fixed flag word.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ProfileViewerMoreMenuKt.ProfileViewerMoreMenu(this.flag, (Function0<Object>) this.content, (Function0<Object>) this.block, $composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
